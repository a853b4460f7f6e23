/*
 * Shows one patient in a list row, with avatar, nickname, service end time and service name, and
 * opens that patient's detail screen when the row is tapped. setDate keeps the PatientBean in a
 * field that onClick reads later, so a row must be bound before a tap can be handled.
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

public class PatientAdaptet_Holder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.users_iamge)
    CircleImageView usersIamge;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tc_time)
    TextView tcTime;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;

    /**
     * Set by setDate and read by onClick to get the patient's unique id.
     */
    PatientBean patientBean;
    private Activity activity;
    public PatientAdaptet_Holder(@NonNull View itemView,Activity activity) {
        super(itemView);
        this.activity=activity;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);

    }

    /**
     * The unique id comes from the bean bound most recently to this recycled row.
     */
    @Override
    public void onClick(View view) {
        //进入详情
        UserDetailPresent.getPerson(activity, patientBean.getUser_uniq(), 6);
    }

    @Override
    public void setDate(Object data) {
        patientBean= (PatientBean) data;
        // The avatar value is appended to a fixed host prefix, so the bean is expected to hold a
        // path rather than a full address.
        String imgUrl="https://c.health.example"+patientBean.getAvatar();
        ImgUtils.gildeOptions(activity,imgUrl,usersIamge);
        tvUserName.setText(patientBean.getNickname());
        // getMyService() must return a service object for the end time to be shown.
        tcTime.setText("服务结束时间："+patientBean.getMyService().getService_timeStr());
        tvServiceType.setText(patientBean.getServer_name());
    }
}
