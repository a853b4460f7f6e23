package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

/**
 * 发一段文字: posts a text-only entry to the health circle with the same server call as
 * HealthySendActivity (setTodayHealthCircle, type 0, no files), optionally with a location picked
 * in NearLocationActivity. On success it posts HealthySendSuccessEvent("2") and closes.
 */
public class HealthySendTextActivity extends BaseActivity {

    private static final int REQUEST_LOCATION = 101;

    private EditText mEtContent;
    private TextView mTvAddress;
    private Button mBtnSend;

    private String address = "";
    /** True while the post is on its way, so a second tap does not post twice. */
    private boolean sending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_healthy_text);
        setPageTitleText("发表文字");

        mEtContent = (EditText) findViewById(R.id.et_healthy_text_content);
        mTvAddress = (TextView) findViewById(R.id.tv_healthy_text_address);
        RelativeLayout rlLocation = (RelativeLayout) findViewById(R.id.rl_healthy_text_location);
        mBtnSend = (Button) findViewById(R.id.btn_send_healthy_text);

        rlLocation.setOnClickListener(v ->
                startActivityForResult(new Intent(this, NearLocationActivity.class), REQUEST_LOCATION));
        mBtnSend.setOnClickListener(v -> send());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            BaiduPoiSearchBean bean = (BaiduPoiSearchBean) data.getSerializableExtra("baiduPoiSearchBean");
            if (bean != null) {
                address = bean.getAddr();
                mTvAddress.setText(address);
            }
        }
    }

    private void send() {
        if (sending) {
            return;
        }
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入要发表的文字", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody requestBody;
        try {
            JSONObject json = new JSONObject();
            json.put("type", 0);
            json.put("user_id", MyApp.getMyInfo().getUser_uniq());
            json.put("upload_file", new JSONArray());
            json.put("content", content);
            json.put("address", address == null ? "" : address);
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        } catch (Exception e) {
            Toast.makeText(MyApp.getAppContext(), "发表失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        sending = true;
        showDialog();
        RetrofitHttp.getInstance().setTodayHealthCircle(requestBody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((data) -> {
                    sending = false;
                    dismissDialog();
                    // Other screens are told about the new post before this one closes.
                    EventBus.getDefault().post(new HealthySendSuccessEvent("2"));
                    finish();
                }, (throwable) -> {
                    sending = false;
                    dismissDialog();
                    UtilsLog.e("setTodayHealthCircle " + throwable);
                    String msg = throwable.getMessage();
                    Toast.makeText(MyApp.getAppContext(), TextUtils.isEmpty(msg) ? "发表失败！" : msg, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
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
}
