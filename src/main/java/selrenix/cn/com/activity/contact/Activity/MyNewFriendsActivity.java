/*
 * Lists the user's pending new-contact entries in a vertical RecyclerView and clears the
 * new-contact red dot on entry. onCreate builds the list and adapter before any data arrives, then
 * tells the server the dot has been seen. getNewFriendList fetches the entries and hands them to
 * the adapter. It runs from initData, after a child page returns RESULT_OK, and when a type-5
 * message is pushed.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.CustomSwipeMenuAdapter;
import selrenix.cn.com.activity.healthycircle.util.SPUtil;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.NewFriendBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyNewFriendsActivity extends BaseActivity {
    @BindView(R.id.friends_list)
    RecyclerView friends_list;
    /**
     * Replaced by the response list on each successful load; it may be null after a load, which
     * the load code treats as empty.
     */
    ArrayList<NewFriendBean> mFriendList = new ArrayList<>();
    private CustomSwipeMenuAdapter mMenuAdapter;
    @BindView(R.id.sping_view)
    SpringView spingView;
    /**
     * Looked up with findViewById in getMyGroup rather than bound, so it stays null until onCreate
     * has run getMyGroup.
     */
    TextView empty_text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        ButterKnife.bind(this);
        setPageTitleText(R.string.my_new_friend);
        // getMyGroup must run before any load result arrives, since the response handlers use
        // mMenuAdapter and empty_text.
        getMyGroup();
        updateRedTips();
    }

    /**
     * 初始化新朋友列表
     */
    private void getMyGroup() {
        empty_text = (TextView) findViewById(R.id.empty_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        friends_list.setLayoutManager(linearLayoutManager);

        mMenuAdapter = new CustomSwipeMenuAdapter(this);
        friends_list.setAdapter(mMenuAdapter);
    }

    @Override
    protected void initData() {
        getNewFriendList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getNewFriendList();
        }
    }

    /**
     * Shows a dialog, fetches the entries for the signed-in user and replaces the list. A null or
     * empty result shows the empty text and a non-empty one hides it. The adapter gets the new
     * list either way, so a null list also reaches updateList.
     */
    private void getNewFriendList() {
        showDialog();
        RetrofitHttp.getInstance().getNewFriend(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<NewFriendBean>>handleResponseTNew())
                .subscribe(new Consumer<ArrayList<NewFriendBean>>() {
                    @Override
                    public void accept(ArrayList<NewFriendBean> newFriendBeans) throws Exception {
                        dismissDialog();
                        mFriendList = newFriendBeans;
                        if (mFriendList == null || mFriendList.size() == 0) {
                            empty_text.setVisibility(View.VISIBLE);
                        } else {
                            empty_text.setVisibility(View.GONE);
                        }
                        mMenuAdapter.updateList(mFriendList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // On error the empty text is shown, but the adapter keeps whatever it
                        // showed before.
                        empty_text.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        if (messageModel.getType() == 5) {
            getNewFriendList();
        }
    }

    /**
     * 新的朋友，进入到页面时，通知服务器删除新好友的红点
     */
    public void updateRedTips() {
        // Only an exact "success" string response changes local state. The stored red-tip value
        // for this user becomes "0", and a type-9 message carrying healthTotal 0, num 0 and type 8
        // is pushed to other listeners. Any other response leaves local state unchanged, and
        // errors are only printed.
        RetrofitHttp.getInstance().updateRedTipTime(MyApp.getMyInfo().getUser_uniq(), "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String result = (String) o;
                        if ("success".equals(result)) {
                            SPUtil.setFriendRedTip(MyNewFriendsActivity.this, MyApp.getMyInfo().getUser_uniq(), "0");
                            Map<String, String> map = new HashMap<>();
                            map.put("healthTotal", "0");
                            map.put("num", "0");
                            map.put("type", "8");
                            MessageModel model = new MessageModel();
                            model.setType(9);
                            model.setObject(map);
                            PushUtils.PushMessage(model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        System.out.println(throwable.toString());
                    }
                });
    }

    @Override
    protected void initView() {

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
}
