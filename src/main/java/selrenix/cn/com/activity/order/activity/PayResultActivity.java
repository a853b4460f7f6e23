/*
 * Shows the outcome of a payment passed in through intent extras. A "fail" result shows the
 * failure reason and hides the chat button. Any other value, including a missing one, shows the
 * paid amount, broadcasts two push messages and asks the server to create a chat rule for the
 * order. From the success screen the user can open a private chat with the doctor or jump to the
 * order list. Each of these actions, like the close button, ends this screen.
 */
package selrenix.cn.com.activity.order.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;

/**
 * 类描述：用户支付结果页面
 */

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.img_pay_result)
    ImageView img_pay_result;
    @BindView(R.id.tv_pay_result_show)
    TextView tv_pay_result_show;
    @BindView(R.id.tv_pay_result_money)
    TextView tv_pay_result_money;
    @BindView(R.id.tv_communication_doctor)
    TextView tv_communication_doctor;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    /**
     * Payment result extra; only the exact value "fail" selects the failure screen.
     */
    private String pya_result;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set for anything the base class runs
        // there.
        pya_result = getIntent().getStringExtra("pya_result");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }


    @Override
    protected void initView() {
        hideTitle();
        // Calling equals on the literal means a missing extra (null) does not throw; null falls
        // through to the success branch.
        if ("fail".equals(pya_result)) {
            img_pay_result.setImageResource(R.drawable.payment_results_fail);
            tv_pay_result_show.setText("支付失败");
            tv_pay_result_money.setText("失败原因:" + getIntent().getStringExtra("memo"));
            // Hidden on failure, so the chat action can only be reached after a successful
            // payment.
            tv_communication_doctor.setVisibility(View.GONE);
        } else {
            PushUtils.PushMessage(new MessageModel(108, null));
            PushUtils.PushMessage(new MessageModel(105, null));
            img_pay_result.setImageResource(R.drawable.payment_results_success);
            tv_pay_result_show.setText("支付成功");
            // A missing money extra would appear as the text null after the currency sign.
            tv_pay_result_money.setText("实付:¥" + getIntent().getStringExtra("money"));
            createdTalkRule();
        }
    }

    /**
     * Server call keyed by the out_trade_no extra; its result is ignored and a failure is only
     * logged, so the success screen stays as shown either way.
     */
    private void createdTalkRule() {
        RetrofitHttp.getInstance().createdTalkRule(getIntent().getStringExtra("out_trade_no"))
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                }, throwable -> {
                    UtilsLog.e("", throwable);
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_communication_doctor)
    void tv_communication_doctor(View view) {
        UtilsLog.e("立即沟通");
        // Captured so the callbacks can start the chat from this activity and then finish it.
        PayResultActivity activity = this;
        // Looks up the doctor by the doctor_user_id extra, then opens a private chat using that
        // user's id and nickname and closes this screen; on error only a log entry is written.
        RetrofitHttp.getInstance().getPerson(getIntent().getStringExtra("doctor_user_id"), "2")
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    Friend friend = (Friend) o;
                    // 创建聊天界面  此方式只需要知道聊天人的id即可跳转
                    RongIM.getInstance().startPrivateChat(activity, friend.getI_user_id(), friend.getNickname());
                    activity.finish();
                }, throwable -> {
                    UtilsLog.e("", throwable);
                });
    }

    @OnClick(R.id.tv_scan_order)
    void tv_scan_order(View view) {
        UtilsLog.e("查看订单");
        // Opens the order list and closes this result screen so that pressing back does not return
        // to it.
        startActivity(new Intent(this, OrderManagerActivity.class));
        this.finish();
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }
}
