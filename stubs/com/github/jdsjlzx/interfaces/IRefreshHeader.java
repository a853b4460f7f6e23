/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

/** A pull-to-refresh header: the list moves it while pulled and tells it the refresh state. */
public interface IRefreshHeader {
    /** Back to rest (not pulled). */
    void onReset();

    /** The pull has started. */
    void onPrepare();

    /** Refreshing now. */
    void onRefreshing();

    /** Pulled by offSet more pixels; sumOffSet since the touch began. */
    void onMove(float offSet, float sumOffSet);

    /** The finger was lifted; true when this starts a refresh. */
    boolean onRelease();

    /** The refresh has finished. */
    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();

    int getVisibleWidth();
}
