/*
 * Lists a group's managers in a vertical RecyclerView. onCreate inflates the layout and runs
 * mInit, which finds the list, reads the group id from the "con_id" extra, asks
 * GroupManagerScanPresentImp for the managers and then sets the title. The presenter answers
 * through showManagers, which installs a fresh adapter, and tapping a manager passes that entry to
 * the presenter.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupManagerScanAdapter;
import selrenix.cn.com.activity.group.present.GroupManagerScanPresentImp;
import selrenix.cn.com.activity.group.view.IGroupManagerScanView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.StringUtils;

import java.util.List;

public class GroupManagerScanActivity extends BaseActivity implements IGroupManagerScanView {

    private RecyclerView mRcvScanManger;
    private GroupManagerScanPresentImp mGroupManagerScanPresentImp;
    private String groupId;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_scan_manager);
        mInit ();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void mInit(){
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitView(){
        mRcvScanManger = (RecyclerView) findViewById(R.id.rcv_scan_manager);
    }

    private void mInitData(){
        mGroupManagerScanPresentImp = new GroupManagerScanPresentImp(this);
        Intent intent = getIntent();
        // Without an intent or with an empty group id, nothing is requested and the list stays
        // empty.
        if (intent != null) {
            groupId = intent.getStringExtra("con_id");
            if (!StringUtils.isEmpty (groupId)) {
                mGroupManagerScanPresentImp.getManager(groupId);
            }
        }
    }

    private void mInitEvent(){
        setPageTitleText("查看管理员");
    }



    @Override
    protected void onTitleLeftImgClick() {
        super.onTitleLeftImgClick();
        finish();
    }

    @Override
    public void showManagers(List<GroupPersonBean> managers) {
        setmRcvScanMangerAdapter (managers);
    }

    /**
     * Each call builds a new adapter and layout manager, so a repeated result replaces the list
     * rather than adding to it.
     */
    private void setmRcvScanMangerAdapter(List<GroupPersonBean> managers){
        GroupManagerScanAdapter groupManagerScanAdapter = new GroupManagerScanAdapter(this, managers);
        LinearLayoutManager groupManagerScanLayoutManager = new LinearLayoutManager (GroupManagerScanActivity.this);
        groupManagerScanLayoutManager.setOrientation (LinearLayoutManager.VERTICAL);
        mRcvScanManger.setLayoutManager (groupManagerScanLayoutManager);
        mRcvScanManger.setAdapter (groupManagerScanAdapter);
        groupManagerScanAdapter.setItemClickListener(new GroupManagerScanAdapter.ItemScanManagerClickListener() {
            @Override
            public void itemScanManagerClick(int position, GroupPersonBean data) {
                // Passes the tapped entry with the weak context from the base class rather than
                // the activity itself; the position is not used.
                mGroupManagerScanPresentImp.clickMemberAdapterItem (getWeakContext (), data);
            }
        });
    }
}
