// Stand-in for the RongCloud IM SDK (not served by any registry): the input area of a conversation
// screen, built in code: an input bar (emoji toggle, text field, send button, "+" button), the
// plugin panel listing the plugins of the registered extension modules, and the emoticon panel.
// As in the kit's own layout, the area has the id rc_extension and the input bar ext_main_bar (inside
// a container of its own), the ids the app declares for them.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private static final int PLUGIN_ICON_DP = 56;
    private final LinearLayout inputBar;
    private final EditText input;
    private final Button sendButton;
    private final GridLayout pluginPanel;
    private final LinearLayout emoticonPanel;
    private final LinearLayout emoticonTabBar;
    private final FrameLayout emoticonPage;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<IExtensionModule> attached = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setId(getResources().getIdentifier("rc_extension", "id", context.getPackageName()));
        inputBar = new LinearLayout(context);
        inputBar.setId(getResources().getIdentifier("ext_main_bar", "id", context.getPackageName()));
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView emojiToggle = new TextView(context);
        emojiToggle.setText("\u263A");
        emojiToggle.setTextSize(22);
        emojiToggle.setPadding(16, 8, 16, 8);
        emojiToggle.setOnClickListener(v -> toggleEmoticons());
        input = new EditText(context);
        input.setHint("输入消息");
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendText());
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> togglePlugins());
        inputBar.addView(emojiToggle);
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        inputBar.addView(sendButton);
        inputBar.addView(plus);
        FrameLayout mainBar = new FrameLayout(context);
        mainBar.addView(inputBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mainBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pluginPanel = new GridLayout(context);
        pluginPanel.setColumnCount(4);
        pluginPanel.setVisibility(GONE);
        // the kit's boards (plugins, emoticons) have the height of two rows of plugin cells (icon over title) below the input bar
        TextView line = new TextView(context);
        line.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int board = 2 * (32 + (int) (PLUGIN_ICON_DP * getResources().getDisplayMetrics().density) + line.getMeasuredHeight());
        addView(pluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, board));

        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonPanel.setVisibility(GONE);
        emoticonPage = new FrameLayout(context);
        emoticonTabBar = new LinearLayout(context);
        emoticonTabBar.setOrientation(HORIZONTAL);
        emoticonPanel.addView(emoticonPage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        emoticonPanel.addView(emoticonTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(emoticonPanel, new LayoutParams(LayoutParams.MATCH_PARENT, board));
    }

    /** Binds the input area to a conversation and the fragment that shows it. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    /** The row holding the emoji toggle, text field, send and "+" buttons. */
    public LinearLayout getInputBar() {
        return inputBar;
    }

    /** Rebuilds the plugin and emoticon panels from the registered extension modules. */
    public void refreshModules() {
        for (IExtensionModule m : attached) {
            m.onDetachedFromExtension();
        }
        attached.clear();
        plugins.clear();
        pluginPanel.removeAllViews();
        emoticonTabBar.removeAllViews();
        emoticonPage.removeAllViews();
        List<IEmoticonTab> tabs = new ArrayList<>();
        Set<Class<?>> tabClasses = new HashSet<>();
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
            m.onAttachedToExtension(this);
            attached.add(m);
            List<IPluginModule> ps = m.getPluginModules(conversationType);
            if (ps != null) {
                for (IPluginModule p : ps) {
                    if (p != null) {
                        plugins.add(p);
                    }
                }
            }
            List<IEmoticonTab> ts = m.getEmoticonTabs();
            if (ts != null) {
                for (IEmoticonTab t : ts) {
                    // the same kind of tab offered by several modules is shown once
                    if (t != null && tabClasses.add(t.getClass())) {
                        tabs.add(t);
                    }
                }
            }
        }
        Context c = getContext();
        for (IPluginModule p : plugins) {
            LinearLayout item = new LinearLayout(c);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(16, 16, 16, 16);
            ImageView icon = new ImageView(c);
            Drawable d = p.obtainDrawable(c);
            if (d != null) {
                icon.setImageDrawable(d);
            }
            TextView title = new TextView(c);
            title.setText(p.obtainTitle(c));
            int size = (int) (PLUGIN_ICON_DP * getResources().getDisplayMetrics().density);
            item.addView(icon, new LayoutParams(size, size));
            item.addView(title);
            item.setOnClickListener(v -> p.onClick(fragment, this));
            pluginPanel.addView(item);
        }
        for (int i = 0; i < tabs.size(); i++) {
            IEmoticonTab t = tabs.get(i);
            final int index = i;
            ImageView tabIcon = new ImageView(c);
            Drawable d = t.obtainTabDrawable(c);
            if (d != null) {
                tabIcon.setImageDrawable(d);
            }
            tabIcon.setPadding(16, 8, 16, 8);
            tabIcon.setOnClickListener(v -> showTab(t, index));
            emoticonTabBar.addView(tabIcon);
        }
        if (!tabs.isEmpty()) {
            showTab(tabs.get(0), 0);
        }
    }

    /** The plugins now in the panel, in panel order. */
    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    private void showTab(IEmoticonTab tab, int index) {
        emoticonPage.removeAllViews();
        View page = tab.obtainTabPager(getContext());
        if (page != null) {
            emoticonPage.addView(page);
        }
        tab.onTableSelected(index);
    }

    /** Opens the plugin board (a board the phrases list covers); it stays open when it is open. */
    public void showPluginBoard() {
        collapseExtension();
        pluginPanel.setVisibility(VISIBLE);
    }

    private void togglePlugins() {
        toggle(pluginPanel);
    }

    private void toggleEmoticons() {
        toggle(emoticonPanel);
    }

    private void toggle(View panel) {
        boolean show = panel.getVisibility() != VISIBLE;
        collapseExtension();
        panel.setVisibility(show ? VISIBLE : GONE);
    }

    public void collapseExtension() {
        pluginPanel.setVisibility(GONE);
        emoticonPanel.setVisibility(GONE);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null || conversationType == null) {
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                null, null, (io.rong.imlib.IRongCallback.ISendMessageCallback) null);
    }

    /** Starts an activity for a plugin; its result goes to that plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int index = plugins.indexOf(plugin);
        if (index < 0 || fragment == null) {
            throw new IllegalArgumentException("the plugin is not in this extension's panel");
        }
        if ((requestCode & ~0xff) != 0) {
            throw new IllegalArgumentException("requestCode must be in 0..255");
        }
        fragment.startActivityForResult(intent, ((index + 1) << 8) + requestCode);
    }

    /** Hands an activity result to the plugin that asked for it; false when it was not a plugin's. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= plugins.size()) {
            return false;
        }
        plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }

    /** Detaches the modules (the screen is going away). */
    public void onDestroy() {
        for (IExtensionModule m : attached) {
            m.onDetachedFromExtension();
        }
        attached.clear();
    }
}
