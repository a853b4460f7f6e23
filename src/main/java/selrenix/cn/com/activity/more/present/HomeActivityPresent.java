/*
 * Reads a deep link from the hosting activity's launch intent and routes it either to a health
 * plan detail screen or to a user detail screen. It also resets the RongIM chat identity to the
 * current user, clears the app's activity stack, and sends a fixed text message to a group
 * conversation. Every method works through the BaseActivity given to the constructor and the
 * current user returned by MyApp.getMyInfo(). pushH5Params reads activity.getIntent(), so it sees
 * whatever intent the activity holds when it is called.
 */
package selrenix.cn.com.activity.more.present;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.share.bean.H5SkipParamBean;
import selrenix.cn.com.share.utils.ShareScanUtil;
import selrenix.cn.com.util.ActivityManager;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class HomeActivityPresent {

    private BaseActivity activity;

    public HomeActivityPresent(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * 跳转函数
     */
    public void pushH5Params(){
        Intent intent = activity.getIntent();
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        intent.getExtras();
        // Only a launch whose scheme is exactly "yangwuxianapp" and that carries a data Uri is
        // routed; any other launch returns with no effect. A query parameter missing from the Uri
        // comes back null and is stored in the bean as null.
        if (!StringUtils.isEmpty(scheme) && "yangwuxianapp".equals(scheme) && data != null){
            String sourceType = data.getQueryParameter("sourceType");
            String userID = data.getQueryParameter("userID");
            String userType = data.getQueryParameter("userType");
            String expertID = data.getQueryParameter("expertID");
            String planID = data.getQueryParameter("planID");
            String planType = data.getQueryParameter("planType");
            H5SkipParamBean bean = new H5SkipParamBean(sourceType , userID , userType , expertID , planID , planType);
            dealH5Notify(bean);
        }
    }

    /**
     * 具体跳转函数处理
     */
    private void dealH5Notify(H5SkipParamBean bean){
        String sourceType = bean.getSourceType();
        String userID = bean.getUserID();
        // sourceType "1" opens plan details and "2" opens a user detail page; any other value,
        // including null, does nothing.
        if ("1".equals(sourceType)){
            // For sourceType "1", a missing userID is treated as another user's plan, and nothing
            // happens unless planType is an integer string. The last two arguments differ when the plan
            // belongs to someone other than the current user.
            int planType;
            try {
                planType = Integer.valueOf(bean.getPlanType());
            } catch (NumberFormatException e) {
                return;
            }
            // Example: planType "5" with a userID equal to the current user's id gives
            // startIntent(planID, 5, 3, 1); any other userID gives startIntent(planID, 5, 2, 0).
            if (!TextUtils.equals(userID, MyApp.getMyInfo().getUser_uniq())){
                activity.startActivity(HealthPlanDetailsActivity.startIntent(bean.getPlanID() , planType
                          ,2,0));
            }else{
                activity.startActivity(HealthPlanDetailsActivity.startIntent(bean.getPlanID() , planType
                        ,3,1));
            }
        }else if ("2".equals(sourceType)){
            bean.getUserType();
            String expertID = bean.getExpertID();
          // The expert ID may be null if the link lacks it; it is passed together with the current
          // user's id.
          ShareScanUtil.skipUserDetail(activity , MyApp.getMyInfo().getUser_uniq() , expertID);
        }
    }


    /**
     * Logs out of RongIM before setting the current user info. The avatar Uri is a fixed image
     * host followed by the stored avatar path, or an empty Uri when the avatar is empty.
     */
    public void isLoginRongYun() {
        RongIM.getInstance().logout();
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(MyApp.getMyInfo().getI_user_id(), MyApp.getMyInfo().get_nike_name(),
                Uri.parse(TextUtils.isEmpty(MyApp.getMyInfo().getAvatar()) ? "" : "https://images.example"
                        + MyApp.getMyInfo().getAvatar())));
    }

    /**
     * 清空系统堆栈
     */
    public void emptyActivity(){
        // Delegates to ActivityManager, which pops every activity it holds on its own stack.
        ActivityManager.getActivityManager().popAllActivityFromStack();
    }


    /**
     * Builds a fixed text message for a fixed group conversation id and sends it through RongIM
     * with two null arguments between the message and the callback. The outcome is only logged.
     */
    public void sendGroupMesasage(){
        TextMessage tm = TextMessage.obtain("我是消息内容");
        Message message = Message.obtain("G1234567890", Conversation.ConversationType.GROUP, tm);

        // onSuccess logs the sent message as JSON, onError logs both the message and the error
        // code, and onAttached does nothing.
        IRongCallback.ISendMessageCallback callback = new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                UtilsLog.e(GsonUtils.getInstance().toJson(message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                UtilsLog.e(GsonUtils.getInstance().toJson(message));
                UtilsLog.e(GsonUtils.getInstance().toJson(errorCode));
            }
        };

        RongIM.getInstance().sendMessage(message, null, null, callback);
    }

}
