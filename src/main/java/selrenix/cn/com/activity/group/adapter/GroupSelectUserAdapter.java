/*
 * Shows a list of UserRelationBean rows with the item_group_select_user layout, one
 * GroupSelectUser_Holder per row. The list starts empty. setData replaces it by reference and
 * redraws all rows, so changes the caller later makes to that same list are shown only after the
 * next notify. Each bind stores the bean as the row view's tag before handing it to the holder's
 * setDate.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.GroupSelectUser_Holder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.UserRelationBean;

import java.util.ArrayList;

public class GroupSelectUserAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Activity activity;


    /**
     * Starts as an empty list, so the count is zero until setData is called. A null passed to
     * setData also counts as zero rows.
     */
    ArrayList<UserRelationBean> friends = new ArrayList<>();
    public void setData(ArrayList<UserRelationBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public GroupSelectUserAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_select_user, parent, false);
        return new GroupSelectUser_Holder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        UserRelationBean userRelationBean = friends.get(position);
        holder.itemView.setTag(userRelationBean);
        holder.setDate(userRelationBean);
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }
}
