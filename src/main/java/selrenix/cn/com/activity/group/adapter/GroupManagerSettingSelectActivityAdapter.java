/*
 * Selection list adapter that inflates item_group_manager_setting_selector rows, each with a
 * GroupManagerSettingSelectActivityAdapterHolder, over the list given to its constructor.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupManagerSettingSelectActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManagerSettingSelectActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<GroupPersonBean> list;
    private Activity activity;


    public GroupManagerSettingSelectActivityAdapter(List<GroupPersonBean> list ,Activity activity){
        this.list=list;
        this.activity=activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_selector,parent,false);
        return new GroupManagerSettingSelectActivityAdapterHolder(inflate,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // A fresh map on each bind gives the holder the row's current position and the whole list.
        // It is stored under the R.id.tv_title tag key, beside the bean in the default tag.
        Map<String,Object> map=new HashMap<>();
        map.put("position",position);
        map.put("list",list);
        holder.itemView.setTag(list.get(position));
        holder.itemView.setTag(R.id.tv_title,map);
        holder.setDate(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
}
