/*
 * Fragment showing a contact list inside a pull-to-refresh layout, with a hidden letter side bar
 * and a FriendFlowView header. Views arrive through the @BindView fields, and initView wires the
 * refresh listener, the adapter and the layout manager. onResume asks friendFlowView to reload
 * each time the fragment returns. List data comes through getFriendsList, which hands
 * expertFragmentPresentCall to ExpertFragmentPresent; that callback's successful and onfail both
 * stop the spinner, and successful refills sourceUserList. PushMessage reacts to numbered
 * MessageModel events to switch list filters, refresh new-friend markers and rebroadcast counts,
 * while the scroll listener keeps pull-to-refresh and the header in step with the list position.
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

public class ExpertFragment extends BaseFragment {

    /**
     * Title bar container; initView pads its top by the status bar height so its content is not
     * drawn under the status bar.
     */
    @BindView(R.id.rl_frag_title_pp)
    RelativeLayout rl_frag_title_pp;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sidrbar)
    protected SideBar sideBar;
    @BindView(R.id.dialog)
    protected TextView popLetter;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Created in initView around in_friend_flow and also handed to the adapter. The refresh
     * listener, onResume and PushMessage all call into it.
     */
    private FriendFlowView friendFlowView;
    /**
     * The single list instance given to the adapter; the success callback clears and refills it in
     * place instead of replacing it.
     */
    private ArrayList<Friend> sourceUserList = new ArrayList<>();
    private ArrayList<String> sideBarLetters;
    private CharacterParser characterParser;
    private ExpertFragmentAdapter expertFragmentAdapter;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.in_friend_flow)
    LinearLayout in_friend_flow;
    /**
     * Latest new-friend count as text, starting at "0". Events 9 and 11 update it, and it is then
     * rebroadcast as event 8.
     */
    private String friend_num = "0";

    @Override
    protected void init() {
        setLayoutId(R.layout.activity_contact_user);
    }

    @Override
    protected void initView() {
        rl_frag_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        friendFlowView = new FriendFlowView(getActivity(), in_friend_flow);
        // Initial type; a type 3 event later replaces it with the received value.
        friendFlowView.setType(2);
        characterParser = CharacterParser.getInstance();
        // Looks sideBar and popLetter up again from the fragment root, using the same ids the
        // binding class used.
        sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
        popLetter = (TextView) getView().findViewById(R.id.dialog);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without profile info there is nothing to load, so the spinner stops at once.
                // Otherwise, stopping it is left to the presenter callbacks.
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
        // The alphabetical side bar is hidden, so the list is not navigated by letter.
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the activities started by the click
        // handlers.
        friendFlowView.getData();
    }


    @Override
    protected void initEvent() {
        // The listener reads linearLayoutManager, so it relies on initView having run first.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Ties pull-to-refresh to the list top. Refresh is re-enabled only when item 0 is first
     * visible and its top sits at y 0, so a downward swipe mid-list scrolls instead of refreshing.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View view = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
                view.getTag();
                // If item 0 is partly scrolled off, its y is negative and the enabled state is
                // left unchanged.
                if (view.getY() == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Unlike the state callback, this one also disables refresh as soon as item 0 stops
            // being the first visible item.
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View view = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
                view.getTag();
                if (view.getY() == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
            // Header visibility follows the first visible position: 0 or 1 hides it, and 2 or
            // higher shows it. An empty list reports -1, which also hides it.
            if (linearLayoutManager.findFirstVisibleItemPosition() == 2) {
                in_friend_flow.setVisibility(View.VISIBLE);
            } else if (linearLayoutManager.findFirstVisibleItemPosition() < 2) {
                in_friend_flow.setVisibility(View.INVISIBLE);
            } else {
                in_friend_flow.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Passes the group value, the callback, the list, the adapter and the character parser to the
     * presenter. PushMessage sends null, "2" or "1" here.
     */
    public void getFriendsList(String uesr_group) {
        ExpertFragmentPresent.getFriendsList(uesr_group, expertFragmentPresentCall, recyclerView, expertFragmentAdapter, getContext(), characterParser);
    }


    /**
     * Both paths stop the refresh spinner; only successful replaces the list contents and redraws.
     */
    ExpertFragmentPresent.ExpertFragmentPresentCall expertFragmentPresentCall = new ExpertFragmentPresent.ExpertFragmentPresentCall() {
        @Override
        public void successful(ArrayList<Friend> array) {
            mSwipeRefreshLayout.setRefreshing(false);
            sourceUserList.clear();
            sourceUserList.addAll(array);
            expertFragmentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onfail() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void PushMessage(MessageModel event) {
        super.PushMessage(event);
        // Type 3 carries an Integer. The value 1 loads with null, 2 with "2" and 3 with "1"; any
        // other value only updates friendFlowView.
        if (event.getType() == 3) {
            Integer type = (Integer) event.getObject();
            friendFlowView.setType(type);
            friendFlowView.setContect(type);
            switch (type) {
                case 1:
                    getFriendsList(null);
                    break;
                case 2:
                    getFriendsList("2");
                    break;
                case 3:
                    getFriendsList("1");
                    break;

            }
        } else if (event.getType() == 8) {
            // Type 8 carries a string that the presenter applies to sourceUserList; the adapter
            // then redraws.
            ExpertFragmentPresent.freshNewfriendred(sourceUserList, (String) event.getObject());
            expertFragmentAdapter.notifyDataSetChanged();
        } else if (event.getType() == 9) {
            Map<String, String> map = (Map<String, String>) event.getObject();
            // Appending "" turns a missing value into the text "null", so the isEmpty check skips
            // only an empty string.
            String num = map.get("num") + "";
            String type = map.get("type") + "";
            if (!TextUtils.isEmpty(num)) {
                // Type "1" stores the count and rebroadcasts it as event 8. Type "8" resets the
                // count to "0" and rebroadcasts that. Other types do nothing.
                if ("1".equals(type)) {//新的好友链接
                    this.friend_num = num;
                    PushUtils.PushMessage(new MessageModel(8, friend_num));
                } else if ("8".equals(type)) {//清空数据
                    friend_num = "0";
                    PushUtils.PushMessage(new MessageModel(8, friend_num));

                }

            }
        } else if (event.getType() == 11) {
            Map<String, String> map = (Map<String, String>) event.getObject();
            // Type 11 reads the count from key "1"; for example, the map {"1"="3"} sets friend_num
            // to "3" and broadcasts event 8 with it.
            friend_num = map.get("1") + "";

            PushUtils.PushMessage(new MessageModel(8, friend_num));
        }
    }


    @OnClick(R.id.img_add_pop)
    void img_add_pop(View view) {
        UtilsLog.e(" 点击 好友 ");

        Intent mIntent = new Intent(getContext(), AddFriendsActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.in_search)
    void in_search(View view) {
        UtilsLog.e(" 点击 搜索 ");
        Intent intent = new Intent(mContext, SearchGroupAndFriendActivity.class);
        startActivity(intent);
    }


}
