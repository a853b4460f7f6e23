package selrenix.cn.com.activity.chat.listener;

import android.content.Context;

import selrenix.cn.com.util.UtilsLog;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RYPushNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        UtilsLog.e(" 接 受 到  通知 ");
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        UtilsLog.e(" 接 受 到  通知 ");
        return false;
    }
}
