/*
 * Shows one group member's avatar through UserUtils. For members whose type is "2", it also shows
 * a type icon chosen from the member's medical type.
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

public class ShowGroupManagerAdapterHolder extends BaseHolder {
    Activity activity;
    public ShowGroupManagerAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        ButterKnife.bind(this,itemView);
    }

    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;

    @BindView(R.id.img_doctor_type)
    ImageView img_doctor_type;

    @Override
    public void setDate(Object date) {
        // Any other item type throws ClassCastException here.
        GroupPersonBean groupPersonBean= (GroupPersonBean) date;
        UserUtils.setUserPhote(activity,groupPersonBean.getAvatar(),groupPersonBean.getType(),img_user_photo);
        // 设置用户类型
        if("2".equals(groupPersonBean.getType())){
            // The icon is shown for type "2" and hidden otherwise, so a recycled row never keeps
            // an icon from a previous member.
            img_doctor_type.setVisibility(View.VISIBLE);
            //设置专家类型图标
            UserUtils.setDoctorType(groupPersonBean.getMedical_type(),img_doctor_type);
        }else{
            img_doctor_type.setVisibility(View.GONE);
        }
    }
}
