/*
 * Lists group names: each row inflates category_group_item and hands its name to a
 * CategoryGroup_Holder, and setData swaps in a new list and redraws every row.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.CategoryGroup_Holder;
import selrenix.cn.com.base.BaseHolder;

import java.util.ArrayList;

public class AddGroupAdapter extends RecyclerView.Adapter<BaseHolder> {
    Activity activity;
    ArrayList<String> list = new ArrayList<>();

    public AddGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<String> list) {
        // Keeps the caller's list itself, so later changes to that list appear after the next
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.category_group_item, parent, false);
        return new CategoryGroup_Holder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        String gName = list.get(position);
        // The name is also stored as the row's tag, so code holding only the view can read it.
        holder.itemView.setTag(gName);
        holder.setDate(gName);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }
}
