package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.listener.SpannableClickable;
import selrenix.cn.com.activity.healthycircle.util.CircleMovementMethod;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.activity.healthycircle.view.CommentListView;
import selrenix.cn.com.bean.Friend;

import java.util.List;

/**
 * Not an Android adapter; the counterpart of PraiseAdapter for comments. notifyDataSetChanged
 * rebuilds the bound CommentListView with one line per comment, "name: content" (a reply:
 * "name 回复 name: content"). A tap on the name
 * opens that user's page; a tap or long press elsewhere on the line goes to the list view's item
 * listeners with the comment's index.
 */
public class CommentAdapter {

    private final Context mContext;
    private List<HealthCircleListBean.CommentListBean> datas;
    private CommentListView mListView;

    public CommentAdapter(Context context) {
        this.mContext = context;
    }

    public List<HealthCircleListBean.CommentListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HealthCircleListBean.CommentListBean> datas) {
        this.datas = datas;
    }

    /** Must be called before notifyDataSetChanged, which throws otherwise. */
    public void bindListView(CommentListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("CommentListView is null ....");
        }
        mListView = listView;
    }

    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    public Object getItem(int position) {
        return datas != null && datas.size() > position ? datas.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public void notifyDataSetChanged() {
        if (mListView == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        mListView.removeAllViews();
        // One comment per line.
        mListView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < getCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mListView.addView(getView(i), i, params);
        }
    }

    private View getView(final int position) {
        final HealthCircleListBean.CommentListBean bean = datas.get(position);
        final TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.standard_font_color));
        int pad = (int) (3 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(0, pad, 0, pad);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(displayName(bean), bean.getUser_uniq(), textView));
        if (!TextUtils.isEmpty(bean.getReply_name())) {
            builder.append(" 回复 ").append(bean.getReply_name());
        }
        builder.append(": ");
        builder.append(CommonUtils.convertCommentContent(bean.getContent()));
        textView.setText(builder);
        // Spans only get clicks while a movement method is set.
        textView.setMovementMethod(new CircleMovementMethod(R.color.name_selector_color));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the name already opened the user page; the line click that follows it
                // is dropped.
                if (Boolean.TRUE.equals(v.getTag())) {
                    v.setTag(null);
                    return;
                }
                CommentListView.OnItemClickListener listener = mListView.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentListView.OnItemLongClickListener listener = mListView.getOnItemLongClickListener();
                if (listener != null) {
                    listener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return textView;
    }

    private SpannableString setClickableSpan(String name, final String userUniq, final TextView line) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new SpannableClickable() {
            @Override
            public void onClick(View widget) {
                line.setTag(Boolean.TRUE);
                UserDetailPresent.getPerson(mContext, userUniq, 3);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The name the server sends with the comment; without one, the signed-in user's own comments show
     * their real name or nickname, all others the user_uniq.
     */
    private String displayName(HealthCircleListBean.CommentListBean bean) {
        if (!TextUtils.isEmpty(bean.getName())) {
            return bean.getName();
        }
        String userUniq = bean.getUser_uniq();
        Friend me = MyApp.getMyInfo();
        if (me != null && userUniq != null && userUniq.equals(me.getUser_uniq())) {
            if (!TextUtils.isEmpty(me.getReal_name())) {
                return me.getReal_name();
            }
            if (!TextUtils.isEmpty(me.getNickname())) {
                return me.getNickname();
            }
        }
        return userUniq == null ? "" : userUniq;
    }
}
