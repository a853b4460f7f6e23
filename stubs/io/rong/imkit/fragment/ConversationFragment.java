// Stand-in for the RongCloud IM SDK (not served by any registry; the app uses a customised IMKit 2.x
// with OnCustomViewClickListener): the conversation screen, built in code. It shows the messages of
// the conversation its URI names (setUri, else the activity intent's data:
// rong://<package>/conversation/<type>?targetId=…) in a vertical list, each drawn by the item
// provider registered for its MessageContent class, and below it the RongExtension input area
// (text + send, plugins of the registered extension modules, emoticon tabs). While shown, the
// conversation is marked read; unsent text is kept as the conversation's draft.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends Fragment {
    /** Views of the customised input area report to the hosting screen through this. */
    public interface OnCustomViewClickListener {
        /** The "常用语" (common phrases) button of the input bar was clicked. */
        void onCommonExprClicked(View v);
    }

    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private OnCustomViewClickListener customViewClickListener;
    private ListView listView;
    private RongExtension extension;
    private TextView commonExprButton;
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable storeObserver = this::reload;
    private boolean shown;

    public void setUri(Uri uri) {
        this.uri = uri;
        parseUri();
        if (extension != null) {
            extension.setConversation(this, conversationType, targetId);
            extension.refreshModules();
            reload();
        }
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setOnCustomViewClickListener(OnCustomViewClickListener listener) {
        customViewClickListener = listener;
        updateCustomViews();
    }

    public void unRegisteCustomViewListener() {
        customViewClickListener = null;
        updateCustomViews();
    }

    private void updateCustomViews() {
        if (commonExprButton != null) {
            commonExprButton.setVisibility(customViewClickListener != null ? View.VISIBLE : View.GONE);
        }
    }

    private void parseUri() {
        conversationType = null;
        targetId = null;
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        if (type != null) {
            try {
                conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                conversationType = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        parseUri();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        extension.setConversation(this, conversationType, targetId);
        commonExprButton = new TextView(context);
        commonExprButton.setText("常用语");
        commonExprButton.setPadding(16, 8, 16, 8);
        commonExprButton.setOnClickListener(v -> {
            OnCustomViewClickListener l = customViewClickListener;
            if (l != null) {
                // the board opens under the phrases, which the listener sizes once the board is laid out
                extension.showPluginBoard();
                extension.post(() -> l.onCommonExprClicked(extension));
            }
        });
        extension.getInputBar().addView(commonExprButton, 1);
        updateCustomViews();
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        extension.refreshModules();
        String draft = conversationType == null ? null : ChatStore.get().getDraft(conversationType, targetId);
        if (draft != null) {
            extension.getInputEditText().setText(draft);
        }
        ChatStore.get().addObserver(storeObserver);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = true;
        if (extension != null) {
            extension.refreshModules();
        }
        reload();
    }

    @Override
    public void onPause() {
        shown = false;
        if (extension != null && conversationType != null) {
            ChatStore.get().saveDraft(conversationType, targetId, extension.getInputEditText().getText().toString());
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ChatStore.get().removeObserver(storeObserver);
        if (extension != null) {
            extension.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ChatStore.get().removeObserver(storeObserver);
        shown = false;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void reload() {
        if (listView == null || conversationType == null || targetId == null) {
            return;
        }
        messages.clear();
        messages.addAll(ChatStore.get().getMessages(conversationType, targetId));
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
        if (shown) {
            ChatStore.get().clearMessagesUnreadStatus(conversationType, targetId);
        }
    }

    private String displayName(String userId) {
        if (userId == null) {
            return "";
        }
        RongIM kit = RongIM.getInstance();
        if (conversationType == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = kit.getGroupUserInfo(targetId, userId);
            if (member != null && member.getNickname() != null) {
                return member.getNickname();
            }
        }
        UserInfo info = kit.getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }

    private static final class Row {
        TextView time;
        LinearLayout line;
        TextView name;
        FrameLayout holder;
        TextView status;
        Object providerKey;
        View content;
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = getItem(position);
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider provider = content == null ? null
                    : RongIM.getInstance().getMessageTemplate(content.getClass());
            Object key = provider != null ? provider : content == null ? "none" : content.getClass();
            Row row = convertView == null ? null : (Row) convertView.getTag();
            View view = convertView;
            if (row == null || row.providerKey != key) {
                view = newRow(context);
                row = (Row) view.getTag();
                row.providerKey = key;
                row.content = provider != null ? provider.newView(context, row.holder) : new TextView(context);
                row.holder.removeAllViews();
                row.holder.addView(row.content);
            }
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            boolean notice = content instanceof InformationNotificationMessage
                    || content instanceof RecallNotificationMessage
                    || (tag != null && tag.centerInHorizontal());
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            long previous = position > 0 ? getItem(position - 1).getSentTime() : 0;
            if (position == 0 || message.getSentTime() - previous > 3 * 60 * 1000) {
                row.time.setVisibility(View.VISIBLE);
                row.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                        .format(new Date(message.getSentTime())));
            } else {
                row.time.setVisibility(View.GONE);
            }
            row.line.setGravity(notice ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
            boolean portrait = !notice && (tag == null || tag.showPortrait());
            row.name.setVisibility(portrait ? View.VISIBLE : View.GONE);
            row.name.setText(displayName(message.getSenderUserId()));
            String sender = message.getSenderUserId();
            row.name.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                if (l != null) {
                    l.onUserPortraitClick(v.getContext(), conversationType, userInfo(sender));
                }
            });
            row.name.setOnLongClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                return l != null && l.onUserPortraitLongClick(v.getContext(), conversationType, userInfo(sender));
            });
            UIMessage ui = UIMessage.obtain(message);
            if (provider != null) {
                provider.bindView(row.content, position, content, ui);
            } else {
                bindBuiltIn(row.holder, (TextView) row.content, content);
            }
            String status = "";
            if (mine && message.getSentStatus() == Message.SentStatus.FAILED) {
                status = "发送失败";
            } else if (mine && tag != null && tag.showReadState()
                    && conversationType == Conversation.ConversationType.PRIVATE) {
                status = message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读";
            }
            row.status.setText(status);
            row.status.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
            final View contentView = row.content;
            final int pos = position;
            contentView.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                if (l != null && l.onMessageClick(v.getContext(), v, message)) {
                    return;
                }
                if (provider != null) {
                    provider.onItemClick(v, pos, message.getContent(), ui);
                }
            });
            contentView.setOnLongClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                if (l != null && l.onMessageLongClick(v.getContext(), v, message)) {
                    return true;
                }
                if (provider != null) {
                    provider.onItemLongClick(v, pos, message.getContent(), ui);
                    return true;
                }
                return false;
            });
            return view;
        }

        private UserInfo userInfo(String userId) {
            UserInfo info = RongIM.getInstance().getUserInfo(userId);
            return info != null ? info : new UserInfo(userId, displayName(userId), null);
        }

        private View newRow(Context context) {
            Row row = new Row();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(16, 8, 16, 8);
            row.time = new TextView(context);
            row.time.setTextSize(11);
            row.time.setGravity(Gravity.CENTER_HORIZONTAL);
            row.line = new LinearLayout(context);
            row.line.setOrientation(LinearLayout.VERTICAL);
            row.name = new TextView(context);
            row.name.setTextSize(12);
            row.holder = new FrameLayout(context);
            row.status = new TextView(context);
            row.status.setTextSize(11);
            row.line.addView(row.name);
            row.line.addView(row.holder);
            row.line.addView(row.status);
            box.addView(row.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(row.line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            box.setTag(row);
            return box;
        }

        /** The kit's own drawing of text, image, voice and notice messages. */
        private void bindBuiltIn(FrameLayout holder, TextView text, MessageContent content) {
            text.setTextColor(Color.BLACK);
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (content instanceof ImageMessage) {
                ImageView image = new ImageView(holder.getContext());
                image.setAdjustViewBounds(true);
                image.setMaxHeight(400);
                image.setImageURI(((ImageMessage) content).getMediaUrl());
                holder.removeAllViews();
                holder.addView(text);
                holder.addView(image);
                text.setText("");
                return;
            }
            while (holder.getChildCount() > 1) {
                holder.removeViewAt(1);
            }
            if (content instanceof TextMessage) {
                text.setText(((TextMessage) content).getContent());
            } else if (content instanceof VoiceMessage) {
                text.setText("[语音] " + ((VoiceMessage) content).getDuration() + "\"");
            } else {
                Spannable s = RongIM.getInstance().getContentSummary(content);
                text.setTextColor(Color.GRAY);
                text.setText(s);
            }
        }
    }
}
