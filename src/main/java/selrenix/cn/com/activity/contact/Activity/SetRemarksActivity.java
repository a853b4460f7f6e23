/*
 * Edits the remark name shown for one contact. initView takes the contact id from the con_id
 * extra, initData loads that contact's record in the background, and the confirm button sends the
 * new name to the server. On success it updates the locally cached friend, broadcasts a type 127
 * message and returns the name to the caller as the con_name result.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;

import io.reactivex.functions.Consumer;

public class SetRemarksActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    ClearEditText editName;
    @BindView(R.id.queding)
    TextView queding;

    String mTargetId;

    /**
     * Filled asynchronously by initData; it stays null until then, or for good if that request
     * fails.
     */
    Friend friend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_input);
        // Binds the annotated fields after the layout is set, so editName and queding are filled
        // once the layout exists.
        ButterKnife.bind(this);
    }

    @Override
    protected void otherViewClick(View view) {}

    @Override
    protected void initListener() {
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is rejected locally and no request is sent; whitespace-only text
                // still passes this check.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtil.setToast("内容不能为空");
                    return;
                }
                RetrofitHttp.getInstance().setFriendName(MyApp.getMyInfo().getUser_uniq(), mTargetId, editName.getText().toString())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                System.out.println(o.toString());
                                ToastUtil.setToast("修改成功");
                                // If the contact record has not arrived yet, no cached friend is
                                // updated, but the result is still returned.
                                Friend friendOne = friend != null ? ConversationAdapterPresent.getFriend(friend.getI_user_id()) : null;
                                if (friendOne != null) {
                                    friendOne.setReal_name(editName.getText().toString());
                                }
                                PushUtils.PushMessage(new MessageModel(127, null));
                                Intent intent = new Intent();
                                intent.putExtra("con_name", editName.getText().toString());
                                // -1 is Activity.RESULT_OK, so the caller receives the new name
                                // under con_name.
                                setResult(-1, intent);
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only errors whose text contains 500 are shown to the user; all
                                // others are only printed.
                                if (throwable.toString().contains("500"))
                                    ToastUtil.setToast("修改好友备注失败");
                                System.out.println(throwable.toString());
                            }
                        });
            }
        });
    }

    @Override
    protected void initView() {
        // mTargetId is read here and used by initData and the save request, so it must be set
        // before either runs.
        mTargetId = getIntent().getStringExtra("con_id");
        editName.setHint("请输入备注");
        setPageTitleText("设置备注");
    }

    @Override
    protected void initData() {
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), mTargetId)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        friend = (Friend) o;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
