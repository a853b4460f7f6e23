/*
 * Shows a group's management screen: the manager list in a horizontal RecyclerView with a count,
 * two switches for member invites and group search, and entries to set managers, transfer the
 * group and dissolve it. initView reads the group id from the "group_chat_id" extra and builds
 * GroupManagerActivityPresent with the listener below, and initData then asks it for the group
 * details. When those arrive, listener.setGroupInfo refills the shared list and lets the presenter
 * set both switches. Switch clicks and pushed messages are forwarded to the same presenter.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupManagerActivityAdapter;
import selrenix.cn.com.activity.group.listener.GroupManagerActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupManagerActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerActivity extends BaseActivity {

    @BindView(R.id.swt_allow_invite)
    Switch swt_allow_invite;
    @BindView(R.id.swt_begin_search_group)
    Switch swt_begin_search_group;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GroupManagerActivityAdapter adapter;

    @BindView(R.id.tv_group_count)
    TextView tv_group_count;

    GroupManagerActivityPresent groupManagerActivityPresent;
    /**
     * Owned by this activity and shared with the adapter; it is only cleared and refilled in
     * place, so the adapter keeps seeing the same list.
     */
    List<GroupPersonBean> list = new ArrayList<>();

    String group_chat_id;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
    }

    @Override
    protected void initView() {
        setPageTitleText("群管理");
        group_chat_id = getIntent().getStringExtra("group_chat_id");
        // The listener field is already set here, because field initializers run before any
        // lifecycle method.
        groupManagerActivityPresent = new GroupManagerActivityPresent(this, group_chat_id, listener);//重要控制器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new GroupManagerActivityAdapter(list, this);
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point, so this shows "0人" until data arrives.
        tv_group_count.setText(list.size() + "人");
    }

    @Override
    protected void initData() {
        // Needs the presenter built in initView, so initView must run first.
        groupManagerActivityPresent.getGroupDetailInfo();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick(R.id.swt_allow_invite)
    void swt_allow_invite(View view) {
        UtilsLog.e("允许群成员邀请好友加群" + swt_allow_invite.isChecked());
        // Sends type "1" for the invite setting, with "1" when the switch is now checked and "2"
        // otherwise.
        groupManagerActivityPresent.changeGroupInviOrSearchStatus("1", swt_allow_invite.isChecked() ? "1" : "2");
    }

    @OnClick(R.id.swt_begin_search_group)
    void swt_begin_search_group(View view) {
        UtilsLog.e("群推荐" + swt_begin_search_group.isChecked());
        // Same scheme as the invite switch, with type "2" for the search setting.
        groupManagerActivityPresent.changeGroupInviOrSearchStatus("2", swt_begin_search_group.isChecked() ? "1" : "2");
    }

    @OnClick(R.id.cl_setting_group)
    void cl_setting_group(View view) {
        UtilsLog.e("设置管理员");
        Intent intent = new Intent(GroupManagerActivity.this, GroupManagerSettingActivity.class);
        intent.putExtra("group_chat_id", group_chat_id);
        startActivity(intent);
    }

    @OnClick(R.id.cl_transtor_group)
    void cl_transtor_group(View view) {
        UtilsLog.e("转让群");
        Intent intent = new Intent(GroupManagerActivity.this, GroupMasterChangeActivity.class);
        intent.putExtra("group_chat_id", group_chat_id);
        startActivity(intent);
    }


    @OnClick(R.id.tv_cencel_gorup)
    void tv_cencel_gorup(View view) {
        UtilsLog.e("解散该群");
        groupManagerActivityPresent.tv_cencel_gorup();
    }


    GroupManagerActivityPresentListener listener = new GroupManagerActivityPresentListener() {
        @Override
        public void setGroupInfo(GroupInfo groupInfo) {
            // Takes only the group_manager members from the returned info.
            List<GroupPersonBean> new_list = groupInfo.getMembers().getGroup_manager();
            // When that list is null, the old entries and count stay as they were, but the
            // switches are still updated below.
            if (new_list != null) {
                list.clear();
                list.addAll(new_list);
                adapter.notifyDataSetChanged();
                tv_group_count.setText(list.size() + "人");
            }
            groupManagerActivityPresent.setGroupInfoBuyNetData(swt_allow_invite, swt_begin_search_group);
        }
    };


    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Base handling runs first, then the presenter gets the same message.
        groupManagerActivityPresent.PushMessage(messageModel);
    }
}
