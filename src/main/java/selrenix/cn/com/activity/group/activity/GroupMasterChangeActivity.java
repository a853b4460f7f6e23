/*
 * Shows a group's members in a vertical list with a search box. A
 * GroupMasterChangeActivityPresent, built in initView from the group_chat_id extra, loads the
 * members in initData and hands them back through listener.setGroupInfo, which refills the list
 * the adapter draws. Typing in the search box passes that list to the presenter's
 * search_group_member.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupMasterChangeActivityAdapter;
import selrenix.cn.com.activity.group.listener.GroupMasterChangeActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupMasterChangeActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class GroupMasterChangeActivity extends BaseActivity {
    @BindView(R.id.edt_search_name)
    protected EditText edt_search_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String group_chat_id;
    GroupMasterChangeActivityPresent present;
    GroupMasterChangeActivityAdapter adapter;

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // The base class handles the message first, then the presenter.
        present.PushMessage(messageModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group_master_change);
    }

    @Override
    protected void initView() {
        this.setPageTitleText("转让群");
        group_chat_id = getIntent().getStringExtra("group_chat_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created before the presenter, so it exists by the time the presenter's
        // callback calls notifyDataSetChanged on it.
        adapter = new GroupMasterChangeActivityAdapter(list, this);
        recyclerView.setAdapter(adapter);
        present = new GroupMasterChangeActivityPresent(this, group_chat_id, listener);
    }

    @Override
    protected void initData() {
        present.getGroupDetailInfo();
    }

    @Override
    protected void initListener() {
        edt_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit with the box's full text, including deletions down to an
                // empty box.
                present.search_group_member(list, recyclerView, edt_search_name.getText().toString());
            }
        });
    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * These fields are declared below the methods but initialized when the activity object is
     * constructed, so both list and listener exist before initView uses them.
     */
    List<GroupPersonBean> list = new ArrayList<>();
    GroupMasterChangeActivityPresentListener listener = new GroupMasterChangeActivityPresentListener() {


        @Override
        public void setGroupInfo(List<GroupPersonBean> list1) {
            // Here list is the activity field, since the parameter is named list1. It is refilled
            // in place so the adapter keeps the same list object.
            list.clear();
            list.addAll(list1);
            adapter.notifyDataSetChanged();
        }

    };
}
