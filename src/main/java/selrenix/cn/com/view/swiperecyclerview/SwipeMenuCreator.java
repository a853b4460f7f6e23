package selrenix.cn.com.view.swiperecyclerview;

/**
 * Fills the left and right menus of each new row of a SwipeMenuRecyclerView (called once per
 * created row, with the row's view type). Menus left empty are not shown.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
