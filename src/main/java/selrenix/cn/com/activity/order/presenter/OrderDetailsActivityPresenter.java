/*
 * Drives the bottom action bar of an order details screen for one order. setBottomLL picks the
 * button labels, or hides the bar, from the order's status code. holderBottomItem later dispatches
 * a tap by reading the button's current label text, so the strings in its switch must match the
 * ones setBottomLL writes. Each action uses the order bean held from construction: it cancels the
 * order, opens a chat with the doctor, starts a repurchase, starts payment, or opens a rating
 * screen.
 */
package selrenix.cn.com.activity.order.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.order.activity.OrderDetailsActivity;
import selrenix.cn.com.activity.order.activity.RateExpForOnlyUserIdActivity;
import selrenix.cn.com.activity.order.activity.ServiceBuyActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;

public class OrderDetailsActivityPresenter {
    OrderDetailsBean orderDetailsBean;
    OrderDetailsActivity activity;
    public OrderDetailsActivityPresenter(OrderDetailsBean orderDetailsBean, OrderDetailsActivity activity) {
        this.activity=activity;
        this.orderDetailsBean=orderDetailsBean;
    }


    /**
     * Status "0" gives cancel and pay, "1" hides the left button and leaves only chat, and "2"
     * gives rate and buy again. Statuses "3", "4" and "5" hide the whole bar. Any other value
     * keeps whatever labels the layout already had.
     */
    public void setBottomLL(LinearLayout bottom_ll, TextView tv_off, TextView tv_del) {
        switch (orderDetailsBean.getOrder_status()){
            case "0":
                tv_off.setText("订单取消");
                tv_del.setText("去支付");
                break;
            case "1":
                tv_off.setVisibility(View.GONE);
                tv_del.setText("去沟通");
                break;
            case "2":
                tv_off.setText("态度评价");
                tv_del.setText("再次购买");
                break;
            case "3":
                bottom_ll.setVisibility(View.GONE);
                break;
            case "4":
                bottom_ll.setVisibility(View.GONE);
                break;
            case "5":
                bottom_ll.setVisibility(View.GONE);
                break;
                default: break;
        }
    }

    /**
     * The action is chosen by the visible text, so this works only after setBottomLL has set the
     * labels. A label that matches no case does nothing.
     */
    public void holderBottomItem(TextView view) {
        String text=view.getText().toString();
        UtilsLog.e(text);
        switch (text){
            case "订单取消":
                tv_order_cancel(view);
                break;
            case "去支付":
                tv_go_pay(view);
                break;
            case "去沟通":
                tv_order_communication(view);

                break;
            case "再次购买":
                tv_again_communication(view);

                break;
            case "态度评价":
                tv_attitude_evaluation(view);
                break;
                default:break;
        }

    }


    /**
     * 取消订单
     * @param view
     */
    protected void tv_order_cancel(View view) {
        UtilsLog.e("取消订单");
        // On success it pushes a message model with code 105 and closes the screen. A failure is
        // only logged and the screen stays open.
        RetrofitHttp.getInstance().userCloseOrder(orderDetailsBean.getOrder_num()).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    PushUtils.PushMessage(new MessageModel(105,null));

                    activity.finish();
                },o -> UtilsLog.e("",(o)));

    }
    /**
     * 去沟通
     * @param view
     */
    protected void tv_order_communication(View view) {
        UtilsLog.e("去沟通");
        // The emitted value is cast to Friend, and its id and nickname are used to open a RongIM
        // private chat from this activity.
        RetrofitHttp.getInstance().getPerson(orderDetailsBean.getDoctor_user_id(),"2").compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    Friend friend= (Friend) o;
                    RongIM.getInstance().startPrivateChat(activity, friend.getI_user_id(), friend.getNickname());
                },o -> UtilsLog.e("",(o)));
    }
    /**
     * 再次购买
     * @param view
     */
    protected void tv_again_communication(View view) {
        UtilsLog.e("再次购买");
        // 当为0的时候 表示医生关闭了改服务
        if("0".equals(orderDetailsBean.getIs_servering())){
            ToastUtil.setToast("医生已经关闭改服务");
            return;
        }
        activity.startActivity(new Intent(activity, ServiceBuyActivity.class).putExtra("user_id",orderDetailsBean.getDoctor_user_id()));
    }

    /**
     * 去支付
     * @param view
     */
    protected void tv_go_pay(View view) {

        UtilsLog.e("去支付");
        // Copies the unpaid order into the bean that OrderCommitActivity pays from. The order_num
        // put into its data map makes MyPayView.getOrderNumber reuse this order instead of
        // creating a new one.
        ServerTypeInfoBean serverTypeInfoBean=new ServerTypeInfoBean();
        serverTypeInfoBean.setFee(orderDetailsBean.getPay_real_money());
        serverTypeInfoBean.setId(orderDetailsBean.getServer_info_id());
        serverTypeInfoBean.setName(orderDetailsBean.getName());
        serverTypeInfoBean.setType(orderDetailsBean.getServer_type());
        serverTypeInfoBean.setDoctor_user_id(orderDetailsBean.getDoctor_user_id());
        serverTypeInfoBean.getMyDataMap().put("order_num",orderDetailsBean.getOrder_num());
        serverTypeInfoBean.getMyDataMap().put("pay_num",orderDetailsBean.getPay_num());
        Intent intent=new Intent(activity, OrderCommitActivity.class);
        intent.putExtra("ServerTypeInfoBean",serverTypeInfoBean);
        activity.startActivity(intent);
    }

    /**
     * 态度评价
     * @param view
     */
    protected void tv_attitude_evaluation(View view){
        UtilsLog.e("态度评价");

        // The rating screen gets the doctor's id, assess_type "1", and this order's number under
        // the key "order_id".
        Intent intent=new Intent(activity, RateExpForOnlyUserIdActivity.class);
        intent.putExtra("user_id",orderDetailsBean.getDoctor_user_id());
        intent.putExtra("assess_type","1");
        intent.putExtra("order_id",orderDetailsBean.getOrder_num());
        activity.startActivity(intent);

    }
}
