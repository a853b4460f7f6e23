/*
 * Lists the user's new-friend entries in a swipe-menu RecyclerView. onCreate inflates the layout,
 * getMyGroup wires the list and empty_text and installs the swipe menu, and updateRedTips clears
 * the red-tip marker on the server. initData calls getNewFriendList, which fetches entries, turns
 * them into Friend objects, builds a fresh CustomSwipeMenuAdapter and switches between the list
 * and the empty text. Swiping a row shows a right-side delete item whose click calls friendVade
 * and removes that row when the call succeeds. mFriendList is shared by the loader and the delete
 * handler, and a pushed message of type 5 reloads it.
 */
package selrenix.cn.com.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.util.SPUtil;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.view.swiperecyclerview.Closeable;
import selrenix.cn.com.view.swiperecyclerview.CustomSwipeMenuAdapter;
import selrenix.cn.com.view.swiperecyclerview.DividerListItemDecoration;
import selrenix.cn.com.view.swiperecyclerview.OnSwipeItemClickListener;
import selrenix.cn.com.view.swiperecyclerview.OnSwipeMenuItemClickListener;
import selrenix.cn.com.view.swiperecyclerview.SwipeMenu;
import selrenix.cn.com.view.swiperecyclerview.SwipeMenuCreator;
import selrenix.cn.com.view.swiperecyclerview.SwipeMenuItem;
import selrenix.cn.com.view.swiperecyclerview.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyNewFriendsActivity extends BaseActivity {


    /**
     * Null until the first successful load, replaced wholesale on each reload and shrunk by
     * deletes; the delete handler indexes it by row position, so it must match the list the
     * adapter is showing.
     */
    ArrayList<Friend> mFriendList;

    @BindView(R.id.friends_list)
    SwipeMenuRecyclerView rv_NewFriendRecyclerView;
    private DividerListItemDecoration mDividerListItemDecoration;


    CustomSwipeMenuAdapter mMenuAdapter;
    TextView empty_text;
    /**
     * 侧滑菜单
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // The delete button's width reuses the item_height dimension, while its height fills
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyNewFriendsActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。

        }
    };

    /**
     * 列表项点击
     */
    private OnSwipeItemClickListener onItemClickListener = new OnSwipeItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };

    /**
     * 侧滑菜单点击
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
            // The menu closes before the request, whatever the outcome; the request sends the
            // signed-in user's user_uniq together with the tapped entry's user_uniq and ufid.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // 右侧菜单被点击
            if (direction == -1) {
                //删除好友点击事件
                RetrofitHttp.getInstance().friendVade(MyApp.getMyInfo().getUser_uniq(), mFriendList.get(position).getUser_uniq(), mFriendList.get(position).getUfid(), "4")
                        .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(response -> {
                            System.out.println(response.toString());
                            // On success the row at the tapped position is removed from the shared
                            // list and the adapter is given the updated list; on failure only the
                            // error is printed and the list stays as it was.
                            mFriendList.remove(position);
                            mMenuAdapter.updateList(mFriendList);
                        }, throwable -> System.out.println(throwable.toString()));
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before getMyGroup, which looks up the list and empty_text by id.
        setContentView(R.layout.activity_new_friends);
        setPageTitleText(R.string.my_new_friend);
        getMyGroup();
        // Runs independently of the list load; its result only changes the stored tip value and
        // sends a message.
        updateRedTips();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Starts the list request; the views it updates must already be set up by getMyGroup in
        // onCreate.
        getNewFriendList();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    //好友验证
    private void getNewFriendList() {
        RetrofitHttp.getInstance().getNewFriend(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseTNew())
                .subscribe(response -> {
                    // The response is serialized back to JSON and parsed as ArrayList<Friend>;
                    // Gson skips keys that have no matching Friend field and leaves missing fields
                    // at their defaults.
                    System.out.println(response.toString());
                    // the server sends NewFriendBean rows; this adapter reads them as Friend (same field names)
                    mFriendList = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response), new TypeToken<ArrayList<Friend>>() {}.getType());
                    // A new adapter replaces the old one on every load, and mMenuAdapter must
                    // refer to it, since the delete handler calls updateList on this field.
                    mMenuAdapter = new CustomSwipeMenuAdapter(mFriendList, MyNewFriendsActivity.this);
                    mMenuAdapter.setOnItemClickListener(onItemClickListener);
                    rv_NewFriendRecyclerView.setAdapter(mMenuAdapter);
                    // Covers both a JSON null, which Gson returns as a null list, and an empty
                    // array: for example, [] gives size 0, so the empty text is shown and the list
                    // hidden.
                    if (mFriendList == null || mFriendList.size() == 0) {
                        empty_text.setVisibility(View.VISIBLE);
                        rv_NewFriendRecyclerView.setVisibility(View.GONE);
                    } else {
                        empty_text.setVisibility(View.GONE);
                        rv_NewFriendRecyclerView.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    System.out.println(throwable.toString());
                    // A failed request hides the list even if an earlier load had filled it.
                    empty_text.setVisibility(View.VISIBLE);
                    rv_NewFriendRecyclerView.setVisibility(View.GONE);
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem id) {
        // Returning true for every item marks all menu selections as handled, but only the home
        // button finishes the screen.
        if (id.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void PushMessage(MessageModel msg) {
        super.PushMessage(msg);
        // Only type 5 triggers a reload; every other type is left to BaseActivity's handling.
        if (msg.getType() == 5) {
            getNewFriendList();
        }
    }

    //初始化新朋友列表
    private void getMyGroup() {

        // Both views are looked up directly; this also reassigns rv_NewFriendRecyclerView, which
        // the generated binding targets through the same friends_list id.
        empty_text = (TextView) findViewById(R.id.empty_text);
        rv_NewFriendRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.friends_list);
        rv_NewFriendRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        rv_NewFriendRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        rv_NewFriendRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        // A vertical divider decoration matches the vertical LinearLayoutManager set above.
        mDividerListItemDecoration = new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL);
        rv_NewFriendRecyclerView.addItemDecoration(mDividerListItemDecoration);// 添加分割线。
        // 设置监听器。
        rv_NewFriendRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // Both the menu creator and the menu click listener must be set for swiping to show and
        // act on the delete item.
        rv_NewFriendRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    public void updateRedTips() {
        // Sends the user's user_uniq with the flag "1"; the response passes through
        // handleResponseT before the io transformer.
        RetrofitHttp.getInstance().updateRedTipTime(MyApp.getMyInfo().getUser_uniq(), "1").compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    // Only the exact string "success" updates local state; any other response does
                    // nothing, and errors are only printed.
                    if ("success".equals(response)) {
                        // The stored red-tip value for this user is reset to "0" before the
                        // message is sent.
                        SPUtil.setFriendRedTip(MyNewFriendsActivity.this, MyApp.getMyInfo().getUser_uniq(), "0");
                        Map<String, String> map = new HashMap<>();
                        map.put("healthTotal", "0");
                        map.put("num", "0");
                        map.put("type", "8");

                        // Builds a type-9 message carrying the map and sends it through PushUtils;
                        // if it comes back to this activity, PushMessage ignores it because it
                        // reacts only to type 5.
                        MessageModel msg = new MessageModel();
                        msg.setType(9);
                        msg.setObject(map);
                        PushUtils.PushMessage(msg);
                    }
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

}
