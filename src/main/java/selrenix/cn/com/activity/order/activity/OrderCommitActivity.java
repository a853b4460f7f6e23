/*
 * Shows the order confirmation screen for one service chosen earlier and hands payment to the
 * embedded MyPayView. initView reads the service bean from the intent and gives it, with this
 * activity, to the pay view. It also hides the pay view when the fee is zero. initData must run
 * after that, because it reads the same bean: it fills the service icon, name and total, and it
 * requests the doctor's profile, which setPersonNetData draws when the request succeeds. Each
 * resume calls createdTalkRule on the pay view, and the pay button calls pay on it.
 */
package selrenix.cn.com.activity.order.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.view.MyPayView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.PeopleInfoBean;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

//订单提交界面
public class OrderCommitActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;

    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yi_yuan)
    TextView tv_yi_yuan;
    @BindView(R.id.tv_job_title)
    TextView tv_job_title;
    @BindView(R.id.img_services_type)
    ImageView img_services_type;
    @BindView(R.id.tv_services_name)
    TextView tv_services_name;
    @BindView(R.id.tv_services_money)
    TextView tv_services_money;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.myPayView)
    MyPayView myPayView;

    /**
     * Service read from the "ServerTypeInfoBean" intent extra in initView; initData and the pay
     * view both read it, so initView has to run before initData.
     */
    ServerTypeInfoBean serverTypeInfoBean = null;
    /**
     * Doctor profile stored by the success callback in initData; setPersonNetData reads it only
     * after that assignment.
     */
    PeopleInfoBean peopleInfoBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commit);
        // On API 21 and above the layout runs under a transparent status bar with dark icons, so
        // the title bar is padded down by the status bar height to stay clear of it. API 19 and 20
        // take the translucent path instead, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        //网络请求医生信息数据

        RetrofitHttp.getInstance().getPersonInfo(serverTypeInfoBean.getDoctor_user_id(), "2").compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(peopleInfoBean -> {
                    this.peopleInfoBean = (PeopleInfoBean) peopleInfoBean;
                    setPersonNetData();
                }, throwable -> {
                    System.out.println(throwable.toString());
                });

        if (serverTypeInfoBean != null) {

            // Type "1", "2" or "3" picks the service icon, and any other value keeps the layout's
            // image. A null type throws, as any switch on a String does.
            switch (serverTypeInfoBean.getType()) {
                case "1":
                    img_services_type.setImageResource(R.drawable.purchase_service_short_inquiry);
                    break;
                case "2":
                    img_services_type.setImageResource(R.drawable.purchase_service_prvivate_doctor);
                    break;
                case "3":
                    img_services_type.setImageResource(R.drawable.purchase_service_upgrade);
                    break;
            }
            tv_services_name.setText(serverTypeInfoBean.getName());
            tv_services_money.setText(serverTypeInfoBean.getFee());
            // The total repeats the fee behind a yuan sign, so a fee of "30" shows "￥30".
            tv_total.setText("￥" + serverTypeInfoBean.getFee());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        hideTitle();
        serverTypeInfoBean = (ServerTypeInfoBean) getIntent().getSerializableExtra("ServerTypeInfoBean");

        myPayView.setActivity(this);
        myPayView.setServerTypeInfoBean(serverTypeInfoBean);

        // A fee that is null, empty or not a number makes parseFloat throw; the catch ignores the
        // error and fee stays 0. So "0.00", "" and "abc" all hide the pay view, while "30" keeps
        // it shown. getOrderNumber is called in both cases.
        float fee= 0.0f;
        try {
            fee = Float.parseFloat(serverTypeInfoBean.getFee());
        } catch (Exception e) {
        }
        if(fee==0.0f){
            myPayView.setVisibility(View.GONE);
        }
        myPayView.getOrderNumber();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation and each return from
        // another screen.
        myPayView.createdTalkRule();
    }


    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        OrderCommitActivity.this.finish();
    }

    @OnClick(R.id.cl_go_to_pay)
    protected void cl_go_to_pay(View view) {
        UtilsLog.e("立即付款");
        // MyPayView already holds this activity and the service bean from initView, so the button
        // needs no arguments.
        myPayView.pay();
    }

    void setPersonNetData() {
        // The avatar field is a path appended to the fixed host.
        ImgUtils.gildeOptions(this, "https://app.example" + peopleInfoBean.getAvatar(), img_user_photo);

        tv_name.setText(peopleInfoBean.getReal_name());
        // With no work unit, the hospital line is hidden rather than left blank.
        if (StringUtils.isEmpty(peopleInfoBean.getWork_unit())) {
            tv_yi_yuan.setVisibility(View.GONE);
        } else {
            tv_yi_yuan.setText(peopleInfoBean.getWork_unit());
        }
        tv_job_title.setText(peopleInfoBean.getMajor_desc());

    }

}
