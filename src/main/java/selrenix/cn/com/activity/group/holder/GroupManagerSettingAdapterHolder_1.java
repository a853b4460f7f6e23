/*
 * Fills one member row on the group manager settings screen with an avatar, a doctor badge and a
 * nickname. setDate casts the object to GroupPersonBean and reads an int stored as the item view's
 * tag under R.id.tv_title. The photo goes through UserUtils, using the avatar and type.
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
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupManagerSettingAdapterHolder_1 extends BaseHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.img_into)
    ImageView img_into;
    Activity activity;

    public GroupManagerSettingAdapterHolder_1(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object object) {
        GroupPersonBean bean = (GroupPersonBean) object;
        // The tag under R.id.tv_title must be an Integer. A null or other type throws on the cast
        // before anything is drawn.
        int position = (int) itemView.getTag(R.id.tv_title);
        UserUtils.setUserPhote(activity, bean.getAvatar(), bean.getType(), img_user_photo);
        // Type "2" shows the badge chosen from medical_type. Any other type hides it, clearing a
        // badge left over from a recycled row.
        if ("2".equals(bean.getType())) {
            img_doctor_type.setVisibility(View.VISIBLE);
            UserUtils.setDoctorType(bean.getMedical_type(), img_doctor_type);
        } else {
            img_doctor_type.setVisibility(View.GONE);
        }
        tv_name.setText(bean.getNickname());
    }
}
