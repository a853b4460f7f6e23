/*
 * Lets the current user rate another user, doctor or expert alike, identified by the user_id
 * extra. On creation the rated user's profile is fetched and shown. Submitting sends the star
 * mark, the text, assess_type and order_id to the server. After a successful rating, a custom rate
 * message carrying the rated user's id and the order id is sent to that user as a private chat
 * message. A push message is then broadcast and the screen closes.
 */
package selrenix.cn.com.activity.order.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ExpertInfoBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rongyun.message.CustomizeRateMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.StarBar;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 类描述：用过此特殊接口。用户评论 无论前方是医生还是专家。
 */

public class RateExpForOnlyUserIdActivity extends BaseActivity {


    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.img_user_portrait)
    CircleImageView img_user_portrait;//用户头像
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户名
    @BindView(R.id.tv_user_hos)
    TextView tv_user_hos; //用户所属医院
    @BindView(R.id.tv_user_level)
    TextView tv_user_level;//用户等级
    @BindView(R.id.sb_rate_bar)
    StarBar sb_rate_bar;//评分
    @BindView(R.id.edt_rate_input)
    EditText edt_rate_input;//用户填写的评价内容
    /**
     * Stays null until getPerson succeeds; submission is ignored while it is null.
     */
    private Friend friendUser = null;//获取到的用户信息
    /**
     * This field and the next two hold intent extras read in initView and are passed unchanged to
     * the server calls.
     */
    private String user_id;
    private String assess_type;
    private String order_id;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_expert_for_user_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
        // Uses user_id as it stands when this runs; the field is assigned from the intent in
        // initView.
        getPerson();
    }

    private void getPerson() {
        RateExpForOnlyUserIdActivity activity = this;
        // The request is keyed by the logged-in user's user_uniq and i_user_id plus the rated
        // user's id.
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), user_id)
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    friendUser = (Friend) o;
                    // The avatar field holds a path that is appended to a fixed image host.
                    ImgUtils.gildeOptions(activity, "https://c.clinic-app.example" + friendUser.getAvatar(), img_user_portrait);
                    String real_name = friendUser.getReal_name();
                    // Falls back to the nickname when the real name is empty; for example, a real
                    // name of "" shows the nickname instead.
                    real_name = StringUtils.isEmpty(real_name) ? friendUser.getNickname() : real_name;
                    tv_user_name.setText(real_name);
                    tv_user_hos.setText(friendUser.getWork_unit());
                    tv_user_level.setText(friendUser.getMedical_title());
                }, throwable -> {
                    // On failure the header stays blank and friendUser stays null, which blocks
                    // submission.
                    System.out.println(throwable.toString());
                    ToastUtil.setToast(throwable.getMessage());
                });
    }


    @Override
    protected void initView() {
        user_id = getIntent().getStringExtra("user_id");
        assess_type = getIntent().getStringExtra("assess_type");
        order_id = getIntent().getStringExtra("order_id");
        hideTitle();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }

    //提交  上传服务器
    @OnClick(R.id.tv_rate_commit)
    void tv_rate_commit(View view) {
        UtilsLog.e("提交 评论");
        // Returns silently while the profile has not loaded or failed to load, since the follow-up
        // chat message needs its ids.
        if (friendUser == null)
            return;
        String rateContent = edt_rate_input.getText().toString();
        // An empty comment is replaced by a fixed placeholder text instead of being sent blank.
        rateContent = TextUtils.isEmpty(rateContent) ? "用户未填写评价描述" : rateContent;
        RateExpForOnlyUserIdActivity activity = this;
        // The star mark is turned into a string by concatenation before it is sent.
        RetrofitHttp.getInstance().rateExpert(MyApp.getMyInfo().getUser_uniq(),
                        user_id, sb_rate_bar.getStarMark() + "", rateContent, assess_type, order_id)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    System.out.println(o.toString());
                    ToastUtil.setToast("评价成功");

                    /*本地创建一个特殊专家自定义消息*/
                    ExpertInfoBean ExpertInfoBean = new ExpertInfoBean();
                    // The rated user's user_uniq goes into the message as the doctor id, paired
                    // with the order id.
                    ExpertInfoBean.setDoctor_id(friendUser.getUser_uniq());
                    ExpertInfoBean.setOrder_id(order_id);
                    Gson gson = new Gson();
                    String idStr = gson.toJson(ExpertInfoBean);
                    CustomizeRateMessage customizeRateMessage = new CustomizeRateMessage();
                    // The bean is serialized to JSON and carried as the message's id content.
                    customizeRateMessage.setIdContent(GsonUtils.getInstance().toJson(ExpertInfoBean));
                    UtilsLog.e(GsonUtils.getInstance().toJson(customizeRateMessage));
                    // The message is addressed to the rated user's i_user_id in a private
                    // conversation.
                    Message message = Message.obtain(friendUser.getI_user_id(), Conversation.ConversationType.PRIVATE, customizeRateMessage);
                    // Sent with no push text, no push data and no callback, so a failed send goes
                    // unreported here.
                    RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                    PushUtils.PushMessage(new MessageModel(108, null));
                    // Closes only after a successful rating; on error the user stays on the
                    // screen, sees the error message and can retry.
                    activity.finish();
                }, throwable -> {
                    UtilsLog.e("", throwable);
                    ToastUtil.setToast(throwable.getMessage());
                });

    }
}
