/*
 * Carries out operations on one group, split between HTTP calls through RetrofitHttp and calls
 * into the RongIM client. Fetching, renaming and quitting use RetrofitHttp with the current user's
 * user_uniq from MyApp and report through an IGroupRequestCallBack. Pinning and do-not-disturb
 * changes take no callback; they build a type-19 MessageModel whose object is a string map and
 * hand it to PushUtils.PushMessage, so their outcome leaves this class only through that push.
 * Clearing chat records answers through RongIM's own callback, and pushExitGroupSuccess pushes a
 * type-21 model.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoMoudleImp implements IGroupInfoMoudle {
    private int requestSuccess;
    /**
     * Holds the latest getGroupInfo response; each success overwrites it, including with null.
     */
    private GroupInfo groupInfo;

    /**
     * A non-null result is stored via ConversationAdapterPresent.putGroupInfo before the callback,
     * but onSuccess runs either way, so callers may receive null.
     */
    @Override
    public void getGroupInfo(final IGroupRequestCallBack<GroupInfo> callBack,String id) {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(),id)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    groupInfo = (GroupInfo) response;
                    if (groupInfo != null){
                        ConversationAdapterPresent.putGroupInfo(groupInfo);
                    }
                    callBack.onSuccess(groupInfo);
                },throwable -> callBack.onFail());
    }

    /**
     * The map is created per call, so the request_result key added in a callback belongs to this
     * request alone.
     */
    @Override
    public void requestChatTop(String id,boolean isTop) {
        final MessageModel messageModel = new MessageModel();
        final Map<String,String> map = new HashMap<>();
        messageModel.setType(19);
        // For example, isTop true on group g1 yields request_result_content "true",
        // request_group_id g1, then request_result request_top_chat_success on success or
        // request_top_chat_fail on error.
        map.put("request_result_content",isTop+"");
        map.put("request_group_id", id);
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, id, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //request_success
                map.put("request_result","request_top_chat_success");
                messageModel.setObject(map);
                PushUtils.PushMessage(messageModel);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //request_fail
                map.put("request_result","request_top_chat_fail");
                messageModel.setObject(map);
                PushUtils.PushMessage(messageModel);
            }
        });
    }

    /**
     * Picks DO_NOT_DISTURB when isNoDisturb is true and NOTIFY otherwise, pushing a type-19 model
     * on success.
     */
    @Override
    public void requestNoDistrub(String targetid,boolean isNoDisturb) {
        final MessageModel messageModel = new MessageModel();
        final Map<String,String> map = new HashMap<>();
        messageModel.setType(19);
        map.put("request_result_content",isNoDisturb+"");
        map.put("request_group_id", targetid);
        if (isNoDisturb){
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetid, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    // Both branches report the same request_nodistrub_success value, so only
                    // request_result_content tells which status was set.
                    map.put("request_result","request_nodistrub_success");
                    messageModel.setObject(map);
                    PushUtils.PushMessage(messageModel);
                }

                // An error pushes nothing, so no result of this request is reported.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }else {
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetid, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    map.put("request_result","request_nodistrub_success");
                    messageModel.setObject(map);
                    PushUtils.PushMessage(messageModel);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * The response body is ignored; onSuccess always receives null.
     */
    @Override
    public void requestChangeGroupName(final IGroupRequestCallBack callBack, String groupId, String newGroupName) {
        RetrofitHttp.getInstance().changeGroupName(newGroupName, groupId,MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess(null);
                },throwable -> callBack.onFail());
    }

    /**
     * Clears messages for whatever conversation type is passed in, not only groups, and forwards
     * success as onSuccess(null).
     */
    @Override
    public void requestDeleteChatRecords(final IGroupRequestCallBack callBack, Conversation.ConversationType conversationType, String id) {
        RongIM.getInstance().clearMessages(conversationType, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callBack.onFail();
            }
        });
    }

    /**
     * The third groupQuit argument is fixed at "0"; onSuccess receives null.
     */
    @Override
    public void requestExitGroup(final IGroupRequestCallBack callBack, String groupId) {
        RetrofitHttp.getInstance().groupQuit(groupId,MyApp.getMyInfo().getUser_uniq(),"0")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess(null);
                },throwable -> callBack.onFail());
    }


    /**
     * The model carries a null object, so its type alone is the signal.
     */
    @Override
    public void pushExitGroupSuccess() {
        //通知别的activity退出群聊成功，finish
        MessageModel model = new MessageModel();
        model.setType(21);
        model.setObject(null);
        PushUtils.PushMessage(model);
    }
}
