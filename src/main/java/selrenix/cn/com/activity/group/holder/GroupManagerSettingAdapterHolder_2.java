/*
 * Binds one member row of the group-manager settings list: avatar, a type icon, nickname, and
 * either a delete text or an arrow. The adapter passes the bean to setDate and also sets two tags
 * on the item view: an Integer mode read while binding, and the bean itself, read on delete.
 * Tapping delete pushes message 119 carrying that bean.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

/**
 * 群管理员设置列表中成员的holder
 */
public class GroupManagerSettingAdapterHolder_2 extends BaseHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;//类型的图标
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.img_into)
    ImageView img_into;
    Activity activity;

    public GroupManagerSettingAdapterHolder_2(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object model) {
        GroupPersonBean groupPerson = (GroupPersonBean) model;
        // The mode must be stored as an Integer tag under the tv_title key before binding; a
        // missing tag fails on unboxing.
        int current_link = (int) itemView.getTag(R.id.tv_title);

        //画出头像
        UserUtils.setUserPhote(activity, groupPerson.getAvatar(), groupPerson.getType(), img_user_photo);
        // Only type "2" shows the icon. It is hidden otherwise so a recycled row does not keep a
        // stale icon.
        if ("2".equals(groupPerson.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(groupPerson.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }

        //设置昵称
        tv_name.setText(groupPerson.getNickname());

        // Mode 0 shows the arrow and mode 1 the delete text; any other value leaves both views as
        // the previous bind left them.
        if (current_link == 0) {
            //不显示删除按钮
            tv_delete.setVisibility(View.GONE);
            img_into.setVisibility(View.VISIBLE);
        } else if (current_link == 1) {
            //显示删除按钮
            tv_delete.setVisibility(View.VISIBLE);
            img_into.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_delete)
    void tv_delete(View v) {
        //删除管理员
        UtilsLog.e("删除群管理员");
        // This reads the plain tag, not the model given to setDate, so the adapter must tag the
        // item view with the same GroupPersonBean.
        GroupPersonBean groupPersonBean = (GroupPersonBean) itemView.getTag();
        PushUtils.PushMessage(new MessageModel(119, groupPersonBean));
    }
}
