// Stand-in for the RongCloud IM SDK (not served by any registry): the conversation list, built in
// code. It lists the signed-in user's conversations from the in-process chat service (pinned
// first, then the most recent), limited to the conversation types its URI names as query
// parameters (rong://<package>/conversationlist?private=false&group=false…; none named: all), and
// follows every change. A tap opens the conversation. Subclasses may supply their own rows by
// overriding onResolveAdapter.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private TextView emptyView;
    private ConversationListAdapter adapter;
    private final Runnable storeObserver = this::reload;

    public void setUri(Uri uri) {
        this.uri = uri;
        reload();
    }

    public Uri getUri() {
        return uri;
    }

    /** The adapter that draws the rows; override to draw them differently. */
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** The types the URI names; all types when it names none. */
    protected Conversation.ConversationType[] getConversationTypes() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (uri.getQueryParameter(t.getName()) != null) {
                    types.add(t);
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        listView = new ListView(context);
        emptyView = new TextView(context);
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.getInstance().startConversation(view.getContext(), c.getConversationType(),
                    c.getConversationTargetId(), c.getUIConversationTitle());
        });
        ChatStore.get().addObserver(storeObserver);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        ChatStore.get().removeObserver(storeObserver);
        super.onDestroyView();
    }

    private void reload() {
        if (adapter == null) {
            return;
        }
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation c : ChatStore.get().getConversationList(getConversationTypes())) {
            rows.add(UIConversation.obtain(c));
        }
        adapter.setData(rows);
    }
}
