/*
 * Shows a list of user relations in rows from item_group_send_people_list, with filtering by
 * nickname. Two fields work together: list keeps the full set from setData, and userRelationlist
 * is what is shown. The filter searches list and puts its result into userRelationlist. Each bind
 * hands the holder a map with the bean, the shown list and the position.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.SendPeople_Holder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.UserRelationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class sendPeopleAdapter extends RecyclerView.Adapter<BaseHolder> implements  Filterable{

    /**
     * The list currently displayed; the filter replaces it.
     */
    ArrayList<UserRelationBean> userRelationlist = new ArrayList<>();
    /**
     * The unfiltered source that each filter pass searches.
     */
    ArrayList<UserRelationBean> list = new ArrayList<>();
    Activity activity;


    public sendPeopleAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<UserRelationBean> userRelationBeans){
        this.userRelationlist = userRelationBeans;
        // Both fields point to the same list object until a filter publishes a new result.
        this.list = userRelationBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_send_people_list, parent, false);
        return new SendPeople_Holder(view, activity);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        UserRelationBean bean  =  userRelationlist.get(position);
        holder.itemView.setTag(bean);
        // Keys "bean", "list" and "position" are what the holder receives; position is an index
        // into the shown list, not the full one.
        Map<String, Object> map = new HashMap<>();
        map.put("bean",bean);
        map.put("list",userRelationlist);
        map.put("position",position);
        holder.setDate(map);
    }

    @Override
    public int getItemCount() {
        return userRelationlist == null ? 0 : userRelationlist.size();
    }



    @Override
    public Filter getFilter() {
        return new Filter(){
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<UserRelationBean> result;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    ArrayList<UserRelationBean> filteredList = new ArrayList<>();
                    for (UserRelationBean userBean : list) {
                        // Matching is case-sensitive substring search; a null nickname throws
                        // NullPointerException.
                        if (userBean.getNickname().contains(charString)) {
                            filteredList.add(userBean);
                        }
                    }
                    result = filteredList;
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = result;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Runs on the UI thread after performFiltering, which Filter runs on a worker
                // thread, so the shown list only changes here.
                userRelationlist = (ArrayList<UserRelationBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
