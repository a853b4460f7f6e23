/*
 * Shows one purchasable service in a list where at most one entry is checked. setDate sets the
 * checkbox from is_check_by_user and passes the bean to one of three layout methods chosen by its
 * type. Tapping the switch area flips the tapped bean's flag, clears the flag on every other bean
 * in the shared list and pushes message code 100, so other rows can redraw their checkboxes.
 */
package selrenix.cn.com.activity.order.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

public class ServiceBuyActivityAdapterHolder extends BaseHolder implements View.OnClickListener {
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
    @BindView(R.id.img_check_wei_xing)
    ImageView img_check_wei_xing;
    Activity activity;
    /**
     * This is the adapter's list itself, not a copy, so flag changes made here are seen by whoever
     * owns that list.
     */
    List<ServerTypeInfoBean> orderDetailsBeanList;

    public ServiceBuyActivityAdapterHolder(@NonNull View itemView, Activity activity, List<ServerTypeInfoBean> orderDetailsBeanList) {
        super(itemView);
        this.activity = activity;
        this.orderDetailsBeanList = orderDetailsBeanList;
        // Rows register as their own click listener, but onClick is empty, so only the switch area
        // reacts to taps.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object data) {

        ServerTypeInfoBean bean = (ServerTypeInfoBean) data;
        // Only "1" counts as checked; "0", null or any other value shows the empty box.
        if ("1".equals(bean.getIs_check_by_user()))    //0未选择 1选择
            img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_checked_android);
        else img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_unheck_android);
     // A type other than "1", "2" or "3" calls no layout method and leaves the previous row's
     // icon, texts and fee in place.
     switch (bean.getType())
        {
            case "1": //短询
                setMsg(bean);
                break;
            case "2": //私人医生
                setPrivateDoctor(bean);
                break;
                case "3": //升级
                setLevlService(bean);
                break;
        }

    }

    //短询
    void setMsg(ServerTypeInfoBean bean) {
        // For a short inquiry the under-content text and the annotation are hidden, and the name
        // is drawn in black33.
        img_service_type.setImageResource(R.drawable.purchase_service_short_inquiry);
        tv_services_type.setText(bean.getName());
        tv_services_content_under.setVisibility(View.GONE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.black33));
        tv_services_content.setText(bean.getRule());
        tv_services_annotation.setVisibility(View.GONE);
        // For example a fee of "30" is shown as "￥30", with the full-width yuan sign.
        tv_services_money.setText("￥"+bean.getFee());
    }

    //私人医生
    void setPrivateDoctor(ServerTypeInfoBean bean) {
        // Same as the short-inquiry layout, except that the under-content text is shown.
        img_service_type.setImageResource(R.drawable.purchase_service_prvivate_doctor);
        tv_services_type.setText(bean.getName());
        tv_services_content_under.setVisibility(View.VISIBLE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.black33));
        tv_services_content.setText(bean.getRule());
        tv_services_annotation.setVisibility(View.GONE);
        tv_services_money.setText("￥"+bean.getFee());
    }

    //升级
    void setLevlService(ServerTypeInfoBean bean) {
        // The upgrade layout is the only one that shows the annotation and draws the name in the
        // green color_73BE36.
        img_service_type.setImageResource(R.drawable.purchase_service_upgrade);
        tv_services_type.setText(bean.getName());
        tv_services_content_under.setVisibility(View.VISIBLE);
        tv_services_type.setTextColor(activity.getResources().getColor(R.color.color_73BE36));
        tv_services_content.setText(bean.getRule());
        tv_services_annotation.setVisibility(View.VISIBLE);
        tv_services_money.setText("￥" + bean.getFee());
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.ll_switch_friend_validation)
    protected void switch_friend_validation(View view) {
        UtilsLog.e("  选择 服务类型 ");

        // Flips the tapped bean's flag: unchecked or null becomes "1", "1" becomes "0". Tapping a
        // checked entry therefore leaves nothing selected.
        ServerTypeInfoBean bean = (ServerTypeInfoBean) itemView.getTag();
        if (!"1".equals(bean.getIs_check_by_user())) {
            bean.setIs_check_by_user("1");
            img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_checked_android);
        } else {    //取消选择
            bean.setIs_check_by_user("0");
            img_check_wei_xing.setImageResource(R.drawable.checkmark_checkbox_unheck_android);
        }
        // Every entry not equal to the tapped bean is set to "0". For example, with B checked,
        // tapping A gives A="1" and B=C="0"; tapping A again gives all "0". Only this row's icon
        // is redrawn here.
        for(ServerTypeInfoBean bean2:orderDetailsBeanList)
        {
            if (!bean.equals(bean2))
        bean2.setIs_check_by_user("0");
        }
        // Message code 100 is pushed after the list is updated, so any handler that redraws the
        // list sees the final flags.
        PushUtils.PushMessage(new MessageModel(100, null));
    }
}
