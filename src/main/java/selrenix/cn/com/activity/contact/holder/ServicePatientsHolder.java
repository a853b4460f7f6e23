/*
 * Shows one served patient in a list row, with avatar, nickname, service end time, the number of
 * remaining conversations and the service name, and opens the patient's detail on tap. onClick
 * relies on the PatientBean kept by setDate, so the row must be bound before a tap is handled.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.PatientBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class ServicePatientsHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.users_iamge)
    CircleImageView usersIamge;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tc_time)
    TextView tcTime;
    @BindView(R.id.tc_conversation)
    TextView tcConversation;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    Activity activity;
    PatientBean patientBean;

    public ServicePatientsHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The patient's unique id from the last bound bean selects whose detail is opened.
     */
    @Override
    public void onClick(View view) {
        //进入详情
        UserDetailPresent.getPerson(activity, patientBean.getUser_uniq(), 6);
    }

    @Override
    public void setDate(Object data) {
        patientBean = (PatientBean) data;

        // The avatar path from the bean is appended to a fixed host prefix before loading.
        String imgUrl = "https://c.health.example" + patientBean.getAvatar();
        ImgUtils.gildeOptions(activity, imgUrl, usersIamge);


        tvUserName.setText(patientBean.getNickname());
        tcTime.setText("服务结束时间：" + patientBean.getMyService().getService_timeStr());
        // The remaining-talk count sits between the two text parts; a count of 3 reads 还有3条对话.
        tcConversation.setText("还有" + patientBean.getRule_doctor_talk_num() + "条对话");
        tvServiceType.setText(patientBean.getServer_name());
    }
}
