package selrenix.cn.com.activity.chat.listener;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.popup.MyOptionsPopupDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
    public String im_target_id;
    public String user_id;

    public MyConversationBehaviorListener(String im_target_id, String user_id) {
        this.im_target_id = im_target_id;
        this.user_id = user_id;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

        if (userInfo.getUserId().equals(MyApp.getMyInfo().getI_user_id())) {
            if (MyApp.getMyInfo().getType().equals("2")) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("expert_type", 5);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("expert_type", 6);
                context.startActivity(intent);
            }
        } else {
            if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                UserDetailPresent.getPerson(context, userInfo.getUserId(), 4);
            } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {

                UserDetailPresent.getPerson(context, im_target_id, 6);
            }
        }
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    // 长点击 消息
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        long receivedTime = System.currentTimeMillis();
        long sentTime = message.getSentTime();
        long during_time = receivedTime - sentTime;
        UtilsLog.e(" 长点击 ：" + message.getContent().getClass().getSimpleName() + "  time = " + message.getSentTime() + " during_time = " + during_time);
        String[] optionsList = new String[]{"删除消息", "收藏消息"};

        if (message.getSenderUserId().equals(MyApp.getMyInfo().getI_user_id()) && during_time <= 60 * 1000) {
            optionsList = new String[]{"删除消息", "撤回消息", "收藏消息"};
        }
        if (message.getContent() instanceof TextMessage) {
            optionsList = new String[]{"复制消息", "删除消息", "收藏消息"};
            if (message.getSenderUserId().equals(MyApp.getMyInfo().getI_user_id()) && during_time <= 60 * 1000) {
                optionsList = new String[]{"复制消息", "删除消息", "撤回消息", "收藏消息"};
            }
        }

        MyOptionsPopupDialog.newInstance(view.getContext(), optionsList)
                .setOptionsPopupDialogListener(new MyOptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which, String text) {
                        switch (text) {
                            case "删除消息":
                                deleteMessage(message);
                                break;
                            case "复制消息":
                                TextMessage textMessage = (TextMessage) message.getContent();
                                copyMessage(textMessage, view);
                                break;
                            case "撤回消息":
                                withdrawMessage(message);
                                break;
                            case "收藏消息":
                                collectionMessage(message);
                                break;
                            case "更多":
                                moreSeletor();
                                break;
                        }
                    }
                }).show();
        return true;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    // 复制 消息
    private void copyMessage(TextMessage textMessage, View view) {
        UtilsLog.e(" 复制消息");

        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(((TextMessage) textMessage).getContent());
    }

    private void deleteMessage(Message message) {
        UtilsLog.e(" 删除消息");
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
    }

    private void collectionMessage(Message message) {
        UtilsLog.e(" 收藏消息");
        RetrofitHttp.getInstance()
                .collection(MyApp.getMyInfo().getI_user_id(), im_target_id, message.getMessageId() + "")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        result -> {
                            ToastUtil.setToast("收藏成功");
                        },
                        error -> {});
    }

    private void withdrawMessage(Message message) {
        UtilsLog.e(" 撤回消息");
        RongIM.getInstance().recallMessage(message, null);
    }

    private void moreSeletor() {
        UtilsLog.e(" 选择更多");
    }
}
