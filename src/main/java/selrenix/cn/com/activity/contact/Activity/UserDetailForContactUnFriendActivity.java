/*
 * Shows a contact who is not yet a friend and lets the user send a friend invitation. The target
 * id and display name come from the launching intent in onCreate, initData shows the name, and
 * tapping the add view calls RetrofitHttp.inviteFriend with the current user's identity from
 * MyApp. The screen closes after the request finishes, whether it succeeded or failed.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailForContactUnFriendActivity extends BaseActivity {

    @BindView(R.id.img_user_photo)
    protected CircleImageView img_user_photo;
    @BindView(R.id.tv_user_name)
    protected TextView tv_user_name;

    Friend friend;

    private String mTargetId;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are set before any base-class
        // setup that runs there.
        mTargetId = getIntent().getStringExtra("con_id");
        name = getIntent().getStringExtra("con_name");
        mTargetId = getIntent().getStringExtra("con_phone");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_for_contact_un_friend);
        setPageTitleText("详细资料");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing con_name extra leaves name null, and TextView shows null as empty text.
        tv_user_name.setText(name);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // There is no presenter; network calls go straight through RetrofitHttp.
        return null;
    }

    @OnClick(R.id.tv_add_text)
    protected void tv_add_text(View view) {
        UtilsLog.e("接受好友");
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showDialog();
        // The sender is identified by the user_uniq and login_name from MyApp.getMyInfo(), and the
        // recipient by mTargetId; handleResponseT unwraps the reply to a String before
        // ioTransformer applies its threading.
        RetrofitHttp.getInstance().inviteFriend(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getLogin_name(), mTargetId)
                .compose(RetrofitHandler.<String>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(message -> {
                    ToastUtil.setToast("已发送好友邀请");
                    System.out.println(message.toString());
                    dismissDialog();
                    // finish() also runs in the error branch, so the user never stays on this
                    // screen after a tap.
                    finish();
                }, throwable -> {
                    ToastUtil.setToast("邀请失败");
                    dismissDialog();
                    finish();
                });
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
