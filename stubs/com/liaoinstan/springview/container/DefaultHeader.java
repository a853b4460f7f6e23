/*
 * Stand-in for SpringView (com.liaoinstan.springview:library, not served by any registry).
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;

/** SpringView's pull-down header: a status line. */
public class DefaultHeader extends SpringStatusView {

    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新数据", "正在刷新");
    }

    public DefaultHeader(Context context, AttributeSet attrs) {
        this(context);
    }
}
