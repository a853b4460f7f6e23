/*
 * Member list for a group that binds each row in its own view holder, with avatar, optional expert
 * badge, nickname and a group-owner marker. The avatar is loaded through ImgUtils from a fixed
 * image host with the member's avatar path appended, the badge drawable is chosen by medical_type,
 * and the owner marker follows user_role. Row taps go, with the position and bean captured when
 * the row was bound, to an ItemScanManagerClickListener set through setItemClickListener.
 */
package selrenix.cn.com.activity.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;

public class GroupManagerScanAdapter extends RecyclerView.Adapter<GroupManagerScanAdapter.GroupManagerScanViewHolder> {

    private Context mContext;

    private List<GroupPersonBean> mList;

    public GroupManagerScanAdapter(Context context, List<GroupPersonBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public GroupManagerScanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GroupManagerScanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_manager_scan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GroupManagerScanViewHolder holder, final int position) {

        final GroupPersonBean groupPersonBean = mList.get(position);

        String medical_type = groupPersonBean.getMedical_type();//1：西医 2：中医 3：营养 4：运动

        String nickname = groupPersonBean.getNickname();

        final String avatar = groupPersonBean.getAvatar();

        String user_role = groupPersonBean.getUser_role();//1群主

        // The avatar value is appended to the host as it is, with no separator added.
        ImgUtils.gildeOptions(mContext, "https://images.example" + avatar, holder.mImgUserPhoto);

        // An empty or null medical_type hides the badge; otherwise the badge is shown and its
        // image is picked by showPersonTypeImg.
        if (!StringUtils.isEmpty(medical_type)) {
            holder.mImgDocType.setVisibility(View.VISIBLE);
            showPersonTypeImg(medical_type, holder.mImgDocType);
        } else {
            holder.mImgDocType.setVisibility(View.GONE);
        }

        holder.mTvName.setText(nickname);

        // Only a role of exactly "1" shows the owner marker; any other value, or none, hides it,
        // so a recycled row does not keep an old marker.
        if (!StringUtils.isEmpty(user_role) && "1".equals(user_role)) {
            holder.mTvGroupMaster.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGroupMaster.setVisibility(View.GONE);
        }

        // The listener field is read when the tap happens, so a listener set after binding still
        // gets clicks; with none set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemScanManagerClickListener != null)
                    itemScanManagerClickListener.itemScanManagerClick(position, groupPersonBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class GroupManagerScanViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView mImgUserPhoto;
        public ImageView mImgDocType;
        public TextView mTvName;
        public TextView mTvGroupMaster;
        public ImageView mImgInto;

        public GroupManagerScanViewHolder(View itemView) {
            super(itemView);

            mImgUserPhoto = itemView.findViewById(R.id.img_user_photo);
            mImgDocType = itemView.findViewById(R.id.img_doctor_type);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvGroupMaster = itemView.findViewById(R.id.tv_group_master);
            mImgInto = itemView.findViewById(R.id.img_into);
        }
    }

    /**
     * 设置医生类型图标
     */
    private void showPersonTypeImg(String personType, ImageView img) {

        // Codes 1 to 4 each map to their own corner-mark drawable; any other code sets no image.
        if ("1".equals(personType)) {//西医

            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert));

        } else if ("2".equals(personType)) {//中医

            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert));

        } else if ("3".equals(personType)) {//营养

            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert));

        } else if ("4".equals(personType)) {//运动

            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert));

        }
    }

    private GroupManagerScanAdapter.ItemScanManagerClickListener itemScanManagerClickListener;

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setItemClickListener(GroupManagerScanAdapter.ItemScanManagerClickListener itemScanManagerClickListener) {
        this.itemScanManagerClickListener = itemScanManagerClickListener;
    }

    public interface ItemScanManagerClickListener {
        void itemScanManagerClick(int position, GroupPersonBean groupPersonBean);
    }
}
