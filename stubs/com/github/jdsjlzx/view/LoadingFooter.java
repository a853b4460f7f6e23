/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** LRecyclerView's load-more footer: hidden, loading, no more data, or network error. */
public class LoadingFooter extends LinearLayout {

    public enum State { Normal, Loading, NoMore, NetWorkError }

    private ProgressBar progress;
    private TextView text;
    private State state = State.Normal;
    private int pad;
    private String loadingHint = "正在加载中...";
    private String noMoreHint = "已经全部为你呈现了";
    private String noNetWorkHint = "网络不给力啊，点击再试一次吧";

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public void setViewHint(String loading, String noMore, String noNetWork) {
        if (loading != null) loadingHint = loading;
        if (noMore != null) noMoreHint = noMore;
        if (noNetWork != null) noNetWorkHint = noNetWork;
        setState(state);
    }

    public State getState() {
        return state;
    }

    public void setState(State newState) {
        state = newState;
        // A RecyclerView still lays out GONE items, so "hidden" means no content and no padding.
        int p = newState == State.Normal ? 0 : pad;
        setPadding(0, p, 0, p);
        text.setVisibility(newState == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(newState == State.Loading ? VISIBLE : GONE);
        switch (newState) {
            case Loading:
                text.setText(loadingHint);
                break;
            case NoMore:
                text.setText(noMoreHint);
                break;
            case NetWorkError:
                text.setText(noNetWorkHint);
                break;
            default:
                text.setText("");
                break;
        }
    }
}
