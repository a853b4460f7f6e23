/*
 * Shows place search results from a BaiduPoiSearchBean list together with the current search key.
 * onBindViewHolder hands the key and then the bean to a SearchKeyLocationAdapterHolder, and it
 * tags the item view with the bean. A null list shows no rows.
 */
package selrenix.cn.com.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.holder.SearchKeyLocationAdapterHolder;

import java.util.List;

public class SearchKeyLocationAdapter extends RecyclerView.Adapter {
    private List<BaiduPoiSearchBean> list;
    private Activity activity;
    private String key;
    public SearchKeyLocationAdapter(List<BaiduPoiSearchBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SearchKeyLocationAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(activity).inflate(R.layout.item_map_location,null);
        SearchKeyLocationAdapterHolder holder=new SearchKeyLocationAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchKeyLocationAdapterHolder holder1= (SearchKeyLocationAdapterHolder) holder;
        // The key is set before holderData, so it is already in place when holderData runs.
        holder1.setKey(key);
        // The tag stores the row's bean, so a listener on itemView can get the row's data with
        // getTag.
        holder.itemView.setTag(list.get(position));
        holder1.holderData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row has the same view type.
        return super.getItemViewType(position);
    }

    public void setKey(String key) {
        // Does not notify the adapter, so a new key reaches rows only when they are next bound.
        this.key = key;
    }
}
