/*
 * Drives one chat screen for either a private or a group conversation: it mounts the chat
 * fragment, loads the other party or the group over HTTP, and sets titles, buttons and service
 * panels from what it loaded. Private loading starts at getImTouser and group loading at
 * getGroupInfo; each stores its result in a field and reports through the
 * ConversationActivityPresentCall callbacks, which lead the activity to call the set* methods that
 * draw the views. The friend, groupInfo, typeBean and mConversationType fields are shared state,
 * so setConversationFragment must run before any method that branches on the conversation type,
 * and each set* method expects its field to be loaded. Loaded friends and groups also go into the
 * static cache in ConversationAdapterPresent.
 */
package selrenix.cn.com.activity.chat.present;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.ChatDetailActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.chat.listener.MyConversationBehaviorListener;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.activity.order.activity.RateExpForOnlyUserIdActivity;
import selrenix.cn.com.activity.order.activity.ServiceBuyActivity;
import selrenix.cn.com.bean.CommonExpBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.MyServiceBean;
import selrenix.cn.com.bean.TypeBean;
import selrenix.cn.com.rongyun.message.CustomizeCommonMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import selrenix.cn.com.view.customview.EditTextDiaLog;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivityPresent {
    ConversationActivity activity = null;
    /**
     * Other party of a private chat; set from the cache or by getImTouser and replaced by each
     * getPerson reply; the private-chat methods read it as non-null.
     */
    Friend friend = null;

    /**
     * Result of checkAssess; stays null until that request succeeds, and set_ping_jia does nothing
     * while it is null.
     */
    TypeBean typeBean = null;
    ConversationActivityPresentCall conversationActivityPresentCall;
    /**
     * Set only by a successful getGroupInfo; setTitle and setServiceDate read it in group chats,
     * so they must run after that load.
     */
    GroupInfo groupInfo;
    String im_target_id;
    /**
     * Set in setConversationFragment and null before then, so the type-branching methods need that
     * call first.
     */
    Conversation.ConversationType mConversationType;
    MyConversationBehaviorListener myConversationBehaviorListener;
    RongYunPresent rongYunPresent;
    EditTextDiaLog editTextDiaLog;
    CommonMiddleDialog commonMiddleDialog;

    /**
     * Builds two chained dialogs: confirming commonMiddleDialog opens editTextDiaLog, and
     * confirming that one sends its text to the friend and then re-checks the service order.
     */
    public ConversationActivityPresent(ConversationActivity activity, ConversationActivityPresentCall conversationActivityPresentCall, String im_target_id) {
        this.activity = activity;
        this.conversationActivityPresentCall = conversationActivityPresentCall;
        this.im_target_id = im_target_id;
        myConversationBehaviorListener = new MyConversationBehaviorListener(im_target_id, null);
        editTextDiaLog = new EditTextDiaLog(activity, 500) {
            @Override
            public void onCheckClick() {
                editTextDiaLog.dismiss();
            }

            @Override
            public void onOkClick() {
                editTextDiaLog.dismiss();
                UtilsLog.e("发送最后一次 " + editTextDiaLog.getText());
                // The typed text goes as a plain private message to the friend's i_user_id; with
                // null callbacks the send result is never observed.
                TextMessage textMessage = TextMessage.obtain(editTextDiaLog.getText());
                Message chatMessage = Message.obtain(friend.getI_user_id(), Conversation.ConversationType.PRIVATE, textMessage);
                RongIM.getInstance().sendMessage(chatMessage, null, null, (IRongCallback.ISendMessageCallback) null);
                // After sending, re-checks the order, which on success reloads the friend and
                // redraws the service panel.
                getServerValid();
            }
        };
        commonMiddleDialog = new CommonMiddleDialog(activity) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                // Dismisses the confirmation first so only the input dialog is left on screen.
                dismiss();
                editTextDiaLog.show();
            }
        };
        // Texts are set once here; tapping outside closes the dialog without opening the input
        // dialog.
        commonMiddleDialog.setTextTitle("温馨提示");
        commonMiddleDialog.setTextcontnet("确认使用本次机会吗？");
        commonMiddleDialog.setTextcancel("取消");
        commonMiddleDialog.setTextok("确定");
        commonMiddleDialog.setCanceledOnTouchOutside(true);
    }

    public void setConversationFragment(ConversationFragment conversationFragment, Conversation.ConversationType conversationType) {
        this.mConversationType = conversationType;
        ConversationFragment fragment = conversationFragment;
        fragment.setOnCustomViewClickListener(activity);
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", im_target_id).build();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        fragment.setUri(uri);
        transaction.replace(R.id.frg_container, fragment);
        transaction.commitAllowingStateLoss();
        // Registers the behaviour listener on RongIM as a whole, not on this fragment.
        RongIM.setConversationBehaviorListener(myConversationBehaviorListener);
        // Asks for up to 1000 history messages starting from id -1; the reply is only printed and
        // errors are ignored.
        RongIM.getInstance().getHistoryMessages(conversationType, im_target_id, -1, 1000, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                System.out.println(messages.size());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Uses the cached friend when there is one and goes straight to the evaluation check;
     * otherwise loads the recent-contact list for this user pair and takes its first entry. An
     * empty list ends here, with no callback to the activity.
     */
    public void getImTouser(String userId) {
        friend = ConversationAdapterPresent.getFriend(userId);
        if (friend != null) {
            ischeckAssess();
            return;
        }
        RetrofitHttp.getInstance().getRecentConList(MyApp.getMyInfo().getUser_uniq(), userId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    ArrayList<Friend> friends = (ArrayList<Friend>) o;
                    UtilsLog.e(GsonUtils.getInstance().toJson(friends));
                    if (friends.size() >= 1) {
                        Friend friend = friends.get(0);
                        // Assigns the field only if it is still empty, so a friend set by another
                        // path in the meantime is kept.
                        if (this.friend == null)
                            this.friend = friend;
                        ConversationAdapterPresent.putFriend(friend);
                        ischeckAssess();
                    }
                }, o -> UtilsLog.e("会话拉取个人信息失败", o));
    }

    /**
     * 会话拉取用户详情
     */
    public void getPerson() {
        // Needs friend to be set, as it sends friend.getUser_uniq(). The reply replaces the friend
        // field and the cache entry, then serviceDate lets the activity redraw the service panel
        // from the fresh data.
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getItoken(), friend.getUser_uniq()).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(
                o -> {
                    friend = (Friend) o;
                    ConversationAdapterPresent.putFriend(friend);
                    conversationActivityPresentCall.serviceDate();
                }, o -> System.out.println(o.toString()));
    }

    /**
     * 校验订单是否可用
     * friend.getMyService()    当前请求人的订单
     */
    public void getServerValid() {
        // Without a current order there is nothing to validate, so no request is sent.
        if (friend.getMyService() == null)
            return;
        // Sends the opposite of the own type: own type "1" gives "2", any other value gives "1".
        String user_type = MyApp.getMyInfo().getType().equals("1") ? "2" : "1";
        RetrofitHttp
                .getInstance().getServerValid(friend.getMyService().getService_order_no(), MyApp.getMyInfo().getI_user_id(), friend.getI_user_id(), MyApp.getMyInfo().getUser_uniq(), friend.getUser_uniq(), user_type).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(o -> {
                    // The reply body is ignored; success only triggers a fresh load of the friend.
                    getPerson();
                },
                o -> System.out.println(o.toString()));
    }


    /**
     * 是否拉取评价
     */
    private void ischeckAssess() {
        // getPerson runs asynchronously, so friendDate fires at once with the friend as it is now.
        // The behaviour listener gets the friend's user_uniq, and a successful checkAssess stores
        // typeBean before onSuccess, so the activity can then call set_ping_jia.
        getPerson();
        conversationActivityPresentCall.friendDate();
        myConversationBehaviorListener.setUser_id(friend.getUser_uniq());
        RetrofitHttp.getInstance().checkAssess(MyApp.getMyInfo().getUser_uniq(), friend.getUser_uniq(), MyApp.getMyInfo().getType()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(
                o -> {
                    typeBean = (TypeBean) o;
                    conversationActivityPresentCall.onSuccess();
                },
                o -> UtilsLog.e("获取评价失败", o));
    }

    /**
     * Stores and caches the group, then fires all three callbacks. Passing 2 also opens the group
     * page after the load, as img_user_detail does; PushMessage passes 1 to refresh only.
     */
    public void getGroupInfo(int skipToUserInfo) {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), im_target_id)
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    groupInfo = (GroupInfo) o;
                    ConversationAdapterPresent.putGroupInfo(groupInfo);
                    conversationActivityPresentCall.friendDate();
                    conversationActivityPresentCall.onSuccess();
                    conversationActivityPresentCall.serviceDate();
                    if (skipToUserInfo == 2) {
                        skipToGroup();
                    }
                }, o -> UtilsLog.e("   ", o));
    }


    /**
     * in_group "0" opens the page for non-members and "1" the member page; any other value, or no
     * loaded group, opens nothing.
     */
    private void skipToGroup() {
        if (groupInfo != null) {
            String value = groupInfo.getIn_group();
            if ("0".equals(value)) {
                Intent intent = new Intent(activity, GroupInfoNotInsideActivity.class);
                intent.putExtra("con_id", im_target_id);
                activity.startActivity(intent);
            } else if ("1".equals(value)) {
                Intent intent = new Intent(activity, GroupInfoActivity.class);
                intent.putExtra("con_id", im_target_id);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * A group chat reloads the group first and navigates only when that load succeeds; a private
     * chat opens the detail page at once; other types do nothing.
     */
    public void img_user_detail() {
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            getGroupInfo(2);
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            Intent intent = new Intent(activity, ChatDetailActivity.class);
            intent.putExtra("con_type", mConversationType);
            intent.putExtra("con_id", im_target_id);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转评价界面
     */
    public void tv_ping_jia() {
        // With own type "2", sends the friend a custom message carrying the order number when
        // there is one. Otherwise opens the rating screen for the friend with assess_type "1" and,
        // if present, the order number.
        if (MyApp.getMyInfo().getType().equals("2")) {
            String name = friend.getReal_name();
            if (StringUtils.isEmpty(name))
                name = friend.getNickname();
            CommonExpBean customerServiceBean = new CommonExpBean();
            customerServiceBean.setId(friend.getI_user_id());
            customerServiceBean.setName(name);
            CustomizeCommonMessage rc_myExpMessage = new CustomizeCommonMessage();
            if (friend.getMyService() != null)
                rc_myExpMessage.setOrder_id(friend.getMyService().getService_order_no());
            Message chatMessage = Message.obtain(friend.getI_user_id(), Conversation.ConversationType.PRIVATE,
                    rc_myExpMessage);
            RongIM.getInstance().sendMessage(chatMessage, null, null, (IRongCallback.ISendMessageCallback) null);
        } else {
            Intent intent = new Intent(activity, RateExpForOnlyUserIdActivity.class);
            intent.putExtra("user_id", friend.getUser_uniq());
            intent.putExtra("assess_type", "1");
            if (friend.getMyService() != null)
                intent.putExtra("order_id", friend.getMyService().getService_order_no());
            activity.startActivity(intent);
        }
    }

    /**
     * 设置评价按钮
     */
    public void set_ping_jia(TextView tv) {
        // Type "1" shows the button and "2" hides it; other values leave visibility unchanged. The
        // label depends only on the own type: "1" gets the short label at size 16, anything else
        // the two-line label at size 14.
        if (typeBean == null)
            return;
        if ("1".equals(typeBean.getType())) {
            tv.setVisibility(View.VISIBLE);
        } else if (typeBean.getType().equals("2")) {
            tv.setVisibility(View.GONE);
        }

        if (MyApp.getMyInfo().getType().equals("1")) {
            tv.setText("评价");
            tv.setTextSize(16);
        } else {
            tv.setText("请求\n评价");
            tv.setTextSize(14);
        }
    }

    /**
     * Group chats need groupInfo loaded and show name plus member count, with the service icon
     * visible only for in_group "1". Private chats show the real name or, when empty, the
     * nickname, and show the icon only for friend status "2" or "5".
     */
    public void setTitle(TextView tvMainTitle, TextView tvMainNum, ImageView ivOpenConfirmService) {
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            tvMainTitle.setText(groupInfo.getGroup_name());
            tvMainNum.setText("(" + UserUtils.getGroupMemberTotal(groupInfo) + ")");
            String value = groupInfo.getIn_group();
            if ("0".equals(value)) {
                ivOpenConfirmService.setVisibility(View.GONE);

            } else if ("1".equals(value)) {
                ivOpenConfirmService.setVisibility(View.VISIBLE);
            }
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            String personName = friend.getReal_name();
            tvMainTitle.setText(StringUtils.isEmpty(personName) ? friend.getNickname() : personName);
            if ("2".equals(friend.getStatus()) || "5".equals(friend.getStatus())) {
                ivOpenConfirmService.setVisibility(View.VISIBLE);
            } else {
                ivOpenConfirmService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the dialog chain built in the constructor: confirmation first, then text input.
     */
    public void showLastFreeDialog() {
        commonMiddleDialog.show();
    }

    /**
     * Group chats hide the service panel and show the member count only for in_group "1". Private
     * chats with friend status "2" or "5" hide the panel; otherwise the layout depends on the
     * friend's current service order and on both users' types.
     */
    public void setServiceDate(LinearLayout linearLayoutServiceDate, TextView tv_wait, TextView tvSmallTitle, TextView tvSmallContent, TextView tvOnlineService, RelativeLayout rcExtension) {

        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            linearLayoutServiceDate.setVisibility(View.GONE);
            tvSmallTitle.setTextSize(18);
            tvSmallContent.setVisibility(View.GONE);
            tvSmallTitle.setText(groupInfo.getGroup_name());
            String value = groupInfo.getIn_group();
            if ("0".equals(value)) {
                tvOnlineService.setText("");
            } else if ("1".equals(value)) {
                tvOnlineService.setTextSize(18);
                tvOnlineService.setText("(" + UserUtils.getGroupMemberTotal(groupInfo) + ")");
            }
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            if (!"2".equals(friend.getStatus()) && !"5".equals(friend.getStatus())) {
                MyServiceBean myServiceBean = friend.getMyService();
                if (myServiceBean != null) {
                    // Service status "1" or "2" shows the service content when it is non-empty; in
                    // every other case the content line is hidden and the title is enlarged to 18.
                    if ("1".equals(myServiceBean.getService_status()) || "2".equals(myServiceBean.getService_status())) {
                        if (!StringUtils.isEmpty(myServiceBean.getService_content())) {
                            tvSmallContent.setText(myServiceBean.getService_content());
                            tvSmallContent.setVisibility(View.VISIBLE);
                        } else {
                            tvSmallContent.setVisibility(View.GONE);
                            tvSmallTitle.setTextSize(18);
                        }
                    } else {
                        tvSmallTitle.setTextSize(18);
                        tvSmallContent.setVisibility(View.GONE);
                    }
                    // Own type "2" never shows the service panel.
                    if ("2".equals(MyApp.getMyInfo().getType())) {
                        linearLayoutServiceDate.setVisibility(View.GONE);
                    } else {
                        // For a friend of type "2", the panel is hidden only when service status
                        // is "1", and the waiting label shows only when service_message is "0".
                        if ("2".equals(friend.getType())) {
                            if ("1".equals(myServiceBean.getService_status())) {
                                linearLayoutServiceDate.setVisibility(View.GONE);
                            } else {
                                linearLayoutServiceDate.setVisibility(View.VISIBLE);
                            }
                            if ("0".equals(myServiceBean.getService_message())) {
                                tv_wait.setVisibility(View.VISIBLE);
                            } else {
                                tv_wait.setVisibility(View.GONE);
                            }
                        } else {
                            linearLayoutServiceDate.setVisibility(View.GONE);
                            tvSmallTitle.setTextSize(18);
                            tv_wait.setVisibility(View.GONE);
                            tvSmallContent.setVisibility(View.GONE);
                            if ("2".equals(friend.getType())) {
                                activity.findViewById(R.id.rc_extension).setVisibility(View.VISIBLE);
                                activity.findViewById(R.id.extension).setVisibility(View.VISIBLE);
                                rcExtension.setVisibility(View.GONE);
                            } else {
                                rcExtension.setVisibility(View.VISIBLE);
                                activity.findViewById(R.id.rc_extension).setVisibility(View.GONE);
                                activity.findViewById(R.id.extension).setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    linearLayoutServiceDate.setVisibility(View.GONE);
                    tvSmallTitle.setTextSize(18);
                    tv_wait.setVisibility(View.GONE);
                    tvSmallContent.setVisibility(View.GONE);
                    if ("2".equals(friend.getType())) {
                        activity.findViewById(R.id.rc_extension).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.extension).setVisibility(View.VISIBLE);
                        rcExtension.setVisibility(View.GONE);
                    } else {
                        rcExtension.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.rc_extension).setVisibility(View.GONE);
                        activity.findViewById(R.id.extension).setVisibility(View.GONE);
                    }
                }
            } else {
                tvSmallTitle.setTextSize(18);
                tvSmallContent.setVisibility(View.GONE);
                linearLayoutServiceDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only private chats open the purchase screen, keyed by the friend's user_uniq; group chats do
     * nothing.
     */
    public void tv_buy_button() {
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            activity.startActivity(new Intent(activity, ServiceBuyActivity.class).putExtra("user_id", friend.getUser_uniq()));
        }
    }

    /**
     * 推送消息
     */
    public void PushMessage(MessageModel message) {
        // Message type 108 in a private chat reruns the evaluation check, which also reloads the
        // friend; type 21 reloads the group without navigating. Other types are ignored.
        if (message.getType() == 108) {
            if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                ischeckAssess();
            }
        } else if (message.getType() == 21) {
            getGroupInfo(1);
        }
    }

    /**
     * Removes the fragment, drops its custom-view listener, clears the call-kit group member
     * provider and the typing-status listener, which are set for the whole client rather than per
     * screen, and then calls the fragment's onDestroy directly.
     */
    public void onDestroy(ConversationFragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        fragment.unRegisteCustomViewListener();
        RongCallKit.setGroupMemberProvider(null);
        RongIMClient.setTypingStatusListener(null);
        fragment.onDestroy();
    }

    public void tv_add_friend() {
        UserDetailPresent.getPerson(activity, friend.getUser_uniq(), 2);
    }

    /**
     * onSuccess follows the evaluation check or a group load, friendDate signals that the friend
     * or group is ready, and serviceDate follows a friend reload or a group load.
     */
    public interface ConversationActivityPresentCall {
        void onSuccess();

        /**
         * 服务数据
         */
        void serviceDate();

        /**
         * 获取联系人数据
         */
        void friendDate();

    }
}
