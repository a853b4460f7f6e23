/*
 * Feeds SearchBean items into a RecyclerView, inflating one search row per item and handing each
 * bean to the row holder. The list is held by reference, so changes the owner makes show up after
 * a notify call.
 */
package selrenix.cn.com.activity.chat.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.holder.SearchGroupAndFriendActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.SearchBean;

import java.util.List;

public class SearchGroupAndFriendActivityAdapter extends RecyclerView.Adapter<BaseHolder> {
    Activity activity;

    List<SearchBean> list;

    public SearchGroupAndFriendActivityAdapter(List<SearchBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_group_user, parent, false);
        return new SearchGroupAndFriendActivityAdapterHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        SearchBean searchBean = list.get(position);
        // The bean is stored as the row's tag so the holder's click handler can read the item
        // bound to this row at click time.
        holder.itemView.setTag(searchBean);
        holder.setDate(searchBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
