/*
 * Shows the signed-in user's friend list in a vertical RecyclerView with pull-to-refresh, a strip
 * (in_friend_flow) that appears once the list is scrolled down, and buttons that open the
 * add-friend and search screens. Friend data arrives through expertFragmentPresentCall, which
 * UserFragmentpresent.getFriendsList calls back. That callback writes into sourceUserList, the
 * same list object the adapter reads. PushMessage reacts to pushed messages: it picks which friend
 * list type to request and keeps a friend-request count that it re-sends as a type 8 message. The
 * scroll listener, onResume and PushMessage all use friendFlowView, the adapter or the layout
 * manager, so they depend on initView having created them first.
 */
package selrenix.cn.com.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.SearchGroupAndFriendActivity;
import selrenix.cn.com.activity.contact.Activity.AddFriendsActivity;
import selrenix.cn.com.activity.contact.adapter.ExpertFragmentAdapter;
import selrenix.cn.com.activity.contact.present.ExpertFragmentPresent;
import selrenix.cn.com.activity.contact.present.UserFragmentpresent;
import selrenix.cn.com.activity.contact.view.FriendFlowView;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.sortlist.CharacterParser;
import selrenix.cn.com.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.Map;

public class UserFragment extends BaseFragment {
    @BindView(R.id.in_friend_flow)
    LinearLayout in_friend_flow;
    private FriendFlowView friendFlowView;
    @BindView(R.id.dialog)
    protected TextView popLetter;
    @BindView(R.id.sidrbar)
    protected SideBar sideBar;
    @BindView(R.id.rl_frag_title_pp)
    RelativeLayout rl_frag_title_pp;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Handed by reference to the adapter in initView; the success callback changes it in place
     * with clear and addAll instead of replacing it, so the adapter keeps reading this same
     * object.
     */
    private ArrayList<Friend> sourceUserList = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private ExpertFragmentAdapter expertFragmentAdapter;
    private LinearLayoutManager linearLayoutManager;
    private CharacterParser characterParser;
    //左侧字母
    private ArrayList<String> sideBarLetters;
    @BindView(R.id.tv_search)
    protected TextView tv_search;

    @Override
    protected void init() {
        setLayoutId(R.layout.activity_contact_user);
    }

    @Override
    protected void initView() {
        tv_search.setText( "搜索我的好友" );
        // Top padding equal to the status bar height keeps the title bar from being drawn under
        // the status bar.
        rl_frag_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        friendFlowView = new FriendFlowView(getActivity(), in_friend_flow);
        characterParser = CharacterParser.getInstance();
        sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
        popLetter = (TextView) getView().findViewById(R.id.dialog);
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no user info nothing is reloaded, so the spinner must be stopped here or it
                // would keep spinning; otherwise it is left running for successful or onfail to
                // stop.
                if (MyApp.getMyInfo() != null) {
                    friendFlowView.getData();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        expertFragmentAdapter = new ExpertFragmentAdapter(sourceUserList, getActivity(), friendFlowView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(expertFragmentAdapter);
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the strip's data every time the fragment resumes, including when the user
        // returns from the add-friend or search screen.
        friendFlowView.getData();
    }

    @Override
    protected void initEvent() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Both branches stop the refresh spinner. Success replaces the whole list content and redraws
     * it, while failure leaves the previously shown friends untouched.
     */
    UserFragmentpresent.ExpertFragmentPresentCall expertFragmentPresentCall = new UserFragmentpresent.ExpertFragmentPresentCall() {
        @Override
        public void successful(ArrayList<Friend> friendList) {
            mSwipeRefreshLayout.setRefreshing(false);
            //更新数据
            sourceUserList.clear();
            sourceUserList.addAll(friendList);
            expertFragmentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onfail() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * Lets the swipe-to-refresh gesture work only when the list is at its very top, so that a
     * downward swipe in the middle of the list scrolls instead of refreshing.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only enables refresh, and only when item 0 is visible with its top at Y 0; disabling
            // is left to onScrolled.
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
                firstView.getTag();
                if (firstView.getY() == 0.0) {//高度不断增加，一到可以完全显示的高度，就显示下拉刷新
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
                firstView.getTag();
                if (firstView.getY() == 0.0) {//高度不断增加，一到可以完全显示的高度，就显示下拉刷新
                    mSwipeRefreshLayout.setEnabled(true);
                }
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
            // Example: if item 5 is first visible, the strip is VISIBLE; if item 1 is, it is
            // INVISIBLE. An empty list reports -1 (NO_POSITION), which also hides it. INVISIBLE
            // keeps the strip's layout space.
            if (linearLayoutManager.findFirstVisibleItemPosition() == 2) {
                in_friend_flow.setVisibility(View.VISIBLE);
            }else if (linearLayoutManager.findFirstVisibleItemPosition() < 2) {
                in_friend_flow.setVisibility(View.INVISIBLE);
            }else{
                in_friend_flow.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * The type is passed on unchanged, together with the callback and the adapter.
     */
    public void getFriendsList(int type) {
        UserFragmentpresent.getFriendsList(type,expertFragmentPresentCall, recyclerView, expertFragmentAdapter,getContext(), characterParser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_add_pop)
    void img_add_pop(View view) {
        UtilsLog.e(" 点击 好友 ");
        startActivity(new Intent(getContext(), AddFriendsActivity.class));
    }

    @OnClick(R.id.in_search)
    void in_search(View view) {
        UtilsLog.e(" 点击 搜索 ");
        startActivity(new Intent(mContext,SearchGroupAndFriendActivity.class));
    }

    /**
     * Latest friend-request count as text. It starts at "0", and every change below is re-sent as
     * a type 8 MessageModel.
     */
    private String friend_num = "0";

    @Override
    public void PushMessage(MessageModel msg) {
        super.PushMessage(msg);
        // Type 3 carries an Integer that is mapped in reverse to a list type: 1 requests type 3, 2
        // requests 2, and 3 requests 1. Any other number still updates friendFlowView but requests
        // no list.
        if (msg.getType() == 3) {
            int num = (int) msg.getObject();
            friendFlowView.setType(num);
            friendFlowView.setContect(num);
            switch (num) {
                case 1:
                    getFriendsList(3);
                    break;
                case 2:
                    getFriendsList(2);
                    break;
                case 3:
                    getFriendsList(1);
                    break;
            }
        }else if (msg.getType() == 8) {
            ExpertFragmentPresent.freshNewfriendred(sourceUserList,(String) msg.getObject() );
            expertFragmentAdapter.notifyDataSetChanged();
        }else if (msg.getType() == 9){
            Map data = (Map) msg.getObject();
            // String concatenation turns a missing key into "null", so the isEmpty check below
            // stops only an empty-string value.
            String num = data.get("num")+"";
            String type = data.get("type")+"";

            if (TextUtils.isEmpty(num)){
                return;
            }
            // Type "1" stores the pushed count and "8" resets it to "0"; any other type is ignored
            // and nothing is re-sent.
            if ("1".equals(type)){
                friend_num = num;
                PushUtils.PushMessage(new MessageModel(8,friend_num));
            }else if ("8".equals(type)){
                friend_num = "0";
                PushUtils.PushMessage(new MessageModel(8,friend_num));
            }

        }else if (msg.getType() == 11){
            // Type 11 carries the count under the key "1" instead of "num".
            Map data = (Map) msg.getObject();
            friend_num = data.get("1")+"";
            PushUtils.PushMessage(new MessageModel(8,friend_num));
        }
    }

}
