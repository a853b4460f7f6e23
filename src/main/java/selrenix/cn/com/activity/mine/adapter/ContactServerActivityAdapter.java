/*
 * Lists ImageItem entries for the contact-service screen, inflating item_contact_service rows and
 * binding each with ContactServerActivityAdapterHolder. Each holder receives the same list
 * reference the adapter reads from, so adapter and holders work on one shared list. Each row view
 * is tagged with its item before setDate runs.
 */
package selrenix.cn.com.activity.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.holder.ContactServerActivityAdapterHolder;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.photo.ImageItem;

import java.util.List;

public class ContactServerActivityAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<ImageItem> imageInfoList;
    Activity activity;

    public ContactServerActivityAdapter(List<ImageItem> beanList, Activity activity) {
        this.imageInfoList = beanList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_contact_service, parent, false);
        return new ContactServerActivityAdapterHolder(itemView,activity,imageInfoList);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.itemView.setTag(imageInfoList.get(position));
        holder.setDate(imageInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return imageInfoList == null ? 0 : imageInfoList.size();
    }

}
