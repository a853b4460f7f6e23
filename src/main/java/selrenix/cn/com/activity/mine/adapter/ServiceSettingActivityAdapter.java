package selrenix.cn.com.activity.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.holder.ServiceSettingActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ServerTypeInfoBean;

import java.util.List;

/**
 * Binds ServerTypeInfoBean entries to item_service_setteing rows through
 * ServiceSettingActivityAdapterHolder, which is created with only the activity. Each row view is
 * tagged with its bean before setDate runs, so the bean can be read back from the view. The list
 * is kept by reference, so changes to it show up after a notify.
 */
public class ServiceSettingActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    List<ServerTypeInfoBean> orderDetailsBeanList ;
    Activity activity;


    public ServiceSettingActivityAdapter(List<ServerTypeInfoBean> orderDetailsBeanList, Activity activity) {
        this.orderDetailsBeanList = orderDetailsBeanList;
        this.activity = activity;

    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_service_setteing, parent, false);
        return new ServiceSettingActivityAdapterHolder(itemView,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.itemView.setTag(orderDetailsBeanList.get(position));
        holder.setDate(orderDetailsBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes into it.
        return orderDetailsBeanList == null ? 0 : orderDetailsBeanList.size();
    }


}
