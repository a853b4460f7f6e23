// Stand-in for the RongCloud IM SDK (not served by any registry): the IM client. Every call works
// on the in-process chat service (ChatStore) for the signed-in user and answers on the main thread.
package io.rong.imlib;

import java.util.Collection;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected: no user is signed in"),
        RC_MSG_RESP_TIMEOUT(30003, "message response timeout"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_RECALL_PARAMETER_INVALID(25101, "only a message the signed-in user sent can be recalled");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<String> typingUserIds);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in: the user is the one given by setCurrentUserInfo, else the one the token names. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        ChatStore store = ChatStore.get();
        if (token == null || token.trim().isEmpty()) {
            ChatStore.onMain(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return INSTANCE;
        }
        String current = store.getCurrentUserId();
        String userId = current != null ? current : token;
        store.setCurrentUserId(userId);
        ChatStore.onMain(() -> {
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        ChatStore.get().setReceiveListener(listener);
    }

    /** Hears of this client's connection: kicked offline when the account connects from another client. */
    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        ChatStore.get().setConnectionStatusListener(listener);
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        ChatStore.get().setTypingStatusListener(listener);
    }

    static <T> void answer(ResultCallback<T> cb, T value, ErrorCode error) {
        if (cb == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error == null) {
                cb.onSuccess(value);
            } else {
                cb.onError(error);
            }
        });
    }

    private static ErrorCode signedIn() {
        return ChatStore.get().getCurrentUserId() == null ? ErrorCode.RC_NET_CHANNEL_INVALID : null;
    }

    public void logout() {
        ChatStore.get().setCurrentUserId(null);
    }

    public void disconnect() {
        logout();
    }

    public String getCurrentUserId() {
        return ChatStore.get().getCurrentUserId();
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = ChatStore.get().send(message);
        if (callback == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error == null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = ChatStore.get().send(message);
        if (callback == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error == null) {
                callback.onSuccess(message.getMessageId());
            } else {
                callback.onError(message.getMessageId(), error);
            }
        });
    }

    /** Sends an ImageMessage; with no upload server its remote URI is its local one. */
    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 SendImageMessageCallback callback) {
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            if (image.getRemoteUri() == null) {
                image.setRemoteUri(image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri());
            }
        }
        ErrorCode error = message == null || !(message.getContent() instanceof ImageMessage)
                ? ErrorCode.PARAMETER_ERROR : ChatStore.get().send(message);
        if (callback == null) {
            return;
        }
        ChatStore.onMain(() -> {
            if (error == null) {
                callback.onAttached(message);
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        });
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getConversationList(types) : null, e);
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getConversation(type, targetId) : null, e);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getHistoryMessages(type, targetId, oldestMessageId, count) : null, e);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getUnreadCount(types) : null, e);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getUnreadCount() : null, e);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().clearMessages(type, targetId) : null, e);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().clearMessagesUnreadStatus(type, targetId) : null, e);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        ErrorCode e = messageIds == null ? ErrorCode.PARAMETER_ERROR : signedIn();
        answer(callback, e == null ? ChatStore.get().deleteMessages(messageIds) : null, e);
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage notice = ChatStore.get().recall(message);
        answer(callback, notice, notice == null ? ErrorCode.RC_RECALL_PARAMETER_INVALID : null);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().removeConversation(type, targetId) : null, e);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().setConversationToTop(type, targetId, isTop) : null, e);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        ErrorCode e = status == null ? ErrorCode.PARAMETER_ERROR : signedIn();
        if (e == null) {
            ChatStore.get().setNotificationStatus(type, targetId, status);
        }
        answer(callback, e == null ? status : null, e);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        ErrorCode e = signedIn();
        answer(callback, e == null ? ChatStore.get().getNotificationStatus(type, targetId) : null, e);
    }
}
