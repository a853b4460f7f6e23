/*
 * Shows group members in item_group_master_change rows and lets the caller narrow them by nickname
 * through getFilter. The constructor stores the same list reference in both fields. list is what
 * binding and the count read, and grouplist stays the full source for filtering. Each bind sets
 * the bean as the row's tag and sets a map of position and the current list under R.id.tv_title,
 * then calls the holder's setDate.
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
import selrenix.cn.com.activity.group.holder.GroupScanMemberActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupScanMemberActivityAdapter extends RecyclerView.Adapter<BaseHolder> implements Filterable {

    private Activity activity;

    /**
     * list is the currently shown subset, and filtering reassigns it. grouplist keeps the full set
     * that every filter pass searches.
     */
    private List<GroupPersonBean> list,grouplist;

    public GroupScanMemberActivityAdapter(List<GroupPersonBean> list,Activity activity) {
        this.list = list;
        this.grouplist = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_master_change, parent, false);
        return new GroupScanMemberActivityAdapterHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        Map<String, Object> tag = new HashMap<>();
        tag.put("position", position);
        // This is the shown list, so after filtering the holder sees the filtered rows, not the
        // full group.
        tag.put("list", list);
        holder.itemView.setTag(list.get(position));
        holder.itemView.setTag(R.id.tv_title, tag);
        holder.setDate(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 返回按昵称过滤群成员的Filter对象
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            /**
             * 按昵称过滤群成员列表
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<GroupPersonBean> result;
                // An empty query returns grouplist itself, not a copy, which restores the full
                // list.
                if (charString.isEmpty()) {
                    result = grouplist;
                } else {
                    List<GroupPersonBean> filteredList = new ArrayList<>();
                    for (GroupPersonBean NAME : grouplist) {
                        // The match is a case-sensitive substring check. For example, the query
                        // "ab" matches "xaby" but not "AB".
                        if (NAME.getNickname().contains(charString)) {
                            filteredList.add(NAME);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            /**
             * 在这个方法里手动调用adapter的notifyDatasetChanged()方法
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter class calls this on the UI thread after performFiltering finishes, so
                // the list can be swapped and the view refreshed here directly.
                list = (ArrayList<GroupPersonBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
