/*
 * Draws one member row for choosing group members and toggles that member in a shared selection
 * map. setDate reads a Map stored as the item view's tag under R.id.tv_title, with "position" and
 * "list" entries. The click handler reads the GroupPersonBean from the default tag instead.
 * Selection lives only in the static GroupDeleteMemberActivityPresent.new_seletor_group_map, keyed
 * by user_uniq, and each toggle publishes a MessageModel of type 22. The adapter must set both
 * tags before binding and before clicks.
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
import selrenix.cn.com.activity.group.present.GroupDeleteMemberActivityPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;
import java.util.Map;

//显示选着群组人员的界面 GroupDeleteMemberActivity的 adapter
public class GroupDeleteMemberActivityAdapterHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_manager_seleter)
    ImageView img_manager_seleter;
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    Activity activity;

    public GroupDeleteMemberActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object object) {
        GroupPersonBean bean = (GroupPersonBean) object;
        // These are unchecked casts. The tag map must hold an Integer under "position" and a
        // List<GroupPersonBean> under "list". A missing "position" entry makes the unboxing throw.
        Map tag = (Map) itemView.getTag(R.id.tv_title);
        int position = (int) tag.get("position");
        List<GroupPersonBean> person_list = (List<GroupPersonBean>) tag.get("list");
        tv_title.setText(bean.getLetter());
        // Row 0 always shows its letter. Later rows show it only when their letter differs from
        // the previous row's, e.g. A, B, B shows headers at 0 and 1. The previous row's letter
        // must be non-null, since equals is called on it.
        if (position > 0) {
            if (!person_list.get(position - 1).getLetter().equals(bean.getLetter())) {
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }

        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        // The checkmark comes from the static map, not from the bean, so a selection survives view
        // recycling and is shared by every row holder.
        GroupPersonBean person=GroupDeleteMemberActivityPresent.new_seletor_group_map.get(bean.getUser_uniq());
        if ( person!= null) {
            img_manager_seleter.setImageResource(R.drawable.checkmark_checkbox_checked_android);
        } else {
            img_manager_seleter.setImageResource(R.drawable.checkmark_checkbox_unheck_android);
        }
        UserUtils.setUserPhote(activity, bean.getAvatar(), bean.getType(), img_user_photo);
        // Only type "2" shows the doctor badge, chosen from medical_type. Other types hide it so a
        // recycled row does not keep a stale badge.
        if ("2".equals(bean.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(bean.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }
        tv_name.setText(bean.getNickname());
    }

    @OnClick(R.id.img_manager_seleter)
    protected void img_manager_seleter(View view) {
        UtilsLog.e("选着 或者删除群 ");
        GroupPersonBean bean = (GroupPersonBean) itemView.getTag();
        if (GroupDeleteMemberActivityPresent.new_seletor_group_map.get(bean.getUser_uniq()) != null) {
            GroupDeleteMemberActivityPresent.new_seletor_group_map.remove(bean.getUser_uniq());
            PushUtils.PushMessage(new MessageModel(22, null));
        } else {
            GroupDeleteMemberActivityPresent.new_seletor_group_map.put(bean.getUser_uniq(), bean);
            PushUtils.PushMessage(new MessageModel(22, null));
        }
    }
}
