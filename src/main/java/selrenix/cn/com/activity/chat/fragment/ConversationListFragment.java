package selrenix.cn.com.activity.chat.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.activity.chat.holder.ConversationListAdapterHolder;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: the chat kit's conversation list, with its rows drawn by ConversationListAdapterHolder
 * (avatar, name and service state of the friend or group, unread count, time, last message).
 * Friends and groups come from ConversationAdapterPresent's cache, which asks the server for the
 * ones it does not know yet and draws the row again when they arrive.
 */
public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new Adapter(context);
    }

    private static class Row {
        ConversationListAdapterHolder holder;
        UIConversation current;
    }

    private static class Adapter extends ConversationListAdapter {
        /** What the rows showed last time, to skip redrawing when nothing changed. */
        private List<String> shown = new ArrayList<>();

        Adapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List<UIConversation> data) {
            // Looking a friend up refreshes the kit's user cache, which reloads the list; an
            // unchanged list is not drawn again, so that does not go round in a circle.
            List<String> rows = new ArrayList<>();
            if (data != null) {
                for (UIConversation c : data) {
                    rows.add(c.getConversationType() + "|" + c.getConversationTargetId() + "|"
                            + c.getUIConversationTitle() + "|" + c.getConversationContent() + "|"
                            + c.getUIConversationTime() + "|" + c.getUnReadMessageCount() + "|"
                            + c.getUnReadType() + "|" + c.isTop() + "|" + c.getDraft() + "|"
                            + c.getMentionedFlag() + "|" + c.getSentStatus());
                }
            }
            if (rows.equals(shown) && getCount() == rows.size()) {
                return;
            }
            shown = rows;
            super.setData(data);
        }

        @Override
        protected View newView(Context context, int position, ViewGroup group) {
            Row row = new Row();
            row.holder = new ConversationListAdapterHolder(context, group);
            row.holder.itemView.setTag(row);
            return row.holder.itemView;
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            final Row row = (Row) v.getTag();
            row.current = data;
            // A late answer for a row that shows another conversation by then is dropped.
            if (Conversation.ConversationType.GROUP.equals(data.getConversationType())) {
                ConversationAdapterPresent.setGroupData(c -> {
                    if (row.current == c) {
                        row.holder.setDate(c);
                    }
                }, data);
            } else {
                ConversationAdapterPresent.setDate(c -> {
                    if (row.current == c) {
                        row.holder.setDate(c);
                    }
                }, data);
            }
        }
    }
}
