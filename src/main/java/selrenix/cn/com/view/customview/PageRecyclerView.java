package selrenix.cn.com.view.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Horizontal RecyclerView that shows its items in pages of rows x columns (setPageSize) and snaps
 * to whole pages when a scroll ends. Each item is one column wide: the page width (the view's
 * width less the page margin on both sides) divided by the column count. Items come from the inner
 * PageAdapter, which hands creation, binding and clicks to a CallBack.
 */
public class PageRecyclerView extends RecyclerView {

    /** Rows and columns per page; 1 x 6 until setPageSize is called. */
    private int spanRow = 1;
    private int spanColumn = 6;
    /** Left and right margin of a page, in pixels. */
    private int pageMargin = 0;

    public PageRecyclerView(Context context) {
        super(context);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        applyLayoutManager();
    }

    private void applyLayoutManager() {
        setLayoutManager(new GridLayoutManager(getContext(), spanRow, GridLayoutManager.HORIZONTAL, false));
    }

    /** Sets the rows and columns of one page, e.g. (1, 7) for a week strip. */
    public void setPageSize(int rows, int columns) {
        spanRow = Math.max(1, rows);
        spanColumn = Math.max(1, columns);
        applyLayoutManager();
        refreshItems();
    }

    /** Sets the left and right margin of a page, in dp. */
    public void setPageMargin(int marginDp) {
        pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                getResources().getDisplayMetrics());
        setPadding(pageMargin, getPaddingTop(), pageMargin, getPaddingBottom());
        refreshItems();
    }

    /** Width of one page; before the first layout the screen width stands in for the view's. */
    private int getPageWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - getPaddingLeft() - getPaddingRight());
    }

    private int getItemWidth() {
        return getPageWidth() / spanColumn;
    }

    private void sizeItem(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = getItemWidth();
        if (spanRow > 1 && getHeight() > 0) {
            lp.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / spanRow;
        }
        itemView.setLayoutParams(lp);
    }

    private void refreshItems() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && getAdapter() != null) {
            post(this::refreshItems);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Snap to the nearest whole page; an aligned offset gives 0 and stops here.
            int pageWidth = getItemWidth() * spanColumn;
            if (pageWidth <= 0) {
                return;
            }
            int offset = computeHorizontalScrollOffset();
            int page = Math.round(offset / (float) pageWidth);
            int dx = page * pageWidth - offset;
            if (dx != 0) {
                smoothScrollBy(dx, 0);
            }
        }
    }

    /** Builds the item views and reacts to their clicks; positions index the list it was given. */
    public interface CallBack {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onItemClickListener(RecyclerView.ViewHolder holder, int position);

        void onItemLongClickListener(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Adapter over a list owned by the caller: the item count follows that list, so after changing
     * it the caller calls notifyDataSetChanged or notifyItemChanged. Inner class, created as
     * {@code recyclerView.new PageAdapter(list, callBack)}.
     */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<?> dataList;
        private final CallBack callBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            this.dataList = dataList;
            this.callBack = callBack;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = callBack.onCreateViewHolder(parent, viewType);
            sizeItem(holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            sizeItem(holder.itemView);
            callBack.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    callBack.onItemClickListener(holder, p);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    callBack.onItemLongClickListener(holder, p);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }
    }
}
