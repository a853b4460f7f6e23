/*
 * Shows a single text field for one of four edit modes chosen by the caller's activityType extra:
 * a friend note, a complaint, a hospital name or a job title. onCreate reads the extras, fills the
 * field with any earlier remarks and sets the hint and title for the mode, and the confirm button
 * routes to otherViewClick. Note and complaint modes send the text through RetrofitHttp and finish
 * on success. Hospital and title modes only hand the text back as a result extra and finish.
 * Callers read con_name, hos_name or level_name from the returned Intent.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;

public class SimpleInputActivity extends BaseActivity {
    /**
     * Mode codes passed in the activityType extra. Any other value leaves the hint and title
     * unset, and the confirm button then does nothing after the empty check.
     */
    public static final int SET_NOTE = 0;
    public static final int SET_TOUSU = 1;
    public static final int SET_HOS = 2;
    public static final int SET_LEVEL = 3;

    int activityType;
    ClearEditText editText;
    TextView tv_queding;
    /**
     * Id from the con_id extra. It is the target of both network calls and the key for looking up
     * the cached Friend.
     */
    String mTargetId;
    String remarks = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to note mode.
        activityType = getIntent().getIntExtra("activityType", SET_NOTE);
        mTargetId = getIntent().getStringExtra("con_id");
        remarks = getIntent().getStringExtra("remarks");
        setContentView(R.layout.activity_simple_input);
        editText = findViewById(R.id.edit_name);
        tv_queding = findViewById(R.id.queding);
        // remarks is null when the caller passes no extra. TextUtils.isEmpty treats null and empty
        // alike, so the field then stays blank.
        if (!TextUtils.isEmpty(remarks)) {
            editText.setText(remarks);
        }
        switch (activityType) {
            case SET_NOTE:
                editText.setHint("请输入备注");
                setPageTitleText("设置备注");
                break;
            case SET_HOS:
                editText.setHint("请输入医院");
                setPageTitleText("医院名称");
                break;
            case SET_LEVEL:
                editText.setHint("请输入职称");
                setPageTitleText("职称");
                break;
            case SET_TOUSU:
                ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
                // Complaint mode makes the field 400 pixels tall to allow longer text.
                layoutParams.height = 400;
                editText.setLayoutParams(layoutParams);
                editText.setHint("请输入");
                setPageTitleText("投诉");
                break;
        }
        // Reuses otherViewClick, so the confirm button goes through the same empty-text check as
        // any other click.
        tv_queding.setOnClickListener(this::otherViewClick);
    }

    @Override
    protected void onTitleLeftImgClick() {
        super.onTitleLeftImgClick();
        // Hospital mode reports code 500 with an empty hos_name, so the caller can tell a back
        // press from a confirmed name. Title mode finishes here explicitly. Other modes rely on
        // whatever the base class does.
        switch (activityType) {
            case SET_HOS:
                Intent intent = new Intent();
                intent.putExtra("hos_name", "");
                setResult(500, intent);
                break;
            case SET_LEVEL:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
        // This check runs before the view id switch. A click with a blank field only shows a
        // toast, and nothing is sent or returned.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtil.setToast("内容不能为空");
            return;
        }
        switch (view.getId()) {
            case R.id.queding:
                switch (activityType) {
                    case SET_NOTE://设置备注
                        // On success, the cached Friend, if there is one, takes the new real name
                        // so lists show it without reloading. The name then goes back as con_name
                        // with RESULT_OK. The text is read again inside the callback, so it
                        // reflects the field at reply time.
                        RetrofitHttp.getInstance().setFriendName(MyApp.getMyInfo().getUser_uniq(), mTargetId, editText.getText().toString())
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(o -> {
                                    System.out.println(o.toString());
                                    ToastUtil.setToast("修改成功");
                                    Friend friend = ConversationAdapterPresent.getFriend(mTargetId);
                                    if (null != friend) {
                                        friend.setReal_name(editText.getText().toString());
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("con_name", editText.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }, o -> {
                                    // Only errors whose text contains 500 show the failure toast;
                                    // other errors are only printed.
                                    if (o.toString().contains("500")) {
                                        ToastUtil.setToast("修改好友备注失败");
                                    }
                                    System.out.println(o.toString());
                                });
                        break;
                    case SET_TOUSU://投诉
                        // On success the page closes without setting a result. On failure it stays
                        // open with the text intact, so the user can retry.
                        RetrofitHttp.getInstance().setEditComplaint(MyApp.getMyInfo().getUser_uniq(), mTargetId, "1", editText.getText().toString())
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer).subscribe(o -> {
                            System.out.println(o.toString());
                            ToastUtil.setToast("投诉成功");
                            finish();
                        }, o -> {
                            System.out.println(o.toString());
                            ToastUtil.setToast("投诉失败");
                        });
                        break;
                    case SET_HOS://修改医院
                        // No request is made here. The caller gets the name back under hos_name
                        // and does any saving itself.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("hos_name", editText.getText().toString());
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        break;
                    case SET_LEVEL://修改职称
                        // Same pattern as hospital mode, but the text is returned under
                        // level_name.
                        Intent resultIntent1 = new Intent();
                        resultIntent1.putExtra("level_name", editText.getText().toString());
                        setResult(RESULT_OK, resultIntent1);
                        finish();
                        break;
                }
                break;
        }
    }
}
