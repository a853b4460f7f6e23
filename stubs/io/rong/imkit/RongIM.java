// Stand-in for the RongCloud IM SDK (not served by any registry): the IM kit's entry point. Sending,
// conversations, unread counts, pin, mute, clear, recall and delete work on the in-process chat
// service (io.rong.imlib.ChatStore); it also keeps the user/group info caches (filled by the app
// or by its registered providers), the registered message item providers, and opens the
// conversation screen through the URI rong://<package>/conversation/<type>?targetId=…&title=….
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.ChatStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> TEMPLATES = new LinkedHashMap<>();

    private static Context appContext;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private OnSendMessageListener sendMessageListener;
    private final Map<IUnReadMessageObserver, Runnable> unreadObservers = new HashMap<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** May change the message; returning null cancels the send. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN(-1), NOT_IN_DISCUSSION(21406), NOT_IN_GROUP(22406), NOT_IN_CHATROOM(23406),
        REJECTED_BY_BLACKLIST(405), NOT_FOLLOWED(29106);

        private final int code;

        SentMessageErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    private RongIM() {
    }

    /** Starts the kit in a new process: the chat service's memory, caches and listeners start empty. */
    public static void init(Context context) {
        init(context, null);
    }

    public static void init(Context context, String appKey) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        ChatStore.get().reset();
        userInfoProvider = null;
        groupInfoProvider = null;
        conversationBehaviorListener = null;
        INSTANCE.sendMessageListener = null;
        INSTANCE.unreadObservers.clear();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return appContext;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** Custom types need no registration here (bodies are rebuilt through their byte[] constructor). */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type == null) {
            throw new IllegalArgumentException("message type is null");
        }
    }

    /** Registers the item provider for the MessageContent class its @ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        TEMPLATES.put(tag.messageContent(), provider);
    }

    /** The item provider registered for a MessageContent class, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return TEMPLATES.get(type);
    }

    /** The one-line summary of a message body (the registered provider's, or the built-in one). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getContentSummary(MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        IContainerItemProvider.MessageProvider provider = TEMPLATES.get(content.getClass());
        if (provider != null) {
            Spannable s = provider.getContentSummary(content);
            return s != null ? s : new SpannableString("");
        }
        String text;
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            text = "[图片]";
        } else if (content instanceof VoiceMessage) {
            text = "[语音]";
        } else if (content instanceof InformationNotificationMessage) {
            text = ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof RecallNotificationMessage) {
            String operator = ((RecallNotificationMessage) content).getOperatorId();
            if (operator != null && operator.equals(getCurrentUserId())) {
                text = "你撤回了一条消息";
            } else {
                UserInfo u = getUserInfo(operator);
                text = (u != null && u.getName() != null ? u.getName() : operator) + "撤回了一条消息";
            }
        } else {
            text = "当前版本暂不支持查看此消息";
        }
        return new SpannableString(text == null ? "" : text);
    }

    // ---- session and caches ----

    public void setCurrentUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        ChatStore.get().putUser(userInfo);
        ChatStore.get().setCurrentUserId(userInfo.getUserId());
    }

    public String getCurrentUserId() {
        return ChatStore.get().getCurrentUserId();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        ChatStore.get().putUser(userInfo);
    }

    /** Also records the user as a member of the group, so group messages reach that user. */
    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        if (groupUserInfo != null) {
            ChatStore.get().putGroupMember(groupUserInfo.getGroupId(), groupUserInfo.getUserId(), groupUserInfo.getNickname());
        }
    }

    /** From the cache, else from the registered provider (cached when it was registered so). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = ChatStore.get().getUser(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                ChatStore.get().putUser(info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        Group group = ChatStore.get().getGroup(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                ChatStore.get().putGroup(group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String nickname = ChatStore.get().getGroupNickname(groupId, userId);
        return nickname == null ? null : new GroupUserInfo(groupId, userId, nickname);
    }

    // ---- sending ----

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** Runs the send listener, stores and delivers; returns the message sent, or null if cancelled. */
    private Message send(Message message, RongIMClient.ErrorCode[] error) {
        Message m = message;
        OnSendMessageListener l = sendMessageListener;
        if (l != null && m != null) {
            m = l.onSend(m);
            if (m == null) {
                return null;
            }
        }
        error[0] = ChatStore.get().send(m);
        if (l != null && m != null) {
            final Message sent = m;
            final SentMessageErrorCode code = error[0] == null ? null : SentMessageErrorCode.UNKNOWN;
            ChatStore.onMain(() -> l.onSent(sent, code));
        }
        return m;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.ErrorCode[] error = new RongIMClient.ErrorCode[1];
        Message sent = send(message, error);
        if (callback == null || sent == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error[0] == null) {
                callback.onAttached(sent);
                callback.onSuccess(sent);
            } else {
                callback.onError(sent, error[0]);
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        RongIMClient.ErrorCode[] error = new RongIMClient.ErrorCode[1];
        Message sent = send(Message.obtain(targetId, type, content), error);
        if (callback == null || sent == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error[0] == null) {
                callback.onSuccess(sent.getMessageId());
            } else {
                callback.onError(sent.getMessageId(), error[0]);
            }
        });
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        Message m = message;
        if (sendMessageListener != null && m != null) {
            m = sendMessageListener.onSend(m);
            if (m == null) {
                return;
            }
        }
        RongIMClient.getInstance().sendImageMessage(m, pushContent, pushData, callback);
    }

    // ---- conversations ----

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(types, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /** Replaces the message, for sender and addressees, with a recall notice. */
    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, pushContent, null);
    }

    /** Reports the signed-in user's unread count in these types now and whenever it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        removeUnReadMessageCountChangedObserver(observer);
        final int[] last = {-1};
        Runnable check = () -> {
            int n = ChatStore.get().getUnreadCount(types);
            if (n != last[0]) {
                last[0] = n;
                observer.onCountChanged(n);
            }
        };
        unreadObservers.put(observer, check);
        ChatStore.get().addObserver(check);
        ChatStore.onMain(check);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        Runnable check = unreadObservers.remove(observer);
        if (check != null) {
            ChatStore.get().removeObserver(check);
        }
    }

    // ---- opening screens ----

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** userId (the peer's id in the app, beside its chat id) travels as the query parameter "userId". */
    public void startPrivateChat(Context context, String targetId, String userId, String title) {
        start(context, Conversation.ConversationType.PRIVATE, targetId, userId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        start(context, type, targetId, null, title);
    }

    private static void start(Context context, Conversation.ConversationType type, String targetId,
                              String userId, String title) {
        if (context == null || type == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context, conversation type and target id are required");
        }
        Uri.Builder b = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (userId != null) {
            b.appendQueryParameter("userId", userId);
        }
        if (title != null) {
            b.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, b.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
