/*
 * Sends the item a user picked into the chosen conversation. Subclasses set activity, and
 * changeMessage reads the "type" extra from that activity's intent to pick a path: 2 is the health
 * archive, 3 is an image, 100 and 101 are a personal card, and any other value, including a
 * missing one read as -1, is the health plan. The archive and plan paths first post to the server,
 * and only a successful reply sends a custom IM message whose content is Gson JSON of the bean.
 * The image and card paths send straight away. The conversation type comes from the
 * "mConversationType" extra and defaults to PRIVATE.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.rongyun.message.CustomizeUserPersonalCardMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import rx.schedulers.Schedulers;

public class SelectSendPresent {
    /**
     * Must be set by the subclass constructor before changeMessage runs, because every share reads
     * its extras from this activity's intent.
     */
    protected Activity activity;
    /**
     * targetId is always the IM target of the sent message. chat_im_id is only used as the
     * server-side conversation id for non-group archive and plan shares.
     */
    public void changeMessage(String targetId,String chat_im_id) {
        int type = activity.getIntent().getIntExtra("type",-1);
        if(type == 2){
            shareArchives(chat_im_id,targetId);//健康档案
        }else if(type == 3){
            shareQrcode(targetId);//二维码分享
        }else if (type == 100){
            shareUserPersonalCard(targetId);//个人名片
        }else if(type == 101){
            shareUserPersonalCard(targetId);//个人名片
        }else{
            shareHealth(chat_im_id,targetId); //计划分享
        }
    }




    /**
     * 分享个人健康档案
     */
    private void shareArchives(String chat,String targetIds) {
        // Maps the IM conversation type to a server code: GROUP gives "2" with the target id, and
        // anything else gives "1" with chat. A missing extra is also treated as PRIVATE.
        String conversaionType = "1";
        Conversation.ConversationType conversatioinType = (Conversation.ConversationType)activity.getIntent().getSerializableExtra("mConversationType");
        String chatId;
        if(conversatioinType==null) {
            chatId = chat;
            conversaionType ="1";
            conversatioinType = Conversation.ConversationType.PRIVATE;
        }else if(conversatioinType == Conversation.ConversationType.GROUP){
            chatId = targetIds;
            conversaionType ="2";
        }else{
            chatId = chat;
            conversaionType ="1";
        }
        // Requires the "userMembersBean" extra, and its body list must hold at least nine entries,
        // because indexes 0 to 8 are read below.
        final UserMembersBean userMembersBean = (UserMembersBean)activity.getIntent().getSerializableExtra("userMembersBean");
        final Conversation.ConversationType finalConversatioinType = conversatioinType;
        // Each body entry is sent as its display content only when selected, otherwise null.
        // Entries 1 to 8 come first, entry 0 comes after them, and the conversation code is last,
        // so the argument order must match the request's parameter order.
        RetrofitHttp.getInstance().shareArchives(
                MyApp.getMyInfo().getUser_uniq(),
                chatId,
                userMembersBean.getId(),
                userMembersBean.getUsrname(),
                userMembersBean.getHeadurl(),
                userMembersBean.getAge(),
                userMembersBean.getSex(),
                userMembersBean.getWeights(),
                userMembersBean.getHeights(),
                userMembersBean.getBody().get(1).getIsselect() ? userMembersBean.getBody().get(1).getDisplayContent() : null,
                userMembersBean.getBody().get(2).getIsselect() ? userMembersBean.getBody().get(2).getDisplayContent() : null,
                userMembersBean.getBody().get(3).getIsselect() ? userMembersBean.getBody().get(3).getDisplayContent() : null,
                userMembersBean.getBody().get(4).getIsselect() ? userMembersBean.getBody().get(4).getDisplayContent() : null,
                userMembersBean.getBody().get(5).getIsselect() ? userMembersBean.getBody().get(5).getDisplayContent() : null,
                userMembersBean.getBody().get(6).getIsselect() ? userMembersBean.getBody().get(6).getDisplayContent() : null,
                userMembersBean.getBody().get(7).getIsselect() ? userMembersBean.getBody().get(7).getDisplayContent() : null,
                userMembersBean.getBody().get(8).getIsselect() ? userMembersBean.getBody().get(8).getDisplayContent() : null,
                userMembersBean.getBody().get(0).getIsselect() ? userMembersBean.getBody().get(0).getDisplayContent() : null,conversaionType)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        (o)->{
                            // The server reply is stored as the record id before serialising, so
                            // the JSON carried in the IM message includes it.
                            userMembersBean.setRecordid(o.toString());
                            final Gson gson = new Gson();
                            String mothod = gson.toJson(userMembersBean);
                            final Message message = Message.obtain(targetIds, finalConversatioinType, new CustomizeHealthFileMessage(mothod));
                            // Sent with null callbacks. The toast and the push that follow do not
                            // wait for the IM send result.
                            RongIM.getInstance().sendMessage( message,null,null, (IRongCallback.ISendMessageCallback) null);
                            ToastUtil.setToast("发送成功");
                            PushUtils.PushMessage(new MessageModel(123,null));
                        },
                        (o)->{
                            // A failed request sends no message and shows nothing to the user.
                            Throwable t= (Throwable)o;
                        }
                );
    }

    private void shareQrcode(String targetIds) {
        // The same file URI is passed as both the local image and its thumbnail.
        final Uri path = Uri.parse("file://" +activity.getIntent().getStringExtra("imgPath"));
        //得到ImageMessage对象
        ImageMessage content = ImageMessage.obtain(path, path);
        Conversation.ConversationType mConversationType = (Conversation.ConversationType)activity.getIntent().getSerializableExtra("mConversationType");
        if(mConversationType==null){
            mConversationType = Conversation.ConversationType.PRIVATE;
        }
        Message message = Message.obtain(targetIds, mConversationType, content);
        // Image content goes through RongIMClient.sendImageMessage with null callbacks, and the
        // push on the next line is sent without waiting for it.
        RongIMClient.getInstance().sendImageMessage(message,null, null, (RongIMClient.SendImageMessageCallback) null);
        PushUtils.PushMessage(new MessageModel(123,null));
    }

    private void shareUserPersonalCard(String targetIds) {
        Conversation.ConversationType mConversationType = (Conversation.ConversationType)activity.getIntent().getSerializableExtra("mConversationType");
        if(mConversationType==null){
            mConversationType = Conversation.ConversationType.PRIVATE;
        }
        // The whole Friend from the intent is serialised to JSON as the card's content.
        Friend friend = (Friend)activity.getIntent().getSerializableExtra("friend");
        final Gson gson = new Gson();
        String mothod = gson.toJson(friend);
        final Message message = Message.obtain(targetIds, mConversationType, new CustomizeUserPersonalCardMessage(mothod));
        RongIM.getInstance().sendMessage( message,null,null, (IRongCallback.ISendMessageCallback) null);
        PushUtils.PushMessage(new MessageModel(123,null));
    }

    /**
     * 转发健康计划
     */
    private void shareHealth(String conId,String targetIds) {
        // These extras are the ones put by startIntent(String, String, String).
        String planId = activity.getIntent().getStringExtra("id");
        String startTime = activity.getIntent().getStringExtra("starttime");
        String plan_type = activity.getIntent().getStringExtra("plantype");
        String imgPath = activity.getIntent().getStringExtra("imgPath");
        String pastart;
        Conversation.ConversationType conversatioinType = (Conversation.ConversationType) activity.getIntent().getSerializableExtra("mConversationType");
        String conversatioinId;
        // Uses the same mapping as shareArchives: a group sends the target id with code "2", and
        // anything else sends conId with code "1".
        if (conversatioinType != null) {
            if (conversatioinType == Conversation.ConversationType.GROUP) {
                conversatioinId = targetIds;
                pastart = "2";
            } else {
                conversatioinId = conId;
                pastart = "1";
            }
        } else {
            conversatioinType = Conversation.ConversationType.PRIVATE;
            conversatioinId = conId;
            pastart = "1";
        }
        final Conversation.ConversationType finalConversatioinType = conversatioinType;//lambda 中使用的变量需要是 final
        // The fixed "3" is passed as is, alongside the plan id, start time and plan type from the
        // intent.
        RetrofitHttp.getInstance().shareHealth(MyApp.getMyInfo().getUser_uniq(),planId,
                conversatioinId,startTime,"3",plan_type,pastart)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe((o)->{
                    // The server reply is cast to HealthListBean, and its JSON becomes the content
                    // of the plan message.
                    HealthListBean healthListBean = (HealthListBean)o;
                    final Gson gson = new Gson();
                    String mothod = gson.toJson(healthListBean);
                    final Message message = Message.obtain(targetIds, finalConversatioinType, new CustomizeHealPlanMessage(mothod));
                    RongIM.getInstance().sendMessage( message,null,null, (IRongCallback.ISendMessageCallback) null);
                    ToastUtil.setToast("发送成功");
                    PushUtils.PushMessage(new MessageModel(123,null));
                },(o)->{
                    Throwable t= (Throwable)o;
                });

    }


}
