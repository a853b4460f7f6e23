/*
 * Shows the details of one existing order. initView takes the order bean from the intent, builds
 * the presenter and gives it the bottom bar with its two buttons. initData must run after
 * initView, because it uses the bean's order number to request full details; setNetData then fills
 * the status banner, doctor block, service block and the three time rows. Taps on the bottom
 * buttons go to the presenter, and a tap on the expert block opens the expert page for the order's
 * doctor.
 */
package selrenix.cn.com.activity.order.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.activity.order.presenter.OrderDetailsActivityPresenter;
import selrenix.cn.com.activity.order.view.OrderTextView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.OrderDetailInfoBean;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

//订单详情类
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.rl_order_type)
    RelativeLayout rl_order_type;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yi_yuan)
    TextView tv_yi_yuan;
    @BindView(R.id.tv_major)
    TextView tv_major;


    @BindView(R.id.img_services_type)
    ImageView img_services_type;
    @BindView(R.id.tv_services_name)
    TextView tv_services_name;
    @BindView(R.id.tv_services_money)
    TextView tv_services_money;

    @BindView(R.id.rl_order_num)
    OrderTextView rl_order_num;
    @BindView(R.id.rl_order_create_time)
    OrderTextView rl_order_create_time;
    @BindView(R.id.rl_order_pay_time)
    OrderTextView rl_order_pay_time;
    @BindView(R.id.rl_order_service_finish_time)
    OrderTextView rl_order_service_finish_time;


    @BindView(R.id.ll_ordetail_bottom)
    LinearLayout ll_ordetail_bottom;
    @BindView(R.id.tv_again_communication)
    TextView tv_again_communication;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;
    /**
     * Order passed in as the "orderDetailsBean" extra. Its order number drives the detail request,
     * and its doctor id drives the expert screen.
     */
    OrderDetailsBean orderDetailsBean;
    /**
     * Created in initView; it also receives every bottom-button tap.
     */
    OrderDetailsActivityPresenter orderDetailsActivityPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // On API 21 and above the title bar is padded by the status bar height, because the layout
        // extends under the transparent status bar. API 19 and 20 use the translucent path
        // instead.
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
        // Requests details by order number and casts the response's data to OrderDetailInfoBean
        // for setNetData. A failure is only logged, so the screen keeps its layout contents.
        RetrofitHttp.getInstance().getOrderDetailInfo(orderDetailsBean.getOrder_num())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseBean -> setNetData((OrderDetailInfoBean) ((ResponseBean) responseBean).getData()), throwable -> {
                    UtilsLog.e("", throwable);
                });
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView() {

        hideTitle();
        orderDetailsBean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        // The presenter gets the order bean here and the bottom bar views on the next line, so it
        // can set up the buttons before any tap reaches it.
        orderDetailsActivityPresenter = new OrderDetailsActivityPresenter(orderDetailsBean, this);
        orderDetailsActivityPresenter.setBottomLL(ll_ordetail_bottom, tv_again_communication, tv_go_to_pay);

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        OrderDetailsActivity.this.finish();
    }

    @Override
    protected void otherViewClick(View view) {

    }


    void setNetData(OrderDetailInfoBean orderDetailInfoBean) {
        // banner background by order status
        switch (orderDetailInfoBean.getOrder_status()) {
            case "0":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_unpaid);
                break;
            case "1":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_service);
                break;
            case "2":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_waitingforcomment);
                break;
            case "3":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_complete);
                break;
            case "4":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_completed);
                break;
            case "5":
                rl_order_type.setBackgroundResource(R.drawable.orderdetails_banner_expired);
                break;
        }
        // The avatar field is a path appended to the fixed host.
        ImgUtils.gildeOptions(this, "https://app.example" + orderDetailInfoBean.getAvatar(), circleImageView);

        tv_name.setText(orderDetailInfoBean.getNickname());
        tv_yi_yuan.setText(orderDetailInfoBean.getWorker_address());
        tv_major.setText(orderDetailInfoBean.getExpert_title());


        // Type picks both the icon and a fixed service name here. Any other type leaves both as
        // they are in the layout.
        switch (orderDetailInfoBean.getType()) {
            case "1":
                img_services_type.setImageResource(R.drawable.purchase_service_short_inquiry);
                tv_services_name.setText("短询服务");
                break;
            case "2":
                img_services_type.setImageResource(R.drawable.purchase_service_prvivate_doctor);
                tv_services_name.setText("私人医生服务");
                break;
            case "3":
                img_services_type.setImageResource(R.drawable.purchase_service_upgrade);
                tv_services_name.setText("升级服务");
                break;

        }

        // The amount actually paid is shown behind a yen sign, so "99" becomes "¥99".
        tv_services_money.setText("¥" + orderDetailInfoBean.getPay_real_money());
        rl_order_num.setrightText(orderDetailInfoBean.getOrder_num());

        // Formats with the device's default locale and time zone; the pattern uses colons between
        // date parts and dots between time parts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH.mm.ss");

        // The create-time row shows "暂无" when pay time is "0" and also when the add time is empty.
        // So an order with pay time "0" shows no create time even if the server sent one.
        if ("0".equals(orderDetailInfoBean.getPay_time()) || StringUtils.isEmpty(orderDetailInfoBean.getOrder_add_time())) {
            rl_order_create_time.setrightText("暂无");
        } else {
            // Server times are in seconds, so they are multiplied by 1000 for Date; for example,
            // "60" becomes 60000 ms, one minute after the epoch. A non-numeric value makes
            // parseLong throw.
            String d = sdf.format(new Date(Long.parseLong(orderDetailInfoBean.getOrder_add_time()) * 1000));   // 时间戳转换成时间
            rl_order_create_time.setrightText(d);
        }

        // A pay time of "0" and an empty pay time both show "暂无".
        if ("0".equals(orderDetailInfoBean.getPay_time()) || StringUtils.isEmpty(orderDetailInfoBean.getPay_time())) {
            rl_order_pay_time.setrightText("暂无");
        } else {
            String d = sdf.format(new Date(Long.parseLong(orderDetailInfoBean.getPay_time()) * 1000));   // 时间戳转换成时间
            rl_order_pay_time.setrightText(d);
        }

        // The finish time also falls back to "暂无" whenever pay time is "0", whatever the end time
        // holds.
        if ("0".equals(orderDetailInfoBean.getPay_time()) || StringUtils.isEmpty(orderDetailInfoBean.getEnd_server_time())) {
            rl_order_service_finish_time.setrightText("暂无");
        } else {
            String d = sdf.format(new Date(Long.parseLong(orderDetailInfoBean.getEnd_server_time()) * 1000));   // 时间戳转换成时间
            rl_order_service_finish_time.setrightText(d);
        }


    }

    @OnClick(R.id.cl_expert_title)
    protected void cl_expert_title() {
        UtilsLog.e("进入 专家详情 ");
        // Uses the doctor id from the intent bean, not from the fetched details, and passes it
        // under the "con_id" key.
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        intent.putExtra("con_id", orderDetailsBean.getDoctor_user_id());
        startActivity(intent);
    }

    @OnClick(R.id.tv_again_communication)
    void tv_again_communication(View tv) {
        UtilsLog.e("点击底部 左边按钮");
        // Both bottom buttons pass their own TextView to the same presenter method, which decides
        // what the tap does.
        orderDetailsActivityPresenter.holderBottomItem((TextView) tv);
    }

    @OnClick(R.id.tv_go_to_pay)
    void tv_go_to_pay(View tv) {
        UtilsLog.e("点击底部 右边按钮");
        orderDetailsActivityPresenter.holderBottomItem((TextView) tv);
    }

}
