/*
 * Shows a group to a user viewing it from outside. It reads the group id from the launching
 * intent, asks a GroupNotInsidePresenterImp for the group's details, and offers view callbacks
 * through which the presenter fills in the name, introduction, managers and join button text. A
 * single onClick switch handles the back, manager row, join button and QR icon. For the join
 * button it hands the presenter the cached name and membership flag; for the QR icon it launches
 * the QR screen with the last group info received. Pushed messages go to the base class first and
 * then to the presenter.
 */
package selrenix.cn.com.activity.group.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupNotInsidePresenterImp;
import selrenix.cn.com.activity.group.view.ApplyJoinGroupPop;
import selrenix.cn.com.activity.group.view.IGroupNotInsideView;
import selrenix.cn.com.activity.group.view.WaitNoticePop;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;

import java.util.List;

public class GroupInfoNotInsideActivity extends BaseActivity implements IGroupNotInsideView {

    private TextView mTvGroupName, mTvGroupNumber, mTvGroupIntroduce, mTvCountManager;
    private ImageView  mImgBack, mImgMore,on_image_qr_code;
    private RelativeLayout mRlManagerScan;
    private LinearLayout mLlManager;
    private Button mBtnApplyJoinGroup;
    private GroupNotInsidePresenterImp mGroupNotInsidePresenterImp;
    /**
     * name and ingroup stay null until showGroupName and showBtnText run, so a join tap before
     * then passes nulls to clickBtn.
     */
    private String groupId, name,ingroup;
    /**
     * Starts as an empty GroupInfo so the QR intent can be built before showGroupBean replaces it.
     */
    GroupInfo groupInfo = new GroupInfo();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_not_inside);
        mInit();
    }

    /**
     * Order matters here: the views must exist before listeners are attached, and mInitData must
     * read groupId before mInitEvent writes it into the number text.
     */
    private void mInit() {
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitEvent() {
        hideTitle();
        mImgBack.setOnClickListener(this);
        mImgMore.setOnClickListener(this);
        mRlManagerScan.setOnClickListener(this);
        mBtnApplyJoinGroup.setOnClickListener(this);
        on_image_qr_code.setOnClickListener(this);
        mTvGroupNumber.setText(groupId);
    }

    private void mInitData() {
        // The group id comes from the con_id extra; if that extra is absent the id is null, and
        // both the presenter's fetch and the number text receive null.
        groupId = getIntent().getStringExtra("con_id");
        mGroupNotInsidePresenterImp = new GroupNotInsidePresenterImp(this);
        // The request starts before the listeners are attached; the view callbacks below are how
        // the presenter reports back.
        mGroupNotInsidePresenterImp.getGroupInfo(groupId);
    }

    private void mInitView() {
        mImgBack = (ImageView) findViewById(R.id.image_back);
        mImgMore = (ImageView) findViewById(R.id.img_more);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mTvGroupNumber = (TextView) findViewById(R.id.tv_group_number);
        mTvGroupIntroduce = (TextView) findViewById(R.id.tv_group_introduce);
        mTvCountManager = (TextView) findViewById(R.id.tv_count_manager);
        mRlManagerScan = (RelativeLayout) findViewById(R.id.rl_manager_scan);
        mLlManager = (LinearLayout) findViewById(R.id.ll_manager);
        mBtnApplyJoinGroup = (Button) findViewById(R.id.btn_apply_join_group);
        on_image_qr_code= (ImageView) findViewById(R.id.on_image_qr_code);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click, including ids that this
        // switch does not handle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_back:
                GroupInfoNotInsideActivity.this.finish();
                break;
            case R.id.rl_manager_scan:
                mGroupNotInsidePresenterImp.clickManager(getWeakContext(), groupId);
                break;
            case R.id.btn_apply_join_group:
                mGroupNotInsidePresenterImp.clickBtn(getWeakContext(),groupId,name,ingroup);
                break;
            // Opens the QR screen with the group fields cached by showGroupBean, or with the empty
            // defaults if no info has arrived yet.
            case R.id.on_image_qr_code:
                Intent intent=new Intent();
                intent.putExtra( "group_id" ,groupId);
                intent.putExtra( "group_name" ,groupInfo.getGroup_name());
                intent.putExtra( "group_icon" ,groupInfo.getGroup_pic());
                intent.putExtra( "group_introduce" ,groupInfo.getGroup_summary());
                intent.setClass(getWeakContext(), GroupQRCodeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * These base class hooks are empty and loadPresenter returns null; this screen builds itself
     * in mInit and keeps its presenter in its own field.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void showManagers(List<GroupPersonBean> list) {
        // Hands the manager list back to the presenter's addManagerImg instead of building the
        // views here.
        mGroupNotInsidePresenterImp.addManagerImg(list);
    }

    @Override
    public void showManagerCount(int size) {
        // The count is followed by a unit character; for example, 3 is shown as 3人.
        mTvCountManager.setText(size+"人");
    }

    @Override
    public void removeManagerViews() {
        mLlManager.removeAllViews();
    }

    @Override
    public void addManagerViews(View v) {
        mLlManager.addView(v);
    }

    @Override
    public void showGroupName(String groupName) {
        // The name is cached so the join button can pass it to clickBtn.
        name =groupName;
        mTvGroupName.setText(name);
    }

    @Override
    public void showGroupIntroduce(String introduce) {
        mTvGroupIntroduce.setText(introduce);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showWaitCheckPop() {
        WaitNoticePop waitNoticePop = new WaitNoticePop(GroupInfoNotInsideActivity.this);
        waitNoticePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        waitNoticePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored under the root of the base class's view field, so that field must
        // be set before this is called.
        waitNoticePop.showAsDropDown(GroupInfoNotInsideActivity.this.view.getRootView());
    }

    @Override
    public void showBtnText(String inGroup) {
        ingroup= inGroup;
        // Only the exact string 0 selects the first label; any other value, null included, selects
        // the second. The value is also kept for clickBtn.
        if ("0".equals(ingroup)) {
            mBtnApplyJoinGroup.setText("申请加入该群");
        } else {
            mBtnApplyJoinGroup.setText("进入群聊");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showApplyJoinPop() {
        // Built with the group id from the intent and anchored the same way as the wait popup.
        ApplyJoinGroupPop applyJoinGroupPop = new ApplyJoinGroupPop(GroupInfoNotInsideActivity.this, groupId);
        applyJoinGroupPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        applyJoinGroupPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        applyJoinGroupPop.showAsDropDown(GroupInfoNotInsideActivity.this.view.getRootView());
    }

    @Override
    public void showGroupBean(GroupInfo groupBean) {
        // Stored for the QR intent; if null is stored here, the next QR tap throws when it reads
        // the group fields.
        groupInfo=groupBean;
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Forwarded after the base handling, so the presenter also sees each pushed message.
        mGroupNotInsidePresenterImp.PushMessage(messageModel);
    }
    @OnClick(R.id.img_group_qr)
    void img_group_qr(View view){

    }
}
