/*
 * Shows group managers as item_group_member_seletor rows, one ShowGroupManagerAdapterHolder per
 * row, from the list given to the constructor. Each bind stores the bean as the row view's tag and
 * passes it to the holder's setDate. The list is held by reference with no setter here, so changes
 * the caller makes to it appear only after the caller notifies the adapter. A null list yields
 * zero rows.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.ShowGroupManagerAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public class ShowGroupManagerAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Activity activity;

    private List<GroupPersonBean> list;
    public ShowGroupManagerAdapter(List<GroupPersonBean> list,Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_member_seletor, parent, false);
        return new ShowGroupManagerAdapterHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Only the bean is set as the tag. No position map is added under R.id.tv_title, so holder
        // code can only read the bean from the view.
        holder.itemView.setTag(list.get(position));
        holder.setDate(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
