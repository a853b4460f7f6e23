package selrenix.cn.com.view.swiperecyclerview;

/**
 * Given to OnSwipeMenuItemClickListener: closes the row whose menu item was clicked.
 */
public interface Closeable {

    void smoothCloseMenu();
}
