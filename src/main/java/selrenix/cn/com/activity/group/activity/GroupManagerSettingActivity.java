/*
 * Shows a group's managers in a vertical list with an edit mode toggled from the title bar.
 * onCreate sets up a transparent status bar; initView reads "group_chat_id", builds
 * GroupManagerSettingActivityPresent with the listener below and attaches the adapter. initData
 * then requests the group details, which arrive through listener.setGroupInfo. tv_delete switches
 * the adapter between type 0 and type 1, and pushed messages are forwarded to the presenter.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupManagerSettingAdapter;
import selrenix.cn.com.activity.group.listener.GroupManagerSettingActivityPresentListener;
import selrenix.cn.com.activity.group.present.GroupManagerSettingActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerSettingActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GroupManagerSettingAdapter adapter;

    GroupManagerSettingActivityPresent groupManagerSettingActivityPresent;
    /**
     * Shared with the adapter and refilled in place, so the adapter never needs a new list.
     */
    List<GroupPersonBean> list = new ArrayList<>();

    String group_chat_id;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager_setting);


        // On API 21 and up, content is drawn under a transparent status bar with dark status icons
        // requested, and the title bar is padded down by the status bar height so it is not
        // covered. API 19 and 20 use the separate helper instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            // rl_title_pp must be bound by the time setContentView returns, or this line fails.
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }


    }

    @Override
    protected void initView() {

        // The layout supplies its own title bar, rl_title_pp, with the close and edit controls.
        hideTitle();

        group_chat_id = getIntent().getStringExtra("group_chat_id");

        groupManagerSettingActivityPresent = new GroupManagerSettingActivityPresent(this, group_chat_id, listener);//重要控制器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GroupManagerSettingAdapter(list, this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        groupManagerSettingActivityPresent.getGroupDetailInfo();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }


    @BindView(R.id.tv_delete)
    protected TextView tv_delete;

    @OnClick(R.id.tv_delete)
    protected void tv_delete(View view) {
        // The label decides the mode. Text containing "完成" goes back to "编辑" with type 0, text
        // equal to "编辑" goes to "完成" with type 1, and any other text changes nothing.
        if (tv_delete.getText().toString().contains("完成")) {
            tv_delete.setText("编辑");
            adapter.setType(0);
        } else if ("编辑".equals(tv_delete.getText().toString())) {
            tv_delete.setText("完成");
            adapter.setType(1);
        }

        // Runs in every case, so the rows redraw in the current mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        groupManagerSettingActivityPresent.PushMessage(messageModel);
    }


    GroupManagerSettingActivityPresentListener listener = new GroupManagerSettingActivityPresentListener() {
        @Override
        public void setGroupInfo(List<GroupPersonBean> pre_group_list) {
            // Replaces the whole list with the presenter's result.
            list.clear();
            list.addAll(pre_group_list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void notifyAdater(GroupPersonBean groupPersonBean) {

        }


    };
}
