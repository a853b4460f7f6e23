package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupMembersAdapter;
import selrenix.cn.com.activity.group.present.GroupInfoPresenterImp;
import selrenix.cn.com.activity.group.view.IGroupInfoView;
import selrenix.cn.com.activity.group.view.SwitchView;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseActivity implements IGroupInfoView {
    @BindView(R.id.rv_group_member)
    RecyclerView mRvGroupInfo;
    @BindView(R.id.rl_group_notice)
    RelativeLayout mRlGroupNotice;
    @BindView(R.id.rl_group_introduce)
    RelativeLayout mRlGroupIntroduce;
    @BindView(R.id.rl_group_number)
    RelativeLayout mRlGroupNumber;
    @BindView(R.id.rl_group_name)
    RelativeLayout mRlGroupName;
    @BindView(R.id.rl_group_qr_code)
    RelativeLayout mRlGroupQrCode;
    @BindView(R.id.rl_group_manage)
    RelativeLayout mRlGroupManage;
    @BindView(R.id.rl_group_top_chat)
    RelativeLayout mRlGroupChatTop;
    @BindView(R.id.rl_delete_chat_records)
    RelativeLayout mRlGroupDeleteRecords;
    @BindView(R.id.rl_group_chat_records)
    RelativeLayout mRlGroupChatRecords;
    @BindView(R.id.tv_group_scan_member)
    TextView mTvScanMember;
    @BindView(R.id.switch_group_top_chat)
    SwitchView mSwtichTopChat;
    @BindView(R.id.img_switch_top_chat_load)
    ImageView mImgSwitchTopChatTopLoad;
    @BindView(R.id.switch_group_no_distrub)
    SwitchView mSwtichNoDistrub;
    @BindView(R.id.img_switch_no_distrub_load)
    ImageView mImgSwitchNoDistrubTopLoad;
    @BindView(R.id.rl_group_no_distrub)
    RelativeLayout mRlGroupNoDisTrub;
    @BindView(R.id.tv_group_introduce)
    TextView mTvGroupIntroduce;
    @BindView(R.id.tv_group_notice_content)
    TextView mTvGroupNoticeContent;
    @BindView(R.id.tv_group_notice)
    TextView mTvGroupNotice;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.img_into_group_name)
    ImageView mImgIntoGroupName;
    @BindView(R.id.img_group_icon)
    RoundImageView mImgGroupIcon;
    @BindView(R.id.tv_group_number)
    TextView mTvGroupNumber;
    @BindView(R.id.btn_group_exit)
    TextView mBtnGroupExit;
    @BindView(R.id.rl_group_icon)
    RelativeLayout mRlGroupIcon;
    /**
     * groupPersonAllBeans is replaced by the presenter's list in showMember. groupPersonShowBeans
     * is the list the adapter holds, so it is refilled in place and never reassigned; a new list
     * object would leave the adapter showing the old one.
     */
    private List<GroupPersonBean> groupPersonAllBeans=new ArrayList<>(),groupPersonShowBeans=new ArrayList<>();
    private GroupMembersAdapter groupMembersAdapter;
    /**
     * Set by showNotice and cleared by hideNotice. It stays false until the presenter reports a
     * notice, so the notice page is opened as "no notice" before the info arrives.
     */
    private boolean hasNotice;
    /**
     * groupId comes from the intent. The other values stay null until the matching presenter
     * callback runs, and clicks made before then forward null.
     */
    private String groupId,groupName,user_role,icon,groupIntroduce;
    private GroupInfoPresenterImp mGroupInfoPresenterImp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before mInit, because mInitViews attaches listeners to switch
        // views from this layout.
        setContentView(R.layout.activity_group_info);
        mInit();
    }
    private void mInit() {
        // The listeners are attached before the presenter exists. This works because they only
        // read mGroupInfoPresenterImp when a switch is toggled, after mInitDatas has created it.
        mInitViews();
        mInitDatas();
    }

    /**
     * 初始化数据
     */
    private void mInitDatas() {
        // The presenter is created even when the intent has no usable id, so the click handlers
        // always have one to call. With a null or empty "con_id", no info request is sent and the
        // views keep their layout defaults.
        mGroupInfoPresenterImp=new GroupInfoPresenterImp(this);
        Intent intent = getIntent();
        if (intent!=null){
            groupId = intent.getStringExtra("con_id");
            if (!TextUtils.isEmpty(groupId))
                mGroupInfoPresenterImp.getGroupInfo(groupId);
        }
    }

    /**
     * 初始化控件
     */
    private void mInitViews() {
        setPageTitleText("群聊天详情");
        setSwitchViewListener();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick(R.id.tv_group_scan_member)
    public void skipToScanGroupMember(){
        mGroupInfoPresenterImp.skipToScanGroupMember(getWeakContext(),groupId);
    }

    @OnClick(R.id.rl_group_name)
    public void skipToGroupName(){
        mGroupInfoPresenterImp.skipToGroupName(this,groupId,groupName,user_role);
    }

    @OnClick(R.id.rl_group_icon)
    public void skipToExchangeGroupIcon(){
        mGroupInfoPresenterImp.skipToExchangeGroupIcon(this,groupId,user_role,icon);
    }

    @OnClick(R.id.rl_group_qr_code)
    public void skipToGroupQRCode(){
        mGroupInfoPresenterImp.skipToGroupQRCode(this,groupId,groupName,icon,groupIntroduce);
    }

    @OnClick(R.id.rl_group_introduce)
    public void skipToGroupIntroduce(){
        mGroupInfoPresenterImp.skipToGroupIntroduce(this,groupId,groupIntroduce,user_role);
    }

    @OnClick(R.id.rl_group_notice)
    public void skipToGroupNotice(){
        // hasNotice lets the presenter tell whether an existing notice is being opened or a new
        // one is being set.
        mGroupInfoPresenterImp.skipToGroupNotice(this,groupId,user_role,hasNotice);
    }

    @OnClick(R.id.rl_group_manage)
    public void skipToGroupManage(){
        mGroupInfoPresenterImp.skipToGroupManage(this,groupId);
    }

    @OnClick(R.id.rl_delete_chat_records)
    public void showDeleteRecords() {
        showDeleteRecordsDialog();
    }

    @OnClick(R.id.btn_group_exit)
    public void showExitDialog() {
        showButtomDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets the full member list, not the displayed subset. That list is the
        // reference last stored by showMember.
        mGroupInfoPresenterImp.onActivityResult(requestCode,resultCode,data,groupPersonAllBeans);
    }

    @Override
    public void setUserRole(String user_role) {
        this.user_role=user_role;
    }

    @Override
    public void showMember(List<GroupPersonBean> groupPersonAllBeans, List<GroupPersonBean> showBeans) {
        if (groupPersonShowBeans!=null)
            groupPersonShowBeans.clear();
        this.groupPersonAllBeans=groupPersonAllBeans;
        // The displayed subset is copied into the adapter's own list. For example, if the
        // presenter delivers 30 members and 8 to show, the grid gets 8 cells, which is 2 rows of
        // 4.
        groupPersonShowBeans.addAll(showBeans);
        // The first delivery builds the adapter and grid. Later deliveries only notify, since the
        // adapter already points at groupPersonShowBeans.
        if (groupMembersAdapter!=null)
            groupMembersAdapter.notifyDataSetChanged();
        else
            setMembersAdapter();
    }

    @Override
    public void showNumber(String number) {
        mTvGroupNumber.setText(number);
    }

    @Override
    public void showName(String groupName) {
        this.groupName=groupName;
        mTvGroupName.setText(this.groupName);
    }

    @Override
    public void showIntoName(boolean intoName) {
        // Shows the arrow on the name row only when the presenter allows editing the name.
        if (intoName)
            mImgIntoGroupName.setVisibility(View.VISIBLE);
        else
            mImgIntoGroupName.setVisibility(View.GONE);

    }

    @Override
    public void showIntroduce(String introduce) {
        this.groupIntroduce=introduce;
        mTvGroupIntroduce.setText(this.groupIntroduce);
    }

    @Override
    public void hideNotice() {
        hasNotice=false;
        // The fixed label marks the notice as unset, and the preview line is hidden so no older
        // notice text stays visible.
        mTvGroupNotice.setText("未设置");
        mTvGroupNoticeContent.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(String notice) {
        hasNotice=true;
        // The label switches to the "view details" prompt, and the preview shows the notice text.
        mTvGroupNotice.setText("查看详细");
        mTvGroupNoticeContent.setVisibility(View.VISIBLE);
        mTvGroupNoticeContent.setText(notice);
    }

    @Override
    public void setTopChat(boolean isTopChat) {
        mSwtichTopChat.setOpened(isTopChat);
    }

    @Override
    public void showSwitchTopChatLoad(boolean show) {
        // The loader image's background must be an AnimationDrawable, or the cast throws
        // ClassCastException. The animation starts after the image is shown and stops before it is
        // hidden.
        if (show){
            mImgSwitchTopChatTopLoad.setVisibility(View.VISIBLE);
            ((AnimationDrawable)mImgSwitchTopChatTopLoad.getBackground()).start();
        }else {
            ((AnimationDrawable)mImgSwitchTopChatTopLoad.getBackground()).stop();
            mImgSwitchTopChatTopLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNoDistrub(boolean isNoDistrub) {
        mSwtichNoDistrub.setOpened(isNoDistrub);
    }

    @Override
    public void showSwitchNoDistrubLoad(boolean show) {
        // Works the same way as the top-chat loader, on the do-not-disturb loader image.
        if (show){
            mImgSwitchNoDistrubTopLoad.setVisibility(View.VISIBLE);
            ((AnimationDrawable)mImgSwitchNoDistrubTopLoad.getBackground()).start();
        }else {
            ((AnimationDrawable)mImgSwitchNoDistrubTopLoad.getBackground()).stop();
            mImgSwitchNoDistrubTopLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIcon(String icon) {
        this.icon=icon;
        // The icon value is cached first, so the icon-change and QR-code pages receive the same
        // value that was drawn here.
        ImgUtils.gildeOptionsGroupIcon(this,icon,mImgGroupIcon);
    }

    @Override
    public void showManager(boolean isManager) {
        // The manage row appears only for managers. Other users have no way to reach
        // skipToGroupManage.
        if (isManager)
            mRlGroupManage.setVisibility(View.VISIBLE);
        else
            mRlGroupManage.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteRecordsDialog() {
        // The check button only closes the dialog. OK sends the delete request for groupId and
        // closes at once, without waiting for the result.
        CommonMiddleDialog middleDialog=new CommonMiddleDialog(getWeakContext()) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                mGroupInfoPresenterImp.requestDeleteRecords(groupId);
                dismiss();
            }
        };
        middleDialog.setTextTitle("是否清除聊天记录");
        middleDialog.show();
    }

    @Override
    public void showExitBtn(boolean showExit) {
        if (showExit)
            mBtnGroupExit.setVisibility(View.VISIBLE);
        else
            mBtnGroupExit.setVisibility(View.GONE);
    }

    @Override
    public void showButtomDialog() {
        // Menu one carries the warning text, and its handler is empty, so tapping it does nothing
        // and the dialog stays open. Menu two confirms the exit, while menu three, the cancel
        // button and a tap outside all just close the dialog.
        CommonBottomDialog dialog = new CommonBottomDialog(this) {
            @Override
            public void onMenuOne() {
            }

            @Override
            public void onMenuTwo() {
                mGroupInfoPresenterImp.requestExitGroup(groupId);
                dismiss();
            }

            @Override
            public void onMenuThere() {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };
        dialog.setMenuOneText("退出后不会通知其他群聊成员,\n且不会在接收此群聊消息");
        dialog.setMenuTwoText("确定");
        dialog.setMenuThereText("取消");
        dialog.setCanelText(getString(R.string.cancel));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void exitGroupSuccess() {
        // Called once the exit request succeeds, and closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter once and nulls the field, so a second call to onDestroy does
        // nothing more.
        if (mGroupInfoPresenterImp!=null){
            mGroupInfoPresenterImp.onDestroy();
            mGroupInfoPresenterImp=null;
        }
    }

    public void setSwitchViewListener() {

        // Both directions show the loader first and then send the requested state. Nothing in this
        // class hides the loader again, so it stays visible until showSwitchTopChatLoad(false) is
        // called from outside.
        mSwtichTopChat.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showSwitchTopChatLoad(true);
                mGroupInfoPresenterImp.requestTopGroupChat(groupId,true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                showSwitchTopChatLoad(true);
                mGroupInfoPresenterImp.requestTopGroupChat(groupId,false);
            }
        });


        // Mirrors the top-chat switch, sending the new do-not-disturb state for groupId.
        mSwtichNoDistrub.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showSwitchNoDistrubLoad(true);
                mGroupInfoPresenterImp.requestNoDistrub(groupId,true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                showSwitchNoDistrubLoad(true);
                mGroupInfoPresenterImp.requestNoDistrub(groupId,false);
            }
        });

    }

    /**
     * Uses a four-column grid. The position passed on a click counts within the displayed subset,
     * not within the full member list.
     */
    public void setMembersAdapter() {
        groupMembersAdapter = new GroupMembersAdapter(this, groupPersonShowBeans);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        mRvGroupInfo.setLayoutManager(gridLayoutManager);
        mRvGroupInfo.setAdapter(groupMembersAdapter);
        groupMembersAdapter.setItemClickListener(new GroupMembersAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position, GroupPersonBean groupMembersBean) {
                mGroupInfoPresenterImp.clickMemberAdapterItem(GroupInfoActivity.this,position,groupId,groupMembersBean);
            }
        });
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
       // The pushed message goes to the base activity first and then to the presenter.
       mGroupInfoPresenterImp.PushMessage(messageModel);
    }

    /**
     * These base hooks stay empty because setup runs in mInit, called from onCreate.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returns null because the presenter is held directly in mGroupInfoPresenterImp and
        // released in onDestroy, not managed through this base hook.
        return null;
    }
}
