/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by any registry;
 * the app also uses its non-upstream members addFooterLocalView() and mLOntuochListener()).
 */
package com.github.jdsjlzx.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

import java.util.List;

/**
 * Wraps the app's adapter: [refresh header] + the app's items + [load-more footer]. Changes the
 * app's adapter announces are passed on at the shifted positions.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_REFRESH_HEADER = 10000;
    static final int TYPE_FOOTER = 10001;

    private final RecyclerView.Adapter inner;
    private IRefreshHeader refreshHeader;
    private View footer;
    private boolean footerAttached;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headerCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) {
                    notifyItemMoved(from + headerCount(), to + headerCount());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    void setRefreshHeader(IRefreshHeader header) {
        refreshHeader = header;
        notifyDataSetChanged();
    }

    void setFooter(View view) {
        footer = view;
    }

    void setFooterAttached(boolean attached) {
        if (footerAttached != attached) {
            footerAttached = attached;
            notifyDataSetChanged();
        }
    }

    boolean isFooterAttached() {
        return footerAttached && footer != null;
    }

    private int headerCount() {
        return refreshHeader != null ? 1 : 0;
    }

    private boolean isWrapperType(int type) {
        return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount() + (isFooterAttached() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_REFRESH_HEADER;
        }
        int p = position - headerCount();
        return p < inner.getItemCount() ? inner.getItemViewType(p) : TYPE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        int p = position - headerCount();
        return position >= headerCount() && p < inner.getItemCount() ? inner.getItemId(p) : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new WrapperHolder(refreshHeader.getHeaderView());
        }
        if (viewType == TYPE_FOOTER) {
            return new WrapperHolder(footer);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof WrapperHolder)) {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!(holder instanceof WrapperHolder)) {
            inner.onBindViewHolder(holder, position - headerCount(), payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof WrapperHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof WrapperHolder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof WrapperHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isWrapperType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - headerCount());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    private static final class WrapperHolder extends RecyclerView.ViewHolder {
        WrapperHolder(View view) {
            super(view);
        }
    }
}
