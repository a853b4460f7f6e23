/*
 * Lists a group's members with a search box. A GroupMemberScanActivityPresent, built in initView
 * from the group_chat_id extra, loads the members in initData and hands them back through
 * listener.setGroupInfo, which refills the list the adapter draws. Search text is filtered by the
 * adapter's own Filter as it changes, not by the presenter.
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
import selrenix.cn.com.activity.group.adapter.GroupScanMemberActivityAdapter;
import selrenix.cn.com.activity.group.listener.GroupMemberScanActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupMemberScanActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberScanActivity extends BaseActivity {
    @BindView(R.id.edt_search_name)
    protected EditText edt_search_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String group_chat_id;
    GroupMemberScanActivityPresent present;
    GroupScanMemberActivityAdapter adapter;

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        present.PushMessage(messageModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group_master_change);
    }

    @Override
    protected void initView() {
        this.setPageTitleText("查看群成员");
        group_chat_id = getIntent().getStringExtra("group_chat_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter exists before the presenter, so it is ready when the presenter's callback
        // notifies it.
        adapter = new GroupScanMemberActivityAdapter(list, this);
        recyclerView.setAdapter(adapter);
        present = new GroupMemberScanActivityPresent(this, group_chat_id, listener);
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
                // Filter.filter returns at once and applies its result later, so the list may
                // briefly show the old rows. An empty string is passed when the box is cleared.
                adapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Field initializers run at construction, so list and listener exist before initView hands
     * them to the adapter and presenter.
     */
    List<GroupPersonBean> list = new ArrayList<>();
    GroupMemberScanActivityPresentListener listener = new GroupMemberScanActivityPresentListener() {


        @Override
        public void setGroupInfo(List<GroupPersonBean> list1) {
            // list is the activity field. It is refilled in place, keeping the object the adapter
            // was built with.
            list.clear();
            list.addAll(list1);
            adapter.notifyDataSetChanged();
        }

    };
}
