/*
 * Stand-in for Androids (com.github.1993hzw:Androids, JitPack only, not served here): a
 * vertical scroll picker drawn in code.
 */
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item in the middle row with its neighbours above and below. Dragging
 * scrolls the items; on release the nearest item is selected and OnSelectedListener is told.
 * Tapping the row above or below selects that item.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    private static final int VISIBLE_ITEMS = 3;

    private final List<T> data = new ArrayList<>();
    private int selected;
    private float moveOffset;
    private float downY;
    private float lastY;
    private boolean moved;
    private OnSelectedListener listener;
    protected final int itemHeight;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        moveOffset = 0;
        invalidate();
    }

    /** Selects the item (out-of-range positions are ignored) and tells the listener. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selected = position;
        moveOffset = 0;
        invalidate();
        notifySelected();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /** Draws one item centred at (x, y); fraction is 0 for the selected row, 1 one row away. */
    protected abstract void drawItem(Canvas canvas, T item, float x, float y, float fraction);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(itemHeight * 3, widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int span = (int) Math.ceil(getHeight() / 2f / itemHeight) + 1;
        for (int i = selected - span; i <= selected + span; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + (i - selected) * itemHeight + moveOffset;
            float fraction = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            drawItem(canvas, data.get(i), x, y, fraction);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > itemHeight / 8f) {
                    moved = true;
                }
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // Keep the offset within the first and last item.
                float min = -(data.size() - 1 - selected) * itemHeight;
                float max = selected * itemHeight;
                moveOffset = Math.max(min, Math.min(max, moveOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                int target;
                if (moved) {
                    target = selected - Math.round(moveOffset / itemHeight);
                } else {
                    int row = (int) Math.floor((event.getY() - (getHeight() / 2f - itemHeight / 2f)) / itemHeight);
                    target = selected + row;
                    if (row == 0) {
                        performClick();
                    }
                }
                target = Math.max(0, Math.min(data.size() - 1, target));
                moveOffset = 0;
                boolean changed = target != selected;
                selected = target;
                invalidate();
                if (changed) {
                    notifySelected();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelected(this, selected);
        }
    }
}
