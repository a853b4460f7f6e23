package selrenix.cn.com.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The A–Z index bar beside a sorted list (letters from CharacterParser, "#" for the rest). It shows
 * A to Z and "#", or only the letters given to setExistLetters, in that order. Touching or sliding
 * over it reports the letter under the finger to the listener, highlights it and shows it in the
 * text view given to setTextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] ALL = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String[] letters = ALL;
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter large (usually in the middle of the screen). */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows only these letters (duplicates and order do not matter); null shows all of them.
     */
    public void setExistLetters(List<String> exist) {
        if (exist == null) {
            letters = ALL;
        } else {
            List<String> shown = new ArrayList<>();
            for (String letter : ALL) {
                if (exist.contains(letter)) {
                    shown.add(letter);
                }
            }
            letters = shown.toArray(new String[0]);
        }
        choose = -1;
        requestLayout();
        invalidate();
    }

    private float letterHeight() {
        return 18 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (ALL.length * letterHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float rowHeight() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        // Few letters keep their natural spacing, centred; many share the whole height.
        return Math.min(letterHeight(), letters.length == 0 ? 0 : inner / (float) letters.length);
    }

    private float top() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (inner - rowHeight() * letters.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float top = top();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float textOffset = (paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? 0xFF3FBE9F : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            canvas.drawText(letters[i], x, top + row * i + row / 2f - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float row = rowHeight();
        int index = row <= 0 ? -1 : (int) Math.floor((event.getY() - top()) / row);
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textDialog != null) {
                textDialog.setText(letters[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
