/*
 * Shows an expert's profile to a user who is not yet their friend. onCreate takes "con_id" and
 * requests the profile with getPerson, and the callback fills the views declared with ButterKnife
 * annotations. The dial and add handlers return early until the profile has loaded. Adding opens
 * FriendCheckInfoActivity for a result, and any RESULT_OK closes this page.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailExpertNotFriendActivity extends BaseActivity {
    /**
     * Null until getPerson succeeds. Both click handlers check it before using it.
     */
    Friend friend;
    private String mTargetId, mTargetName;

    @BindView(R.id.img_sex_iv)
    ImageView img_sex_iv;


    @BindView(R.id.img_user_photo)
    protected CircleImageView img_user_photo;//用户头像
    @BindView(R.id.tv_user_name)
    protected TextView tv_user_name;//用户名
    @BindView(R.id.tv_exper_nick_name)
    protected TextView tv_exper_nick_name;//专家昵称
    @BindView(R.id.tv_user_nick_name)
    protected TextView tv_user_nick_name;//昵称
    @BindView(R.id.tv_phone_number)//电话
            protected TextView tv_phone_number;
    @BindView(R.id.tv_expert_type)//专家类型
            protected TextView tv_expert_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_expert_notfriend);
        mTargetId = getIntent().getStringExtra("con_id");
        // The request starts right after the layout is set, so the bound views must exist before
        // the callback writes them.
        initChangeData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setPageTitleText("详细资料");
        setDialog("");
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initChangeData() {
        //请求专家信息
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), mTargetId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(response -> {
            System.out.println(response.toString());

            friend = (Friend) response;

            UtilsLog.e(GsonUtils.getInstance().toJson(friend));

            ImgUtils.gildeOptions(getWeakContext(), "https://c.healthapp.example" + friend.getAvatar(), img_user_photo);
            // Each later non-empty field overwrites the name, so nickname wins over real_name,
            // which wins over login_name. For example, real name "A" and nickname "B" show "B".
            String name = friend.getLogin_name();
            if (!StringUtils.isEmpty(friend.getReal_name())) {
                name = friend.getReal_name();
            }
            if (!TextUtils.isEmpty(friend.getNickname())) {
                name = friend.getNickname();
            }
            tv_user_name.setText(name);
            tv_user_nick_name.setText("");
            // login_name is shown as the phone number, and the dial handler dials the same value.
            tv_phone_number.setText(friend.getLogin_name());
            tv_exper_nick_name.setText(friend.getNickname());
            // An empty medical_type shows the first label, as does "1". "2" and "3" map to the
            // other two labels, and any other value leaves the layout's text unchanged.
            if (TextUtils.isEmpty(friend.getMedical_type())) {
                tv_expert_type.setText("西医专家");
            } else {
                if (friend.getMedical_type().equals("1")) {
                    tv_expert_type.setText("西医专家");
                } else if (friend.getMedical_type().equals("2")) {
                    tv_expert_type.setText("中医专家");
                } else if (friend.getMedical_type().equals("3")) {
                    tv_expert_type.setText("营养专家");
                }

            }

        }, throwable -> {
            // Errors are only printed, so the page keeps its placeholder texts.
            System.out.println(throwable.toString());

        });
    }

    @OnClick(R.id.tv_dial_text)
    protected void tv_dial_text(View view) {
        UtilsLog.e("拨打电话");
        if (friend == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + friend.getLogin_name());
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_add_text)
    protected void tv_add_text(View view) {
        UtilsLog.e("添加好友");
        if (friend == null) return;
        UtilsLog.e("点击 添加");
        Intent intent = new Intent(this, FriendCheckInfoActivity.class);
        intent.putExtra("mContent", friend);
        // The checked profile goes in as "mContent" with type "2", and code 1088 marks the
        // request.
        intent.putExtra("type", "2");
        startActivityForResult(intent, 1088);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked, so an OK result from any child activity closes this
        // page.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
