/*
 * Backs an expert detail screen: it loads the expert's relationship and profile, turns the profile
 * into typed list rows, and drives the favourite, share and send-message controls. getPerson must
 * be called first; on success it stores doctorFriend and then calls getDetail. getDetail's result
 * becomes detailBean, and setDate expands it into rows that go to
 * ExpertDetailActivityPresentCall.holderDetail. Most other methods read detailBean or
 * doctorFriend, so they expect those loads to have finished. tv_send_msg reads back the label
 * written on the send-message TextView to decide what a tap does.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.FriendCheckInfoActivity;
import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.bean.CreateOrderBean;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareUtil;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertDetailActivityPresent {
    Activity activity;
    ExpertDetailActivityPresentCall call;
    ExpertDetailBean detailBean;
    /**
     * The current user's own Friend record, read from stored preferences under the key friendbean
     * when the presenter is created; getDetail sends its user_uniq.
     */
    private Friend myFriend = (Friend) SpUtils.getObject("friendbean");
    private Friend doctorFriend = null;
    private String user_id;
    ServerTypeInfoBean serverTypeInfoBean;

    /**
     * Screen callback: holderDetail receives the built rows, and isFav tells the screen that the
     * favourite flag changed so it can redraw, for example through setFavImg.
     */
    public interface ExpertDetailActivityPresentCall {
        public void holderDetail(List<ExpertDetailBean> list);

        public void isFav();
    }

    public ExpertDetailActivityPresent(Activity activity, String user_id, ExpertDetailActivityPresentCall call) {
        this.activity = activity;
        this.user_id = user_id;
        this.call = call;
    }

    //专家信息
    public void getDetail() {
        // Fetches the profile as seen by the current user and caches it in detailBean before
        // building the rows.
        RetrofitHttp.getInstance().getExpertDetail(myFriend.getUser_uniq(), user_id)
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<ExpertDetailBean>handleResponseT())
                .subscribe(new Consumer<ExpertDetailBean>() {
                    @Override
                    public void accept(ExpertDetailBean listdata) {
                        ExpertDetailActivityPresent.this.detailBean = listdata;
                        setDate(detailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        System.out.println(throwable);
                    }
                });
    }

    public void getPerson() {
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), user_id)
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<Friend>handleResponseT())
                .subscribe(new Consumer<Friend>() {
                    @Override
                    public void accept(Friend friend) {
                        // The relationship record is stored before the profile request starts, so
                        // it is already set when the rows reach the screen.
                        doctorFriend = friend;
                        getDetail();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        System.out.println(throwable.toString());
                    }
                });
    }

    /**
     * Each row is a separate copy, made by serialising the response to JSON once and parsing it
     * again, so setting one row's type or comment never changes the other rows or detailBean. Rows
     * come in this order: type 1; then type 2 if the expert lists services, or type 3 if not; then
     * type 4; then one type 5 row per assessment, carrying that comment. For example, two
     * assessments give five rows.
     */
    private void setDate(ExpertDetailBean response) {
        final List<ExpertDetailBean> list = new ArrayList<>();
        String s = GsonUtils.getInstance().toJson(response);
        ExpertDetailBean expertDetailBean1 = GsonUtils.getInstance().fromJson(s, ExpertDetailBean.class);
        expertDetailBean1.setAppMyType(1);
        list.add(expertDetailBean1);
        ExpertDetailBean expertDetailBean2 = GsonUtils.getInstance().fromJson(s, ExpertDetailBean.class);
        if (expertDetailBean2.getService() == null || expertDetailBean2.getService().size() <= 0) {
            expertDetailBean2.setAppMyType(3);
        } else {
            expertDetailBean2.setAppMyType(2);
        }
        list.add(expertDetailBean2);
        ExpertDetailBean expertDetailBean4 = GsonUtils.getInstance().fromJson(s, ExpertDetailBean.class);
        expertDetailBean4.setAppMyType(4);

        list.add(expertDetailBean4);
        if (response.getAssess() != null) {
            for (ExpertDetailBean.Common common : response.getAssess()) {
                ExpertDetailBean item = GsonUtils.getInstance().fromJson(s, ExpertDetailBean.class);
                item.setCommon(common);
                item.setAppMyType(5);
                list.add(item);
            }
        }
        call.holderDetail(list);
    }

    public void setFavImg(ImageView iv_fav) {//刷新收藏状态
        // A collect value of 1 selects the faved icon; any other value, null included, selects the
        // plain icon.
        if ("1".equals(detailBean.getCollect())) {
            iv_fav.setImageResource(R.drawable.detailspage_doctor_faved);
        } else {
            iv_fav.setImageResource(R.drawable.detailspage_doctor_fav);
        }
    }

    /**
     * 发送消息是否显示
     *
     * @param tvSendMsg
     */
    public void set_tv_send_msg(TextView tvSendMsg) {
        // Without the relationship record, the label is left unchanged.
        if (doctorFriend == null) return;
        // The label is chosen in this order: relationship status 2 or 5, then the current user's
        // type 2, then the expert's services. When services exist but my service status is neither
        // 1 nor 2, the label stays as it is.
        if ("2".equals(doctorFriend.getStatus()) || "5".equals(doctorFriend.getStatus())) {
            tvSendMsg.setText("发消息");
        } else if ("2".equals(MyApp.getMyInfo().getType())) {
            tvSendMsg.setText("添加好友");
        } else {
            if (detailBean.getService() == null || detailBean.getService().size() == 0) {
                // With no services on offer, the button is hidden entirely.
                tvSendMsg.setVisibility(View.GONE);
            } else {
                if (detailBean.getMyService() != null && ("1".equals(detailBean.getMyService().getService_status()) || "2".equals(detailBean.getMyService().getService_status())))
                    tvSendMsg.setText("发消息");
            }
        }
    }

    /**
     * Shows the share icon only when review status is 2 and either the relationship status is 2 or
     * 5 or my service status is 1 or 2. It never hides the icon, so in other cases the icon keeps
     * the visibility it already had.
     */
    public void setShera(ImageView imageView) {
        if ("2".equals(doctorFriend.getReview_status())) {
            if ("2".equals(doctorFriend.getStatus()) ||
                    "5".equals(doctorFriend.getStatus())) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                if (detailBean.getMyService() != null && ("1".equals(detailBean.getMyService().getService_status()) || "2".equals(detailBean.getMyService().getService_status())))
                    imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFav() {
        // Sends the favourite request for this expert; the flag is flipped locally only after the
        // server replies.
        RetrofitHttp.getInstance().setFavExp(MyApp.getMyInfo().getUser_uniq(), detailBean.getId(), user_id)
                .compose(RetrofitHandler.<Object>handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                System.out.println(o.toString());
                // Toggles between 1 and 2, so a null or unknown value becomes 1. It then notifies
                // the screen and pushes a MessageModel with code 111.
                if (!"1".equals(detailBean.getCollect())) {
                    detailBean.setCollect("1");
                } else {
                    detailBean.setCollect("2");
                }
                call.isFav();
                PushUtils.PushMessage(new MessageModel(111, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                System.out.println(throwable.toString());
            }
        });
    }

    public void showShareDialog() {
        // Nothing happens before the profile has loaded.
        if (detailBean != null) {
            Friend shareFriend = new Friend();
            shareFriend.setAvatar(detailBean.getAvatar());
            shareFriend.setUser_uniq(detailBean.getUser_uniq());
            // The share payload is a Friend built from profile fields with type fixed to 2, passed
            // to ShareUtil together with the arguments 2 and 3.
            shareFriend.setType("2");
            shareFriend.setMajor(detailBean.getMajor());
            shareFriend.setMajor_desc(detailBean.getMajor_desc());
            shareFriend.setMedical_title(detailBean.getMedical_title());
            shareFriend.setMedical_type(detailBean.getMedical_type());
            shareFriend.setWork_unit(detailBean.getWork_unit());
            shareFriend.setReal_name(detailBean.getReal_name());
            shareFriend.setNickname(detailBean.getNickname());
            ShareUtil.showShareDialog(activity, "2", 3, shareFriend);
        }
    }

    /**
     * Dispatches on the exact label text set by set_tv_send_msg or setSelectServieType, so those
     * strings must match the ones here. Send message (发消息) opens a chat, add friend (添加好友) opens
     * the friend check screen, and any other label, such as the purchase label, creates an order.
     */
    public void tv_send_msg(TextView tv_send_msg) {
        if ("发消息".equals(tv_send_msg.getText().toString())) {
            if (detailBean != null) {
                String name = detailBean.getReal_name();
                // The chat title falls back to the nickname when the real name is empty.
                if (StringUtils.isEmpty(name)) {
                    name = detailBean.getNickname();
                }
                RongIM.getInstance().startPrivateChat(activity,
                        detailBean.getI_user_id(),detailBean.getUser_uniq(),
                        name);
            }
        } else if ("添加好友".equals(tv_send_msg.getText().toString())) {
            Intent intent = new Intent(activity, FriendCheckInfoActivity.class);
            intent.putExtra("mContent", doctorFriend);
            intent.putExtra("type", "1");
            activity.startActivity(intent);
        } else {
            // An order is created only after a service type has been chosen through
            // setSelectServieType; the expert's user_uniq becomes the doctor id.
            if (serverTypeInfoBean != null) {
                serverTypeInfoBean.setDoctor_user_id(detailBean.getUser_uniq());
                getOrderNumber();
            }
        }

    }

    /*
     * 获取订单编号
     * */
    public void getOrderNumber() {
        // The order request sends the chosen service's id and fee, the expert as doctor and the
        // current user as payer.
        Map<String, String> map = new HashMap<>();
        map.put("id", serverTypeInfoBean.getId());
        map.put("doctor_user_id", serverTypeInfoBean.getDoctor_user_id());
        map.put("fee", serverTypeInfoBean.getFee());
        map.put("pay_user_id", MyApp.getMyInfo().getUser_uniq());
        RetrofitHttp.getInstance().createOrder(map.get("id"),
                map.get("doctor_user_id"),
                map.get("fee"),
                map.get("pay_user_id")).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<CreateOrderBean>handleResponseT()).subscribe(new Consumer<CreateOrderBean>() {
            @Override
            public void accept(CreateOrderBean createOrderBean) {
                // The returned order number is stored in the bean's data map before the bean is
                // passed to the order commit screen.
                serverTypeInfoBean.getMyDataMap().put("order_num", createOrderBean.getOrder_num());
                Intent intent1 = new Intent(activity, OrderCommitActivity.class);
                intent1.putExtra("ServerTypeInfoBean", serverTypeInfoBean);
                activity.startActivity(intent1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                UtilsLog.e(throwable.toString());
                // Errors reach the user as a toast showing the throwable's message.
                ToastUtil.setToast(throwable.getMessage());

            }
        });
    }

    public void setSelectServieType(ServerTypeInfoBean serviceType, TextView tvSendMsg) {
        // The selection is stored before the relationship check, so tv_send_msg can use it even
        // when this method returns early without updating the label.
        serverTypeInfoBean = serviceType;
        if (doctorFriend == null) return;
        if ("2".equals(doctorFriend.getStatus()) || "5".equals(doctorFriend.getStatus())) {
            tvSendMsg.setText("发消息");
        } else if ("2".equals(MyApp.getMyInfo().getType())) {
            tvSendMsg.setText("添加好友");
        } else {
            // When neither the relationship status nor the user type has chosen a label, a service
            // order status of 1 gives send message. Otherwise the label shows the fee: for
            // example, fee 50 gives 50元  购买服务 (yuan, buy service).
            if (detailBean.getMyService() != null && "1".equals(detailBean.getMyService().getService_order_status())) {
                tvSendMsg.setText("发消息");
            } else {
                tvSendMsg.setText(serviceType.getFee() + "元  购买服务");
            }
        }
    }

    /**
     * Applies an updated comment from a pushed MessageModel to the matching comment row. The first
     * row whose comment id matches gets the new number and status, and the search stops there. An
     * object that is not a comment, or a null list, changes nothing.
     */
    public void update_comment_item(MessageModel messageModel, List<ExpertDetailBean> data) {
        if ((messageModel.getObject() instanceof ExpertDetailBean.Common)) {
            ExpertDetailBean.Common comment = (ExpertDetailBean.Common) messageModel.getObject();
            if (data != null) {
                for (ExpertDetailBean bean : data) {
                    if (bean.getCommon() != null && comment.getId().equals(bean.getCommon().getId())) {
                        bean.getCommon().setNumber(comment.getNumber());
                        bean.getCommon().setStatus(comment.getStatus());
                        return;
                    }
                }
            }

        }
    }
}
