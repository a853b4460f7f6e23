/*
 * Shows the profile of a user who is not yet a friend and drives the friend request flow from it.
 * initView reads the target id, friendship record id and entry type from the intent. initData
 * loads the profile with getPerson and fills in the avatar, names and expert badge, and setNetView
 * turns the returned status into the action button's label. Tapping that button accepts a pending
 * request, opens a chat, or opens FriendCheckInfoActivity. The refuse button and the accept path
 * both go through checkFriend, which reports the result with PushUtils and closes the screen.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;

public class UserDetailForNotFriendActivity extends BaseActivity {

    @BindView(R.id.img_user_photo)
    protected CircleImageView img_user_photo;
    @BindView(R.id.img_to_expert)
    protected ImageView img_to_expert;
    @BindView(R.id.user_layout)
    protected ConstraintLayout user_layout;

    @BindView(R.id.img_doctor_type)
    protected CircleImageView img_doctor_type;
    @BindView(R.id.tv_user_name)
    protected TextView tv_user_name;

    @BindView(R.id.tv_nick_name)
    protected TextView tv_nick_name;

    @BindView(R.id.tv_friend_changel)
    protected TextView tv_friend_changel;

    @BindView(R.id.tv_refouse_add_friend)
    protected TextView tv_refouse_add_friend;
    @BindView(R.id.img_sex)
    protected ImageView img_sex;

    /**
     * The profile id sent to getPerson, taken from the con_id extra.
     */
    private String mTargetId;
    Friend friend;
    @BindView(R.id.tv_verlifacate_message)
    TextView tv_verlifacate_message;
    @BindView(R.id.tv_add_text)
    TextView tv_add_text;

    private int friendStatus;
    /**
     * The friendship record id that checkFriend sends with an accept or refuse.
     */
    private String friend_ufid;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    /**
     * The entry type from the intent, -1 when absent. A value of 6 makes setNetView and
     * tv_add_text offer a chat without checking the service status.
     */
    int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_for_not_friend);
        // From API 21 the content is laid out under a transparent status bar, and rl_title_pp is
        // padded by the bar's height so the title row is not covered. The light-status-bar flag
        // only takes effect from API 23. On API 19 and 20 a separate helper is used and no padding
        // is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        hideTitle();
        // Defaults apply when an extra is missing: 4 for expert_type and -1 for type.
        friendStatus = getIntent().getIntExtra("expert_type", 4);
        mTargetId = getIntent().getStringExtra("con_id");
        friend_ufid = getIntent().getStringExtra("friend_ufid");
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in both callbacks. A failed load closes the screen, so friend is
        // never left null while the screen stays open after an error.
        showDialog();
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), mTargetId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<Friend>handleResponseT())
                .subscribe((baseModel) -> {
                    dismissDialog();
                    friend = baseModel;
                    UtilsLog.e(GsonUtils.getInstance().toJson(friend));
                    // The avatar field is a path that is appended to a fixed host to build the
                    // image URL.
                    ImgUtils.gildeOptions(getWeakContext(), "https://c.avatar-host.example" + friend.getAvatar(), img_user_photo);
                    tv_user_name.setText(friend.get_nike_name());
                    tv_nick_name.setText(StringUtils.isEmpty(friend.getReal_name()) ? "" : friend.getNickname());
                    // setNetView reads friend, so it must run after the assignment above.
                    setNetView();
                    // Type "2" marks an expert. Only experts get the arrow indicator, and only
                    // they get the badge in setNetView and the click-through in skipToExpert.
                    if ("2".equals(friend.getType())) {
                        img_to_expert.setVisibility(View.VISIBLE);
                    } else {
                        img_to_expert.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    dismissDialog();
                    System.out.println(throwable.toString());
                    finish();
                });
    }

    private void setNetView() {
        // Each medical_type from "1" to "4" picks one corner badge. Any other value leaves
        // img_doctor_type with whatever image the layout gives it.
        if ("2".equals(friend.getType())) {
            if ("1".equals(friend.getMedical_type())) {
                img_doctor_type.setImageResource(R.drawable.avatar_cornermark_westernmedicineexpert);
            } else if ("2".equals(friend.getMedical_type())) {
                img_doctor_type.setImageResource(R.drawable.avatar_cornermark_chinesemedicineexpert);
            } else if ("3".equals(friend.getMedical_type())) {
                img_doctor_type.setImageResource(R.drawable.avatar_cornermark_nutritionexpert);
            } else if ("4".equals(friend.getMedical_type())) {
                img_doctor_type.setImageResource(R.drawable.avatar_cornermark_sportexpert);
            }
        }
        // Status "0" shows the request note with the waiting label, which tv_add_text treats as
        // inert. Status "1" shows the note, the accept label and the refuse button.
        if ("0".equals(friend.getStatus())) {
            tv_verlifacate_message.setText(friend.getNote());
            tv_add_text.setText("等待验证");
            tv_refouse_add_friend.setVisibility(View.VISIBLE);
            tv_refouse_add_friend.setVisibility(View.GONE);
        } else if ("1".equals(friend.getStatus())) {
            tv_verlifacate_message.setText(friend.getNote());
            tv_add_text.setText("接受");
            tv_refouse_add_friend.setVisibility(View.VISIBLE);
            tv_refouse_add_friend.setVisibility(View.VISIBLE);
        } else {
            if (type == 6) {
                tv_add_text.setText("发消息");
                tv_refouse_add_friend.setVisibility(View.GONE);
                tv_verlifacate_message.setVisibility(View.GONE);
            } else {
                // friend.getMyService() must be non-null on this path, which is taken whenever
                // type is not 6.
                if ("1".equals(friend.getMyService().getService_status())) {
                    tv_add_text.setText("发消息");
                    tv_refouse_add_friend.setVisibility(View.GONE);
                    tv_verlifacate_message.setVisibility(View.GONE);
                } else {
                    tv_add_text.setText("添加好友");
                    tv_refouse_add_friend.setVisibility(View.GONE);
                    tv_verlifacate_message.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Profiles that are not experts ignore the tap. For experts, the profile's user_uniq is passed
     * on as con_id.
     */
    @OnClick(R.id.user_layout)
    protected void skipToExpert(View view) {
        if ("2".equals(friend.getType())) {
            Intent intent = new Intent(this, ExpertDetailActivity.class);
            intent.putExtra("con_id", friend.getUser_uniq());
            startActivity(intent);
        }
    }

    /**
     * The waiting label doubles as state: while it is shown, taps do nothing. Status "1" (shown
     * as 接受) sends an accept. Otherwise the same rules as setNetView choose between a chat and
     * the add-friend form.
     */
    @OnClick(R.id.tv_add_text)
    protected void tv_add_text(View view) {
        UtilsLog.e("接受好友");
        // The label text is compared, not friend's status. A type 4 push sets the same label,
        // which also disables the button.
        if ("等待验证".equals(tv_add_text.getText().toString())) return;
        if ("1".equals(friend.getStatus())) {
            // Accepting sends "2" as the check type. The refuse button sends "3".
            checkFriend("2");
        } else {
            if (type == 6) {
                RongIM.getInstance().startPrivateChat(this, friend.getI_user_id(), friend.getUser_uniq(), friend.get_nike_name());
            } else {
                if ("1".equals(friend.getMyService().getService_status())) {
                    RongIM.getInstance().startPrivateChat(this, friend.getI_user_id(), friend.getUser_uniq(), friend.get_nike_name());
                } else {
                    Intent intent = new Intent(getWeakContext(), FriendCheckInfoActivity.class);
                    // The whole loaded Friend is passed on as mContent, along with this screen's
                    // entry type.
                    intent.putExtra("mContent", friend);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        }
    }

    @OnClick(R.id.tv_refouse_add_friend)
    protected void tv_refouse_add_friend(View view) {
        UtilsLog.e("拒绝好友");
        checkFriend("3");
    }

    /**
     * The parameter type hides the entry-type field inside this method. The current user's id
     * comes from the Friend stored under "friendbean" in SpUtils, not from MyApp.
     */
    void checkFriend(String type) {
        String mine_uncice = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        String he_uncic = friend.getUser_uniq();
        showDialog();
        RetrofitHttp.getInstance().friendVade(mine_uncice, he_uncic, friend_ufid, type)
                .compose(RetrofitHandler.<String>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(message -> {
                    dismissDialog();
                    System.out.println(he_uncic.toString());
                    UtilsLog.e(GsonUtils.getInstance().toJson(message));
                    // On success a MessageModel of type 5 is published through PushUtils before
                    // the screen closes. On failure the screen stays open with no message to the
                    // user.
                    PushUtils.PushMessage(new MessageModel(5, null));
                    finish();
                }, throwable -> {
                    dismissDialog();
                    UtilsLog.e(throwable.toString());
                    System.out.println(throwable.toString());
                });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Only type 4 is handled here. It switches the button to the waiting label, which makes
        // later taps on it do nothing.
        if (messageModel.getType() == 4) {
            UtilsLog.e("");
            tv_add_text.setText("等待验证");
        }
    }
}
