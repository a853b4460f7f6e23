/*
 * Binds one member row of the list used to hand the group-owner role to another member, with a
 * letter header per letter group and a tag shown for role "2". Tapping anywhere on the row opens a
 * confirm dialog. Only its OK button pushes message 122 with the tapped member's bean, leaving the
 * change itself to whoever handles that message. Both the header logic and the click rely on tags
 * the adapter sets on the item view.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.List;
import java.util.Map;

/**
 * 更换群主列表的holder
 */
public class GroupMasterChangeActivityAdapterHolder extends BaseHolder implements View.OnClickListener {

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

    Activity activity;

    public GroupMasterChangeActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        // A whole-row listener: any tap on the row, including the avatar, opens the dialog.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object model) {
        GroupPersonBean groupPerson = (GroupPersonBean) model;
        // Requires a map tag under the tv_title key with "position" and "list"; position must
        // index into that list. A missing tag or key fails here.
        Map<String, Object> title_mode = (Map<String, Object>) itemView.getTag(R.id.tv_title);
        int position = (int) title_mode.get("position");
        List<GroupPersonBean> list = (List<GroupPersonBean>) title_mode.get("list");
        // The header appears on row 0 and wherever the letter differs from the previous row;
        // letters B, C, C give show, show, hide.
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
        //角色为 "2" 时显示标签
        if ("2".equals(groupPerson.getUser_role())) {
            tv_group_master.setVisibility(View.VISIBLE);
        } else {
            tv_group_master.setVisibility(View.GONE);
        }
        //设置昵称
        tv_name.setText(groupPerson.getNickname());
    }

    @Override
    public void onClick(View v) {
        // The bean is read from the plain tag at click time and captured as final for the dialog
        // callback.
        final GroupPersonBean groupPersonBean = (GroupPersonBean) itemView.getTag();
        //弹出一个对话框
        CommonMiddleDialog dialog = new CommonMiddleDialog(activity) {
            @Override
            public void onCheckClick() {
                this.dismiss();
            }

            @Override
            public void onOkClick() {
                // Dismiss runs before the push, so the dialog closes whatever the handler of 122
                // does.
                this.dismiss();
                //通知选定新群主
                PushUtils.PushMessage(new MessageModel(122, groupPersonBean));
            }
        };
        dialog.setTextTitle("确定要选择" + groupPersonBean.getNickname() + "为新群主，您将自动放弃群主身份。");
        dialog.setTextcancel(activity.getString(R.string.cancel));
        dialog.setTextok(activity.getString(R.string.submit));
        // Touching outside closes the dialog and sends nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
