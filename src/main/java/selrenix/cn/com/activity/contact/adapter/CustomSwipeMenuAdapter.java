/*
 * Shows NewFriendBean entries in new_friends_list_item rows bound by MyNewFriends_Holder, which is
 * given the activity so it can call back into it; updateList swaps the backing list and redraws
 * everything.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.activity.contact.holder.MyNewFriends_Holder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.NewFriendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomSwipeMenuAdapter extends RecyclerView.Adapter<BaseHolder> {
    ArrayList<NewFriendBean> mList = new ArrayList<>();
    MyNewFriendsActivity mActivity;

    public CustomSwipeMenuAdapter(MyNewFriendsActivity activity) {
        mActivity = activity;
    }

    public void updateList(ArrayList<NewFriendBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.new_friends_list_item, parent, false);
        return new MyNewFriends_Holder(view, mActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        NewFriendBean bean = mList.get(position);
        holder.itemView.setTag(bean);
        // The holder gets a map instead of the bean alone, holding "position", "bean" and the
        // whole "list", so it can act on this row's place in the shared list.
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        map.put("bean", bean);
        map.put("list", mList);
        holder.setDate(map);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mList == null ? 0 : mList.size();
    }
}
