package selrenix.cn.com.activity.healthycircle.util;

import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that highlights the pressed clickable span (e.g. a name in the praise list)
 * with a background in the given colour, and clicks it when the finger is lifted on it.
 */
public class CircleMovementMethod extends LinkMovementMethod {

    /** The highlight is drawn at this alpha, so the span's text stays readable. */
    private static final int PRESSED_ALPHA = 0x40;

    private final int colorResId;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBg;

    /** @param colorResId colour resource of the pressed highlight, e.g. R.color.name_selector_color */
    public CircleMovementMethod(int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            clearPressed(buffer);
            ClickableSpan span = findSpan(widget, buffer, event);
            if (span != null) {
                pressedSpan = span;
                int color = ContextCompat.getColor(widget.getContext(), colorResId);
                pressedBg = new BackgroundColorSpan((color & 0x00FFFFFF) | (PRESSED_ALPHA << 24));
                buffer.setSpan(pressedBg, buffer.getSpanStart(span), buffer.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                clearPressed(buffer);
            }
            return pressedSpan != null;
        }
        if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = pressedSpan;
            boolean hit = span != null && findSpan(widget, buffer, event) == span;
            clearPressed(buffer);
            if (hit) {
                span.onClick(widget);
                return true;
            }
            return false;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed(buffer);
        }
        return false;
    }

    private void clearPressed(Spannable buffer) {
        if (pressedBg != null) {
            buffer.removeSpan(pressedBg);
        }
        pressedBg = null;
        pressedSpan = null;
        Selection.removeSelection(buffer);
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        for (ClickableSpan span : spans) {
            // getSpans(off, off) also returns a span that ends exactly at off.
            if (off < buffer.getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }
}
