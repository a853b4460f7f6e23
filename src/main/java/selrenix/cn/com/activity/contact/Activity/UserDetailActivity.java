/*
 * Shows a person's detail page, with the layout and flow chosen by the "expert_type" extra. The
 * redirect statuses (3, 1, 0 and 4) set a layout, pass all extras on to a dedicated detail
 * activity and finish. The two self statuses (5 and 6) stay, bind their views and call
 * initChangeData, which loads the profile through getPerson. The response callback fills `friend`,
 * `mChatId`, `friendid`, `mTargetName` and `url_protrait`. The click handlers, title share button
 * and skipToCircle read those fields afterwards, so they have data only once the request has
 * succeeded.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleNewActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareUtil;
import selrenix.cn.com.util.DensityUtil;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.popwindow.ShowPortraitPop;

import io.rong.imkit.RongIM;

public class UserDetailActivity extends BaseActivity {

    /**
     * Values of the "expert_type" extra that onCreate switches on. CONTACT_FRIEND (4) is used when
     * the extra is absent.
     */
    public static final int PLATFORM_USER_SELF = 6;//用户本人
    public static final int PLATFORM_USER_FRIEND = 1;//接受好友
    public static final int PLATFORM_USER_NOT_FRIEND = 0;//未接受/未添加好友
    public static final int PLATFORM_EXPERT_FRIEND = 2;
    public static final int PLATFORM_EXPERT_NOT_FRIEND = 3;
    public static final int CONTACT_FRIEND = 4;
    public static final int PLATFORM_EXPERT_SELF = 5;

    TextView tv_Dail;
    ConstraintLayout cl_UserLayout;
    ImageView iv_UserPortrait;
    TextView tv_Add;
    TextView tv_Username;
    TextView tv_Nickname;
    TextView tv_Note;
    TextView tv_Channel;
    ImageView iv_Sex;
    ConstraintLayout note_layout;
    ConstraintLayout source_layout;
    TextView tv_PhoneNumber;
    TextView tv_ExpertType;
    TextView tv_ExpertNickname;
    TextView tv_friend_changel;
    TextView tv_refouse_add_friend;
    LinearLayout img_container;


    /**
     * The "expert_type" status read in onCreate. initChangeData and onViewClicked switch on it
     * again to pick per-status behaviour.
     */
    private int friendStatus;
    private String mTargetId;
    private String mTargetName;
    private String mTargetPhone;
    private String mChatId;
    /**
     * Set from the CALL_PHONE check in onCreate or from the permission result with request code
     * 1000. The dial branch of onViewClicked does nothing while it is false.
     */
    boolean isPermissionGranted;
    String picture_url;
    /**
     * Raw avatar path from the response, handed without the host prefix to ShowPortraitPop. It is
     * null until getPerson returns.
     */
    String url_protrait;
    String remarks;
    int type;
    /**
     * Null until getPerson succeeds. onTitleRightImgClick, the add branch and skipToCircle read
     * it.
     */
    Friend friend;
    String friendid;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = null;
        super.onCreate(savedInstanceState);
        // A missing extra defaults to CONTACT_FRIEND, so a bare launch takes the contact redirect
        // path.
        friendStatus = getIntent().getIntExtra("expert_type", CONTACT_FRIEND);
        // Defaults to -1. It is re-put explicitly only on the PLATFORM_USER_NOT_FRIEND redirect,
        // so that extra is always present there.
        type = getIntent().getIntExtra("type", -1);
        switch (friendStatus) {
            case PLATFORM_EXPERT_SELF:
                // On a self view the target is the logged-in user's own user_uniq.
                mTargetId = MyApp.getMyInfo().getUser_uniq();
                setContentView(R.layout.activity_user_detail_expert_self);
                cl_UserLayout = findViewById(R.id.user_layout);
                iv_UserPortrait = findViewById(R.id.user_portrait);
                tv_Username = findViewById(R.id.username);
                iv_Sex = findViewById(R.id.sex_iv);
                tv_Nickname = findViewById(R.id.usernickname);
                tv_Dail = findViewById(R.id.send_text);
                // Both listeners route to onViewClicked, which dispatches on the view id.
                tv_Dail.setOnClickListener(this::onViewClicked);
                cl_UserLayout.setOnClickListener(this::onViewClicked);
                img_container = findViewById(R.id.img_container);
                // Called after the views are bound, because the response callback writes straight
                // into them.
                initChangeData();
                break;
            case PLATFORM_EXPERT_NOT_FRIEND:
                mTargetId = getIntent().getStringExtra("con_id");
                setContentView(R.layout.activity_user_detail_expert_notfriend);
                // The redirect cases finish and return, which skips the permission check and the
                // portrait listener below.
                intent = new Intent(this, UserDetailForNotFriendActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
                return;
            case PLATFORM_USER_FRIEND:
                mTargetId = getIntent().getStringExtra("con_id");
                // A "con_id" shorter than 32 characters is replaced by the "chat_id" extra. The
                // forwarded intent still carries the original extras.
                if (mTargetId.length() < 32) {
                    mTargetId = getIntent().getStringExtra("chat_id");
                }
                setContentView(R.layout.activity_user_detail);
                intent = new Intent(this, UserDetailForPlatformFriendActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
                return;
            case PLATFORM_USER_NOT_FRIEND:
                setContentView(R.layout.activity_user_detail_platform_not_friend);
                intent = new Intent(this, UserDetailForNotFriendActivity.class);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                return;
            case CONTACT_FRIEND:
                mTargetName = getIntent().getStringExtra("con_name");
                mTargetPhone = getIntent().getStringExtra("con_phone");
                setContentView(R.layout.activity_user_detail_contact);
                intent = new Intent(this, UserDetailForContactUnFriendActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
                return;
            case PLATFORM_USER_SELF:
                mTargetId = MyApp.getMyInfo().getUser_uniq();
                setContentView(R.layout.activity_user_detail_user_self);
                iv_UserPortrait = findViewById(R.id.user_portrait);
                img_container = findViewById(R.id.img_container);
                tv_Username = findViewById(R.id.username);
                iv_Sex = findViewById(R.id.sex_iv);
                tv_Nickname = findViewById(R.id.usernickname);
                initChangeData();
            default:
                break;
        }

        // Request code 1000 must match the check in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1000);
        }
        setPageTitleText("详细资料");


        // The popup reads url_protrait at click time, so a tap before the response arrives passes
        // null.
        iv_UserPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShowPortraitPop(UserDetailActivity.this, url_protrait).showAsDropDown(view);
            }
        });

    }

    /**
     * The share icon is shown by initChangeData. A type of "1" forwards the profile as a card
     * through SelectPeopleActivityPresent with code 100, and any other type opens the share
     * dialog.
     */
    @Override
    protected void onTitleRightImgClick() {
        super.onTitleRightImgClick();

        if (friend != null) {
            //打开选择分享的人加转发
            if ("1".equals(friend.getType())) {
                //展示名片
                startActivity(SelectPeopleActivityPresent.startIntent(friend, 100));
            } else {
                //分享展示
                ShareUtil.showShareDialog(this, friend.getType(), 2, friend);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            // An empty grantResults (a cancelled request) is treated as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            } else {
                ToastUtil.setToast("权限被禁止，无法直接拨打电话");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    /**
     * Requests the target's profile using the current user's user_uniq and i_user_id plus
     * mTargetId. It runs on the io transformer, and handleResponseT unwraps the reply, which is
     * then cast to Friend.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initChangeData() {
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), mTargetId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(response -> {
            System.out.println(response.toString());

            //判断好友是用户还是专家
            friend = (Friend) response;
            // && binds tighter than ||, so the icon appears for type "2" with review_status "2",
            // or for any type "1".
            if (friendStatus == PLATFORM_USER_FRIEND) {
                if ("2".equals(friend.getType()) && "2".equals(friend.getReview_status())
                        ||
                        "1".equals(friend.getType())
                                ) {
                    setTitleRightImgResource(R.drawable.tittlebar_share);
                }
            }

            UtilsLog.e(GsonUtils.getInstance().toJson(friend));

            // i_user_id becomes the chat target and user_uniq the friend id, both used by the
            // send_text branch.
            mChatId = friend.getI_user_id();
            friendid = friend.getUser_uniq();
            remarks = friend.getReal_name();
            url_protrait = friend.getAvatar();
            picture_url = friend.getPicture();
            // Only "1" means male. Any other sex value shows the female icon, and a null sex
            // throws inside the callback.
            if (friend.getSex().equals("1")) {
                iv_Sex.setImageResource(R.drawable.profile_gender_male);
            } else {
                iv_Sex.setImageResource(R.drawable.profile_gender_female);
            }
            switch (friendStatus) {
                case PLATFORM_EXPERT_SELF:
                    // Display name priority is real_name, then nickname, then login_name. The
                    // chosen value also becomes mTargetName, the chat title. The nickname line is
                    // filled only when real_name wins.
                    if (!TextUtils.isEmpty(friend.getReal_name())) {
                        tv_Username.setText(friend.getReal_name());
                        tv_Nickname.setText("昵称：" + friend.getNickname());
                        mTargetName = friend.getReal_name();
                    } else if (!TextUtils.isEmpty(friend.getNickname())) {
                        tv_Username.setText(friend.getNickname());
                        tv_Nickname.setText("");
                        mTargetName = friend.getNickname();
                    } else {
                        tv_Username.setText(friend.getLogin_name());
                        tv_Nickname.setText("");
                        mTargetName = friend.getLogin_name();
                    }
                    if (friend.getSex().equals("1")) {
                        iv_Sex.setImageResource(R.drawable.profile_gender_male);
                    } else {
                        iv_Sex.setImageResource(R.drawable.profile_gender_female);
                    }
                    // The avatar is a relative path, so the fixed image host is prepended before
                    // loading.
                    String protrait = "https://c.healthapp.example" + friend.getAvatar();
                    ImgUtils.gildeOptions(getWeakContext(), protrait, iv_UserPortrait);

                    //自己的页面隐藏发消息按钮
                    tv_Dail.setVisibility(View.GONE);


                    if (friend.getCircle() != null && friend.getCircle().size() > 0) {

                        // Shows at most the first three circle entries, e.g. 5 entries give 3
                        // slots and 2 give 2. Empty entries are skipped but still use up one of
                        // the three indices.
                        for (int i = 0; i < (friend.getCircle().size() >= 3 ? 3 : friend.getCircle().size()); i++) {
                            if (!TextUtils.isEmpty(friend.getCircle().get(i))) {
                                ImageView imageView = new ImageView(UserDetailActivity.this);
                                // Each thumbnail is 70dp square, while the margins are 10 raw
                                // pixels, not dp.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 70), DensityUtil.dp2px(this, 70));
                                Glide.with(this).load("https://c.healthapp.example" + friend.getCircle().get(i)).into(imageView);
                                layoutParams.setMargins(10, 10, 10, 10);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // Views are appended without clearing img_container, so a second
                                // load would add further thumbnails.
                                img_container.addView(imageView);
                            }
                        }
                    }

                    // circle_layout must exist in the current self layout, or findViewById returns
                    // null here.
                    findViewById(R.id.circle_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToCircle();
                        }
                    });
                    break;
                case PLATFORM_USER_SELF:
                    // Same name fallback and image loading as the expert-self case, but with no
                    // send button to hide.
                    if (!TextUtils.isEmpty(friend.getReal_name())) {
                        tv_Username.setText(friend.getReal_name());
                        tv_Nickname.setText("昵称：" + friend.getNickname());
                        mTargetName = friend.getReal_name();
                    } else if (!TextUtils.isEmpty(friend.getNickname())) {
                        tv_Username.setText(friend.getNickname());
                        tv_Nickname.setText("");
                        mTargetName = friend.getNickname();
                    } else {
                        tv_Username.setText(friend.getLogin_name());
                        tv_Nickname.setText("");
                        mTargetName = friend.getLogin_name();
                    }
                    if (friend.getSex().equals("1")) {
                        iv_Sex.setImageResource(R.drawable.profile_gender_male);
                    } else {
                        iv_Sex.setImageResource(R.drawable.profile_gender_female);
                    }
                    ImgUtils.gildeOptions(getWeakContext(), "https://c.healthapp.example" + friend.getAvatar(), iv_UserPortrait);

                    if (friend.getCircle() != null && friend.getCircle().size() > 0) {
                        for (int i = 0; i < (friend.getCircle().size() >= 3 ? 3 : friend.getCircle().size()); i++) {
                            if (!TextUtils.isEmpty(friend.getCircle().get(i))) {
                                ImageView imageView = new ImageView(UserDetailActivity.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 70), DensityUtil.dp2px(this, 70));
                                Glide.with(this).load("https://c.healthapp.example" + friend.getCircle().get(i)).into(imageView);
                                layoutParams.setMargins(10, 10, 10, 10);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                img_container.addView(imageView);
                            }
                        }
                    }

                    findViewById(R.id.circle_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToCircle();
                        }
                    });

                    break;


                default:
                    break;
                }
            }, throwable -> {
                // Failures are only printed, and the views keep their layout defaults.
                System.out.println(throwable.toString());
            }
        );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the social share SDK so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any child returning RESULT_OK has its "con_name" extra
        // written into the name views that this layout has.
        switch (resultCode) {
            case RESULT_OK:
                String remark = data.getStringExtra("con_name");
                // tv_Note is not assigned in this class, so the check keeps this line from
                // throwing.
                if (tv_Note != null) {
                    tv_Note.setText(remark);
                }
                tv_Username.setText(remark);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches taps by view id. In this class only send_text and user_layout get listeners, and
     * both only on the expert-self layout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_text:
                // mChatId and friendid stay null until the profile has loaded.
                RongIM.getInstance().startPrivateChat(this, mChatId, friendid, mTargetName);
                break;
            case R.id.add_text:
                // On either self status this tap just closes the page. Other statuses do nothing.
                if (friend == null) return;
                //点击添加
                switch (friendStatus) {
                    case PLATFORM_EXPERT_SELF:
                        finish();
                        break;
                    case PLATFORM_USER_SELF:
                        finish();
                        break;
                    default:
                        break;
                }

                break;
            case R.id.dial_text:
                // Without the permission the tap is ignored silently.
                if (isPermissionGranted) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mTargetPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.note_layout:
                Intent setIntent = new Intent(this, SetRemarksActivity.class);
                setIntent.putExtra("con_id", mTargetId);
                // Request code 9 is not checked on return. onActivityResult reacts to RESULT_OK
                // alone.
                startActivityForResult(setIntent, 9);
                break;
            case R.id.user_layout:
                // Opens the expert detail screen for mTargetId, which on a self view is the user's
                // own id.
                Intent intent = new Intent(this, ExpertDetailActivity.class);
                intent.putExtra("con_id", mTargetId);
                startActivity(intent);
                break;
            case R.id.tv_refouse_add_friend://拒绝添加
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the new circle screen when the profile is the user's own, or when it is type "1" and
     * the current user is type "2". Otherwise it picks the other circle screen. Both get
     * "into_circle_type" 1 and the serialized friend.
     */
    public void skipToCircle() {
        Intent intent = null;
        if (friend != null) {
            String type = friend.getType();
            if (friend.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq()) || (type.equals("1") && MyApp.getMyInfo().getType().equals("2"))) {
                intent = new Intent(this, HealthyCircleNewActivity.class);
            } else {
                intent = new Intent(this, HealthyCircleActivity.class);
            }
        }

        Bundle b = new Bundle();
        b.putInt("into_circle_type", 1);
        b.putSerializable("user_detail", friend);
        intent.putExtras(b);
        startActivity(intent);
    }
}
