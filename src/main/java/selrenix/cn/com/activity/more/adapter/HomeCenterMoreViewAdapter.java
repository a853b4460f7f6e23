/*
 * Feeds a RecyclerView in which each row shows one group of health plans. Every position inflates
 * the same row layout and hands the plan group at that position to
 * HomeCenterMoreViewAdapterHolder, which fills up to three slots. The group is also stored as the
 * row view's tag, so the holder's click handling can read back the plans that row currently shows.
 */
package selrenix.cn.com.activity.more.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.more.holder.HomeCenterMoreViewAdapterHolder;
import selrenix.cn.com.bean.HealthPlanBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterMoreViewAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and may be null; getItemCount treats null as an empty list.
     */
    private List<ArrayList<HealthPlanBean>> list;
    private Context activity;

    public HomeCenterMoreViewAdapter(List<ArrayList<HealthPlanBean>> list, Context activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(activity) .inflate(R.layout.layout_home_center_more_item_2, parent,false);
        return new HomeCenterMoreViewAdapterHolder(activity,view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only this holder type; adding another
        // view type would need a matching branch here.
        HomeCenterMoreViewAdapterHolder viewHolder = (HomeCenterMoreViewAdapterHolder) holder;
        ArrayList<HealthPlanBean> obj = list.get(position);
        // punch_the_clock reads this tag on click, so a recycled row always opens the plans it was
        // last bound to.
        viewHolder.itemView.setTag(obj);
        viewHolder.setData(obj);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
