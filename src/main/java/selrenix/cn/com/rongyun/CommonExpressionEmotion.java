package selrenix.cn.com.rongyun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.CommonBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语 tab of the emoticon panel: lists the user's common expressions (getCommonList, the same
 * list CommonExprPop shows) and sends the one tapped as a text message to the conversation.
 */
public class CommonExpressionEmotion implements IEmoticonTab {
    private final String targetId;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    public CommonExpressionEmotion(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_moreaction_quickreply);
    }

    @Override
    public View obtainTabPager(Context context) {
        FrameLayout page = new FrameLayout(context);
        ListView listView = new ListView(context);
        emptyView = new TextView(context);
        emptyView.setText("暂无常用语");
        emptyView.setGravity(Gravity.CENTER);
        // The panel is as high as a page of emoji (200dp); the list scrolls within it.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        page.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        page.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        listView.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> send(view, adapter.getItem(position)));
        loadList();
        return page;
    }

    @Override
    public void onTableSelected(int position) {
        loadList();
    }

    /** Asks the server for the user's common expressions and shows them. */
    private void loadList() {
        Friend me = MyApp.getMyInfo();
        if (me == null || adapter == null) {
            return;
        }
        final ArrayAdapter<String> target = adapter;
        RetrofitHttp.getInstance()
                .getCommonList(me.getUser_uniq(), "1")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<List<CommonBean>>handleResponseT())
                .subscribe(list -> {
                    target.clear();
                    if (list != null) {
                        for (CommonBean bean : list) {
                            if (bean != null && bean.getName() != null) {
                                target.add(bean.getName());
                            }
                        }
                    }
                }, e -> ToastUtil.setToast(e.getMessage()));
    }

    /** Sends the text to the conversation of the input area this page sits in. */
    private void send(View from, String text) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        String to = targetId;
        ViewParent p = from.getParent();
        while (p != null && !(p instanceof RongExtension)) {
            p = p.getParent();
        }
        if (p != null) {
            RongExtension extension = (RongExtension) p;
            if (extension.getConversationType() != null) {
                type = extension.getConversationType();
            }
            if (extension.getTargetId() != null) {
                to = extension.getTargetId();
            }
            extension.collapseExtension();
        }
        if (to == null || text == null) {
            return;
        }
        Message message = Message.obtain(to, type, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }
}
