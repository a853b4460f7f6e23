/*
 * Lets the user pick members of one group chat for removal, using a searchable vertical member
 * list and a horizontal strip of the members already picked. initView reads the group id, builds
 * the presenter around the listener field and wires up both adapters. initData needs that
 * presenter to request the member list, which comes back through setGroupInfo. After each change
 * in selection the presenter calls notifyAdater, which rebuilds the strip and the count label from
 * the presenter's static new_seletor_group_map, and the submit click hands off to the presenter.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupDeleteMemberActivityAdapter;
import selrenix.cn.com.activity.group.adapter.ShowGroupManagerAdapter;
import selrenix.cn.com.activity.group.listener.GroupDeleteMemberActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupDeleteMemberActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员相关
 */
public class DeleteGroupMemberActivity extends BaseActivity  {

    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.tv_mylocation)
    protected TextView tv_mylocation;
    @BindView(R.id.tv_commite)
    protected TextView tv_commite;
    @BindView(R.id.edt_search_name)
    protected EditText edt_search_name;
    @BindView(R.id.recyclerView_seletor)
    RecyclerView recyclerView_seletor;
    @BindView(R.id.recyclerView_show)
    RecyclerView recyclerView_show;
    GroupDeleteMemberActivityAdapter seletorAdapter;
    ShowGroupManagerAdapter showAdapter;
    List<GroupPersonBean> seletorAdapterList = new ArrayList<>();
    List<GroupPersonBean> showAdapterList = new ArrayList<>();
    String group_chat_id;
    GroupDeleteMemberActivityPresent groupDeleteMemberActivityPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager_setting_select);
        // On API 21 and up the status bar is made transparent, the layout extends under it and the
        // status-bar icons turn dark; the title bar is then padded down by the status bar height
        // so its content is not covered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initView() {
        hideTitle();
        // A missing extra leaves group_chat_id null, and it is passed to the presenter as it is.
        group_chat_id = getIntent().getStringExtra("group_chat_id");

        // The listener field is set by its initializer when the activity is constructed, so it is
        // already non-null here.
        groupDeleteMemberActivityPresent = new GroupDeleteMemberActivityPresent(this, group_chat_id, listener);
        tv_mylocation.setText("删除成员");
        recyclerView_seletor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both adapters get the field lists; the listener refills these same lists in place with
        // clear and addAll before notifying, so the lists are never reassigned.
        seletorAdapter = new GroupDeleteMemberActivityAdapter(seletorAdapterList, this);
        recyclerView_seletor.setAdapter(seletorAdapter);

        recyclerView_show.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showAdapter = new ShowGroupManagerAdapter(showAdapterList, this);
        recyclerView_show.setAdapter(showAdapter);

    }


    @Override
    protected void initListener() {
        edt_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit passes the whole current text to the adapter's Filter, which filters
                // the member list; this needs seletorAdapter to have been created in initView.
                seletorAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    GroupDeleteMemberActivityPresentListener listener = new GroupDeleteMemberActivityPresentListener() {
        @Override
        public void setGroupInfo(List<GroupPersonBean> groupApplyAdminBean) {
            seletorAdapterList.clear();
            seletorAdapterList.addAll(groupApplyAdminBean);
            seletorAdapter.notifyDataSetChanged();
        }

        @Override
        public void notifyAdater() {
            seletorAdapter.notifyDataSetChanged();
            showAdapterList.clear();
            // The strip is rebuilt from the values of the presenter's static map on every call, in
            // that map's iteration order, and the label shows its size, so three entries in the
            // map put a count of 3 in the label.
            showAdapterList.addAll(GroupDeleteMemberActivityPresent.new_seletor_group_map.values());
            showAdapter.notifyDataSetChanged();
            tv_commite.setText("完成(" + showAdapterList.size() + ")");

        }
    };

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }

    @OnClick(R.id.tv_commite)
    protected void tv_commite(View view) {
        groupDeleteMemberActivityPresent.tv_commite();
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // The base class handles the message first, and then the presenter gets it.
        groupDeleteMemberActivityPresent.PushMessage(messageModel);
    }

    @Override
    protected void initData() {
        groupDeleteMemberActivityPresent.getGroupDetailInfo();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
