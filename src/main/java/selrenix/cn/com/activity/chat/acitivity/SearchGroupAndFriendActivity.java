/*
 * Lets the user type a query and lists matching groups and contacts vertically. Each edit passes
 * the whole field text to the presenter, which reports results through the listener. The listener
 * refills the list in place and notifies the adapter. The presenter is created in initView and the
 * adapter in initData. Both must exist before the first edit or result, because the watcher and
 * the callback use them without null checks.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.adapter.SearchGroupAndFriendActivityAdapter;
import selrenix.cn.com.activity.chat.listener.SearchGroupAndFriendActivityPresentListener;
import selrenix.cn.com.activity.chat.present.SearchGroupAndFriendActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索群组与联系人
 */

public class SearchGroupAndFriendActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so it must be changed in place and never reassigned, or
     * the adapter would go on showing the old list.
     */
    List<SearchBean> list = new ArrayList<>();
    SearchGroupAndFriendActivityAdapter adapter;
    SearchGroupAndFriendActivityPresent present;
    SearchGroupAndFriendActivityPresentListener listener = new SearchGroupAndFriendActivityPresentListener() {
        @Override
        public void setDate(List<SearchBean> searchBeans) {
            // Clearing first means a null or empty result empties the list instead of leaving
            // earlier matches on screen.
            list.clear();
            if (searchBeans != null && searchBeans.size() > 0) {
                list.addAll(searchBeans);
            }
            adapter.notifyDataSetChanged();

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group_and_friend);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No base presenter is used; searching goes through the separate present field.
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("搜索");
        present = new SearchGroupAndFriendActivityPresent(listener, this);

    }

    @Override
    protected void initData() {
        adapter = new SearchGroupAndFriendActivityAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the field sends an empty
                // query.
                present.searchNetData(edt_search.getText().toString());

            }
        });
    }
}
