/*
 * Binds one selectable member row in the manager picker, with a letter header only at the start of
 * each letter group. Selection state lives in two static maps on
 * GroupManagerSettingSelectActivityPresent keyed by user_uniq: already_seletor_group_map, which
 * this holder only reads, and new_seletor_group_map, which a click toggles. After each change,
 * message 118 is pushed. Because the maps are static, every row and the presenter share the same
 * state.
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
import selrenix.cn.com.activity.group.present.GroupManagerSettingSelectActivityPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 选择群管理员的holder
 */
public class GroupManagerSettingSelectActivityAdapterHolder extends BaseHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_manager_seleter)
    ImageView img_manager_seleter;

    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;//类型的图标
    @BindView(R.id.tv_name)
    TextView tv_name;

    Activity activity;

    public GroupManagerSettingSelectActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object model) {
        GroupPersonBean groupPerson = (GroupPersonBean) model;
        // The adapter must tag the item view under the tv_title key with a map holding an Integer
        // "position" and the "list" being shown; position must index that list.
        Map<String, Object> title_mode = (Map<String, Object>) itemView.getTag(R.id.tv_title);
        int position = (int) title_mode.get("position");
        List<GroupPersonBean> list = (List<GroupPersonBean>) title_mode.get("list");
        // The header shows on row 0 and wherever the letter differs from the row before. For
        // letters A, A, B the rows show, hide, show. The previous row's letter must be non-null
        // for equals.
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

        // A member found in either map is drawn checked; only members in neither map show the
        // unchecked image.
        GroupPersonBean groupPersonBean = GroupManagerSettingSelectActivityPresent.already_seletor_group_map.get(groupPerson.getUser_uniq());
        GroupPersonBean groupPersonBean1 = GroupManagerSettingSelectActivityPresent.new_seletor_group_map.get(groupPerson.getUser_uniq());


        if (groupPersonBean != null) {
            //这个选择按钮
            img_manager_seleter.setImageResource(R.drawable.checkmark_checkbox_checked_android);
        } else {
            if (groupPersonBean1 != null) {
                img_manager_seleter.setImageResource(R.drawable.checkmark_checkbox_checked_android);
            } else {
                img_manager_seleter.setImageResource(R.drawable.checkmark_checkbox_unheck_android);
            }
        }

        //画出头像
        UserUtils.setUserPhote(activity, groupPerson.getAvatar(), groupPerson.getType(), img_user_photo);
        if ("2".equals(groupPerson.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(groupPerson.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }

        //设置昵称
        tv_name.setText(groupPerson.getNickname());
    }

    @OnClick(R.id.img_manager_seleter)
    protected void img_manager_seleter(View view) {
        //选着 或者删除群
        UtilsLog.e("选着 或者删除群 ");
        // The bean comes from the plain item-view tag, so it must be the one bound in setDate.
        GroupPersonBean groupPersonBean = (GroupPersonBean) itemView.getTag();
        GroupPersonBean groupPersonBean1 = GroupManagerSettingSelectActivityPresent.already_seletor_group_map.get(groupPersonBean.getUser_uniq());
        GroupPersonBean groupPersonBean2 = GroupManagerSettingSelectActivityPresent.new_seletor_group_map.get(groupPersonBean.getUser_uniq());
        int old_group_size = GroupManagerSettingSelectActivityPresent.already_seletor_group_map.size();
        int new_group_size = GroupManagerSettingSelectActivityPresent.new_seletor_group_map.size();
        // Members in already_seletor_group_map are left alone here: no map change and no message.
        if (groupPersonBean1 != null) {
            //不能操作
        } else {
            if (groupPersonBean2 != null) {
                GroupManagerSettingSelectActivityPresent.new_seletor_group_map.remove(groupPersonBean.getUser_uniq());
                // The map is updated before the push, so whoever handles 118 reads the new state.
                PushUtils.PushMessage(new MessageModel(118, null));
            } else {
                // The cap counts both maps. With 5 existing and 10 new picks, 15 >= 15, so the
                // pick is refused with a toast and no message. Removing a pick is never capped.
                if ((old_group_size + new_group_size) >= 15) {
                    ToastUtil.setToast("最多只能选15个管理员");
                    return;
                }
                GroupManagerSettingSelectActivityPresent.new_seletor_group_map.put(groupPersonBean.getUser_uniq(), groupPersonBean);
                PushUtils.PushMessage(new MessageModel(118, null));
            }
        }

    }

}
