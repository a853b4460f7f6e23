/*
 * Shows friends as item_cb_group_list rows, and the constructor's type chooses which holder
 * handles them. Each holder's setDate gets the bean, the whole shown list and the position.
 * setData points both the static friends field and the instance list field at the new list.
 * getFilter then narrows friends by nickname, searching list, and an empty query restores list.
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
import selrenix.cn.com.activity.group.holder.AddGroupMenber_Holder;
import selrenix.cn.com.activity.group.holder.GroupBaseHodel;
import selrenix.cn.com.activity.group.holder.PickCreateGroupHolder;
import selrenix.cn.com.bean.UserRelationBean;

import java.util.ArrayList;

public class PickCreateGroupAdapter extends RecyclerView.Adapter<GroupBaseHodel> implements Filterable {
    private Activity activity;


  /**
   * This field is static, so every instance of this adapter shares the shown list. A setData call
   * or a filter result on one instance changes what all of them bind and count.
   */
  public static   ArrayList<UserRelationBean> friends = new ArrayList<>();
    /**
     * The unfiltered source that filtering searches. After setData it is the same object as
     * friends until a non-empty filter replaces friends.
     */
    ArrayList<UserRelationBean> list = new ArrayList<>();
    /**
     * A type of 1 builds a PickCreateGroupHolder. Any other value builds an AddGroupMenber_Holder.
     * Both use the same layout.
     */
    int type = 1;
    public void setData(ArrayList<UserRelationBean> friends) {
        this.friends = friends;
        this.list =friends;
        notifyDataSetChanged();
    }

    public PickCreateGroupAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @NonNull
    @Override
    public GroupBaseHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type==1){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_cb_group_list, parent, false);
            return new PickCreateGroupHolder(view,activity);
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_cb_group_list, parent, false);
            return new AddGroupMenber_Holder(view,activity);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull GroupBaseHodel hodel, int position) {

        UserRelationBean bean = friends.get(position);
        hodel.itemView.setTag(bean);
        // The holder also gets the whole shown list and this position, so it can read or change
        // other entries of that list.
        hodel.setDate(bean,friends,position);
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence sequence) {
                String charString = sequence.toString();
                ArrayList<UserRelationBean> result;
                // An empty query returns list itself, which makes friends and list the same object
                // again.
                if (charString.isEmpty()) {
                   result =list;
                } else {
                    ArrayList<UserRelationBean> filteredList = new ArrayList<>();
                    for (UserRelationBean row : list) {
                        // The match is a case-sensitive substring check on the nickname. For
                        // example, the query "Li" keeps "Lily" but not "lily".
                        if (row.getNickname().contains(charString)) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                // Reassigns the static field, so every instance of the adapter now shows this
                // result.
                friends = (ArrayList<UserRelationBean>) filterResults.values;

                notifyDataSetChanged();
            }
        };

    }
}
