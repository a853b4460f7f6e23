package selrenix.cn.com.share.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

/**
 * 分享到养无限朋友圈: posts a person's card (extra "share_personal_card", a Friend; "share_type" one
 * of ShareUtil's personal-card types) to the friends circle with an optional text, through the
 * same server call as the circle's own posts (setTodayHealthCircle, no files, the card's user as
 * expert_id). On success it posts HealthySendSuccessEvent("2") and closes.
 */
public class ShareToCircleActivity extends BaseActivity {

    private EditText mEtContent;
    private ImageView mImgAvatar;
    private TextView mTvName;
    private TextView mTvDesc;

    private Friend shareFriend;
    private int shareType;
    /** True while the post is on its way, so a second tap does not post twice. */
    private boolean sending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareFriend = (Friend) getIntent().getSerializableExtra("share_personal_card");
        shareType = getIntent().getIntExtra("share_type", ShareUtil.TYPE_SHARE_PERSONALCARD_EXPERT);
        setContentView(R.layout.activity_share_to_circle);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("分享到朋友圈");
        setPageRightText("发表");
        mEtContent = findViewById(R.id.et_share_circle_content);
        mImgAvatar = findViewById(R.id.img_share_circle_avatar);
        mTvName = findViewById(R.id.tv_share_circle_name);
        mTvDesc = findViewById(R.id.tv_share_circle_desc);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (shareFriend == null) {
            toast("没有可分享的名片");
            finish();
            return;
        }
        String name = shareFriend.getReal_name();
        if (StringUtils.isEmpty(name)) {
            name = shareFriend.getNickname();
        }
        mTvName.setText(name);
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(shareFriend.getMedical_title())) {
            desc.append(shareFriend.getMedical_title()).append(' ');
        }
        if (!TextUtils.isEmpty(shareFriend.getWork_unit())) {
            desc.append(shareFriend.getWork_unit());
        }
        if (!TextUtils.isEmpty(shareFriend.getMajor_desc())) {
            if (desc.length() > 0) {
                desc.append('\n');
            }
            desc.append("擅长领域：").append(shareFriend.getMajor_desc());
        }
        mTvDesc.setText(desc.toString().trim());
        if (StringUtils.isEmpty(shareFriend.getAvatar())) {
            mImgAvatar.setImageResource("1".equals(shareFriend.getType())
                    ? R.drawable.icon_user_normal : R.drawable.icon_user_doctor);
        } else {
            ImgUtils.gildeOptions(this, "https://c.healthcircle.example" + shareFriend.getAvatar(), mImgAvatar);
        }
    }

    @Override
    protected void onTitleRightTvClick() {
        send();
    }

    private void send() {
        if (sending || shareFriend == null) {
            return;
        }
        RequestBody requestBody;
        try {
            JSONObject json = new JSONObject();
            json.put("type", 0);
            json.put("user_id", MyApp.getMyInfo().getUser_uniq());
            json.put("upload_file", new JSONArray());
            json.put("content", mEtContent.getText().toString().trim());
            json.put("address", "");
            json.put("expert_id", shareFriend.getUser_uniq());
            json.put("share_type", shareType);
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        } catch (Exception e) {
            toast("分享失败！");
            return;
        }
        sending = true;
        showDialog();
        RetrofitHttp.getInstance().setTodayHealthCircle(requestBody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    sending = false;
                    dismissDialog();
                    toast("分享成功");
                    // The circle screens reload when they hear of a new post.
                    EventBus.getDefault().post(new HealthySendSuccessEvent("2"));
                    finish();
                }, throwable -> {
                    sending = false;
                    dismissDialog();
                    UtilsLog.e("setTodayHealthCircle " + throwable);
                    String msg = throwable.getMessage();
                    toast(TextUtils.isEmpty(msg) ? "分享失败！" : msg);
                });
    }
}
