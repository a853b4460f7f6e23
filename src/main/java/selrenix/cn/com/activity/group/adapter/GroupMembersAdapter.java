/*
 * Shows a group's members in a RecyclerView, one avatar and caption per GroupPersonBean in the
 * list passed to the constructor. The holder looks up its views once. onBindViewHolder then fills
 * them according to the bean's can_action and sets a corner badge from its medical_type. A tap on
 * a row goes to the ItemClickListener given through setItemClickListener. It receives the bound
 * position and bean, and it is read at click time, so a listener set after binding still receives
 * clicks.
 */
package selrenix.cn.com.activity.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;

import java.util.List;

/**
 * 群成员的Adapter
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.GroupMembersViewHolder> {

    /**
     * Used for Glide image loads and for reading badge drawables from resources.
     */
    private Context mContext;

    private List<GroupPersonBean> mMemberInfos;

    public GroupMembersAdapter(Context context, List<GroupPersonBean> memberInfos) {
        this.mContext = context;
        this.mMemberInfos = memberInfos;
    }

    @Override
    public GroupMembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupinfo_member, parent, false);
        return new GroupMembersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GroupMembersViewHolder holder, final int position) {
        // can_action picks the row kind: 0 is a member with name and avatar, 1 is the add-member
        // icon with its word, 2 is the remove-member icon with its word. Any other value changes
        // neither view, so a recycled holder keeps what its previous bind set.
        final GroupPersonBean groupMemberInfo = mMemberInfos.get(position);
        int can_action = groupMemberInfo.getCan_action();
        String medical_type = groupMemberInfo.getMedical_type();
        switch (can_action) {
            case 0:
                holder.mTvMemberName.setVisibility(View.VISIBLE);
                String avatar = groupMemberInfo.getAvatar();
                String nickname = groupMemberInfo.getNickname();
                holder.mTvMemberName.setText(nickname);
                ImgUtils.gildeOptions(mContext,"https://c.media.example"+avatar,holder.mImgMemberHeader);
                break;
            case 1:
                holder.mTvMemberName.setVisibility(View.VISIBLE);
                holder.mTvMemberName.setText("添加");
                Glide.with(mContext).load(R.drawable.groupchat_icon_add).into(holder.mImgMemberHeader);
                break;
            case 2:
                holder.mTvMemberName.setVisibility(View.VISIBLE);
                holder.mTvMemberName.setText("移除");
                Glide.with(mContext).load(R.drawable.groupchat_kickoutmember).into(holder.mImgMemberHeader);
                break;
        }
        // An empty medical_type hides the badge. A non-empty value shows it, but a value outside
        // "1" to "4" leaves whatever drawable the recycled view already had.
        if (!StringUtils.isEmpty(medical_type)){
            holder.mImgMemberType.setVisibility(View.VISIBLE);
            showPersonTypeImg(medical_type,holder.mImgMemberType);
        }else {
            holder.mImgMemberType.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and bean, so a click reports the row as it
        // was bound, not its current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position, groupMemberInfo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so it must be non-null before the RecyclerView asks
        // for the count.
        return mMemberInfos.size();
    }

    /**
     * Finds the child views once per inflated row, so each later bind only updates them and does
     * not search the view tree again.
     */
    public class GroupMembersViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mFlMemberHeader;
        RoundImageView mImgMemberHeader;
        RoundImageView mImgMemberType;
        TextView mTvMemberName;

        public GroupMembersViewHolder(View itemView) {
            super(itemView);
            mFlMemberHeader = (FrameLayout) itemView.findViewById(R.id.fl_group_member_header);
            mImgMemberHeader = (RoundImageView) itemView.findViewById(R.id.img_member_header_protrait);
            mImgMemberType = (RoundImageView) itemView.findViewById(R.id.img_member_type_protrait);
            mTvMemberName = (TextView) itemView.findViewById(R.id.tv_group_member_name);
        }
    }

    /**
     * Maps the medical_type codes "1" to "4" to four expert corner-mark drawables. Any other code
     * sets nothing and leaves the view's current image.
     */
    private void showPersonTypeImg(String medical, ImageView imageView) {
        if ("1".equals(medical)){//西医
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert));
        }else if ("2".equals(medical)){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert));
        }else if ("3".equals(medical)){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert));
        }else if ("4".equals(medical)){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert));
        }
    }


    /**
     * Stays null until setItemClickListener is called, and row clicks are ignored until then.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(int position,GroupPersonBean bean);
    }
}
