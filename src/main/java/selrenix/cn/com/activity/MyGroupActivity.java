/*
 * Shows the user's group-chat list. onCreate inflates activity_my_group, sets the title from a
 * string resource and calls getMyGroup, which gives the group_list RecyclerView a vertical
 * LinearLayoutManager and a new MyGroupAdapter. This class loads no data itself; the adapter
 * receives only the activity as its context.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.MyGroupAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

public class MyGroupActivity extends BaseActivity {

    MyGroupAdapter groupAdapter;
    @BindView(R.id.group_list)
    RecyclerView rv_GroupRecyclerView;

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

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceStateMoto) {
        super.onCreate(savedInstanceStateMoto);
        setContentView(R.layout.activity_my_group);
        setPageTitleText(R.string.my_group_chat);
        // Must come after setContentView, since the RecyclerView it configures comes from
        // activity_my_group.
        getMyGroup();
    }

    //初始化群聊列表
    private void getMyGroup() {
        groupAdapter = new MyGroupAdapter(this);
        // RecyclerView lays out no rows without a layout manager, so one is set alongside the
        // adapter.
        rv_GroupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rv_GroupRecyclerView.setAdapter(groupAdapter);
    }

}
