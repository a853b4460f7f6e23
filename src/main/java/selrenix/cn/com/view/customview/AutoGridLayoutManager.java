/*
 * A GridLayoutManager that sizes the RecyclerView from its first item and blocks horizontal
 * scrolling unless a page count above one has been set. onMeasure reads the item count from state
 * and falls back to the normal measure when it is zero; scrollHorizontallyBy checks totalPages,
 * which callers set through setTotalPages.
 */
package selrenix.cn.com.view.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoGridLayoutManager extends GridLayoutManager {
    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int measuredHeight = 0;
    private int measuredWidth = 0;

    /**
     * Defaults to 0, so horizontal scrolling stays off until setTotalPages is called with a value
     * above 1.
     */
    private int totalPages;

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获取item的数量
        int count = state.getItemCount();
        if (count > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {//支持列表高度为wrap_content
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                // The grid is sized from the first item alone: width is the full spec size and
                // height is that item's height, so a 120-pixel item gives a 120-pixel grid
                // whatever the row count.
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight());
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    //只有多于一页时才允许横向滚动
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (totalPages > 1) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } else {
            // Returning 0 reports no distance consumed, so no horizontal scroll happens.
            return 0;
        }
    }
}
