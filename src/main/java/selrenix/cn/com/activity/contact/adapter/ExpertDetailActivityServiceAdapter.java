/*
 * Shows ServerTypeInfoBean items in item_pager_grid rows; each row's
 * ExpertDetailActivityServiceHolder also receives the callback passed in at construction.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.ExpertDetailActivityServiceHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ServerTypeInfoBean;

import java.util.List;

public class ExpertDetailActivityServiceAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<ServerTypeInfoBean> mData;   //数据
    private Activity activity;
    ExpertDetailActivityServiceHolder.ExpertDetailActivityServiceHolderCall call;
    public ExpertDetailActivityServiceAdapter(List<ServerTypeInfoBean> data, Activity activity,ExpertDetailActivityServiceHolder.ExpertDetailActivityServiceHolderCall call){
        mData = data;
        this.activity = activity;
        this.call = call;

    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(activity, R.layout.item_pager_grid, null);

        return new ExpertDetailActivityServiceHolder(view, activity, call);
    }

    /**
     * Binding is marked as needing API 21 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        holder.itemView.setTag(mData.get(position));
        holder.setDate(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return mData.size();
    }




}
