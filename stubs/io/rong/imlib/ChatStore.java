// Stand-in for the RongCloud IM SDK (not served by any registry). Not SDK API: the in-process chat
// service that RongIMClient and RongIM work on. It keeps, per user, that user's conversations
// (type + target id) with their messages, unread messages, pin, mute and draft; the user and group
// caches; and the messages waiting for a user who is not signed in. An account that connects from
// another client (connectFromOtherClient) signs this process's client out, which hears
// KICKED_OFFLINE_BY_OTHER_CLIENT. Sending stores the sender's
// copy and delivers a copy (rebuilt from the body's encode() bytes) to each addressee's
// conversation. Observers hear of every change on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

public final class ChatStore {
    private static final String TAG = "RongStandIn";
    private static final ChatStore INSTANCE = new ChatStore();

    private static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        final Set<Integer> unread = new LinkedHashSet<>();
        boolean top;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
        String draft;
        long touched;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final Map<String, Map<String, Conv>> byOwner = new HashMap<>();
    private final Map<String, List<Message>> pending = new HashMap<>();
    private final Map<String, Map<String, String>> groupMembers = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private String currentUserId;
    private int nextId = 1;
    private boolean noticePosted;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private RongIMClient.TypingStatusListener typingStatusListener;
    private RongIMClient.ConnectionStatusListener connectionStatusListener;

    private ChatStore() {
    }

    public static ChatStore get() {
        return INSTANCE;
    }

    /** Forgets everything, as a new process would (called by RongIM.init). */
    public void reset() {
        synchronized (this) {
            byOwner.clear();
            pending.clear();
            groupMembers.clear();
            users.clear();
            groups.clear();
            currentUserId = null;
            nextId = 1;
            receiveListener = null;
            typingStatusListener = null;
            connectionStatusListener = null;
        }
        observers.clear();
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public void addObserver(Runnable r) {
        if (!observers.contains(r)) {
            observers.add(r);
        }
    }

    public void removeObserver(Runnable r) {
        observers.remove(r);
    }

    private void changed() {
        onMain(() -> {
            for (Runnable r : observers) {
                r.run();
            }
        });
    }

    // ---- session ----

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Signs a user in (or out with null); messages that waited for that user are received now. */
    public void setCurrentUserId(String userId) {
        List<Message> waiting;
        synchronized (this) {
            currentUserId = userId;
            waiting = userId == null ? null : pending.remove(userId);
        }
        if (waiting != null) {
            for (int i = 0; i < waiting.size(); i++) {
                received(waiting.get(i), waiting.size() - 1 - i);
            }
        }
        changed();
    }

    public synchronized void setReceiveListener(RongIMClient.OnReceiveMessageListener l) {
        receiveListener = l;
    }

    public synchronized void setTypingStatusListener(RongIMClient.TypingStatusListener l) {
        typingStatusListener = l;
    }

    public synchronized void setConnectionStatusListener(RongIMClient.ConnectionStatusListener l) {
        connectionStatusListener = l;
    }

    /** Not SDK API: the account connects from another client (another phone); this client, signed in as it, is kicked offline. */
    public void connectFromOtherClient(String userId) {
        RongIMClient.ConnectionStatusListener l;
        synchronized (this) {
            if (userId == null || !userId.equals(currentUserId)) {
                return;
            }
            l = connectionStatusListener;
        }
        setCurrentUserId(null);
        onMain(() -> {
            if (l != null) {
                l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    private void received(Message m, int left) {
        RongIMClient.OnReceiveMessageListener l;
        synchronized (this) {
            l = receiveListener;
        }
        onMain(() -> {
            if (l != null) {
                l.onReceived(m, left);
            }
            EventBus.getDefault().post(new Event.OnReceiveMessageEvent(m, left));
        });
    }

    // ---- user and group caches ----

    public void putUser(UserInfo info) {
        synchronized (this) {
            if (info == null || info.getUserId() == null) {
                return;
            }
            users.put(info.getUserId(), info);
        }
        changedLater();
    }

    public synchronized UserInfo getUser(String id) {
        return id == null ? null : users.get(id);
    }

    public void putGroup(Group group) {
        synchronized (this) {
            if (group == null || group.getId() == null) {
                return;
            }
            groups.put(group.getId(), group);
        }
        changedLater();
    }

    public synchronized Group getGroup(String id) {
        return id == null ? null : groups.get(id);
    }

    public void putGroupMember(String groupId, String userId, String nickname) {
        synchronized (this) {
            if (groupId == null || userId == null) {
                return;
            }
            Map<String, String> m = groupMembers.get(groupId);
            if (m == null) {
                m = new LinkedHashMap<>();
                groupMembers.put(groupId, m);
            }
            m.put(userId, nickname);
        }
        changedLater();
    }

    /** The nickname a member has in a group, or null. */
    public synchronized String getGroupNickname(String groupId, String userId) {
        Map<String, String> m = groupMembers.get(groupId);
        return m == null ? null : m.get(userId);
    }

    /** Cache updates come in bulk: one posted notice covers all made before it runs. */
    private void changedLater() {
        synchronized (this) {
            if (noticePosted) {
                return;
            }
            noticePosted = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                noticePosted = false;
            }
            for (Runnable r : observers) {
                r.run();
            }
        });
    }

    // ---- conversations ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private Conv conv(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Conv> m = byOwner.get(owner);
        if (m == null) {
            if (!create) {
                return null;
            }
            m = new LinkedHashMap<>();
            byOwner.put(owner, m);
        }
        Conv c = m.get(key(type, targetId));
        if (c == null && create) {
            c = new Conv(type, targetId);
            c.touched = System.currentTimeMillis();
            m.put(key(type, targetId), c);
        }
        return c;
    }

    private Conv mine(Conversation.ConversationType type, String targetId, boolean create) {
        if (currentUserId == null || type == null || targetId == null) {
            return null;
        }
        return conv(currentUserId, type, targetId, create);
    }

    private Conversation snapshot(Conv c) {
        Conversation s = new Conversation();
        s.setConversationType(c.type);
        s.setTargetId(c.targetId);
        s.setUnreadMessageCount(c.unread.size());
        s.setTop(c.top);
        s.setNotificationStatus(c.status);
        s.setDraft(c.draft);
        s.setSentTime(c.touched);
        s.setReceivedTime(c.touched);
        if (c.type == Conversation.ConversationType.GROUP) {
            Group g = groups.get(c.targetId);
            s.setConversationTitle(g != null ? g.getName() : null);
            s.setPortraitUrl(g != null && g.getPortraitUri() != null ? g.getPortraitUri().toString() : null);
        } else {
            UserInfo u = users.get(c.targetId);
            s.setConversationTitle(u != null ? u.getName() : null);
            s.setPortraitUrl(u != null && u.getPortraitUri() != null ? u.getPortraitUri().toString() : null);
        }
        if (!c.messages.isEmpty()) {
            Message last = c.messages.get(c.messages.size() - 1);
            s.setLatestMessage(last.getContent());
            s.setLatestMessageId(last.getMessageId());
            s.setObjectName(last.getObjectName());
            s.setSentStatus(last.getSentStatus());
            s.setSentTime(last.getSentTime());
            s.setReceivedTime(last.getReceivedTime());
            s.setSenderUserId(last.getSenderUserId());
            UserInfo sender = users.get(last.getSenderUserId());
            s.setSenderUserName(sender != null ? sender.getName() : null);
        }
        return s;
    }

    /** The signed-in user's conversations: pinned first, then the most recent first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        Map<String, Conv> m = currentUserId == null ? null : byOwner.get(currentUserId);
        if (m == null) {
            return out;
        }
        List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        for (Conv c : m.values()) {
            if (wanted == null || wanted.contains(c.type)) {
                out.add(snapshot(c));
            }
        }
        Collections.sort(out, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return out;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Conv c = mine(type, targetId, false);
        return c == null ? null : snapshot(c);
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId,
                                                         int oldestMessageId, int count) {
        List<Message> out = new ArrayList<>();
        Conv c = mine(type, targetId, false);
        if (c == null) {
            return out;
        }
        for (int i = c.messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = c.messages.get(i);
            if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                out.add(m);
            }
        }
        return out;
    }

    /** All messages of a conversation of the signed-in user, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Conv c = mine(type, targetId, false);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : getConversationList(types)) {
            n += c.getUnreadMessageCount();
        }
        return n;
    }

    // ---- sending ----

    /** Stores and delivers m for the signed-in user; null on success, else why it failed. */
    public RongIMClient.ErrorCode send(Message m) {
        if (m == null || m.getContent() == null || m.getTargetId() == null || m.getConversationType() == null) {
            return RongIMClient.ErrorCode.PARAMETER_ERROR;
        }
        List<Message> now = new ArrayList<>();
        synchronized (this) {
            String me = currentUserId;
            if (me == null) {
                m.setSentStatus(Message.SentStatus.FAILED);
                return RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID;
            }
            long time = System.currentTimeMillis();
            Conversation.ConversationType type = m.getConversationType();
            String target = m.getTargetId();
            m.setMessageId(nextId++);
            m.setSenderUserId(me);
            m.setMessageDirection(Message.MessageDirection.SEND);
            m.setSentStatus(Message.SentStatus.SENT);
            m.setSentTime(time);
            m.setReceivedTime(time);
            m.setUId(UUID.randomUUID().toString());
            Conv mineConv = conv(me, type, target, true);
            mineConv.messages.add(m);
            mineConv.touched = time;
            mineConv.draft = null;

            Set<String> to = new LinkedHashSet<>();
            if (type == Conversation.ConversationType.GROUP) {
                Map<String, String> members = groupMembers.get(target);
                if (members != null) {
                    to.addAll(members.keySet());
                }
                for (Map.Entry<String, Map<String, Conv>> e : byOwner.entrySet()) {
                    if (e.getValue().containsKey(key(type, target))) {
                        to.add(e.getKey());
                    }
                }
            } else {
                to.add(target);
            }
            to.remove(me);
            for (String user : to) {
                Message copy = m.copy();
                copy.setContent(rebuild(m.getContent()));
                copy.setMessageId(nextId++);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setTargetId(type == Conversation.ConversationType.GROUP ? target : me);
                Conv theirs = conv(user, type, copy.getTargetId(), true);
                theirs.messages.add(copy);
                theirs.unread.add(copy.getMessageId());
                theirs.touched = time;
                if (user.equals(currentUserId)) {
                    now.add(copy);
                } else {
                    List<Message> p = pending.get(user);
                    if (p == null) {
                        p = new ArrayList<>();
                        pending.put(user, p);
                    }
                    p.add(copy);
                }
            }
        }
        for (Message copy : now) {
            received(copy, 0);
        }
        changed();
        return null;
    }

    /** The body as the addressee gets it: rebuilt from its encoded bytes when the type allows. */
    private static MessageContent rebuild(MessageContent content) {
        try {
            Constructor<? extends MessageContent> c = content.getClass().getConstructor(byte[].class);
            return c.newInstance((Object) content.encode());
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "delivering " + content.getClass().getName() + " as the same object: " + e);
            return content;
        }
    }

    // ---- changes ----

    public boolean clearMessages(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conv c = mine(type, targetId, false);
            if (c == null) {
                return currentUserId != null;
            }
            c.messages.clear();
            c.unread.clear();
        }
        changed();
        return true;
    }

    /** Marks the conversation read; in a private chat the sender's copies become READ. */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conv c = mine(type, targetId, false);
            if (c == null || c.unread.isEmpty()) {
                return c != null;
            }
            for (Message m : c.messages) {
                if (!c.unread.contains(m.getMessageId())) {
                    continue;
                }
                if (type != Conversation.ConversationType.GROUP) {
                    Conv senders = conv(m.getSenderUserId(), type, currentUserId, false);
                    if (senders != null) {
                        for (Message s : senders.messages) {
                            if (m.getUId() != null && m.getUId().equals(s.getUId())) {
                                s.setSentStatus(Message.SentStatus.READ);
                            }
                        }
                    }
                }
                m.setSentStatus(Message.SentStatus.READ);
            }
            c.unread.clear();
        }
        changed();
        return true;
    }

    public boolean deleteMessages(int[] ids) {
        boolean any = false;
        synchronized (this) {
            Map<String, Conv> m = currentUserId == null ? null : byOwner.get(currentUserId);
            if (m == null || ids == null) {
                return false;
            }
            Set<Integer> set = new LinkedHashSet<>();
            for (int id : ids) {
                set.add(id);
            }
            for (Conv c : m.values()) {
                for (Iterator<Message> it = c.messages.iterator(); it.hasNext(); ) {
                    Message msg = it.next();
                    if (set.contains(msg.getMessageId())) {
                        it.remove();
                        c.unread.remove(msg.getMessageId());
                        any = true;
                    }
                }
            }
        }
        if (any) {
            changed();
        }
        return any;
    }

    /** Replaces every copy of a message the signed-in user sent with a recall notice. */
    public RecallNotificationMessage recall(Message message) {
        RecallNotificationMessage notice;
        synchronized (this) {
            if (message == null || message.getUId() == null || currentUserId == null
                    || !currentUserId.equals(message.getSenderUserId())) {
                return null;
            }
            notice = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(), message.getObjectName());
            for (Map<String, Conv> m : byOwner.values()) {
                for (Conv c : m.values()) {
                    for (Message msg : c.messages) {
                        if (message.getUId().equals(msg.getUId())) {
                            msg.setContent(notice);
                        }
                    }
                }
            }
            message.setContent(notice);
        }
        changed();
        return notice;
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        boolean removed;
        synchronized (this) {
            Map<String, Conv> m = currentUserId == null || type == null ? null : byOwner.get(currentUserId);
            removed = m != null && m.remove(key(type, targetId)) != null;
        }
        if (removed) {
            changed();
        }
        return removed;
    }

    public boolean setConversationToTop(Conversation.ConversationType type, String targetId, boolean top) {
        synchronized (this) {
            Conv c = mine(type, targetId, true);
            if (c == null) {
                return false;
            }
            c.top = top;
        }
        changed();
        return true;
    }

    public boolean setNotificationStatus(Conversation.ConversationType type, String targetId,
                                         Conversation.ConversationNotificationStatus status) {
        synchronized (this) {
            Conv c = mine(type, targetId, true);
            if (c == null || status == null) {
                return false;
            }
            c.status = status;
        }
        changed();
        return true;
    }

    public synchronized Conversation.ConversationNotificationStatus getNotificationStatus(
            Conversation.ConversationType type, String targetId) {
        Conv c = mine(type, targetId, false);
        return c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.status;
    }

    public boolean saveDraft(Conversation.ConversationType type, String targetId, String draft) {
        synchronized (this) {
            Conv c = mine(type, targetId, draft != null && !draft.isEmpty());
            if (c == null) {
                return currentUserId != null;
            }
            String d = draft == null || draft.isEmpty() ? null : draft;
            if (d == null ? c.draft == null : d.equals(c.draft)) {
                return true;
            }
            c.draft = d;
        }
        changed();
        return true;
    }

    public synchronized String getDraft(Conversation.ConversationType type, String targetId) {
        Conv c = mine(type, targetId, false);
        return c == null ? null : c.draft;
    }
}
