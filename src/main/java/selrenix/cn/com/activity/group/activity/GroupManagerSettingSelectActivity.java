/*
 * Lets the user choose group members, with the full member list shown vertically and the chosen
 * members in a horizontal strip. Loading, searching, tracking choices and submitting are all
 * handed to a GroupManagerSettingSelectActivityPresent, which initView builds from the
 * group_chat_id intent extra. The presenter reports back through the listener field: setGroupInfo
 * fills the member list, and notifyAdater rebuilds the strip from the presenter class's static
 * new_seletor_group_map. initView must run before initData and initListener, since both call the
 * presenter it creates.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Build;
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
import selrenix.cn.com.activity.group.adapter.GroupManagerSettingSelectActivityAdapter;
import selrenix.cn.com.activity.group.adapter.ShowGroupManagerAdapter;
import selrenix.cn.com.activity.group.listener.GroupManagerSettingSelectActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupManagerSettingSelectActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerSettingSelectActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.tv_commite)
    protected TextView tv_commite;
    @BindView(R.id.edt_search_name)
    protected EditText edt_search_name;

    @BindView(R.id.recyclerView_seletor)
    RecyclerView recyclerView_seletor;
    @BindView(R.id.recyclerView_show)
    RecyclerView recyclerView_show;
    /**
     * seletorAdapter draws seletorAdapterList and showAdapter draws showAdapterList. The listener
     * refills both lists in place, so each adapter keeps the list object it was given in initView.
     */
    GroupManagerSettingSelectActivityAdapter seletorAdapter;
    ShowGroupManagerAdapter showAdapter;
    List<GroupPersonBean> seletorAdapterList = new ArrayList<>();
    List<GroupPersonBean> showAdapterList = new ArrayList<>();

    String group_chat_id;
    GroupManagerSettingSelectActivityPresent groupManagerSettingSelectActivityPresent;


    /**
     * Returns null; this screen builds and holds its own presenter in initView instead.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group_manager_setting_select);
        // On API 21 and up, the status bar is made transparent and the title bar is padded down by
        // the status bar height so its content is not drawn under it. On API 19 and 20 only the
        // older helper runs, and below 19 nothing changes. rl_title_pp must already be bound when
        // setContentView returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(  9216);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            this.rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initView() {
        hideTitle();
        group_chat_id = getIntent().getStringExtra("group_chat_id");
        groupManagerSettingSelectActivityPresent = new GroupManagerSettingSelectActivityPresent(this, group_chat_id, listener);
        recyclerView_seletor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        seletorAdapter = new GroupManagerSettingSelectActivityAdapter(seletorAdapterList, this);
        recyclerView_seletor.setAdapter(seletorAdapter);
        recyclerView_show.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showAdapter = new ShowGroupManagerAdapter(showAdapterList, this);
        recyclerView_show.setAdapter(showAdapter);

    }

    @Override
    protected void initData() {
        groupManagerSettingSelectActivityPresent.getGroupDetailInfo();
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
                // Each edit sends the full member list, the list view and the current text to the
                // presenter, which handles the search.
                groupManagerSettingSelectActivityPresent.search_group_member(seletorAdapterList, recyclerView_seletor, edt_search_name.getText().toString());
            }
        });
    }

    /**
     * 点击关闭当前页
     */
    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View v) {
        this.finish();
    }

    @OnClick(R.id.tv_commite)
    protected void tv_commite(View v) {
        groupManagerSettingSelectActivityPresent.tv_commite();
    }


    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // The base class handles the message first, then the presenter gets it too.
        groupManagerSettingSelectActivityPresent.PushMessage(messageModel);
    }

    GroupManagerSettingSelectActivityPresentListener listener = new GroupManagerSettingSelectActivityPresentListener() {


        @Override
        public void setGroupInfo(List<GroupPersonBean> list) {
            seletorAdapterList.clear();
            seletorAdapterList.addAll(list);
            seletorAdapter.notifyDataSetChanged();
        }

        @Override
        public void notifyAdater() {
            seletorAdapter.notifyDataSetChanged();
            showAdapterList.clear();
            // The strip is rebuilt from scratch from the static map each time, so it always
            // mirrors the map. The commit label then shows the count; for example, three entries
            // give 完成(3).
            showAdapterList.addAll(GroupManagerSettingSelectActivityPresent.new_seletor_group_map.values());
            showAdapter.notifyDataSetChanged();
            tv_commite.setText("完成(" + showAdapterList.size() + ")");
        }
    };
}
