/*
 * Stand-in for SpringView (com.liaoinstan.springview:library, not served by any registry).
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.container.SpringStatusView;

/**
 * A frame whose content can be pulled down past its top (refresh) or up past its bottom (load
 * more). The header or footer is shown in the gap; releasing beyond its trigger height calls
 * OnFreshListener.onRefresh() or onLoadmore(), and it stays open until onFinishFreshAndLoad().
 */
public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 2.0f;

    private DefaultHeader header;
    private DefaultFooter footer;
    private OnFreshListener listener;
    private final int touchSlop;
    private float downY;
    private float lastOffset;
    private boolean dragging;
    private boolean working;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Closes the header and footer after a refresh or load. */
    public void onFinishFreshAndLoad() {
        working = false;
        applyOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!working && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (working) {
                    return true;
                }
                float offset = (ev.getY() - downY) / DRAG_RATE;
                if (!canPull(offset)) {
                    offset = 0;
                }
                applyOffset(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!working) {
                    if (lastOffset > 0 && header != null && lastOffset >= header.getTriggerHeight()) {
                        startWork(header.getTriggerHeight());
                    } else if (lastOffset < 0 && footer != null && -lastOffset >= footer.getTriggerHeight()) {
                        startWork(-footer.getTriggerHeight());
                    } else {
                        applyOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startWork(float offset) {
        working = true;
        applyOffset(offset);
        if (listener != null) {
            if (offset > 0) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    /** Pulling down needs a header and content at its top; pulling up a footer and content at its end. */
    private boolean canPull(float dy) {
        View content = content();
        if (dy > 0) {
            return header != null && (content == null || !content.canScrollVertically(-1));
        }
        return dy < 0 && footer != null && (content == null || !content.canScrollVertically(1));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void applyOffset(float offset) {
        lastOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        setHeight(header, offset > 0 ? (int) offset : 0);
        setHeight(footer, offset < 0 ? (int) -offset : 0);
    }

    private void setHeight(SpringStatusView view, int height) {
        if (view == null) {
            return;
        }
        view.showState(height, working);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
