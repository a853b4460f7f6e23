/*
 * Renders an ExpertDetailBean list with mixed row layouts. getItemViewType reads each bean's
 * appMyType, and onCreateViewHolder picks one of the item_expert_detail layouts and its holder by
 * that type. Binding is the same for all rows: the holder's setDate receives the bean, which is
 * also set as the row tag.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityHolder_1;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityHolder_2;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityHolder_3;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityHolder_4;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityHolder_5;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;

import java.util.List;

public class ExpertDetailActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<ExpertDetailBean> list; //数据
    private Activity activity;   //上下文

    public ExpertDetailActivityAdapter(List<ExpertDetailBean> list, Activity activity) {
        // The caller's list is kept by reference.
        this.list = list;
        this.activity = activity;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        BaseHolder holder = null;

        // Types 1 to 5 map to the matching layout and holder; any other type, which from
        // getItemViewType can only be 100, reuses the fifth layout and holder.
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_1, parent, false);
            holder = new ExpertDetailActivityHolder_1(view, activity);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_2, parent, false);
            holder = new ExpertDetailActivityHolder_2(view, activity);
        } else if (viewType == 3) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_3, parent, false);
            holder = new ExpertDetailActivityHolder_3(view, activity);
        } else if (viewType == 4) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_4, parent, false);
            holder = new ExpertDetailActivityHolder_4(view, activity);
        } else if (viewType == 5) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_5, parent, false);
            holder = new ExpertDetailActivityHolder_5(view, activity);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_5, parent, false);
            holder = new ExpertDetailActivityHolder_5(view, activity);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        ExpertDetailBean expertDetailBean = list.get(position);

        holder.itemView.setTag(expertDetailBean);
        holder.setDate(expertDetailBean);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: appMyType 3 gives view type 3 and ExpertDetailActivityHolder_3; appMyType 0 or
        // 7 gives 100 and so the type 5 row.
        int appMyType = list.get(position).getAppMyType();

        switch (appMyType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                // 100 is the catch-all value, and onCreateViewHolder treats it like type 5.
                return 100;
        }
    }
}
