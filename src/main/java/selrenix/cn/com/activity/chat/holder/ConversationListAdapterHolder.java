/*
 * Fills one conversation-list row from a RongIM UIConversation: background for pinned rows, avatar
 * and name from the app's own group or friend data, unread badge, service status label, time and
 * preview text. It is not a RecyclerView holder; the constructor inflates the row, binds the views
 * and exposes itemView for the caller. Group and private chats are looked up through
 * ConversationAdapterPresent. Other conversation types, or lookups that return null, fall back to
 * the conversation's own title and a generic icon.
 */
package selrenix.cn.com.activity.chat.holder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.MyServiceBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationListAdapterHolder {
    Context context;
    public View itemView;
    @BindView(R.id.img_user_photo)
    CircleImageView img_user_photo;
    @BindView(R.id.tv_unread_message)
    TextView tv_unread_message;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_server_statue)
    TextView tv_server_statue;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    public ConversationListAdapterHolder(Context context, ViewGroup parent) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_conversation_list, parent, false);
        ButterKnife.bind(this, itemView);
    }

    public void setDate(UIConversation date) {
        final UIConversation uiConversation = date;
        final Conversation.ConversationType conversationType = uiConversation.getConversationType();
        // Both branches set a background, so calling setDate again for another conversation never
        // leaves the previous row's background.
        if (uiConversation.isTop()) {
            itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
        } else {
            itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_list_selector));
        }
        String taggt_id = uiConversation.getConversationTargetId();
        Friend friend = null;
        // Group info is wrapped in a Friend so the avatar and name code below handles groups and
        // private chats alike; type "1024" later selects the group default icon.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            GroupInfo groupInfo = ConversationAdapterPresent.getGroupInfo(taggt_id);
            if (groupInfo != null) {
                friend = new Friend();
                friend.setAvatar(groupInfo.getGroup_pic());
                friend.setNickname(groupInfo.getGroup_name());
                friend.setType("1024");
            }
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            friend = ConversationAdapterPresent.getFriend(taggt_id);
        }

        if (friend != null) {
            // With no avatar, a default image is chosen by type and sex; sex values other than "1"
            // or "2" leave the current image unchanged.
            if (StringUtils.isEmpty(friend.getAvatar())) {
                if ("2".equals(friend.getType())) {
                    if (friend.getSex().equals("1")) {
                        img_user_photo.setImageResource(R.drawable.defaultavatar_expert_male);
                    } else if (friend.getSex().equals("2")) {
                        img_user_photo.setImageResource(R.drawable.defaultavatar_expert_female);
                    }
                } else if ("1".equals(friend.getType())) {
                    if (friend.getSex().equals("1")) {
                        img_user_photo.setImageResource(R.drawable.defaultavatar_user_male);

                    } else if (friend.getSex().equals("2")) {
                        img_user_photo.setImageResource(R.drawable.defaultavatar_user_female);
                    }
                } else if ("1024".equals(friend.getType())) {
                    img_user_photo.setImageResource(R.drawable.groupchat_icon_default);
                }
            } else {
                // The avatar is a path appended to this base address, and the full URL is also
                // stored on the conversation as its icon.
                String service_url = "https://static.example";
                String img_user_url = friend.getAvatar();
                String url = service_url + img_user_url;
                // Any exception from setting the icon is printed and ignored, so the image load
                // below still runs.
                try {
                    uiConversation.setIconUrl(Uri.parse(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImgUtils.gildeOptions(context, url, img_user_photo);
            }
        } else {

            img_user_photo.setImageResource(R.drawable.icon_user_normal);
        }

        // With counting reminders, 1 to 99 unread shows the number (for example 7 gives "7"), and
        // 100 or more shows the rc_message_unread_count string. Other reminder types show an empty
        // badge, and zero unread hides it.
        if (uiConversation.getUnReadMessageCount() > 0) {
            tv_unread_message.setVisibility(View.VISIBLE);
            if (uiConversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {

                tv_unread_message.setVisibility(View.VISIBLE);
                if (uiConversation.getUnReadMessageCount() > 99) {
                    tv_unread_message.setText(context.getResources().getString(R.string.rc_message_unread_count));
                } else {
                    tv_unread_message.setText(Integer.toString(uiConversation.getUnReadMessageCount()));
                }
            } else {
                tv_unread_message.setVisibility(View.VISIBLE);
                tv_unread_message.setText("");
            }
        } else {
            tv_unread_message.setVisibility(View.GONE);
        }
        // The name prefers real_name and falls back to nickname when that is empty; without a
        // friend the conversation title is used, concatenated with "" so a String is always
        // passed.
        if (friend != null) {

            String real_name = friend.getReal_name();
            if (StringUtils.isEmpty(real_name)) {
                real_name = friend.getNickname();
            }
            tv_name.setText(real_name);
        } else {

            tv_name.setText(uiConversation.getUIConversationTitle() + "");
        }
        // The service label is visible only when the friend's status is neither "2" nor "5", a
        // service bean exists, and its service_status is "1"; every other case hides it.
        if (friend != null) {
            if ("2".equals(friend.getStatus())) {
                tv_server_statue.setVisibility(View.GONE);
            } else {

                if ("5".equals(friend.getStatus())) {
                    tv_server_statue.setVisibility(View.GONE);
                } else {
                    MyServiceBean myServiceBean = friend.getMyService();
                    if (myServiceBean == null) {
                        tv_server_statue.setVisibility(View.GONE);
                    } else {
                        tv_server_statue.setVisibility(View.VISIBLE);
                        if ("1".equals(myServiceBean.getService_status())) {
                            tv_server_statue.setVisibility(View.VISIBLE);
                        } else {
                            tv_server_statue.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            tv_server_statue.setVisibility(View.GONE);
        }
        String time = RongDateUtils.getConversationListFormatDate(uiConversation.getUIConversationTime(), context);
        tv_time.setText(time);

        // Plain content is shown only when there is no draft and no mention; otherwise a coloured
        // prefix is built below.
        if (TextUtils.isEmpty(uiConversation.getDraft()) && !uiConversation.getMentionedFlag()) {
            boolean isHide;
            // The rc_read_receipt flag comes from resources; a missing entry is logged and treated
            // as false instead of failing the bind.
            try {
                isHide = context.getResources().getBoolean(R.bool.rc_read_receipt);
            } catch (Resources.NotFoundException e) {
                isHide = false;
                UtilsLog.e("rc_read_receipt not configure in rc_config.xml", e);
            }
            if (isHide && uiConversation.getSentStatus() == Message.SentStatus.READ) {
                if (uiConversation.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
                }
            }
            tv_content.setText(uiConversation.getConversationContent());

        } else {
            SpannableStringBuilder draftText = new SpannableStringBuilder();
            // A mention takes precedence over a draft: the mention prefix is followed by the last
            // message content, while the draft prefix is followed by the draft text itself.
            if (uiConversation.getMentionedFlag()) {
                SpannableString mentionedContent = new SpannableString(context.getString(R.string.rc_message_content_mentioned));
                // The span runs from 0 to the prefix length, and EXCLUSIVE_EXCLUSIVE keeps text
                // appended after it uncoloured.
                mentionedContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rc_mentioned_color)), 0, mentionedContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                draftText.append(mentionedContent).append(" ").append(uiConversation.getConversationContent());

            } else {
                SpannableString draftString = new SpannableString(context.getString(R.string.rc_message_content_draft));
                draftString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rc_draft_color)), 0, draftString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                draftText.append(draftString).append(" ").append(uiConversation.getDraft());

            }
            // The combined text, which may carry emoji from the content or draft, goes through
            // AndroidEmoji.ensure before it is displayed.
            AndroidEmoji.ensure(draftText);
            tv_content.setText(draftText);

        }
    }
}
