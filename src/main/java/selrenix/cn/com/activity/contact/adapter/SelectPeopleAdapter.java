/*
 * Shows a list of conversations as rows built from item_tran_info_ and bound through
 * SelectPeopleAdapterHolder. Each bind first draws the row from its bean. For group or private
 * conversations it then asks SelectPeopleAdapterPresent for more data, and the presenter's
 * callback redraws the same holder. Rows of any other conversation type get only the first draw.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.SelectPeopleAdapterHolder;
import selrenix.cn.com.activity.contact.listener.SelectPeopleAdapterHolderListener;
import selrenix.cn.com.activity.contact.present.SelectPeopleAdapterPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ConversationShowBean;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SelectPeopleAdapter extends RecyclerView.Adapter< BaseHolder > {
    List<ConversationShowBean> list;
    Activity activity;
    private int type = 1;
    public SelectPeopleAdapter(List<ConversationShowBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tran_info_, parent, false);
        return new SelectPeopleAdapterHolder(view, activity);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {
        ConversationShowBean bean = list.get(i);
        // Attaches the bean to the row view as its tag, so code that only holds the view can read
        // the item back.
        baseHolder.itemView.setTag(bean);
        // Draws the row at once from whatever the bean already holds, before any presenter
        // callback arrives.
        baseHolder.setDate( bean);
        if (bean.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            // Group and private conversations use different presenter calls; both callbacks rebind
            // with the captured bean rather than the updatedBean argument.
            SelectPeopleAdapterPresent.setGroupData(new SelectPeopleAdapterHolderListener() {
                @Override
                public void setDate( ConversationShowBean updatedBean) {
                    // rebinds the row's own bean once the presenter has filled it in
                    baseHolder.setDate( bean);
                }
            }, bean);
        } else if (bean.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            SelectPeopleAdapterPresent.setDate(new SelectPeopleAdapterHolderListener() {
                @Override
                public void setDate( ConversationShowBean updatedBean) {
                    baseHolder.setDate( bean);
                }
            }, bean);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }


}
