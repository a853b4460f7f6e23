/*
 * Member list adapter with a nickname filter: list holds the rows currently shown and grouplist
 * holds the full set, and both start as the list given to the constructor. Filtering builds a new
 * list of matches and swaps it into list while grouplist stays as it is, so clearing the filter
 * brings every member back. Each bound row carries its bean and a map of its position and the
 * shown list for the holder to use.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupDeleteMemberActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDeleteMemberActivityAdapter extends RecyclerView.Adapter<BaseHolder> implements Filterable{

    private List<GroupPersonBean> list;
    private List<GroupPersonBean> grouplist;
    private Activity activity;


    public GroupDeleteMemberActivityAdapter(List<GroupPersonBean> list ,Activity activity){
        this.list=list;
        this.grouplist = list;
        this.activity=activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(activity).inflate(R.layout.item_group_manager_setting_selector,parent,false);
        return new GroupDeleteMemberActivityAdapterHolder(inflate,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        Map<String,Object> map=new HashMap<>();
        map.put("position",position);
        map.put("list",list);
        holder.itemView.setTag(list.get(position));
        // The map is stored under the R.id.tv_title key and rebuilt on every bind, so after
        // filtering its position refers to the filtered list, not grouplist.
        holder.itemView.setTag(R.id.tv_title,map);
        holder.setDate(list.get(position));
    }



    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<GroupPersonBean> result;
                // An empty constraint restores the full list.
                if (charString.isEmpty()) {
                    result = grouplist;
                } else {
                    ArrayList<GroupPersonBean> filteredList = new ArrayList<GroupPersonBean>();
                    for (GroupPersonBean name : grouplist) {
                        // Case-sensitive substring match: with nicknames Anna, Ann and Bob, "Ann"
                        // keeps Anna and Ann, while "ann" keeps none.
                        if (name.getNickname().contains(charString)) {
                            filteredList.add(name);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android runs this on the UI thread after performFiltering, so swapping list and
                // notifying here keeps the data and the rows consistent.
                list = (ArrayList<GroupPersonBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
