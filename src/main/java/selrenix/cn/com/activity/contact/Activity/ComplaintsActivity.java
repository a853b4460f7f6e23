/*
 * Shows a screen where the user writes a complaint about another user and submits it. The target
 * user's id comes from the launching intent in initView. Tapping the submit control sends the
 * current user's id, that target id, a fixed "1" and the typed text through RetrofitHttp, toasts
 * the outcome, and closes the screen only on success.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

public class ComplaintsActivity extends BaseActivity {


    /**
     * Target of the complaint, read from the "user_id" intent extra; it is null if the extra is
     * absent and is then sent as null.
     */
    String user_id;

    @BindView(R.id.edit_content)
    EditText edit_content;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
    }

    @Override
    protected void initView() {
        setPageTitleText("投诉");
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_commite)
    void tv_commite(View view) {
        // Success closes the screen, while failure leaves it open so the text can be sent again.
        // The text is sent as typed, even when it is empty.
        ComplaintsActivity activity = this ;
        RetrofitHttp.getInstance().setEditComplaint(
                MyApp.getMyInfo().getUser_uniq(),
                user_id,
                "1",
                edit_content.getText().toString()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(response -> {
            System.out.println(response.toString());
            ToastUtil.setToast("投诉成功");
            activity.finish();
        }, throwable -> {
            System.out.println(throwable.toString());
            ToastUtil.setToast("投诉失败");
        });
    }

}
