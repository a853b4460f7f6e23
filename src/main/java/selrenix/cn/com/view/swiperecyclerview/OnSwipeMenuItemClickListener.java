package selrenix.cn.com.view.swiperecyclerview;

/**
 * A click on a swipe-menu button: the row (to close it), the row's adapter position, the button's
 * index in its menu, and the menu's side (SwipeMenuRecyclerView.LEFT_DIRECTION = 1 or
 * RIGHT_DIRECTION = -1).
 */
public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
