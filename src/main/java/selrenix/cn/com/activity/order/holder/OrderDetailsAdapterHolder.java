/*
 * Shows one order per list row and turns row taps and button taps into the next step for that
 * order. setDate fills the avatar, nickname, status text, service type and price from an
 * OrderDetailsBean, and shows only the action buttons that fit the order_status code. Each click
 * handler reads the bean back from itemView's tag, so the adapter must tag the row with the same
 * bean before any click arrives. The handlers then open the detail, rating, repurchase or payment
 * screen, start a RongIM chat after a profile lookup, or close the order and broadcast message
 * code 105.
 */
package selrenix.cn.com.activity.order.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.order.activity.OrderDetailsActivity;
import selrenix.cn.com.activity.order.activity.RateExpForOnlyUserIdActivity;
import selrenix.cn.com.activity.order.activity.ServiceBuyActivity;
import selrenix.cn.com.base.BaseHolder;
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

/**
 * Holds the row's bound views and the host Activity; the Activity serves as the Glide context, the
 * resource source and the starter of every Intent.
 */
public class OrderDetailsAdapterHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.img_head_portrait)
    protected ImageView img_head_portrait;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_order_statu)
    protected TextView tv_order_statu;
    @BindView(R.id.img_services_type)
    protected ImageView img_services_type;
    @BindView(R.id.tv_services_type)
    protected TextView tv_services_type;
    @BindView(R.id.tv_order_price)
    protected TextView tv_order_price;
    @BindView(R.id.ll_order_item_holder)
    protected LinearLayout ll_order_item_holder;
    @BindView(R.id.tv_attitude_evaluation)
    protected TextView tv_attitude_evaluation;
    @BindView(R.id.tv_again_communication)
    protected TextView tv_again_communication;
    @BindView(R.id.tv_go_pay)
    protected TextView tv_go_pay;
    @BindView(R.id.tv_order_communication)
    protected TextView tv_order_communication;
    @BindView(R.id.tv_order_cancel)
    protected TextView tv_order_cancel;

    private Activity activity;

    /**
     * The activity is stored before ButterKnife binds, and the whole row is made clickable so a
     * tap outside the buttons reaches onClick.
     */
    public OrderDetailsAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object data) {
        // data must be an OrderDetailsBean; any other type throws ClassCastException here.
        OrderDetailsBean bean = (OrderDetailsBean) data;
        //设置头像
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.icon_user_normal)//占位图
                .error(R.drawable.icon_user_normal)//下载失败图
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The avatar path from the bean is appended to a fixed host. DiskCacheStrategy.NONE keeps
        // nothing on disk, and the user icon stands in while loading and on failure.
        Glide.with(activity)
                .load("https://c.clinic.example" + bean.getAvatar())
                .apply(options)
                .into(img_head_portrait);
        tv_name.setText(bean.getNickname());
        // Rows are recycled, so the status colour, every action button and the item block are
        // reset first; each case below then turns on only what its status needs.
        tv_order_statu.setTextColor(activity.getResources().getColor(R.color.color_666666));
        tv_attitude_evaluation.setVisibility(View.GONE);
        tv_again_communication.setVisibility(View.GONE);
        tv_go_pay.setVisibility(View.GONE);
        tv_order_communication.setVisibility(View.GONE);
        tv_order_cancel.setVisibility(View.GONE);
        ll_order_item_holder.setVisibility(View.VISIBLE);
        // A status code other than "0" to "5" matches no case, so all buttons stay hidden and the
        // status text keeps whatever the row showed before. A null status throws
        // NullPointerException in the string switch.
        switch (bean.getOrder_status()) {
            case "0":   //待付款
                // Status "0" (awaiting payment) is the only case that offers pay and cancel, and
                // the only one that gets the green status colour.
                tv_go_pay.setVisibility(View.VISIBLE);
                tv_order_cancel.setVisibility(View.VISIBLE);
                tv_order_statu.setText("待付款");
                tv_order_statu.setTextColor(activity.getResources().getColor(R.color.color_73BE36));
                break;
            case "1":   //服务中
                tv_order_communication.setVisibility(View.VISIBLE);
                tv_order_statu.setText("服务中");
                break;
            case "2":   //待评价
                // The rating button appears only when evaluation_state is exactly "0"; null or any
                // other value hides it.
                if ("0".equals(bean.getEvaluation_state()))
                    tv_attitude_evaluation.setVisibility(View.VISIBLE);
                else tv_attitude_evaluation.setVisibility(View.GONE);
                tv_again_communication.setVisibility(View.VISIBLE);
                tv_order_statu.setText("待评价");
                break;
            case "3":   //已完成
                tv_order_statu.setText("已完成");
                if ("0".equals(bean.getEvaluation_state()))
                    tv_attitude_evaluation.setVisibility(View.VISIBLE);
                else tv_attitude_evaluation.setVisibility(View.GONE);
                tv_again_communication.setVisibility(View.VISIBLE);
                break;
            case "4":   //已取消
                tv_order_statu.setText("已取消");
                tv_again_communication.setVisibility(View.VISIBLE);
                break;
            case "5":   //订单已过期
                tv_order_statu.setText("已过期");
                // An expired order hides the whole ll_order_item_holder block, not just the
                // buttons.
                ll_order_item_holder.setVisibility(View.GONE);
                break;
        }

            // Service type "1", "2" or "3" picks the icon and label. Because the image and label
            // are not reset above, an unknown type keeps the previous row's values.
            switch (bean.getServer_type()) {
                case "1": //短咨
                    img_services_type.setImageResource(R.drawable.purchase_service_short_inquiry);
                    tv_services_type.setText("短询服务");
                    break;
                case "2":
                    img_services_type.setImageResource(R.drawable.purchase_service_prvivate_doctor);
                    tv_services_type.setText("私人医生服务");
                    break;
                case "3":
                    img_services_type.setImageResource(R.drawable.purchase_service_upgrade);
                    tv_services_type.setText("升级服务");
                    break;
            }

        // Builds the price text, for example pay_real_money "88.00" gives "¥88.00".
        tv_order_price.setText("¥"+ bean.getPay_real_money());
    }

    @OnClick(R.id.tv_attitude_evaluation)
    protected void tv_attitude_evaluation(View view) {
        UtilsLog.e("态度评价");
        // The bean comes from the row tag set by the adapter, not from setDate; without that tag
        // this cast yields null and the getter calls fail.
        OrderDetailsBean bean = (OrderDetailsBean) itemView.getTag();
        Intent intent = new Intent(activity, RateExpForOnlyUserIdActivity.class);
        intent.putExtra("user_id",bean.getDoctor_user_id());//	医生id
        // assess_type "1" is sent together with the doctor's user id and the order number as
        // order_id.
        intent.putExtra("assess_type","1");
        intent.putExtra("order_id",bean.getOrder_num());
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_again_communication)  //再次购买
    protected void tv_again_communication(View view) {

        UtilsLog.e("再次购买");
        OrderDetailsBean orderDetailsBean = (OrderDetailsBean) itemView.getTag();
        // Only an is_servering of exactly "0" blocks repurchase with a toast; "1", null or any
        // other value opens ServiceBuyActivity for this doctor.
        if ("0".equals(orderDetailsBean.getIs_servering())) {   //1可服务  0 不可以服务
            ToastUtil.setToast("医生已经关闭改服务");
        } else {
            Intent intent = new Intent(activity, ServiceBuyActivity.class);
            intent.putExtra("user_id", orderDetailsBean.getDoctor_user_id());
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.tv_go_pay)  //去支付
    protected void tv_go_pay(View view) {
        UtilsLog.e("去支付");
        OrderDetailsBean orderDetailsBean = (OrderDetailsBean) itemView.getTag();
        // Rebuilds a ServerTypeInfoBean from the order's fee, service id, name, type and doctor so
        // OrderCommitActivity can pay for this existing order. order_num and pay_num travel in its
        // map.
        ServerTypeInfoBean serverTypeInfoBean = new ServerTypeInfoBean();
        serverTypeInfoBean.setFee(orderDetailsBean.getPay_real_money());
        serverTypeInfoBean.setId(orderDetailsBean.getServer_info_id());
        serverTypeInfoBean.setName(orderDetailsBean.getName());
        serverTypeInfoBean.setType(orderDetailsBean.getServer_type());
        serverTypeInfoBean.setDoctor_user_id(orderDetailsBean.getDoctor_user_id());
        serverTypeInfoBean.getMyDataMap().put("order_num", orderDetailsBean.getOrder_num());
        serverTypeInfoBean.getMyDataMap().put("pay_num", orderDetailsBean.getPay_num());
        Intent intent = new Intent(activity, OrderCommitActivity.class);
        intent.putExtra("ServerTypeInfoBean", serverTypeInfoBean);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_order_communication)
    protected void tv_order_communication(View view) {
        UtilsLog.e("去沟通");
        OrderDetailsBean bean = (OrderDetailsBean) itemView.getTag();
        // Looks up the doctor's profile by user id with the fixed argument "2". On success the
        // RongIM private chat is opened with the returned Friend's id and nickname; a failure is
        // only logged and the user sees nothing.
        RetrofitHttp.getInstance().getPerson(bean.getDoctor_user_id(),"2")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    Friend friend = (Friend) o;
                    RongIM.getInstance().startPrivateChat(activity, friend.getI_user_id(),
                            friend.getNickname());
                }, throwable -> UtilsLog.e("", throwable));

    }

    @OnClick(R.id.tv_order_cancel)
    protected void tv_order_cancel(View view) {
        UtilsLog.e("取消订单");
        OrderDetailsBean bean = (OrderDetailsBean) itemView.getTag();
        // Asks the server to close this order. The row is not changed here; on success only
        // message code 105 is pushed for other code to react to, and a failure is only logged.
        RetrofitHttp.getInstance().userCloseOrder(bean.getOrder_num())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    PushUtils.PushMessage(new MessageModel(105, null));
                }, throwable -> UtilsLog.e("", throwable));



    }

    @Override
    public void onClick(View v) {
        // A tap anywhere else on the row opens OrderDetailsActivity with the whole bean as the
        // "orderDetailsBean" extra.
        OrderDetailsBean bean = (OrderDetailsBean) itemView.getTag();
        Intent intent=new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("orderDetailsBean",bean);
        activity.startActivity(intent);
    }
}
