/*
 * Shows the chat conversation list once the cached user has connected to RongIM. Each onResume
 * reads the Friend stored under "friendbean" and connects with that friend's token. A successful
 * connect embeds a ConversationListFragment in fragment_container. The presenter built in init
 * handles the add button's popup, the search entry opens SearchGroupAndFriendActivity, and
 * activity results are handed to QRCodePresent.
 */
package selrenix.cn.com.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.SearchGroupAndFriendActivity;
import selrenix.cn.com.activity.chat.fragment.ConversationListFragment;
import selrenix.cn.com.activity.chat.listener.InquiryFragmentPresentListener;
import selrenix.cn.com.activity.chat.present.InquiryFragmentPresent;
import selrenix.cn.com.activity.chat.present.QRCodePresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.popwindow.HomeMorePop;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class InquiryFragment extends BaseFragment {
    @BindView(R.id.img_add_pop)
    ImageView img_add_pop;
    @BindView(R.id.rl_frag_title_pp)
    RelativeLayout rl_frag_title_pp;

    ConversationListFragment conversationListFragment; // 消息列表 fragment
    HomeMorePop homeMorePop;

    InquiryFragmentPresent inquiryFragmentPresent;
    /**
     * An empty implementation that overrides nothing; its only use here is being handed to the
     * presenter's constructor in init.
     */
    InquiryFragmentPresentListener listener = new InquiryFragmentPresentListener() {

    };

    @Override
    protected void init() {
        // img_add_pop calls showMore on this presenter, so it has to exist before the add button
        // can be clicked.
        inquiryFragmentPresent = new InquiryFragmentPresent(getActivity(), this, listener);
        setLayoutId(R.layout.fragment_inquiry);
    }

    @Override
    protected void initView() {
        // A top padding equal to the status bar height pushes the title bar's content below the
        // status bar.
        rl_frag_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        // The fragment is not kept across activity re-creation, so a rebuilt fragment starts with
        // conversationListFragment null.
        setRetainInstance(false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection is attempted again on every resume; initConversationListFragment keeps a
        // second list from being added.
        getConversationList();
    }

    private void getConversationList() {
        // With no cached friend there is no token, so no connection is made and the container
        // stays empty.
        Friend friend1 = (Friend) SpUtils.getObject("friendbean");
        if (friend1 == null)
            return;
        // The friend's token authenticates the connection. Only onSuccess builds the list; the
        // token and error callbacks just log.
        RongIM.connect(friend1.getItoken(),
                new RongIMClient.ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {
                        Log.e("HomeActivity", "——onTokenIncorrect—- need getToken");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        initConversationListFragment();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.e("HomeActivity", "——onError—-" + e);
                    }
                });
    }

    public void initConversationListFragment() {
        // If the fragment is not attached when the connect callback runs, getActivity is null and
        // nothing is built.
        if (getActivity() == null) {
            return;
        }

        // A list is built only when none exists or the existing one belongs to another activity
        // instance, for example after the host was recreated. A repeat connect on the same
        // activity leaves the current list as it is.
        if (conversationListFragment == null || !getActivity().equals(conversationListFragment.getActivity())) {
            UtilsLog.e("初始化 消息 列表 ");
            conversationListFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName)
                    .buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//设置客服会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .build();

            conversationListFragment.setUri(uri);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace removes whatever the container held before, so one list is shown at a time.
            transaction.replace(R.id.fragment_container, conversationListFragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(null);
            // The commit may land after the activity saved its state, because the connect callback
            // is asynchronous. This form lets it go ahead instead of throwing, at the cost of
            // possibly losing the transaction on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.in_search)
    void in_search(View view) {
        UtilsLog.e(" 点击 搜索 ");
        startActivity(new Intent(mContext, SearchGroupAndFriendActivity.class));
    }

    @OnClick(R.id.img_add_pop)
    void img_add_pop(View v) {
        UtilsLog.e(" 点击 添加 好友 ");
        inquiryFragmentPresent.showMore(img_add_pop, rl_frag_title_pp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to QRCodePresent with the context and its codes; super is not called.
        QRCodePresent.onActivityResult(mContext, requestCode, resultCode, data);
    }
}
