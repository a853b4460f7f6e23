/*
 * Shows the profile of a user who is not yet a contact and lets the viewer close the page, start a
 * chat, or go on to send a contact request. initView reads the target id and a type code from the
 * launching intent. initData then fetches the profile and stores it in friend, and the click
 * handler uses that stored Friend for both chat and request. A type-4 pushed message, which
 * FriendCheckInfoActivity posts after a successful request, relabels the add button.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

/**
 * 专家查看未添加好友的用户
 */

public class ExpertSeeNotFriendUserActivity extends BaseActivity {
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_mylocation)
    TextView tvMylocation;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_close_activity)
    ImageView tvCloseActivity;
    @BindView(R.id.tv_send_news)
    TextView tvSendNews;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;//沉浸式
    @BindView(R.id.img_user_photo)
    protected CircleImageView img_user_photo;//用户头像
    @BindView(R.id.img_doctor_type)
    protected CircleImageView img_doctor_type;//实名认证标记头像
    @BindView(R.id.tv_user_name)
    protected TextView tv_user_name;//用户昵称
    @BindView(R.id.user_layout)
    ConstraintLayout userLayout;
    /**
     * Id of the user being viewed, read from the con_id extra; it may be null if the extra is
     * absent and is passed as is to the profile request.
     */
    private String mTargetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_see_not_friend_user_activity);
        // From Lollipop on, the layout is drawn behind a transparent status bar with dark icons,
        // and the title bar gets top padding equal to the status bar height; KitKat uses a
        // separate status bar setup without that padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(ExpertSeeNotFriendUserActivity.this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(ExpertSeeNotFriendUserActivity.this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        hideTitle();
        mTargetId = getIntent().getStringExtra("con_id");
        // -1 marks a missing type extra; it is forwarded unchanged to FriendCheckInfoActivity,
        // which sends 3 in that case.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showDialog();
        // Looks up the profile for mTargetId using the signed-in user's own ids. On success the
        // response is cast to Friend and kept in friend, which enables the chat and add buttons.
        // On failure friend stays null, the dialog closes and only the error is printed.
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), mTargetId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismissDialog();
                        friend = (Friend) o;
                        UtilsLog.e(GsonUtils.getInstance().toJson(friend));
                        // The avatar field holds a path that is appended to a fixed base address
                        // to form the image location.
                        ImgUtils.gildeOptions(getWeakContext(), "https://files.example" + friend.getAvatar(), img_user_photo);
                        tv_user_name.setText(friend.get_nike_name());
                        // tv_user_name receives the nickname and tvNickName receives the real
                        // name.
                        tvNickName.setText(friend.getReal_name());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        System.out.println(throwable.toString());
                    }
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 4 is the code FriendCheckInfoActivity pushes with the Friend after its add request
        // succeeds, so the button then reads as waiting for verification.
        if (messageModel.getType() == 4) {
            UtilsLog.e("");
            tvAddFriend.setText("等待验证");
        }
    }


    /**
     * Null until the profile request succeeds; the send and add clicks do nothing while it is
     * null.
     */
    Friend friend;
    int type;

    @OnClick({R.id.tv_close_activity, R.id.tv_send_news, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close_activity:
                finish();
                break;
            case R.id.tv_send_news:
                if (friend == null) {
                    break;
                }
                RongIM.getInstance().startPrivateChat(ExpertSeeNotFriendUserActivity.this, friend.getI_user_id(), friend.getUser_uniq(), friend.get_nike_name());
                break;
            case R.id.tv_add_friend:
                if (friend == null) {
                    break;
                }
                // The Friend travels as the mContent extra and is read back with
                // getSerializableExtra, so it must stay serializable.
                Intent intent = new Intent(getWeakContext(), FriendCheckInfoActivity.class);
                intent.putExtra("mContent", friend);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

}
