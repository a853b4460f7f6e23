/*
 * Shows a platform friend's profile. The contact id comes from the launching intent's "con_id"
 * extra. A UserDetailForPlatformFriendActivityPresent is built with this activity and an inline
 * listener, and it fetches the person. When the presenter reports data through setData, the
 * listener hands it the avatar, name, gender, source and circle-image views to fill. Each
 * clickable area only logs and forwards to a same-named presenter method, and pushed messages are
 * forwarded the same way. present is created in initView, so it must exist before initData or any
 * click handler runs.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.listener.UserDetailForPlatformFriendActivityPresentListent;
import selrenix.cn.com.activity.contact.present.UserDetailForPlatformFriendActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

/**
 * 用户详情信息的 页面
 */
public class UserDetailForPlatformFriendActivity extends BaseActivity {


    /*标题的布局*/
    @BindView(R.id.rl_title_pp) protected RelativeLayout rl_title_pp;
    /*用户的头像*/
    @BindView(R.id.img_user_portrait) CircleImageView img_user_portrait;
    /*用户的昵称*/
    @BindView(R.id.tv_username) TextView tv_username;
    /*二级用户名称*/
    @BindView(R.id.tv_nick_name) TextView tv_nick_name;
    /*用户的性别标识*/
    @BindView(R.id.img_sex) ImageView img_sex;
    /*添加好友的渠道名称*/
    @BindView(R.id.tv_channle_text) TextView tv_channle_text;

    /*朋友圈的图片*/
    @BindView(R.id.ll_img_container) LinearLayout ll_img_container;

    /**
     * Assigned in initView; every handler below dereferences it, so it stays null until then.
     */
    UserDetailForPlatformFriendActivityPresent present;
    private   String user_id;

    /**
     * The Friend passed to setData is not forwarded; the presenter is only handed the target
     * views, so it fills them from its own state.
     */
    UserDetailForPlatformFriendActivityPresentListent listent =new UserDetailForPlatformFriendActivityPresentListent() {
        @Override
        public void setData(Friend friend) {
            present.setUserNameAndPhoto(img_user_portrait,tv_username,tv_nick_name,img_sex);//设置用户头像和名称

            present.setFriendSource(tv_channle_text);//好友的来源

            present.setFriendCircleImage(ll_img_container);//朋友圈的图片


        }
    };

    @Override
    protected void initView() {
        hideTitle();
        // A missing extra gives null, which is passed unchanged to getPeopleInfo in initData.
        user_id = getIntent().getStringExtra("con_id");
        present =new UserDetailForPlatformFriendActivityPresent(this,listent);

    }

    @Override
    protected void initData() {
        present.getPeopleInfo(user_id);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_for_platform_friend);
        // On API 21 and up, content is laid out under a transparent status bar, and the title
        // layout is padded down by the status bar height so it is not drawn beneath it. API 19 and
        // 20 use the separate helper instead; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0 , 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    /**
     * 关闭当前页面
     * @param view
     */

    @OnClick({R.id.tv_close_activity})
    protected void tv_close_activity(View view){
        finish();
    }

    /**
     * 更多的事件处理
     * @param view
     */

    @OnClick({R.id.img_more})
    void img_more(View view){
        UtilsLog.e("更多");
        present.img_more();
    }

    /**
     * 用户信息的点击事件
     * @param view
     */
    @OnClick({R.id.cl_user_layout})
    void cl_user_layout(View view){
        UtilsLog.e("点击用户 头部");
        present.cl_user_layout();

    }

    /**
     * 备注信息 设定
     * @param view
     */
    @OnClick({R.id.cl_note_layout})
    void cl_note_layout(View view){
        UtilsLog.e("设置备注");
        present.cl_note_layout();
    }

    /**
     * 朋友圈
     * @param view
     */

    @OnClick({R.id.cl_circle_layout})
    void cl_circle_layout(View view){
        UtilsLog.e("朋友圈");
        present.cl_circle_layout();
    }


    /**
     * 发送消息
     * @param view
     */
    @OnClick({R.id.tv_send_message})
    void tv_send_message(View view){
        UtilsLog.e("发消息");
        present.tv_send_message();
    }


    /**
     * Pushed messages go straight to the presenter; this activity does not inspect them.
     */
    @Override
    public void PushMessage(MessageModel messageModel) {
        present.PushMessage(messageModel);
    }
}
