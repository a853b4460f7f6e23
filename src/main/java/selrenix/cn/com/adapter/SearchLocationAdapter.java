/*
 * Shows place search results from a BaiduPoiSearchBean list. Each row is inflated from
 * item_map_location into a SearchLocationAdapterHolder. It is bound by tagging the item view with
 * its bean and passing that bean to holderData.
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
import selrenix.cn.com.holder.SearchLocationAdapterHolder;

import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter {
    private List<BaiduPoiSearchBean> list;
    private Activity activity;
    public SearchLocationAdapter(List<BaiduPoiSearchBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SearchLocationAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params of item_map_location are not
        // resolved against the RecyclerView.
        View view=LayoutInflater.from(activity).inflate(R.layout.item_map_location,null);
        SearchLocationAdapterHolder holder=new SearchLocationAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchLocationAdapterHolder holder1= (SearchLocationAdapterHolder) holder;
        // The tag keeps the row's bean on the item view, so code holding only the view can read it
        // back with getTag.
        holder.itemView.setTag(list.get(position));
        holder1.holderData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list!=null?list.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
