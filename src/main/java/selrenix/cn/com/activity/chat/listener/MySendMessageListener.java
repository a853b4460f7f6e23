package selrenix.cn.com.activity.chat.listener;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

public class MySendMessageListener  implements RongIM.OnSendMessageListener {
    static final MySendMessageListener sendMessageListener = new MySendMessageListener();

    // 构造函数私有
    private MySendMessageListener() {
    }

    public static MySendMessageListener getNewInstance() {
        return sendMessageListener;
    }

    @Override
    public Message onSend(Message message) {
        UtilsLog.e(GsonUtils.getInstance().toJson(message));
        if (!"main".equals(Thread.currentThread().getName())) {
            return message;
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                && MyApp.getMyInfo().getType().equals("2")) {
            getImTouser(message.getTargetId());
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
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

    public void getPerson(Friend f) {
        RetrofitHttp.getInstance().
                getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(),
                        f.getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(
                        result -> {
                            Friend person = (Friend) result;
                            if (!"2".equals(f.getStatus()) && !"5".equals(f.getStatus())) {
                                getServerValid(person);
                            }
                        },
                        error -> {
                            System.out.println(error.toString());
                        });
    }

    public void getServerValid(Friend person) {
        if (person.getMyService() == null) {
            return;
        }
        if (person.getType().equals("2")) {
        }
        UtilsLog.e(" 更正 有效 条目  ");
        RetrofitHttp.getInstance().getServerValid(person.getMyService().getService_order_no(), MyApp.getMyInfo().getI_user_id(),
                person.getI_user_id(), MyApp.getMyInfo().getUser_uniq(), person.getUser_uniq(), "1")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(
                        result -> {
                            MessageModel messageModel = new MessageModel(108, null);
                            PushUtils.PushMessage(messageModel);
                        },
                        error -> {
                            System.out.println(error.toString());
                        });
    }
}
