/*
 * Shows one group join notice delivered as a NewFriendBean. startIntent packs the bean into an
 * intent, and initView unpacks it, lays out the date line and review badge through getgroup, and
 * fills the header according to group_status. Taps on the header open either group info or a user
 * profile. The agree and refuse buttons call static GroupApplicationPresent methods, acting only
 * for status 4 or 7. PushMessage updates the badge when a matching push message arrives, and
 * leaving the screen returns result -1, the value of Activity.RESULT_OK.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.present.GroupApplicationPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.NewFriendBean;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.CircleImageView;

//群通知界面
public class GroupApplicationActivity extends BaseActivity {
    NewFriendBean newFriendBean;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.user_image)
    CircleImageView user_image;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.examine_name)
    TextView examine_name;
    @BindView(R.id.tv_tefused)
    TextView tv_tefused;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.ll_examine)
    LinearLayout ll_examine;
    @BindView(R.id.examine_image)
    ImageView examine_mage;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.right_image)
    ImageView rightImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_application_activity);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

    }

    /**
     * Builds the intent against the app-wide SelreNixInstance.instance context, so callers need no
     * context of their own; the bean goes under the key newFriendBean, which initView reads back.
     */
    public static Intent startIntent(NewFriendBean newFriendBean) {
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.instance, GroupApplicationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newFriendBean", newFriendBean);
        intent.putExtras(bundle);
        return intent;
    }


    //按加群状态显示时间说明和审核结果
    public void getgroup() {
        // group_status must be a numeric string because it is parsed with Integer.valueOf; a value
        // outside 1 to 12 leaves the date line and badge as they are in the layout.
        if (newFriendBean != null) {
            switch (Integer.valueOf(newFriendBean.getGroup_status())) {
                case 1:
                    // create_time is multiplied by 1000 to turn seconds into milliseconds before
                    // formatting, so "1500" becomes 1500000. Statuses 1 to 3, 4 to 6, 7 to 9 and
                    // 10 to 12 each share one suffix after the date.
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   你申请加入");
                    setViewType("等待验证", R.drawable.review_underreview);
                    break;
                case 2:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   你申请加入");
                    setViewType("已拒绝", R.drawable.review_failed);
                    break;
                case 3:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   你申请加入");
                    setViewType("已加入", R.drawable.review_passed);
                    break;
                case 4:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   邀请你加入");
                    // Status 4 does not call setViewType, so the agree and refuse buttons keep
                    // their layout visibility; it is one of the two statuses those buttons act on.
                    ll_examine.setVisibility(View.GONE);
                    tv_note.setVisibility(View.GONE);
                    break;
                case 5:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   邀请你加入");
                    setViewType("已拒绝", R.drawable.review_failed);
                    break;
                case 6:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   邀请你加入");
                    setViewType("已加入", R.drawable.review_passed);
                    break;
                case 7:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   申请加入");
                    // Status 7 likewise keeps the buttons, and shows the applicant's note in place
                    // of the badge.
                    ll_examine.setVisibility(View.GONE);
                    tv_note.setVisibility(View.VISIBLE);
                    tv_note.setText(newFriendBean.getNote());
                    break;
                case 8:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   申请加入");
                    setViewType("已加入", R.drawable.review_passed);
                    break;
                case 9:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   申请加入");
                    setViewType("已拒绝", R.drawable.review_failed);
                    break;
                case 10:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   被你邀请加入");
                    setViewType("等待验证", R.drawable.review_underreview);
                    break;
                case 11:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   被你邀请加入");
                    setViewType("已加入", R.drawable.review_passed);
                    break;
                case 12:
                    tv_time.setText(AbDateUtil.getStringByFormat((Long.parseLong(newFriendBean.getCreate_time())) * 1000, "yyyy.MM.dd") + "   被你邀请加入");
                    setViewType("已拒绝", R.drawable.review_failed);
                    break;
            }
        }

    }

    /**
     * Used by both the settled and the pending cases: hides both action buttons and the note, and
     * shows the badge with the given text and icon.
     */
    private void setViewType(String type, int drwableSrouce) {
        tv_agree.setVisibility(View.GONE);
        tv_tefused.setVisibility(View.GONE);
        ll_examine.setVisibility(View.VISIBLE);
        tv_note.setVisibility(View.GONE);
        examine_name.setText(type);
        examine_mage.setImageDrawable(getResources().getDrawable(drwableSrouce));
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so that it is delivered to the caller.
        setResult(-1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(-1);
    }


    @Override
    protected void initView() {
        newFriendBean = (NewFriendBean) getIntent().getSerializableExtra("newFriendBean");
        setPageTitleText("加群通知");
        getgroup();
        // The header follows the status ranges: 1 to 3 show the group's icon and name, 4 to 6 show
        // the inviter with the group name below, and every other status shows the applicant. The
        // intent must carry the bean, since its fields are read here directly.
        if ("1".equals(newFriendBean.getGroup_status()) || "2".equals(newFriendBean.getGroup_status()) || "3".equals(newFriendBean.getGroup_status())) {
            //群信息
            ImgUtils.gildeOptionsGroupIcon(getWeakContext(), "https://img.example" + newFriendBean.getGroup_pic(), user_image);
            user_name.setText(newFriendBean.getGroup_name());
        } else if ("4".equals(newFriendBean.getGroup_status()) || "5".equals(newFriendBean.getGroup_status()) || "6".equals(newFriendBean.getGroup_status())) {
            //邀请入群
            ImgUtils.gildeOptions(getWeakContext(), "https://img.example" + newFriendBean.getInvitate_avatar(), user_image);
            user_name.setText(newFriendBean.getInvitate_nickname());
            tv_group_name.setText(newFriendBean.getGroup_name());
        } else {
            //申请加群
            ImgUtils.gildeOptions(getWeakContext(), "https://img.example" + newFriendBean.getAvatar(), user_image);
            user_name.setText(newFriendBean.getNickname());
            tv_group_name.setText(newFriendBean.getGroup_name());
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.rl_user, R.id.tv_agree, R.id.tv_tefused, R.id.tv_group_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A header tap opens the same kind of target the header shows: group info for 1 to 3,
            // the inviter's profile for 4 to 6, and otherwise the applicant's profile.
            case R.id.rl_user:
                if (newFriendBean != null) {
                    if ("1".equals(newFriendBean.getGroup_status()) || "2".equals(newFriendBean.getGroup_status()) || "3".equals(newFriendBean.getGroup_status())) {
                        //群信息
                        startActivity(new Intent(getWeakContext(), GroupInfoNotInsideActivity.class).putExtra("con_id", newFriendBean.getGroup_id()));
                    } else if ("4".equals(newFriendBean.getGroup_status()) || "5".equals(newFriendBean.getGroup_status()) || "6".equals(newFriendBean.getGroup_status())) {
                        //邀请入群
                        UserDetailPresent.getPerson(getWeakContext(), newFriendBean.getInvitate_user(), 4);
                    } else {
                        //申请加群
                        UserDetailPresent.getPerson(getWeakContext(), newFriendBean.getUser_uniq(), 4);

                    }

                }
                break;
            //点击群详情
            case R.id.tv_group_name:
                startActivity(new Intent(getWeakContext(), GroupInfoNotInsideActivity.class).putExtra("con_id", newFriendBean.getGroup_id()));
                break;
            //同意按钮
            case R.id.tv_agree:
                // Agreeing to status 7 goes through the manager call, and agreeing to status 4
                // through the user call, both with the group id and user_uniq; any other status
                // does nothing.
                if ("7".equals(newFriendBean.getGroup_status())) {
                    GroupApplicationPresent.managerAccessGroup(newFriendBean.getGroup_id(), newFriendBean.getUser_uniq());
                } else if ("4".equals(newFriendBean.getGroup_status())) {
                    GroupApplicationPresent.userAccessGroup(newFriendBean.getGroup_id(), newFriendBean.getUser_uniq());
                }
                break;
            case R.id.tv_tefused:
                // Refusing mirrors agreeing: status 4 uses the user call and status 7 the manager
                // call.
                if ("4".equals(newFriendBean.getGroup_status())) {
                    GroupApplicationPresent.userRefuseGroup(newFriendBean.getGroup_id(), newFriendBean.getUser_uniq());
                } else if ("7".equals(newFriendBean.getGroup_status())) {
                    GroupApplicationPresent.managerRefuseGroup(newFriendBean.getGroup_id(), newFriendBean.getUser_uniq());
                }
                break;


        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Types 206 and 204 show the refused badge, and types 205 and 203 the joined badge; other
        // types get only the base handling. Only the views change: newFriendBean keeps its old
        // status, so later clicks still branch on it.
        if (messageModel.getType() == 206) {
            setViewType("已拒绝", R.drawable.review_failed);
        } else if (messageModel.getType() == 205) {
            setViewType("已加入", R.drawable.review_passed);
        } else if (messageModel.getType() == 204) {
            setViewType("已拒绝", R.drawable.review_failed);
        } else if (messageModel.getType() == 203) {
            setViewType("已加入", R.drawable.review_passed);
        }

    }
}
