/*
 * Sets up a search field above a list view. Each text change, and the first creation, rebuilds the
 * list with the same ten locally made entries. The entries are not fetched, and the typed key does
 * not filter them.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.IMFriendListAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.IMFriendSeachBean;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivityBack extends BaseActivity  {

    private EditText et_search;
    private RelativeLayout no_data;
    private ListView lv_FriendList;
    private TextView tv_cancel;
    private IMFriendListAdapter adapter;
    /**
     * This one list instance is reused by every adapter that getFriends creates, and it is cleared
     * at the start of each rebuild.
     */
    private List<IMFriendSeachBean.ListBean> friendList = new ArrayList<IMFriendSeachBean.ListBean>();
	private String key="13";
	private int searchTimes = 0;
    private SpringView coach_spring_view;
    private int page = 1;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        no_data = (RelativeLayout) findViewById(R.id.no_data);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_FriendList = (ListView) findViewById(R.id.firend_list);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search.setHint("昵称/手机号");
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke stores the text and rebuilds the whole list right away.
                key = s.toString();
                getFriends();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getFriends();
    }

    /**
     * Fills the list with ten entries whose nick names run from "jian---0---kang" to
     * "jian---9---kang". It then attaches a new adapter, so the scroll position resets on every
     * call.
     */
    void getFriends() {
		friendList.clear();
		for(int i = 0;i<10;i++){
		IMFriendSeachBean.ListBean childBean = new IMFriendSeachBean.ListBean();
        childBean.setNick_name("jian---"+i+"---kang");
        friendList.add(childBean);
		}
        adapter = new IMFriendListAdapter(friendList,AddFriendsActivityBack.this);
        lv_FriendList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void otherViewClick(View v) {

    }
}
