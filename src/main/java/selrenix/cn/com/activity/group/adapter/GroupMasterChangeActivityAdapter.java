/*
 * Shows a list of group members, inflating item_group_master_change for each row and passing the
 * row's GroupPersonBean to GroupMasterChangeActivityAdapterHolder through setDate. Each bound row
 * view carries two tags. The plain tag holds the bean itself. The tag under key R.id.tv_title
 * holds a map with the row position and the whole list, so holder code can reach both. A null list
 * counts as zero rows.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupMasterChangeActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMasterChangeActivityAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Activity activity;

    private List<GroupPersonBean> list;
    public GroupMasterChangeActivityAdapter(List<GroupPersonBean> list,Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_master_change, parent, false);
        return new GroupMasterChangeActivityAdapterHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // A new map is built on every bind, so when a view is recycled its position tag is
        // replaced with the current position instead of keeping the old one.
        Map<String,Object> tag = new HashMap<>();
        tag.put("position",position);
        tag.put("list",list);
        holder.itemView.setTag(list.get(position));
        holder.itemView.setTag(R.id.tv_title,tag);
        holder.setDate(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
