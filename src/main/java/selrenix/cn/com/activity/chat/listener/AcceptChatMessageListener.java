package selrenix.cn.com.activity.chat.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AbAppUtil;
import selrenix.cn.com.util.AppActivityManager;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;

public class AcceptChatMessageListener {
    public AcceptChatMessageListener() {
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message message = event.getMessage();
        String targetId = message.getTargetId();
        UtilsLog.e(GsonUtils.getInstance().toJson(message));

        MessageModel messageModel = new MessageModel(108, null);
        PushUtils.PushMessage(messageModel);

        // 通告 消息
        if (message.getContent() instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
            setNotificationMessage(message);
        }
    }

    // 通知消息
    private void setNotificationMessage(Message message) {// 判断是不是 前台
        if (!AppActivityManager.getIns().isInBackground()) {
            return;
        }

        InformationNotificationMessage informationNotificationMessage = null;
        String linkUrl = null;
        String infoContent = null;
        String title = null;
        String targetId = null;
        if (message.getContent() instanceof InformationNotificationMessage) {
            informationNotificationMessage = (InformationNotificationMessage) message.getContent();
            targetId = message.getTargetId();
            linkUrl = informationNotificationMessage.getMessage();
            infoContent = AbAppUtil.getAppName(MyApp.getAppContext());
            title = informationNotificationMessage.getMessage();
        }

        Uri uri = Uri.parse("rong://" + MyApp.getAppContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(message.getConversationType().getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", infoContent)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getAppContext(), 1098,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);


        NotificationManager notificationManager = (NotificationManager) MyApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(targetId, title, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(MyApp.getAppContext())
                    .setChannelId(targetId).setContentTitle(infoContent)
                    .setContentText(linkUrl).setAutoCancel(true).setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            notification = new NotificationCompat.Builder(MyApp.getAppContext()).setContentTitle(infoContent).setContentText(linkUrl)
                    .setSmallIcon(R.mipmap.ic_launcher).setOngoing(true).setAutoCancel(true)
                    .setContentIntent(pendingIntent).setChannelId(targetId).build();
        }
        // 发送该通知
        notificationManager.notify(1099, notification);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
    public void getImTouser(String user_uniq) {
        Friend friend = ConversationAdapterPresent.getFriend(user_uniq);
        if (friend != null) {
            getPerson(friend);
        } else {
            RetrofitHttp.getInstance().getRecentConList(MyApp.getMyInfo().getUser_uniq(), user_uniq)
                    .compose(RetrofitHandler.ioTransformer)
                    .compose(RetrofitHandler.handleResponseT())
                    .subscribe(
                            result -> {
                                ArrayList<Friend> friends = (ArrayList<Friend>) result;
                                UtilsLog.e(GsonUtils.getInstance().toJson(friends));
                                if ((friends.size() >= 1)) {
                                    getPerson(friends.get(0));
                                }
                            },
                            error -> {
                                UtilsLog.e("会话拉取个人信息失败", (Throwable) error);
                            });
        }
    }

    public void getPerson(Friend friend) {
        RetrofitHttp.getInstance().
                getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), friend.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        result -> {
                            Friend person = (Friend) result;
                            ConversationAdapterPresent.putFriend(friend);
                            if (!"2".equals(friend.getStatus()) && !"5".equals(friend.getStatus())) {
                            }
                        },
                        error -> {
                            System.out.println(error.toString());
                        });
    }
}
