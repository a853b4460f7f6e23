package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter of the circle lists: one row layout, one item per row. The list given to
 * the constructor is the adapter's own data list (not a copy), so a subclass that keeps the same
 * reference sees every change. mContext is the context of the RecyclerView, set once the adapter
 * is attached or its first row is created.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mDataList;

    public BaseRvAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mDataList = data != null ? data : new ArrayList<T>();
    }

    /** Without a row layout; a subclass using this must override onCreateViewHolder. */
    public BaseRvAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one row with its item. */
    public abstract void onBindItemHolder(BaseViewHolder holder, T item);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (mLayoutResId == 0) {
            throw new IllegalStateException(getClass().getSimpleName() + " has no row layout");
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindItemHolder(holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Appends the items after the current ones. The adapter's own list passed back adds nothing. */
    public void addAll(Collection<T> list) {
        if (list == null) {
            return;
        }
        if (list == mDataList) {
            notifyDataSetChanged();
            return;
        }
        int start = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * Removes the item at position (an index of the data list). The rows after it are bound again,
     * since their positions moved up by one.
     */
    public void remove(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyItemRemoved(position);
        if (position != mDataList.size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
