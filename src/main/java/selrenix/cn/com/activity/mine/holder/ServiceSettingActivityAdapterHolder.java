/*
 * Shows one purchasable service row with its name, rule, fee and an on/off switch, and lets the
 * user toggle the service or set its fee. setDate syncs the switch to is_open, picks one of three
 * layout setters by type, and hides rows of any other type. Tapping the switch container sends the
 * flipped is_open to the server; on success it updates the switch and the bean and broadcasts
 * message 112. Tapping the fee area opens ServiceSetMoneyActivity for a result. Both handlers read
 * the ServerTypeInfoBean from the item view's tag.
 */
package selrenix.cn.com.activity.mine.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.activity.ServiceSetMoneyActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

public class ServiceSettingActivityAdapterHolder extends BaseHolder implements View.OnClickListener {

    @BindView(R.id.img_service_type)
    ImageView img_service_type;
    @BindView(R.id.tv_services_type)
    TextView tv_services_type;
    @BindView(R.id.tv_services_content)
    TextView tv_services_content;
    @BindView(R.id.tv_services_content_under)
    TextView tv_services_content_under;
    @BindView(R.id.tv_services_annotation)
    TextView tv_services_annotation;
    @BindView(R.id.tv_services_money)
    TextView tv_services_money;
    @BindView(R.id.switch_friend_validation)
    Switch switch_friend_validation;
    Activity activity;


    public ServiceSettingActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object object) {
        ServerTypeInfoBean typeInfoBean = (ServerTypeInfoBean) object;
        // Only the exact string "1" counts as open; null or any other value leaves the switch off.
        if ("1".equals(typeInfoBean.getIs_open())) {
            switch_friend_validation.setChecked(true);
        } else {
            switch_friend_validation.setChecked(false);
        }
        // Reset before the switch so that only the default branch leaves the row hidden, even if
        // an earlier call hid it.
        itemView.setVisibility(View.VISIBLE);
        switch (typeInfoBean.getType()) {
            case "1"://即时问诊短信
                setMsg(typeInfoBean);
                break;
            case "2"://私人医生
                setPrivateDoctor(typeInfoBean);
                break;
            case "3"://升级服务
                setLevlService(typeInfoBean);
                break;
            default:
                itemView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The three setters fill the same views. They differ only in the icon, in whether
     * tv_services_content_under and tv_services_annotation show, and in the title colour. Each
     * shows the fee after a ￥ sign, so a fee of 30 shows as ￥30.
     */
    void setMsg(ServerTypeInfoBean typeInfoBean) {
        img_service_type.setImageResource(R.drawable.purchase_service_short_inquiry);
        tv_services_type.setText(typeInfoBean.getName());
        tv_services_content_under.setVisibility(View.GONE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.black33));
        tv_services_content.setText(typeInfoBean.getRule());
        tv_services_annotation.setVisibility(View.GONE);
        tv_services_money.setText("￥" + typeInfoBean.getFee());


    }

    void setPrivateDoctor(ServerTypeInfoBean typeInfoBean) {
        img_service_type.setImageResource(R.drawable.purchase_service_prvivate_doctor);
        tv_services_type.setText(typeInfoBean.getName());
        tv_services_content_under.setVisibility(View.VISIBLE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.black33));
        tv_services_content.setText(typeInfoBean.getRule());
        tv_services_annotation.setVisibility(View.GONE);
        tv_services_money.setText("￥" + typeInfoBean.getFee());


    }

    void setLevlService(ServerTypeInfoBean typeInfoBean) {
        img_service_type.setImageResource(R.drawable.purchase_service_upgrade);
        tv_services_type.setText(typeInfoBean.getName());
        tv_services_content_under.setVisibility(View.VISIBLE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.color_73BE36));
        tv_services_content.setText(typeInfoBean.getRule());
        tv_services_annotation.setVisibility(View.VISIBLE);
        tv_services_money.setText("￥" + typeInfoBean.getFee());


    }

    @OnClick(R.id.ll_switch_friend_validation)
    protected void switch_friend_validation(View view) {
        UtilsLog.e("  启动  服务  与 关闭 服务  " + switch_friend_validation.isChecked());
        ServerTypeInfoBean typeInfoBean = (ServerTypeInfoBean) itemView.getTag();
        String is_open;
        // The request carries the opposite of the stored state: "1" sends "0", and anything else
        // sends "1".
        if ("1".equals(typeInfoBean.getIs_open())) is_open = "0";
        else is_open = "1";
        // Sends the user's uniq id, the service id, the new state and the unchanged fee; on
        // failure the error is only logged and neither the switch nor the bean changes.
        RetrofitHttp.getInstance().customizeServerMoney(MyApp.getMyInfo().getUser_uniq(),
                typeInfoBean.getId(), is_open, typeInfoBean.getFee())
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    // Runs only when the request succeeds. The switch flips from its current state
                    // and the bean's is_open is then copied from the switch, so with is_open "1"
                    // and the switch on, success leaves the switch off and the bean at "0".
                    switch_friend_validation.setChecked(!switch_friend_validation.isChecked());
                    if (switch_friend_validation.isChecked()) typeInfoBean.setIs_open("1");
                    else typeInfoBean.setIs_open("0");
                    UtilsLog.e(GsonUtils.getInstance().toJson(o));

                    // Message 112 is broadcast after each successful toggle, with no payload.
                    PushUtils.PushMessage(new MessageModel(112, null));
                }, o -> UtilsLog.e("", (Throwable) o));

    }

    @OnClick(R.id.cl_set_service_money)
    void cl_set_service_money(View view) {
        ServerTypeInfoBean typeInfoBean = (ServerTypeInfoBean) itemView.getTag();
        UtilsLog.e("去设置金额");
        Intent intent = new Intent(activity, ServiceSetMoneyActivity.class)
                .putExtra("service_type", typeInfoBean.getType())
                .putExtra("server_info_id",typeInfoBean.getId())
                .putExtra("is_open",typeInfoBean.getIs_open())
                .putExtra("fee",typeInfoBean.getFee());
        // The activity, not this holder, receives the result with request code 103 in
        // onActivityResult.
        activity.startActivityForResult(intent,103);
    }

    @Override
    public void onClick(View view) {

    }


}
