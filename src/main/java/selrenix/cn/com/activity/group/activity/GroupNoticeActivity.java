/*
 * Shows a group's announcement (poster avatar, name, date and text) and lets users who are allowed
 * open an editor for it. On creation it binds the views, reads the group id and the "can_edit"
 * flag from the launching Intent, and asks GroupNoticePresenterImp for the notice, and then sets
 * up the title bar. The presenter delivers results through the IGroupNoticeView setters below. Any
 * activity result is handed to the presenter and also kept, so it can be passed back to this
 * screen's caller when the title's back button is pressed.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupNoticePresenterImp;
import selrenix.cn.com.activity.group.view.IGroupNoticeView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.ImgUtils;

public class GroupNoticeActivity extends BaseActivity implements IGroupNoticeView {

    private GroupNoticePresenterImp mGroupNoticePresenterImp;
    private String groupId;
    private boolean canEdit;

    private ImageView mImgNoticeAvatar;
    private TextView mTvNoticeUserName;
    private TextView mTvNoticeDate;
    private EditText mEtNotice;
    /**
     * Holds the last Intent received in onActivityResult. It stays null until a result arrives,
     * and in that case the caller gets RESULT_OK with no data.
     */
    private Intent data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);

        mInit();
    }

    /**
     * Views are looked up first so the presenter's setters have targets. Data is read before
     * events so that canEdit is already set when showEditButton runs.
     */
    private void mInit() {
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitEvent() {
        setPageTitleText("群公告");
        setPageRightText("编辑");
        setPageRightTextColor(Color.parseColor("#1AAD19"));
        // The green "编辑" text is hidden entirely (GONE) unless the Intent granted editing; the
        // flag defaults to false.
        showEditButton(canEdit);
    }

    private void mInitData() {
        mGroupNoticePresenterImp = new GroupNoticePresenterImp(this);

        groupId = getIntent().getStringExtra("con_id");

        canEdit = getIntent().getBooleanExtra("can_edit",false);

        mGroupNoticePresenterImp.getGroupNotice(groupId);
    }

    private void mInitView() {
        mImgNoticeAvatar = findViewById(R.id.img_notice_avatar);
        mTvNoticeUserName = findViewById(R.id.tv_notice_user_name);
        mTvNoticeDate = findViewById(R.id.tv_notice_date);
        mEtNotice = findViewById(R.id.et_notice);
    }

    @Override
    protected void onTitleLeftImgClick() {
        // Returns whatever the latest activity result carried, so the caller can refresh after an
        // edit.
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.data = data;

        mGroupNoticePresenterImp.onActivityResult(requestCode,resultCode,this.data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            // 布局右边文字
            case R.id.tv_base_layout_right:
                // Hands the presenter the text currently shown in mEtNotice as the starting
                // content for editing.
                mGroupNoticePresenterImp.skipToEditGroupNotice(this,groupId,mEtNotice.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showEditButton(boolean canEdit) {
        if(canEdit){
            setTitleRightTextVisibility(View.VISIBLE);
        }else{
            setTitleRightTextVisibility(View.GONE);
        }
    }

    @Override
    public void setGroupNoticeUserAvatar(String url) {
        ImgUtils.gildeOptions(this, url, mImgNoticeAvatar);
    }

    @Override
    public void setGroupNoticeUserName(String userName) {
        mTvNoticeUserName.setText(userName);
    }

    @Override
    public void setGroupNoticeDate(String date) {
        mTvNoticeDate.setText(date);
    }

    @Override
    public void setGroupNoticeText(String noticeText) {
        mEtNotice.setText(noticeText);
    }

    /**
     * Returns null; this screen's presenter is created directly in mInitData instead.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
