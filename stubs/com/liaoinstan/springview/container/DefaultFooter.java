/*
 * Stand-in for SpringView (com.liaoinstan.springview:library, not served by any registry).
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;

/** SpringView's pull-up footer: a status line. */
public class DefaultFooter extends SpringStatusView {

    public DefaultFooter(Context context) {
        super(context, "上拉加载", "松开加载更多", "正在加载");
    }

    public DefaultFooter(Context context, AttributeSet attrs) {
        this(context);
    }
}
