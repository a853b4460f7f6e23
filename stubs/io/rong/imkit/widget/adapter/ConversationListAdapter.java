// Stand-in for the RongCloud IM SDK (not served by any registry): the rows of the conversation list.
// A subclass may draw its own rows by overriding newView and bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<UIConversation> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    private static final class Row {
        TextView title;
        TextView content;
        TextView time;
        TextView unread;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(24, 20, 24, 20);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        Row r = new Row();
        r.title = new TextView(context);
        r.title.setTextSize(16);
        r.content = new TextView(context);
        r.content.setSingleLine(true);
        r.time = new TextView(context);
        r.time.setTextSize(12);
        r.unread = new TextView(context);
        r.unread.setTextColor(Color.RED);
        left.addView(r.title);
        left.addView(r.content);
        right.addView(r.time);
        right.addView(r.unread);
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(right);
        row.setTag(r);
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        Row r = (Row) v.getTag();
        r.title.setText(data.getUIConversationTitle());
        r.content.setText(data.getDraft() != null && !data.getDraft().isEmpty()
                ? "[草稿] " + data.getDraft() : data.getConversationContent());
        r.time.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), mContext));
        int n = data.getUnReadMessageCount();
        if (n <= 0) {
            r.unread.setVisibility(View.GONE);
        } else {
            r.unread.setVisibility(View.VISIBLE);
            r.unread.setText(data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING
                    ? (n > 99 ? "99+" : Integer.toString(n)) : "\u25CF");
        }
        v.setBackgroundColor(data.isTop() ? 0xFFF2F2F2 : Color.TRANSPARENT);
    }
}
