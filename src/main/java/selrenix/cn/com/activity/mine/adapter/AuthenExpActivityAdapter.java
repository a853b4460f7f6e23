/*
 * Feeds a list of image strings into a RecyclerView, inflating each row from a small image layout
 * and binding it with AuthenExpActivityAdapterHolder. Each bound row view carries two tags: the
 * entry itself as the plain tag, and the whole list under R.id.img_scan. Code holding only the
 * view can therefore reach both the single entry and every sibling entry.
 */
package selrenix.cn.com.activity.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.holder.AuthenExpActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;

import java.util.List;

public class AuthenExpActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    List<String> beanList;
    private Activity activity;

    public AuthenExpActivityAdapter(List<String> beanList, Activity activity) {
        this.beanList = beanList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_image_scan_60_60, parent, false);
        return new AuthenExpActivityAdapterHolder(itemView,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.itemView.setTag(beanList.get(position));
        holder.itemView.setTag(R.id.img_scan,beanList);
        holder.setDate(beanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        return beanList == null ? 0 : beanList.size();
    }
}
