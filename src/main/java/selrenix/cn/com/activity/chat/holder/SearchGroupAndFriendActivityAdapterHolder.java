/*
 * Shows one search result row, either a group or a contact, and opens the matching detail screen
 * when the row is tapped. setDate fills the avatar, doctor-type badge and name from a SearchBean.
 * onClick reads the bean back from the row tag, which the adapter sets just before calling
 * setDate. The whole row is the click target, registered once in the constructor.
 */
package selrenix.cn.com.activity.chat.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.SearchBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class SearchGroupAndFriendActivityAdapterHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    Activity activity;

    public SearchGroupAndFriendActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(SearchGroupAndFriendActivityAdapterHolder.this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object o) {
        SearchBean searchBean = (SearchBean) o;

        // The doctor-type badge is hidden first, so only contacts whose user_type is "2" show it,
        // even when a row is rebound from an earlier item.
        img_doctor_type.setVisibility(View.GONE);
        if ("2".equals(searchBean.getType())) {
            //是群组

            if (!StringUtils.isEmpty(searchBean.getAvatar())) {
                // The stored avatar is a path, joined to this base address to form the image URL.
                String service_url = "https://static.example";
                String img_user_url = searchBean.getAvatar();
                String url = service_url + img_user_url;
                ImgUtils.gildeOptions(activity, url, img_user_photo);
            } else {
                img_user_photo.setImageResource(R.drawable.groupchat_icon_default);
            }
        } else if ("1".equals(searchBean.getType())) {
            //是联系人
            UserUtils.setUserPhote(activity, searchBean.getAvatar(), searchBean.getUser_type(), img_user_photo);
            if ("2".equals(searchBean.getUser_type())) {
                UserUtils.setDoctorType(searchBean.getMedical_type(), img_doctor_type);
            }
        }
        // Groups show the count in brackets after the name, so name "Team" with count 12 gives
        // "Team(12)"; types other than "1" or "2" leave the name text unchanged.
        if ("2".equals(searchBean.getType())) {
            //是群组
            tv_name.setText(searchBean.getName() + "(" +searchBean.getCount()+ ")");
        } else if ("1".equals(searchBean.getType())) {
            //是联系人
            tv_name.setText(searchBean.getName());
        }
    }

    @Override
    public void onClick(View v) {

        // The tag holds the bean most recently bound to this row, so the click acts on what the
        // row currently shows.
        SearchBean searchBean = (SearchBean) itemView.getTag();
        if ("2".equals(searchBean.getType())) {
            //是群组

            if ("0".equals(searchBean.getIn_group())) {
                //未加入群组
                Intent intent = new Intent(activity, GroupInfoNotInsideActivity.class);
                // Both group screens get the group id under the "con_id" extra; an in_group value
                // other than "0" or "1" opens nothing.
                intent.putExtra("con_id", searchBean.getGroup_id());
                activity.startActivity(intent);
            } else if ("1".equals(searchBean.getIn_group())) {
                //已经加入群组
                Intent intent = new Intent(activity, GroupInfoActivity.class);
                intent.putExtra("con_id", searchBean.getGroup_id());
                activity.startActivity(intent);
            }

        } else if ("1".equals(searchBean.getType())) {
            //个人信息

            UserDetailPresent.getPerson(activity, searchBean.getUser_id(), 3);
        }


    }
}
