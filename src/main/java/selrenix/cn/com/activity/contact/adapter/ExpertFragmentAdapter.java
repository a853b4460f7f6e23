/*
 * Drives a contact list of Friend entries whose empty_type selects the kind of row: regular
 * contact rows, several special rows, two item_no_data placeholders that differ only in icon, a
 * NoJurisdictionHolder row, and a fallback item_all_user_empty row. getItemViewType maps
 * empty_type to a view type, and onCreateViewHolder inflates the layout and holder for that type.
 * onBindViewHolder then picks the setData or setDate call by the holder's class. The
 * FriendFlowView, which can also be set after construction, supplies the value the type-3 row
 * displays.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_1_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_2_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_3_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_4_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_5_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_6_Holder;
import selrenix.cn.com.activity.contact.holder.ExpertFragmentAdapter_empty_Holder;
import selrenix.cn.com.activity.contact.holder.NoJurisdictionHolder;
import selrenix.cn.com.activity.contact.view.FriendFlowView;
import selrenix.cn.com.base.BaseNoDataHolder;
import selrenix.cn.com.bean.Friend;

import java.util.ArrayList;

public class ExpertFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private ArrayList<Friend> list = new ArrayList<>();

    public void setFriendFlowView(FriendFlowView friendFlowView) {
        this.friendFlowView = friendFlowView;
    }

    /**
     * Read only when a type-3 row is bound, so it must be set before such a row is bound.
     */
    private FriendFlowView friendFlowView;

    private Activity activity;

    public ExpertFragmentAdapter(ArrayList<Friend> friends, Activity activity, FriendFlowView friendFlowView) {
        list = friends;
        this.activity = activity;
        this.friendFlowView = friendFlowView;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        RecyclerView.ViewHolder holder = null;

        // Example: empty_type 3 gives view type 3, item_contact_three and
        // ExpertFragmentAdapter_3_Holder; empty_type 10 has no branch here and falls through to
        // the item_all_user_empty row.
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_list, parent, false);
            holder = new ExpertFragmentAdapter_1_Holder(activity, view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_two, parent, false);
            holder = new ExpertFragmentAdapter_2_Holder(activity, view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_three, parent, false);
            holder = new ExpertFragmentAdapter_3_Holder(activity, view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_four, parent, false);
            holder = new ExpertFragmentAdapter_4_Holder(activity, view);
        } else if (viewType == 5) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_5, parent, false);
            holder = new ExpertFragmentAdapter_5_Holder(activity, view);
        } else if (viewType == 6) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_contact_6, parent, false);
            holder = new ExpertFragmentAdapter_6_Holder(activity, view);
        } else if (viewType == 7){
            // Types 7 and 8 share item_no_data and BaseNoDataHolder and differ only in the icon
            // passed; 0.45f is handed to the holder as given.
            view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            holder = new BaseNoDataHolder(view,activity,0.45f,R.drawable.icon_contact_on_friend);
        } else if (viewType == 8){
            view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            holder = new BaseNoDataHolder(view,activity,0.45f,R.drawable.icon_contact_on_phone);
        } else if (viewType == 9){
            view = LayoutInflater.from(activity).inflate(R.layout.item_no_communication_authority, parent, false);
            // The no-authority row takes the same 0.45f argument but no icon.
            holder = new NoJurisdictionHolder(view,activity,0.45f);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_all_user_empty, parent, false);
            holder = new ExpertFragmentAdapter_empty_Holder(activity, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every row, placeholders included, carries its Friend as the view tag.
        Friend friend = list.get(position);
        holder.itemView.setTag(friend);

        // The call depends on the holder's class: type 1 also receives the whole list and its
        // position, while type 3 skips the Friend and takes friendFlowView.getType().
        if (holder instanceof ExpertFragmentAdapter_1_Holder) {
            ((ExpertFragmentAdapter_1_Holder) holder).setData(friend, list, position);
        } else if (holder instanceof ExpertFragmentAdapter_2_Holder) {
            ((ExpertFragmentAdapter_2_Holder) holder).setData(friend);
        } else if (holder instanceof ExpertFragmentAdapter_3_Holder) {

            ((ExpertFragmentAdapter_3_Holder) holder).setData(friendFlowView.getType());

        } else if (holder instanceof ExpertFragmentAdapter_empty_Holder) {
            ((ExpertFragmentAdapter_empty_Holder) holder).setData(friend);
        } else if (holder instanceof ExpertFragmentAdapter_4_Holder) {
            ((ExpertFragmentAdapter_4_Holder) holder).setData(friend);
        } else if (holder instanceof ExpertFragmentAdapter_5_Holder) {
            ((ExpertFragmentAdapter_5_Holder) holder).setData(friend);
        } else if (holder instanceof ExpertFragmentAdapter_6_Holder) {
            ((ExpertFragmentAdapter_6_Holder) holder).setData(friend);
        } else if (holder instanceof BaseNoDataHolder) {
            ((BaseNoDataHolder) holder).setDate(friend);
        } else if (holder instanceof NoJurisdictionHolder) {
            ((NoJurisdictionHolder) holder).setDate(friend);
        } else if (holder instanceof ExpertFragmentAdapter_empty_Holder) {
            ((ExpertFragmentAdapter_empty_Holder) holder).setData(friend);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Types 2 to 10 each pass through unchanged; anything else, including 0 and 1, becomes the
        // regular contact row type 1.
        int type = list.get(position).getEmpty_type();
        switch (type) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            default:
                return 1;
        }
    }

}
