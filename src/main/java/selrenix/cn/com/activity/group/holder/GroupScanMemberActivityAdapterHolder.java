/*
 * Binds one row of the group member list: letter header, avatar with an optional type icon, a role
 * label, and nickname. Roles "1" and "2" get labels; other roles hide it. Tapping the member info
 * area reads the row's bean from the item-view tag and passes its user_uniq, with the value 4, to
 * UserDetailPresent.getPerson.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 群成员列表的holder
 */

public class GroupScanMemberActivityAdapterHolder extends BaseHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;//类型的图标
    @BindView(R.id.tv_group_master)
    TextView tv_group_master;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * The click target for the member lookup; taps elsewhere on the row are not handled by this
     * holder.
     */
    @BindView(R.id.member_info_item)
    ConstraintLayout member_info_item;

    Activity activity;

    public GroupScanMemberActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object model) {
        GroupPersonBean groupPerson = (GroupPersonBean) model;
        // The adapter must tag the item view under the tv_title key with a map holding an Integer
        // "position" and the displayed "list".
        Map<String, Object> title_mode = (Map<String, Object>) itemView.getTag(R.id.tv_title);
        int position = (int) title_mode.get("position");
        List<GroupPersonBean> list = (List<GroupPersonBean>) title_mode.get("list");
        // For letters A, B, B the header rows are show, show, hide: row 0 always shows, and later
        // rows show only when their letter differs from the one before.
        tv_title.setText(groupPerson.getLetter());
        //首字母与上一条不同时显示字母标题
        if (position > 0) {
            GroupPersonBean title_per_son = list.get(position - 1);
            if (!title_per_son.getLetter().equals(groupPerson.getLetter())) {
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }

        //画出头像
        UserUtils.setUserPhote(activity, groupPerson.getAvatar(), groupPerson.getType(), img_user_photo);
        if ("2".equals(groupPerson.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(groupPerson.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }

        //显示身份标签
        if ("1".equals(groupPerson.getUser_role())) {
            //群主
            tv_group_master.setVisibility(View.VISIBLE);
            // The label text is set in each visible branch, because a recycled row may still carry
            // the other role's text.
            tv_group_master.setText("群主");
        } else if ("2".equals(groupPerson.getUser_role())) {
            //群管理员
            tv_group_master.setVisibility(View.VISIBLE);
            tv_group_master.setText("管理员");
        } else {
            tv_group_master.setVisibility(View.GONE);
        }
        //设置昵称
        tv_name.setText(groupPerson.getNickname());
    }

    @OnClick(R.id.member_info_item)
    public void skipOtherDetail() {
        GroupPersonBean groupPerson = (GroupPersonBean) itemView.getTag();
        // A row with no bean tag ignores the tap.
        if (groupPerson != null) {
            String user_uniq = groupPerson.getUser_uniq();//获取当前条目的uniq
            UserDetailPresent.getPerson(activity, user_uniq, 4);
        }
    }
}
