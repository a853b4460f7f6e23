/*
 * Renders OrderDetailsBean rows as either an empty-state row or an order status row, chosen by
 * each bean's item type. Every bound holder receives its bean twice, as the itemView tag and
 * through setDate.
 */
package selrenix.cn.com.activity.order.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.holder.OrderDetailsAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.base.BaseNoDataHolder;
import selrenix.cn.com.bean.OrderDetailsBean;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<BaseHolder> {
    private List<OrderDetailsBean> list;
    private Activity activity;
    public OrderDetailsAdapter(List<OrderDetailsBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Only view type 10 gets the no-data layout with the empty-order icon; every other value
        // uses the status row.
        switch (viewType){
            case 10:
                inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
                return new BaseNoDataHolder(inflate,activity,0.8f,R.drawable.icon_no_order_list);
            default:
                inflate = LayoutInflater.from(activity).inflate(R.layout.item_order_detail_statu, parent, false);
                return new OrderDetailsAdapterHolder(inflate,activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The tag lets anything holding only the row view read its bean back.
        holder.itemView.setTag(list.get(position));
        holder.setDate(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private String key;

    @Override
    public int getItemViewType(int position) {
        OrderDetailsBean orderDetailsBean = list.get(position);
        // Item type 10 passes through as view type 10; any other item type becomes the default 0,
        // so beans with types 3 and 7 share one layout.
        if (orderDetailsBean.getItem_type() == 10) {
            return orderDetailsBean.getItem_type();
        }
        return super.getItemViewType(position);

    }
    public void setKey(String key) {
        this.key = key;
    }
}
