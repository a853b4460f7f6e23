package selrenix.cn.com;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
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
