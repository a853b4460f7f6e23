/*
 * RecyclerView adapter that shows group members in the item_group_member layout, with one
 * GroupManagerActivityAdapterHolder per row, over the list given to its constructor.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupManagerActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public class GroupManagerActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<GroupPersonBean> list;
    private Activity activity;


    public GroupManagerActivityAdapter(List<GroupPersonBean> list, Activity activity) {
        // Holds the caller's list itself, so changes made to that list need a notify call from the
        // caller before they appear.
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_group_member, parent, false);
        return new GroupManagerActivityAdapterHolder(inflate, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The row is tagged with its bean so code holding the view can reach the member.
        holder.itemView.setTag(list.get(position));
        holder.setDate(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
