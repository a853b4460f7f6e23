// Stand-in for the RongCloud IM SDK (not served by any registry): a conversation as the conversation
// list shows it (title and portrait from the kit's user/group info, summary of the latest message,
// time, unread count and how unread messages are announced: counted, or only marked when muted).
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String uiConversationTitle;
    private Uri iconUrl;
    private Spannable conversationContent = new SpannableString("");
    private long uiConversationTime;
    private int unReadMessageCount;
    private UnreadRemindType unReadType = UnreadRemindType.REMIND_WITH_COUNTING;
    private boolean isTop;
    private String draft;
    private boolean mentionedFlag;
    private Message.SentStatus sentStatus;
    private String conversationSenderId;
    private int latestMessageId;
    private Conversation.ConversationNotificationStatus notificationStatus;

    public static UIConversation obtain(Conversation c) {
        RongIM kit = RongIM.getInstance();
        UIConversation u = new UIConversation();
        u.conversationType = c.getConversationType();
        u.conversationTargetId = c.getTargetId();
        u.isTop = c.isTop();
        u.unReadMessageCount = c.getUnreadMessageCount();
        u.notificationStatus = c.getNotificationStatus();
        u.unReadType = c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? UnreadRemindType.REMIND_ONLY : UnreadRemindType.REMIND_WITH_COUNTING;
        u.uiConversationTime = c.getSentTime();
        u.draft = c.getDraft();
        u.sentStatus = c.getSentStatus();
        u.conversationSenderId = c.getSenderUserId();
        u.latestMessageId = c.getLatestMessageId();
        String title = null;
        Uri portrait = null;
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = kit.getGroupInfo(c.getTargetId());
            if (g != null) {
                title = g.getName();
                portrait = g.getPortraitUri();
            }
        } else {
            UserInfo info = kit.getUserInfo(c.getTargetId());
            if (info != null) {
                title = info.getName();
                portrait = info.getPortraitUri();
            }
        }
        if (title == null) {
            title = c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId();
        }
        u.uiConversationTitle = title;
        u.iconUrl = portrait;
        Spannable summary = kit.getContentSummary(c.getLatestMessage());
        String sender = c.getSenderUserId();
        if (c.getLatestMessage() != null && c.getConversationType() == Conversation.ConversationType.GROUP
                && sender != null && !sender.equals(kit.getCurrentUserId()) && showsName(c)) {
            GroupUserInfo member = kit.getGroupUserInfo(c.getTargetId(), sender);
            UserInfo info = kit.getUserInfo(sender);
            String name = member != null ? member.getNickname() : info != null ? info.getName() : sender;
            summary = new SpannableString(new SpannableStringBuilder(name).append(": ").append(summary));
        }
        u.conversationContent = summary;
        return u;
    }

    private static boolean showsName(Conversation c) {
        if (c.getLatestMessage() == null) {
            return false;
        }
        Object provider = RongIM.getInstance().getMessageTemplate(c.getLatestMessage().getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        return tag == null || tag.showSummaryWithName();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public UnreadRemindType getUnReadType() {
        return unReadType;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getDraft() {
        return draft;
    }

    public boolean getMentionedFlag() {
        return mentionedFlag;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
