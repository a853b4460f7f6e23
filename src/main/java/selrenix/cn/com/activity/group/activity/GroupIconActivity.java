/*
 * Screen that shows a group's icon and lets the user start choosing a new one, with the work done
 * by GroupIconPresenterImp. The presenter reports the icon back through setGroupIcon. onCreate
 * sets the layout and binds views, then sets up the title bar, creates the presenter and asks it
 * for the icon of the group id taken from the intent extra "con_id". That same id is passed along
 * with each pushed message.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupIconPresenterImp;
import selrenix.cn.com.activity.group.view.IGroupIconView;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ImgUtils;

public class GroupIconActivity extends BaseActivity implements IGroupIconView{

    @BindView(R.id.btn_exchange_group_icon)
    Button mBtnExchangeGroupIcon;
    @BindView(R.id.img_group_icon)
    RoundImageView mImgGroupIcon;
    @BindView(R.id.tv_base_layout_right)
    TextView mTvChangeIconDone;

    /**
     * Stays null when there is no intent or no "con_id" extra, in which case no icon is requested
     * and PushMessage passes null on.
     */
    private String groupId;
    private GroupIconPresenterImp mGroupIconPresenterImp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_icon);
        // Must follow setContentView because binding looks the ids up in the inflated layout, and
        // setGroupIcon later uses mImgGroupIcon.
        ButterKnife.bind(this);
        mInit();
    }
    private void mInit(){
        mInitViews();
        mInitDatas();
    }
    private void mInitDatas(){
        // Created here in onCreate, before any click can reach requestExchangeGroupIcon, which
        // dereferences it.
        mGroupIconPresenterImp = new GroupIconPresenterImp(this);
        Intent intent = getIntent();
        if (intent!=null){
            groupId = intent.getStringExtra("con_id");
            // A null or empty id skips the request, so the image keeps whatever the layout gives
            // it.
            if (!TextUtils.isEmpty(groupId))
                mGroupIconPresenterImp.getGroupIcon(groupId);
        }
    }

    private void mInitViews(){
        setPageTitleText("群图标");
        setPageRightText("完成");
        // Parsed as RGB with full alpha, giving the right-side text an opaque green.
        setPageRightTextColor(Color.parseColor("#1AAD19"));
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick(R.id.btn_exchange_group_icon)
    public void requestExchangeGroupIcon(){
        // Passes this activity so the presenter has a context to start picture selection from.
        mGroupIconPresenterImp.skipChoosePicture(this);
    }

    @OnClick(R.id.tv_base_layout_right)
    public void exchangeGroupIconDone(){

        // Only closes the screen; no request is made on this path.
        finish();
    }
    @Override
    public void setGroupIcon(String url) {
        // Called by the presenter with the icon URL, which ImgUtils loads into the round image
        // view.
        ImgUtils.gildeOptionsGroupIcon(this,url,mImgGroupIcon);
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // The base class handles the message first, then the presenter gets it together with the
        // current group id.
        mGroupIconPresenterImp.PushMessage(messageModel,groupId);
    }
}
