/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulling down at the top moves the refresh
 * header; releasing past its height calls OnRefreshListener.onRefresh(). Scrolling to the last
 * item and stopping calls OnLoadMoreListener.onLoadMore() while load-more is on, nothing is
 * loading and setNoMore(true) has not been said. refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {

    /** Non-upstream: reports every touch on the list. */
    public interface LOntuochListener {
        void keyDown(MotionEvent motionEvent);

        void keyMove(MotionEvent motionEvent);

        void keyUp(MotionEvent motionEvent);
    }

    private static final float DRAG_RATE = 2.0f;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LOntuochListener touchListener;
    private IRefreshHeader refreshHeader;
    private LoadingFooter footer;
    private LRecyclerViewAdapter wrapAdapter;
    private float lastY = -1;
    private float sumOffSet;

    public LRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshHeader = new ArrowRefreshHeader(context);
        footer = new LoadingFooter(context);
    }

    /** Takes an LRecyclerViewAdapter (any other adapter is wrapped in one). */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter
                : new LRecyclerViewAdapter(adapter);
        wrapAdapter.setRefreshHeader(refreshHeader);
        wrapAdapter.setFooter(footer);
        wrapAdapter.setFooterAttached(loadMoreEnabled);
        super.setAdapter(wrapAdapter);
    }

    public void setRefreshHeader(IRefreshHeader header) {
        refreshHeader = header;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(header);
        }
    }

    /** The arrow drawable of the default refresh header. */
    public void setArrowImageView(int resId) {
        if (refreshHeader instanceof ArrowRefreshHeader) {
            ((ArrowRefreshHeader) refreshHeader).setArrowImageView(resId);
        }
    }

    /** The spinner style of the refresh header (the stand-in always shows the system spinner). */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** The spinner style of the load-more footer (the stand-in always shows the system spinner). */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Turning load-more off also takes the footer out of the list; addFooterLocalView() puts it back. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
            if (wrapAdapter != null) {
                wrapAdapter.setFooterAttached(false);
            }
        }
    }

    /** Non-upstream: puts the load-more footer back at the end of the list. */
    public void addFooterLocalView() {
        if (wrapAdapter != null) {
            wrapAdapter.setFooterAttached(true);
        }
    }

    /** Non-upstream: sets the listener told about every touch on the list. */
    public void mLOntuochListener(LOntuochListener listener) {
        touchListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the network-error footer; tapping it shows "loading" and calls reload(). */
    public void setOnNetWorkErrorListener(final OnNetWorkErrorListener listener) {
        loadingData = false;
        footer.setState(LoadingFooter.State.NetWorkError);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footer.getState() == LoadingFooter.State.NetWorkError) {
                    footer.setState(LoadingFooter.State.Loading);
                    listener.reload();
                }
            }
        });
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        footer.setViewHint(loading, noMore, noNetWork);
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            noMore = false;
            refreshHeader.refreshComplete();
            footer.setState(LoadingFooter.State.Normal);
        } else if (loadingData) {
            loadingData = false;
            if (footer.getState() == LoadingFooter.State.Loading) {
                footer.setState(LoadingFooter.State.Normal);
            }
        }
    }

    /** true: every page is loaded (the footer says so and load-more stops); false: more may come. */
    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setState(noMore ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    /** Starts a refresh from code, as if the user had pulled (needs pull-refresh on and a listener). */
    public void refresh() {
        if (refreshing || refreshHeader.getVisibleHeight() > 0) {
            return;
        }
        if (pullRefreshEnabled && refreshListener != null) {
            refreshHeader.onRefreshing();
            if (!(refreshHeader instanceof ArrowRefreshHeader)) {
                int offSet = refreshHeader.getHeaderView().getMeasuredHeight();
                refreshHeader.onMove(offSet, offSet);
            }
            refreshing = true;
            footer.setState(LoadingFooter.State.Normal);
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.keyDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchListener.keyMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchListener.keyUp(ev);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = (ev.getRawY() - lastY) / DRAG_RATE;
                lastY = ev.getRawY();
                sumOffSet += deltaY;
                if (headerOnTop() && pullRefreshEnabled && !refreshing) {
                    refreshHeader.onMove(deltaY, sumOffSet);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            }
            default:
                lastY = -1;
                if (headerOnTop() && pullRefreshEnabled && !refreshing
                        && refreshHeader.onRelease() && refreshListener != null) {
                    refreshing = true;
                    footer.setState(LoadingFooter.State.Normal);
                    refreshListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled
                || refreshing || loadingData || noMore || wrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null || manager.getChildCount() == 0) {
            return;
        }
        // The last item counts, not the footer row after it: at rest the footer has no height and is never "visible".
        if (lastVisiblePosition(manager) >= manager.getItemCount() - 1 - (wrapAdapter.isFooterAttached() ? 1 : 0)) {
            loadingData = true;
            footer.setState(LoadingFooter.State.Loading);
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return manager.getItemCount() - 1;
    }

    private boolean headerOnTop() {
        View header = refreshHeader.getHeaderView();
        return header != null && header.getParent() != null;
    }
}
