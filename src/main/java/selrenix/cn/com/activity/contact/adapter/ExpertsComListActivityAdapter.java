/*
 * Lists ExpertDetailBean.Common entries in item_expert_com_list rows; each is bound through
 * ExpertsComListActivityAdapterHolder.setDate and also set as the row tag.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.ExpertsComListActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;

import java.util.List;

public class ExpertsComListActivityAdapter extends RecyclerView.Adapter<BaseHolder> {


    List<ExpertDetailBean.Common> list;
    Activity activity;

    public ExpertsComListActivityAdapter(List<ExpertDetailBean.Common> list, Activity activity) {
        // The list is kept by reference, and no method here replaces it, so updates must change
        // that list and then notify the adapter.
        this.list = list;
        this.activity = activity;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_expert_com_list, parent, false);
        return new ExpertsComListActivityAdapterHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        ExpertDetailBean.Common data = list.get(position);
        holder.itemView.setTag(data);
        holder.setDate(data);
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }
}
