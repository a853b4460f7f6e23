/*
 * RecyclerView adapter that draws CategoryGroupBean items with one row layout and leaves the
 * rendering of each row to CateGoryGroupList_Holder.
 */
package selrenix.cn.com.activity.group.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.holder.CateGoryGroupList_Holder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.CategoryGroupBean;

import java.util.ArrayList;

public class CategoryGroupListAdapter extends RecyclerView.Adapter<BaseHolder>{
    ArrayList<CategoryGroupBean> list=new ArrayList<>();
    Activity activity;
    public CategoryGroupListAdapter(Activity activity) {
        this.activity=activity;
    }

    public void setData(ArrayList<CategoryGroupBean> list){
        // Keeps the caller's list instance rather than a copy and then redraws every row, so later
        // changes to that list show up on the next redraw.
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(activity).inflate(R.layout.category_group_list_item,parent,false);
        return  new CateGoryGroupList_Holder(inflate,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        CategoryGroupBean bean=list.get(position);
        // Tagging the row with its bean lets code that holds only the view get the item back.
        holder.itemView.setTag(bean);
        holder.setDate(bean);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData shows as zero rows.
        return list==null?0:list.size();
    }
}
