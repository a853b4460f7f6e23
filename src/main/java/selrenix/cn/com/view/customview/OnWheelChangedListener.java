package selrenix.cn.com.view.customview;

/**
 * Wheel changed listener interface. <p> The onChanged() method is called
 * whenever current wheel positions is changed:
 * <li/> New Wheel position is set
 * 当前滚动的位置被改变时，自动执行
 */
public interface OnWheelChangedListener {
    /**
     * Receives the wheel that moved, with its previous and new positions.
     */
    void onChanged(TimeWheelView wheel, int oldValue, int newValue);
}
