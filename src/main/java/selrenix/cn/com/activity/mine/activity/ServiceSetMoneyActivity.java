/*
 * Lets the user enter a price for one service and sends it to the server. The launching intent's
 * server_info_id and is_open extras go into the request, and its service_type extra is passed back
 * in the result. Tapping tv_close_activity validates the text and calls customizeServerMoney. On
 * success it returns the service type and the entered text with RESULT_OK, posts message 112
 * through PushUtils and closes. An empty field or a failed request also closes the screen, while
 * invalid input keeps it open with a toast.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

public class ServiceSetMoneyActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.edt_money)
    EditText edt_money;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_set_money);
        // From API 21 the layout draws under a transparent status bar with dark icons, so the
        // custom title bar is padded down by the status bar height; API 19 and 20 use the older
        // helper and get no padding.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The base title bar is hidden because rl_title_pp in this layout acts as the title.
        hideTitle();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.tv_close_activity})
    protected void tv_close_activity(View view) {
        // Empty input means there is nothing to save, so the screen closes without a request or a
        // result.
        if (!StringUtils.isEmpty(edt_money.getText().toString())) {
            float money;
            try {
                // Non-numeric text such as "abc" throws here and gets the same range toast as an
                // out-of-range value.
                money=Float.parseFloat(edt_money.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this,"*价格范围为0-1000元",Toast.LENGTH_LONG).show();
                return;
            }
            // The range is inclusive: 1000 passes, while 1000.5 and -1 are rejected and the screen
            // stays open.
            if (money<0||money>1000){
                Toast.makeText(this,"*价格范围为0-1000元",Toast.LENGTH_LONG).show();
                return;
            }
            // The amount is sent as the float's string, so typing "12" sends "12.0", whereas the
            // result intent carries the raw text "12".
            RetrofitHttp.getInstance().
                    customizeServerMoney(MyApp.getMyInfo().getUser_uniq(), getIntent().getStringExtra("server_info_id"),getIntent().getStringExtra("is_open"),""+money).
                    compose(RetrofitHandler.handleResponseT()).
                    compose(RetrofitHandler.ioTransformer).
                    subscribe(
                            list -> {
                                UtilsLog.e(GsonUtils.getInstance().toJson(list));
                                Intent intent = new Intent();
                                intent.putExtra("service_type", getIntent().getStringExtra("service_type"));
                                intent.putExtra("service_money", edt_money.getText().toString());
                                setResult(RESULT_OK, intent);
                                // Message 112 makes ServiceSettingActivity refetch its list in its
                                // PushMessage.
                                PushUtils.PushMessage(new MessageModel(112, null));
                                finish();
                            }, (Throwable throwable) -> {
                                UtilsLog.e("", throwable);
                                System.out.println(throwable.toString());
                                // On failure the screen still closes, but without setting a
                                // result, so the caller keeps its old fee.
                                ToastUtil.setToast("设置金额失败");
                                finish();
                            }
                    );
        } else {
            finish();
        }

    }
}
