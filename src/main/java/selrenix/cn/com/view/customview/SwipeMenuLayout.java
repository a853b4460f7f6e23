package selrenix.cn.com.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal row. The first child is the content and fills the row's width; the other children
 * (e.g. a delete button) sit beyond its right edge and are revealed by swiping the row to the left.
 * Views added with addLeftMenuView sit beyond the left edge and are revealed by swiping right.
 * A released row snaps open when dragged past half its menu, otherwise it closes; a tap on the
 * content of an open row closes it. Menus fill the row's height unless they ask for a fixed one.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private final List<View> leftMenus = new ArrayList<>();
    private int leftWidth;
    private int rightWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Adds a menu shown when the row is swiped to the right. */
    public void addLeftMenuView(View menu) {
        leftMenus.add(menu);
        addView(menu);
    }

    /** Opens the right-hand menu. */
    public void smoothExpand() {
        smoothScrollTo(rightWidth);
    }

    /** Opens the left-hand menu. */
    public void smoothExpandLeft() {
        smoothScrollTo(-leftWidth);
    }

    public void smoothClose() {
        smoothScrollTo(0);
    }

    /** Closes without animation, e.g. before a recycled row is shown again. */
    public void quickClose() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        leftMenus.remove(child);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!leftMenus.contains(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            int ws = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            content.measure(ws, getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        leftWidth = 0;
        rightWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int hs = MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height : height, MeasureSpec.EXACTLY);
            child.measure(ws, hs);
            if (leftMenus.contains(child)) {
                leftWidth += child.getMeasuredWidth();
            } else {
                rightWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int width = r - l;
        int right = width;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (child == content) {
                child.layout(0, 0, width, ch);
            } else if (leftMenus.contains(child)) {
                child.layout(left - cw, 0, left, ch);
                left -= cw;
            } else {
                child.layout(right, 0, right + cw, ch);
                right += cw;
            }
        }
        // Menus may have shrunk since the row was opened.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int clamp(int x) {
        return Math.max(-leftWidth, Math.min(rightWidth, x));
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, clamp(x) - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return (leftWidth > 0 || rightWidth > 0) && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        scroller.forceFinished(true);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                // A touch on the content of an open row is taken by the row (to close it).
                float x = ev.getX() + getScrollX();
                return getScrollX() != 0 && x >= 0 && x < getWidth();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            super.onTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !dragging && isHorizontalDrag(ev)) {
            startDrag(ev);
            cancelPress(ev);
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                lastX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                int x = getScrollX();
                if (rightWidth > 0 && x > rightWidth / 2) {
                    smoothExpand();
                } else if (leftWidth > 0 && x < -leftWidth / 2) {
                    smoothExpandLeft();
                } else {
                    smoothClose();
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP && getScrollX() != 0) {
            cancelPress(ev);
            smoothClose();
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
