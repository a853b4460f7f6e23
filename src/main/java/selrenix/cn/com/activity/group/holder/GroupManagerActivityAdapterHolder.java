/*
 * Shows one group member as an avatar with an optional doctor badge. setDate casts the object to
 * GroupPersonBean and loads the photo through UserUtils using the avatar and type. Only type "2"
 * shows img_doctor_type, set from the medical type. Other types hide the badge, so a recycled view
 * does not keep a stale one.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupManagerActivityAdapterHolder extends BaseHolder {
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;
    Activity activity;

    public GroupManagerActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object object) {
        GroupPersonBean bean = (GroupPersonBean) object;
        UserUtils.setUserPhote(activity, bean.getAvatar(), bean.getType(), img_user_photo);
        if ("2".equals(bean.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(bean.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }

    }
}
