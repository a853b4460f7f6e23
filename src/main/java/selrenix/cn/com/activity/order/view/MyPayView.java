/*
 * A custom layout where the user picks WeChat Pay or Alipay and then pays an order. The host must
 * call setActivity and setServerTypeInfoBean, then getOrderNumber, which stores the order number
 * in mMap. Only after that should it call pay. pay asks the server for payment parameters. A
 * free_query of "0" goes straight to the result page. Otherwise WeChat gets a request through its
 * SDK, with mHandler handed to WXPayEntryActivity, or Alipay runs on a background thread that
 * posts back to mHandler on the main looper. Every outcome opens PayResultActivity with the order
 * number, plus either the fee and doctor id or a failure memo.
 */
package selrenix.cn.com.activity.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.order.activity.PayResultActivity;
import selrenix.cn.com.activity.order.presenter.MyPayViewPresenter;
import selrenix.cn.com.bean.CreateOrderBean;
import selrenix.cn.com.bean.MyPayViewBean;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class MyPayView extends RelativeLayout {
    /**
     * The app id is registered with the WeChat SDK the first time a WeChat payment starts.
     */
    public static String wx_app_id = "YOUR_WX_APP_ID";
    @BindView(R.id.img_check_wei_xing)
     ImageView img_check_wei_xing;
    @BindView(R.id.img_check_zhi_fu_bao)
     ImageView img_check_zhi_fu_bao;
    Activity activity;
    IWXAPI msgApi;
    ServerTypeInfoBean serverTypeInfoBean;
    /**
     * Only the two checkbox clicks change this value. It is read again when the server responds,
     * and it also becomes the what code of the Alipay result message.
     */
    private int type=1;//1微信支付  2支付宝支付

    private String orderInfo;
    /**
     * Holds order_num and pay_type for the server call. It is filled by getOrderNumber and pay,
     * and read by every result path.
     */
    Map<String, String> mMap=new HashMap<>();
    public MyPayView(Context context, AttributeSet attrs) {
        super(context, attrs);init(context, attrs, 0);
    }

    public MyPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);init(context, attrs, 0);
    }

    public MyPayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);init(context, attrs, 0);
    }

    /**
     * Each of the three constructors routes here with 0. The layout is inflated into this view
     * with attachToRoot set to true, and then the two checkbox images are bound.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_pay_type, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * pay_type "2" is sent for WeChat and "1" for Alipay. userAgainPay may still override it with
     * "0" for a free order.
     */
    public void pay(){
        switch (type){
            case 1:
                //微信
                mMap.put("pay_type", "2");
                weiXinPay();
                break;
            case 2:
                mMap.put("pay_type", "1");
                //支付宝
                zhiFuBaoPay();
                break;
        }
    }


    //####################################微信支付#############################################################################
    private void weiXinPay() {
        UtilsLog.e("微信 支付");
        // The API object is created once, on first use, and reused after that. The activity must
        // already be set at this point.
        if (msgApi == null) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            msgApi = WXAPIFactory.createWXAPI(activity, null);
            // 将该app注册到微信-- 建议动态注册的时机可以是程序初始化的时候
            msgApi.registerApp(wx_app_id);
        }
        // If WeChat is not both installed and able to handle the API, no server request is made
        // and only a toast is shown.
        if (isWXAppInstalledAndSupported(activity, msgApi)) {
            userAgainPay();
        } else {
            ToastUtil.setToast("你还没有安装微信");
        }
    }
    /**
     * 判断微信是否是可用状态
     *
     * @param msgApi
     * @return
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI msgApi) {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }


    //####################################支付宝支付#############################################################################
    private void zhiFuBaoPay() {
        UtilsLog.e(" 支付宝 支付");
        userAgainPay();
    }



    /**
     *用户再次请求
     */
    private void userAgainPay() {
        // A fee that fails to parse, such as null or "abc", counts as 0. A fee like "0" or "0.00"
        // forces pay_type "0", whichever method is chosen.
        float mony = 0f;
        try {
            mony = Float.parseFloat(serverTypeInfoBean.getFee());
        } catch (Exception e) {
            mony = 0;
        }
        if (mony == 0) {
            mMap.put("pay_type", "0");
        }
        RetrofitHttp.getInstance().userAgainPay(mMap.get("order_num"), mMap.get("pay_type")).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    MyPayViewBean bean= (MyPayViewBean) o;
                    // When free_query is "0", no third-party payment runs: the result page opens
                    // as a success, and this screen closes.
                    if("0".equals(bean.getFree_query())){
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("out_trade_no", mMap.get("order_num"));
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        intent.putExtra("money", serverTypeInfoBean.getFee());
                        intent.putExtra("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
                        activity.startActivity(intent);
                        activity.finish();
                    }else{
                        switch (type){
                            case 1:
                                //微信
                                WXPayEntryActivity.handler=mHandler;
                                // msgApi was set in weiXinPay, which is the only way a type-1
                                // request reaches this point.
                                msgApi.sendReq(MyPayViewPresenter.changjson(bean.getWx_query()));
                                break;
                            case 2:
                                try {
                                    // payRunnable reads orderInfo from this field. payV2 blocks,
                                    // so it runs on a new thread instead of the main thread.
                                    orderInfo=bean.getAli_query();
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                }, o -> {
                    System.out.println(o.toString());

                });
    }


    @OnClick(R.id.img_check_wei_xing)
    void img_check_wei_xing(View view){
        UtilsLog.e("");
        type=1;
        img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_checked_android);
        img_check_zhi_fu_bao.setImageResource(R.drawable.checkmark_checkbox_unheck_android);

    }
    @OnClick(R.id.img_check_zhi_fu_bao)
    void img_check_zhi_fu_bao(View view){
        UtilsLog.e("");
        type=2;
        img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_unheck_android);
        img_check_zhi_fu_bao.setImageResource(R.drawable.checkmark_checkbox_checked_android);
    }

    /**
     * The SDK result map is posted with what set to type. That value is 2 on the Alipay path, so
     * it lands in the handler's case 2.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = type;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Bound to the main looper, so the result methods can show toasts and start activities even
     * when the message comes from the Alipay thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1024:
                    // 微信回调
                    wx_zhi_fu_result(msg);

                    break;
                case 2:
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    UtilsLog.e(GsonUtils.getInstance().toJson(result));

                    // 支付宝回调
                    zhi_fu_bao(result);

                    break;
            }
        }
    };

    /**
     * msg.obj must be an Integer. 0 opens the result page as a success, while -1 (failure) and -2
     * (user cancel) open it as a failure with a memo. All three close this screen, and any other
     * code does nothing.
     */
    void wx_zhi_fu_result(Message msg) {
        //获取支付的返回值，支付结果
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("out_trade_no", mMap.get("order_num"));
        if ((int) msg.obj == 0) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            intent.putExtra("money", serverTypeInfoBean.getFee());
            intent.putExtra("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
            activity.startActivity(intent);
            activity.finish();
        } else if ((int) msg.obj == -1) {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            intent.putExtra("pya_result", "fail");
            intent.putExtra("memo", "错误'");
            activity.startActivity(intent);
            activity.finish();
        } else if ((int) msg.obj == -2) {
            Toast.makeText(activity, "用户取消", Toast.LENGTH_SHORT).show();
            intent.putExtra("pya_result", "fail");
            intent.putExtra("memo", "用户取消");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    void zhi_fu_bao(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        String memo= result.get("memo");
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("out_trade_no", mMap.get("order_num"));
        // Only resultStatus "9000" counts as success. Any other status opens the result page as a
        // failure with the SDK's memo, but this activity is not finished, unlike the WeChat
        // failure paths.
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            intent.putExtra("money", serverTypeInfoBean.getFee());
            intent.putExtra("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
            activity.startActivity(intent);
            activity.finish();
        } else {
            intent.putExtra("pya_result", "fail");
            intent.putExtra("memo", result.get("memo"));
            activity.startActivity(intent);
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Only an OrderCommitActivity can host this view. Every launch and finish call uses it.
     */
    public void setActivity(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public void setServerTypeInfoBean(ServerTypeInfoBean serverTypeInfoBean) {
        this.serverTypeInfoBean = serverTypeInfoBean;
    }


    public void getOrderNumber() {

        // An order number already in the bean's map, such as one set by the order details
        // presenter for an unpaid order, is reused and no new order is created.
        if (!StringUtils.isEmpty(serverTypeInfoBean.getMyDataMap().get("order_num"))) {
            mMap.put("order_num", serverTypeInfoBean.getMyDataMap().get("order_num"));
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", serverTypeInfoBean.getId());
        stringMap.put("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
        stringMap.put("fee", serverTypeInfoBean.getFee());
        stringMap.put("pay_user_id", MyApp.getMyInfo().getUser_uniq());

        // createOrder is asynchronous, so mMap holds no order number until this response arrives.
        RetrofitHttp.getInstance().createOrder(stringMap.get("id"),
                stringMap.get("doctor_user_id"),
                stringMap.get("fee"),
                stringMap.get("pay_user_id")).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    CreateOrderBean bean= (CreateOrderBean) o;
                    // Saving the number in the bean as well means a later call to getOrderNumber
                    // reuses it instead of creating another order.
                    serverTypeInfoBean.getMyDataMap().put("order_num", bean.getOrder_num());

                    mMap.put("order_num", bean.getOrder_num());
                },o -> {
                    UtilsLog.e(o.toString());
                    ToastUtil.setToast(o.getMessage());
                });
    }
    /**
     * 创建聊天规则后跳转支付结果页
     */
    public void createdTalkRule() {

        // Without an order number nothing is sent. On success the result page opens as a success,
        // and this screen closes.
        if (StringUtils.isEmpty(mMap.get("order_num"))) {
            return;
        }
        RetrofitHttp.getInstance().createdTalkRule(mMap.get("order_num")).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    Intent intent = new Intent(activity, PayResultActivity.class);
                    intent.putExtra("out_trade_no", mMap.get("order_num"));
                    intent.putExtra("money", serverTypeInfoBean.getFee());
                    intent.putExtra("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
                    activity.startActivity(intent);
                    activity.finish();
                },o -> UtilsLog.e("",(o)));
    }
}
