/*
 * Stand-in for EasyRecyclerView (com.github.hellosliu:EasyRecyclerView, not served by any
 * registry): the app uses it as a plain RecyclerView.
 */
package com.hellosliu.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRecylerView extends RecyclerView {

    public EasyRecylerView(Context context) {
        super(context);
    }

    public EasyRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
