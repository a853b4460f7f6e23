/*
 * Shows the user's groups as my_groups_list_item rows, one MyGroupAdapter_Holdel per row. setData
 * swaps in a new list of MyGroupBean by reference and redraws every row. The list starts empty,
 * and a null list yields zero rows. Each bind sets the bean as the row's view tag, then passes it
 * to the holder's setDate.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.MyGroupAdapter_Holdel;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MyGroupBean;

import java.util.ArrayList;

public class MyGroupsAdapter extends RecyclerView.Adapter<BaseHolder> {
    Activity activity;

    ArrayList<MyGroupBean> myGroupBeans = new ArrayList<>();

    public void setData(ArrayList<MyGroupBean> myGroupBeans) {
        this.myGroupBeans = myGroupBeans;
        notifyDataSetChanged();
    }

    public MyGroupsAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.my_groups_list_item, parent, false);
        return new MyGroupAdapter_Holdel(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // position comes from getItemCount, which reads this same field, so it stays in range
        // while the list is unchanged between the two.
        MyGroupBean myGroupBean = myGroupBeans.get(position);
        holder.itemView.setTag(myGroupBean);
        holder.setDate(myGroupBean);
    }

    @Override
    public int getItemCount() {
        return myGroupBeans == null ? 0 : myGroupBeans.size();
    }
}
