/*
 * Lets the user write a verification note and send a contact request for the Friend passed in the
 * mContent extra. initData reads that Friend and the type code and prefills the note. The send
 * click runs addFriends, which posts the request and, on success, pushes a type-4 message carrying
 * the Friend, returns RESULT_OK and closes.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import io.reactivex.functions.Consumer;

/**
 * 联系人验证
 */
public class FriendCheckInfoActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    protected EditText edt_name;
    private Friend friend;
    /**
     * Request type read from the intent; -1 when the extra is missing.
     */
    int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_check_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setPageTitleText("联系人验证");
        setDialog("");
        friend = (Friend) getIntent().getSerializableExtra("mContent");
        type = getIntent().getIntExtra("type", -1);
        // The note is prefilled as 我是 followed by the user's nickname only when that nickname is
        // not empty; otherwise the field is left untouched.
        if (!StringUtils.isEmpty(MyApp.getMyInfo().getNickname()))
            edt_name.setText("我是" + MyApp.getMyInfo().getNickname());
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick(R.id.tv_send_yang_zhen)
    protected void tv_send_yang_zhen(View view) {
        UtilsLog.e("发送验证");
        addFriends();
    }

    private void addFriends() {
        String message = edt_name.getText().toString();
        friend.getUser_uniq();
        // An empty note is replaced by 我是 alone, so the request never carries an empty message.
        if (TextUtils.isEmpty(message)) {
            message = "我是";
        }
        showDialog();
        // friend must be non-null here, so the page needs the mContent extra. The last argument is
        // the type as a string, with -1 mapped to 3: a type of 2 sends "2", and a missing type
        // sends "3".
        RetrofitHttp.getInstance().addFriends(MyApp.getMyInfo().getNickname(),
                friend.getLogin_name(), message, MyApp.getMyInfo().getUser_uniq(), friend.getUser_uniq(), (type == -1 ? 3 : type) + "")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismissDialog();
                        UtilsLog.e(GsonUtils.getInstance().toJson(o));
                        // The type-4 push is what ExpertSeeNotFriendUserActivity reacts to by
                        // showing its waiting label; RESULT_OK reaches a caller that started this
                        // page for a result.
                        PushUtils.PushMessage(new MessageModel(4, friend));
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // On failure the page stays open with the note intact, and the error text
                        // is shown as a toast.
                        ToastUtil.setToast(throwable.getMessage());
                        UtilsLog.e("" + throwable);
                    }
                });
    }
}
