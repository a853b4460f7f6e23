package selrenix.cn.com.activity.healthycircle.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The circle feed list. Its refresh header (MomentsRefreshHeader: cover picture, avatar, name)
 * is always the first row. Instead of LRecyclerView's own pull, the header itself is stretched:
 * while the list is at its top, pulling down grows the header (onMove gets the scroll distance,
 * negative when the finger moves down), pushing up shrinks it again, and letting go asks the header
 * (onRelease) whether to refresh. setPullRefreshEnabled(false) turns that pull off; refresh() from
 * code always starts a refresh. setLScrollListener reports scrolling as LRecyclerView does.
 */
public class HeaderPullRefreshRecyclerView extends LRecyclerView {

    /** LRecyclerView's scroll listener. */
    public interface LScrollListener {
        /** The list scrolled towards its end (content moves up). */
        void onScrollUp();

        /** The list scrolled back towards its start, or reached it. */
        void onScrollDown();

        /** Scrolled so far: the total distances since the top (never below 0). */
        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private static final float DRAG_RATE = 2.0f;
    private static final int HIDE_THRESHOLD = 20;

    private IRefreshHeader header;
    private OnRefreshListener refreshListener;
    private LScrollListener scrollListener;
    private boolean pullEnabled = true;
    private boolean refreshing;
    private float lastY = -1;
    private float sumOffSet;

    private boolean scrollingDown = true;
    private int distance;
    private int scrolledX;
    private int scrolledY;

    public HeaderPullRefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public HeaderPullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderPullRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // LRecyclerView's own arrow pull is replaced by the header stretch below.
        super.setPullRefreshEnabled(false);
    }

    @Override
    public void setRefreshHeader(IRefreshHeader header) {
        this.header = header;
        super.setRefreshHeader(header);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /** Turns the pull-to-refresh gesture on the header on or off (refresh() works either way). */
    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    /** true while the list shows its very top: the header row is laid out and not scrolled off. */
    public boolean isOnTop() {
        if (header == null) {
            return false;
        }
        View view = header.getHeaderView();
        return view != null && view.getParent() == this && view.getTop() >= 0;
    }

    /** Starts a refresh from code: the header shows its refreshing state and onRefresh() is called. */
    @Override
    public void refresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        if (header != null) {
            header.onRefreshing();
        }
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        // Footer back to normal and load-more allowed again.
        setNoMore(false);
        refreshListener.onRefresh();
    }

    /** Ends the running refresh (the header plays its finish) or the running load-more. */
    @Override
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            if (header != null) {
                header.refreshComplete();
            }
        } else {
            super.refreshComplete(pageSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullEnabled || refreshing || header == null) {
            lastY = -1;
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float offSet = (lastY - ev.getRawY()) / DRAG_RATE;
                lastY = ev.getRawY();
                sumOffSet += offSet;
                if (isOnTop()) {
                    int before = headerHeight();
                    header.onMove(offSet, sumOffSet);
                    // The header takes a pull down at the top, and a push up that shrinks it; any
                    // other move scrolls the list.
                    if (offSet < 0 || headerHeight() != before) {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (isOnTop() && header.onRelease()) {
                    if (refreshListener != null) {
                        startRefresh();
                    } else {
                        header.refreshComplete();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener == null) {
            return;
        }
        int first = firstVisiblePosition();
        if (first == 0) {
            if (!scrollingDown) {
                scrollingDown = true;
                scrollListener.onScrollDown();
            }
        } else if (distance > HIDE_THRESHOLD && scrollingDown) {
            scrollingDown = false;
            scrollListener.onScrollUp();
            distance = 0;
        } else if (distance < -HIDE_THRESHOLD && !scrollingDown) {
            scrollingDown = true;
            scrollListener.onScrollDown();
            distance = 0;
        }
        if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
            distance += dy;
        }
        scrolledX = Math.max(0, scrolledX + dx);
        scrolledY = Math.max(0, scrolledY + dy);
        if (first == 0 && isOnTop()) {
            scrolledX = 0;
            scrolledY = 0;
        }
        scrollListener.onScrolled(scrolledX, scrolledY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // No load-more while a refresh runs.
        if (!refreshing) {
            super.onScrollStateChanged(state);
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
    }

    private int headerHeight() {
        View view = header.getHeaderView();
        return view == null || view.getLayoutParams() == null ? 0 : view.getLayoutParams().height;
    }

    private int firstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : first) {
                min = Math.min(min, p);
            }
            return min == Integer.MAX_VALUE ? -1 : min;
        }
        return -1;
    }
}
