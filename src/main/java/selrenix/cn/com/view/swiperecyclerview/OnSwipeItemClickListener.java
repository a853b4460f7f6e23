package selrenix.cn.com.view.swiperecyclerview;

/**
 * A click on a whole row of a swipe-menu list, with the row's adapter position.
 */
public interface OnSwipeItemClickListener {

    void onItemClick(int position);
}
