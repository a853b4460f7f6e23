package selrenix.cn.com;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.model.Conversation;
import selrenix.cn.com.activity.chat.listener.AcceptChatMessageListener;
import selrenix.cn.com.activity.chat.listener.MyIUnReadMessageObserver;
import selrenix.cn.com.activity.chat.listener.MySendMessageListener;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;
import selrenix.cn.com.rongyun.message.CustomizeCommonMessage;
import selrenix.cn.com.rongyun.message.CustomizeExpertHealthFileMessage;
import selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.rongyun.message.CustomizeMessage;
import selrenix.cn.com.rongyun.message.CustomizeRateMessage;
import selrenix.cn.com.rongyun.message.CustomizeUserPersonalCardMessage;
import selrenix.cn.com.rongyun.provider.CustiomizeAskFileMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeCommonMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeExpertHealthFileMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeHealthFileMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeHealthPlanMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeRateMessageItemProvider;
import selrenix.cn.com.rongyun.provider.CustiomizeUserPersonalCardMessageItemProvider;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.api.SelreNixInstance;

/**
 * The application: holds the signed-in user (saved as "friendbean" through SpUtils), answers the
 * chat SDK's user-info questions and sets up the SDKs at start.
 */
public class MyApp extends Application implements RongIM.UserInfoProvider {
    public static MyApp app;
    private static Friend myInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SelreNixInstance.instance = this;
        BaseSharedPreferencesUtil.context = this;
        myInfo = null;
        RongIM.init(this);
        RongIM.setUserInfoProvider(this, true);
        initChat();
    }

    /** The app's own chat messages, how each is drawn, and the chat listeners. */
    private void initChat() {
        RongIM.registerMessageType(CustomizeAskFileMessage.class);
        RongIM.registerMessageType(CustomizeCommonMessage.class);
        RongIM.registerMessageType(CustomizeExpertHealthFileMessage.class);
        RongIM.registerMessageType(CustomizeHealPlanMessage.class);
        RongIM.registerMessageType(CustomizeHealthFileMessage.class);
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.registerMessageType(CustomizeRateMessage.class);
        RongIM.registerMessageType(CustomizeUserPersonalCardMessage.class);
        RongIM.registerMessageTemplate(new CustiomizeAskFileMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeCommonMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeExpertHealthFileMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeHealthFileMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeHealthPlanMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeRateMessageItemProvider());
        RongIM.registerMessageTemplate(new CustiomizeUserPersonalCardMessageItemProvider());
        RongIM.getInstance().setSendMessageListener(MySendMessageListener.getNewInstance());
        RongIM.getInstance().addUnReadMessageCountChangedObserver(MyIUnReadMessageObserver.getNewInstance(),
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        new AcceptChatMessageListener();
        // the account signed in on another phone: BaseActivity signs this one out
        RongIM.setConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_kickoff"));
            }
        });
    }

    public static Context getAppContext() {
        return app;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static Friend getMyInfo() {
        if (myInfo == null) {
            myInfo = (Friend) SpUtils.getObject("friendbean");
        }
        return myInfo;
    }

    /** Forgets the cached user, so the next getMyInfo() reads what is saved now. */
    public static void removerUser() {
        myInfo = null;
    }

    /** The friends whose names and portraits the chat screens show. */
    public static void setChatUserList(ArrayList<Friend> friends) {
        if (friends == null) {
            return;
        }
        for (Friend friend : friends) {
            ConversationAdapterPresent.putFriend(friend);
        }
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return UserUtils.getUserInfo(userId);
    }
}
