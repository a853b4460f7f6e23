/*
 * Hosts a chat screen built on RongIM's ConversationFragment and hands most of its logic to
 * ConversationActivityPresent. initView reads the target id and conversation type from the
 * intent's data URI, then creates the presenter with conversationActivityPresentCall. The
 * presenter calls back through that object, and each callback passes this screen's views back to
 * the presenter so it can fill them in. onCreate then asks for group or private-user data
 * according to the conversation type. Clicks from the fragment's custom extension views open
 * popups or other activities, or send a custom message. isInBackground tracks whether the screen
 * is in the foreground.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.SendRecordsActivity;
import selrenix.cn.com.activity.chat.present.ConversationActivityPresent;
import selrenix.cn.com.activity.chat.present.RongYunPresent;
import selrenix.cn.com.activity.healthplan.activity.HealthExpertPlanActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;
import selrenix.cn.com.util.AppActivityManager;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.popwindow.AddCommonExprPop;
import selrenix.cn.com.view.popwindow.CommonExprPop;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

/**
 * 会话页面
 */

public class ConversationActivity extends BaseActivity implements ConversationFragment.OnCustomViewClickListener, CommonExprPop.OnCommonExprClickListener {

    /**
     * Gets top padding equal to the status bar height on Lollipop and later, so the title stays
     * below the transparent status bar.
     */
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.rl_parent)
    protected RelativeLayout rl_parent;
    @BindView(R.id.frg_container)
    FrameLayout frg_container;             //fragment容器
    /**
     * Created in initView and handed to the presenter, which attaches it. The same instance is
     * passed back to the presenter in onDestroy.
     */
    ConversationFragment conversationDynamicFragment;
    ConversationActivityPresent conversationActivityPresent;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;           //标题
    @BindView(R.id.tv_activity_title_count)
    TextView tv_activity_title_count;     //标题
    @BindView(R.id.tv_activity_title_low)
    TextView tv_activity_title_low;       //标题
    @BindView(R.id.tv_ping_jia)
    TextView tv_ping_jia;                 //右边评价
    @BindView(R.id.img_user_detail)
    ImageView img_user_detail;            //右边好友头像
    @BindView(R.id.rl_bottoms_pp)
    LinearLayout rl_bottoms_pp;           //未过期 底部试用图标
    @BindView(R.id.rl_bottoms_pp_two)
    RelativeLayout rl_bottoms_pp_two;     //已过期 底部过期提示
    @BindView(R.id.tv_last_input)
    TextView tv_last_input;               //免费试用
    /**
     * Parsed from the last path segment of the intent URI. It is null until initView runs.
     */
    private Conversation.ConversationType mConversationType;
    public String im_target_id;           //接收者的im端 userid
    public String user_id;                //接收者的userid
    /**
     * Starts as true, so the screen counts as in the background until its first onResume.
     */
    public boolean isInBackground = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 此处写 在5.0 之上的操作
            StatusBarUtil.setStatusBarUpperAPI21(this);
            // 将页面内容移动到状态栏下面
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            // This must run after the views are bound, otherwise rl_title_pp is still null here.
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_parent.getLayoutParams();
            // Gives rl_parent's layout params a negative top margin the same size as the status
            // bar height added as padding above.
            params.setMargins(0, -StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 此处写 在4.4 之上的 4.X版本的操作
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }

        // This needs initView to have set mConversationType and conversationActivityPresent before
        // this point, or it throws NullPointerException. Conversation types other than GROUP and
        // PRIVATE load nothing here.
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            conversationActivityPresent.getGroupInfo(1);
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            conversationActivityPresent.getImTouser(im_target_id);
        }

    }

    @Override
    protected void initView() {
        hideTitle();
        //会话参数
        Intent intent = getIntent();
        // The intent must carry a data URI. A missing targetId query parameter leaves im_target_id
        // null.
        im_target_id = intent.getData().getQueryParameter("targetId");
        // The path segment is upper-cased with Locale.US so it matches the enum names whatever the
        // device locale. For example, a URI ending in "/private" gives PRIVATE. A segment that
        // matches no enum constant makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        //扩展模块 根据会话端截断
        RongYunPresent.setExtensionModule(mConversationType);
        // conversationActivityPresentCall is a field initializer, so it is already set when this
        // runs.
        conversationActivityPresent = new ConversationActivityPresent(this, conversationActivityPresentCall, im_target_id);
        conversationDynamicFragment = new ConversationFragment();
        conversationActivityPresent.setConversationFragment(conversationDynamicFragment, mConversationType);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * The presenter calls these methods once its data is ready. Each one only passes views back,
     * and the presenter decides what they show.
     */
    private ConversationActivityPresent.ConversationActivityPresentCall conversationActivityPresentCall = new ConversationActivityPresent.ConversationActivityPresentCall() {
        @Override
        public void onSuccess() {
            conversationActivityPresent.set_ping_jia(tv_ping_jia);
        }

        @Override
        public void friendDate() {
            conversationActivityPresent.setTitle(tv_activity_title, tv_activity_title_count, img_user_detail);
        }

        @Override
        public void serviceDate() {
            // Hands over both bottom bars, the trial bar and the expired notice, so the presenter
            // can choose which one to show.
            conversationActivityPresent.setServiceDate(rl_bottoms_pp, tv_last_input, tv_activity_title, tv_activity_title_low, tv_activity_title_count, rl_bottoms_pp_two);
        }
    };

    /**
     * 页面onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        UtilsLog.e("会话 页面 获取 焦点 ");
        isInBackground = false;
    }

    /**
     * 页面失去焦点
     */
    @Override
    protected void onPause() {
        super.onPause();
        UtilsLog.e("会话 页面 失去 焦点 ");
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        // The presenter gets the fragment before the base class tears the activity down.
        conversationActivityPresent.onDestroy(conversationDynamicFragment);
        super.onDestroy();
    }

    /**
     * 回调 显示 常用
     *
     * @param v
     */
    @Override
    public void onCommonExprClicked(View v) {
        UtilsLog.e("");
        // The popup's height is the extension area's height minus the height of the container that
        // holds its main bar. For example, 800 px minus 120 px passes 680. Both views must already
        // be laid out, or their heights read as 0.
        CommonExprPop commonExprPop = new CommonExprPop(ConversationActivity.this, im_target_id, findViewById(R.id.rc_extension).getHeight() - ((View) findViewById(R.id.ext_main_bar).getParent()).getHeight(), mConversationType);
        commonExprPop.showAsDropDown(v.getRootView());
    }

    /**
     * 回调 新增 常用
     *
     * @param v
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onAddCommClicked(View v) {
        UtilsLog.e("");
        final AddCommonExprPop addCommonExprPop = new AddCommonExprPop(ConversationActivity.this, im_target_id, "");
        addCommonExprPop.setmConversationType(mConversationType);
        // Each call replaces the mode set before it, so only the second value, 16, stays in
        // effect.
        addCommonExprPop.setSoftInputMode(1);
        addCommonExprPop.setSoftInputMode(16);
        addCommonExprPop.showAsDropDown(v.getRootView());

    }

    /**
     * 回调 编辑 常用
     *
     * @param v
     * @param item_uniq
     * @param title
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onEditCommClicked(View v, String item_uniq, String title) {
        UtilsLog.e("");
        // This constructor takes item_uniq so the popup edits an existing entry. Creating a new
        // entry uses the three-argument form with an empty title instead.
        AddCommonExprPop addCommonExprPop = new AddCommonExprPop(ConversationActivity.this, im_target_id, title, item_uniq);
        addCommonExprPop.setmConversationType(mConversationType);
        addCommonExprPop.setSoftInputMode(1);
        addCommonExprPop.setSoftInputMode(16);
        // The popup is anchored to the fragment container and moved down by half the clicked
        // view's height. For example, a 100 px item gives a y offset of 50.
        addCommonExprPop.showAsDropDown(frg_container, 0, v.getHeight() / 2, 17);
    }

    /**
     * 回调 发送 健康档案
     */
    public void openHealthFile() {
        UtilsLog.e("");
        // The conversation type goes along as an extra so the records screen can send into the
        // same kind of conversation.
        startActivity(SendRecordsActivity.startIntent(2, 0, im_target_id).putExtra("mConversationType", mConversationType));
    }

    /**
     * 回调 发送 健康方案
     */
    public void openHealthPlan() {
        UtilsLog.e("");
        // Only a user type of exactly "1" opens HealthPlanActivity. Every other value opens the
        // expert plan screen.
        if (MyApp.getMyInfo().getType().equals("1")) {
            startActivity(HealthPlanActivity.startIntent(1, im_target_id).putExtra("mConversationType", mConversationType));
        } else {
            startActivity(HealthExpertPlanActivity.startIntent(1, im_target_id).putExtra("mConversationType", mConversationType));
        }
    }

    /**
     * 回调 索要 健康档案
     */
    public void askForFile() {
        UtilsLog.e("");
        CustomizeAskFileMessage cstObj = new CustomizeAskFileMessage("", "");
        Message myMessage = Message.obtain(im_target_id, mConversationType, cstObj);
        // The message is sent with null push content, null push data and no callback, so nothing
        // here sees whether it was sent.
        RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View v) {
        // Broadcasts a MessageModel with code 109, closes every activity except home through
        // AppActivityManager, then finishes this one.
        PushUtils.PushMessage(new MessageModel(109, 0));
        AppActivityManager.getIns().closeAllUnclu_Home();
        finish();
    }

    @OnClick(R.id.tv_ping_jia)
    protected void tv_ping_jia(View v) {
        UtilsLog.e("点击评价");
        conversationActivityPresent.tv_ping_jia();
    }


    @OnClick(R.id.img_user_detail)
    protected void img_user_detail(View v) {
        UtilsLog.e("点击右上角标题");
        conversationActivityPresent.img_user_detail();
    }


    @OnClick(R.id.tv_last_input)
    void tv_last_input(View view) {
        UtilsLog.e("点最后一免费 发表回话");
        conversationActivityPresent.showLastFreeDialog();
    }

    @OnClick(R.id.tv_buy_button)
    void tv_buy_button(View view) {
        UtilsLog.e("去购买服务");
        conversationActivityPresent.tv_buy_button();
    }

    @OnClick(R.id.tv_add_friend)
    void tv_add_friend(View view) {
        UtilsLog.e("添加好友");
        conversationActivityPresent.tv_add_friend();
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Passes each pushed message to the base class first, then to the presenter.
        conversationActivityPresent.PushMessage(messageModel);


    }
}
