/*
 * Turns each ServerTypeInfoBean into a row from item_service_buy with a single view type. The list
 * is held by reference, so refills made by its owner show after a notify call, and a null list
 * counts as empty.
 */
package selrenix.cn.com.activity.order.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.holder.ServiceBuyActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ServerTypeInfoBean;

import java.util.List;

public class ServiceBuyActivityAdapter extends RecyclerView.Adapter<BaseHolder>{
    List<ServerTypeInfoBean> orderDetailsBeanList;
    Activity activity;
    public ServiceBuyActivityAdapter(List<ServerTypeInfoBean> orderDetailsBeanList, Activity activity) {
        this.orderDetailsBeanList =orderDetailsBeanList;
        this.activity =activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_service_buy, parent, false);
        // Each holder is given the whole list instance, not only its own bean, so it can see or
        // change the other rows' beans that the pay button later scans.
        return new ServiceBuyActivityAdapterHolder(inflate,activity, orderDetailsBeanList);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.itemView.setTag(orderDetailsBeanList.get(position));
        holder.setDate(orderDetailsBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return orderDetailsBeanList ==null ?0: orderDetailsBeanList.size();
    }
}
