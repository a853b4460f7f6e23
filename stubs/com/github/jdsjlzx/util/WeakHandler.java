/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper. Subclasses override handleMessage(Message); post, postDelayed,
 * sendMessage, sendEmptyMessage and sendMessageDelayed are Handler's own.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
