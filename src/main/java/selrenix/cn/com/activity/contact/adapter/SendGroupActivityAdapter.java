/*
 * Binds conversation beans to rows inflated from item_tran_info_ and drawn by
 * SendGroupActivityAdapterHolder. Binding follows two steps: the holder draws the bean
 * immediately, then group or private conversations are passed to SelectPeopleAdapterPresent, whose
 * callback draws the holder again. Other conversation types are drawn only once.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.SendGroupActivityAdapterHolder;
import selrenix.cn.com.activity.contact.listener.SelectPeopleAdapterHolderListener;
import selrenix.cn.com.activity.contact.present.SelectPeopleAdapterPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ConversationShowBean;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SendGroupActivityAdapter extends RecyclerView.Adapter< BaseHolder > {
    List<ConversationShowBean> list;
    Activity activity;
    private int type = 1;

    public SendGroupActivityAdapter(List<ConversationShowBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tran_info_, parent, false);
        return new SendGroupActivityAdapterHolder(view, activity);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {
        ConversationShowBean bean = list.get(i);
        // Stores the bean as the item view's tag so it can be recovered from the view alone.
        baseHolder.itemView.setTag( bean);
        baseHolder.setDate( bean);
        if (bean.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            // The callback ignores updatedBean and redraws with the bean captured at bind time, so
            // it shows whatever the presenter wrote into that object.
            SelectPeopleAdapterPresent.setGroupData(new SelectPeopleAdapterHolderListener() {
                @Override
                public void setDate( ConversationShowBean updatedBean) {
                    // rebinds the row's own bean once the presenter has filled it in
                    baseHolder.setDate( bean);
                }
            }, bean);
        } else if (bean.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            // Private conversations use the presenter's setDate path instead of setGroupData; the
            // callback behaves the same way.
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
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }


}
