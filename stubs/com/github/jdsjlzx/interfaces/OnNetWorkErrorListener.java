/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
