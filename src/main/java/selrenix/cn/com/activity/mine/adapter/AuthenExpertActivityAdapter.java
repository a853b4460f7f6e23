/*
 * Shows a grid of picked ImageItem entries, one delete-capable cell each. Every
 * AuthenExpertActivityAdapterHolder gets the same list reference and the expert_img_type string
 * when it is created. Because the list is shared rather than copied, any change to it is reflected
 * in this adapter's count and binding once the view is notified.
 */
package selrenix.cn.com.activity.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.holder.AuthenExpertActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.photo.ImageItem;

import java.util.List;

public class AuthenExpertActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<ImageItem> imageInfoList;
    Activity activity;
    String expert_img_type;

    public AuthenExpertActivityAdapter(List<ImageItem> beanList, Activity activity, String expert_img_type) {
        this.imageInfoList = beanList;
        this.activity = activity;
        this.expert_img_type = expert_img_type;

    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_image_gride_delete, parent, false);
        return new AuthenExpertActivityAdapterHolder(itemView, activity, imageInfoList, expert_img_type);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The row view is tagged with its bound item before setDate fills it.
        holder.itemView.setTag(imageInfoList.get(position));
        holder.setDate(imageInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return imageInfoList == null ? 0 : imageInfoList.size();
    }
}
