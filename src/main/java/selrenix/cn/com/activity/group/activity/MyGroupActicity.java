/*
 * Lists the user's groups in two vertical lists, one for groups created and one for groups joined,
 * each under a header showing its count. initView gives both RecyclerViews their own
 * LinearLayoutManager and MyGroupsAdapter. initData asks MyGroupListPresent for the lists, and the
 * callback fills in the headers and adapters. ButterKnife binds the views in onCreate.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.MyGroupsAdapter;
import selrenix.cn.com.activity.group.present.MyGroupListPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MyGroupListBean;

public class MyGroupActicity extends BaseActivity {

    MyGroupsAdapter myjoinGroupAdapter;
    MyGroupsAdapter mycreateGroupAdapter;
    MyGroupListBean myGroupBean;


    @BindView(R.id.rv_create_group)
    RecyclerView rv_create_group;
    @BindView(R.id.rv_join_group)
    RecyclerView rv_join_group;
    @BindView(R.id.my_create_group)
    TextView my_create_group;
    @BindView(R.id.my_join_group)
    TextView my_join_group;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group_activity, 1);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setPageTitleText("我的群");

        //我创建的群listView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getWeakContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_create_group.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for both lists, so they don't take part in nested
        // scrolling with a parent.
        rv_create_group.setNestedScrollingEnabled(false);
        //我加入的群listView
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getWeakContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_join_group.setLayoutManager(linearLayoutManager1);
        rv_join_group.setNestedScrollingEnabled(false);

        //我加入的群
        myjoinGroupAdapter = new MyGroupsAdapter(this);
        rv_join_group.setAdapter(myjoinGroupAdapter);

        //我创建的群
        mycreateGroupAdapter = new MyGroupsAdapter(this);
        rv_create_group.setAdapter(mycreateGroupAdapter);
    }

    @Override
    protected void initData() {
        MyGroupListPresent.getGroupSearch(this, myGroupListListCall);

    }

    /**
     * successful writes header counts such as "我创建的群（3）" from getGroup_many and passes each
     * group_info list to its adapter. A null bean leaves the headers and lists unchanged, and
     * onfail does nothing.
     */
    MyGroupListPresent.MyGroupListListCall myGroupListListCall = new MyGroupListPresent.MyGroupListListCall() {
        @Override
        public void successful(MyGroupListBean groupBean) {
            myGroupBean = groupBean;

            if(myGroupBean != null) {
                my_create_group.setText("我创建的群（" + myGroupBean.getMy_king_group().getGroup_many() + "）");
                // getMy_king_group feeds the created-groups list and header, and getMy_join_group
                // feeds the joined-groups list.
                mycreateGroupAdapter.setData(myGroupBean.getMy_king_group().getGroup_info());

                my_join_group.setText("我加入的群（" + myGroupBean.getMy_join_group().getGroup_many() + "）");
                myjoinGroupAdapter.setData(myGroupBean.getMy_join_group().getGroup_info());
            }

        }

        @Override
        public void onfail() {

        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

}
