/*
 * Stand-in for MZBannerView (com.github.pinguo-zhouwei:MZBannerView, not served by any
 * registry): a FrameLayout holding a ViewPager that pages the created holders, with dots.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds and fills one banner page. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
