/*
 * Shows a group's introduction text. It reads the group id and an edit flag from the launching
 * intent and asks a GroupIntroducePresenterImp to load the text when the id is not empty. The
 * title's right-hand edit action is visible only when editing is allowed, and it hands the current
 * text to the presenter. Results from the edit screen go to the presenter, and the latest result
 * intent is returned to the caller on back.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupIntroducePresenterImp;
import selrenix.cn.com.activity.group.view.IGroupIntroduceView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.StringUtils;

public class GroupIntroduceActivity extends BaseActivity implements IGroupIntroduceView {

    private TextView mTvIntroduceContent;
    private GroupIntroducePresenterImp mGroupIntroducePresenterImp;
    private String groupId;
    private boolean canEdit;
    /**
     * The last intent received by onActivityResult; it stays null until one arrives and is then
     * returned unchanged on back.
     */
    private Intent data;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_introduce);
        mInit();
    }

    /**
     * mInitData must run before mInitEvent, because mInitEvent reads canEdit to show or hide the
     * edit action.
     */
    private void mInit() {
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitEvent() {
        setPageTitleText("群简介");
        setPageRightText("编辑");
        setPageRightTextColor(Color.parseColor("#1AAD19"));
        showEditIntroduce(canEdit);
    }

    private void mInitData() {
        groupId = getIntent().getStringExtra("con_id");
        // A missing extra gives false, so the screen is read-only by default.
        canEdit=getIntent().getBooleanExtra("can_edit",false);
        mGroupIntroducePresenterImp = new GroupIntroducePresenterImp(this);
        // With an empty or null id no load is requested, and the text keeps its layout value.
        if (!StringUtils.isEmpty(groupId)){
            mGroupIntroducePresenterImp.getGroupIntroduce(groupId);
        }
    }

    private void mInitView() {
        mTvIntroduceContent = (TextView) findViewById(R.id.tv_introduce_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        // The intent is kept before forwarding, so onTitleLeftImgClick can return the edit result
        // to the screen that opened this one.
        this.data=data;
        super.onActivityResult(requestCode, resultCode, data);
        mGroupIntroducePresenterImp.onActivityResult(requestCode,resultCode,data);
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

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // Passes the text currently on screen, so the editor starts from what is displayed.
        mGroupIntroducePresenterImp.skipToEditIntroduce(this,groupId,mTvIntroduceContent.getText().toString());
    }

    @Override
    protected void onTitleLeftImgClick() {
        // Always reports RESULT_OK, even when nothing was edited and data is null.
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void showEditIntroduce(boolean visibility) {
        if (visibility){
            setTitleRightTextVisibility(View.VISIBLE);
        }else {
            setTitleRightTextVisibility(View.GONE);
        }
    }

    @Override
    public void showIntroduce(String introduce) {
        mTvIntroduceContent.setText(introduce);
    }
}
