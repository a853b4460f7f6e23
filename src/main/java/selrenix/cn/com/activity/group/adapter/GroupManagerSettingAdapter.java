/*
 * Adapter for group members where each row's layout and holder depend on the member's user_role.
 * getItemViewType turns the role into a view type, and onCreateViewHolder maps that view type to
 * one of four layouts and holders. A shared type value, set with setType, is attached to every row
 * as it is bound so holders can read it.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupManagerSettingAdapterHolder_1;
import selrenix.cn.com.activity.group.holder.GroupManagerSettingAdapterHolder_2;
import selrenix.cn.com.activity.group.holder.GroupManagerSettingAdapterHolder_3;
import selrenix.cn.com.activity.group.holder.GroupManagerSettingAdapterHolder_4;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public class GroupManagerSettingAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<GroupPersonBean> list;
    private Activity activity;

    private int type=0;

    public GroupManagerSettingAdapter(List<GroupPersonBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the four listed falls through to the first layout and holder.
        switch (viewType){
            case 1:
                View inflate1 = LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_show_1, parent, false);
                return new GroupManagerSettingAdapterHolder_1(inflate1, activity);
            case 2:
                View inflate2 = LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_show_2, parent, false);
                return new GroupManagerSettingAdapterHolder_2(inflate2, activity);
            case 1023:
                View inflate3 = LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_show_3, parent, false);
                return new GroupManagerSettingAdapterHolder_3(inflate3, activity);
            case 1024:
                View inflate4 = LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_show_4, parent, false);
                return new GroupManagerSettingAdapterHolder_4(inflate4, activity);
        }

        View inflate11 = LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_show_1, parent, false);
        return new GroupManagerSettingAdapterHolder_1(inflate11, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.itemView.setTag(list.get(position));
        // setType does not notify the adapter, so only rows bound after the call see the new type.
        holder.itemView.setTag(R.id.tv_title,type);
        holder.setDate(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setType(int type){
        this.type=type;
    }

    /**
     * 多布局按typeid，来创建不同的ViewHolder
     *
     * @param position 条目位置
     */
    @Override
    public int getItemViewType(int position) {
        // Switching on a String throws NullPointerException for a null role, so each bean needs a
        // user_role. An unknown role such as "3" becomes view type 1 and uses the first layout.
        switch (list.get(position).getUser_role()) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "1023":
                return 1023;
            case "1024":
                return 1024;
        }

        return 1;
    }
}
