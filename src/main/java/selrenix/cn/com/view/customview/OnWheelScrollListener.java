package selrenix.cn.com.view.customview;

/**
 * Wheel scrolled listener interface. <p> The onScrollingStarted() method is
 * called when the wheel started scrolling The onScrollingFinished() method is
 * called when the wheel has just stopped scrolling
 * 当滚动事件开始执行时自动调用 当滚动事件正常停止时自动调用
 */
public interface OnWheelScrollListener {
    /**
     * Called once as the wheel begins to scroll.
     */
    void onScrollingStarted(TimeWheelView wheel);

    /**
     * Called once the wheel has stopped scrolling.
     */
    void onScrollingFinished(TimeWheelView wheel);
}
