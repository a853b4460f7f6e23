/*
 * Backs the contact screen header. Six rows open other activities, and three tabs restyle
 * themselves and broadcast the chosen tab. Clicks arrive through FriendHeadView_ViewBinding, which
 * ButterKnife.bind attaches in the constructor. The tab logic matches FriendFlowView, but here
 * setContect itself stores the tab and sends the message, and the second tab's indicator is shown
 * for every user. A badge shows the number passed to setTv_new_friend_number, or hides when that
 * number is zero.
 */
package selrenix.cn.com.activity.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertsActivity;
import selrenix.cn.com.activity.MyFavExpertsActivity;
import selrenix.cn.com.activity.SelectPeopleActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

public class FriendHeadView {

    @BindView(R.id.tv_all_contact)
    protected
    TextView tv_all_contact;
    @BindView(R.id.view_all_contact)
    protected
    View view_all_contact;
    @BindView(R.id.tv_piing_tai_contact)
    protected TextView tv_piing_tai_contact;
    @BindView(R.id.view_piing_tai_contact)
    protected
    View view_piing_tai_contact;
    @BindView(R.id.tv_new_friend_number)
    protected TextView tv_new_friend_number;
    @BindView(R.id.tv_tel_phone_contact)
    protected TextView tv_tel_phone_contact;
    @BindView(R.id.view_tel_phone_contact)
    protected View view_tel_phone_contact;
    private Activity activity;
    private View view;
    /**
     * Starts at 1, but the tabs are not styled until setContect is first called, so getType can
     * report 1 while no tab is highlighted.
     */
    private int type = 1;

    /**
     * activity is stored before binding; the handlers use it to start activities and to resolve
     * colours.
     */
    public FriendHeadView(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.rl_nutritionist)
    protected void rl_nutritionist(View view) {
        UtilsLog.e("1");
        Intent intent = new Intent();
        intent.setClass(activity, SelectPeopleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The three expert rows open the same ExpertsActivity and differ only in the "expert_type"
     * extra, which each sets to a different one of its constants.
     */
    @OnClick(R.id.rl_chinese_medicine_expert)
    protected void rl_chinese_medicine_expert(View view) {
        UtilsLog.e("1");
        Intent intent = new Intent();
        intent.setClass(activity, ExpertsActivity.class);
        intent.putExtra("expert_type", ExpertsActivity.EXPERTS_TRAD_CH_MED);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_western_medicine_expert)
    protected void rl_western_medicine_expert(View view) {
        UtilsLog.e("1");
        Intent intent = new Intent();
        intent.setClass(activity, ExpertsActivity.class);
        intent.putExtra("expert_type", ExpertsActivity.EXPERTS_WEST_MED);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_sports_expert)
    protected void rl_sports_expert(View view) {
        UtilsLog.e("1");
        Intent intent = new Intent();
        intent.setClass(activity, ExpertsActivity.class);
        intent.putExtra("expert_type", ExpertsActivity.EXPERTS_SPORT);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_fav_expert)
    protected void rl_fav_expert(View view) {
        UtilsLog.e("1");
        activity.startActivity(new Intent(activity,MyFavExpertsActivity.class));
    }

    @OnClick(R.id.rl_my_friend)
    protected void rl_my_friend(View view) {
        UtilsLog.e("1");
        activity.startActivity(new Intent(activity, MyNewFriendsActivity.class));

    }

    @OnClick(R.id.rl_all_contact)
    protected void rl_all_contact(View view) {
        UtilsLog.e("全部联系人");
        setContect(1);
    }

    @OnClick(R.id.rl_piing_tai_contact)
    protected void rl_piing_tai_contact(View view) {
        UtilsLog.e("派台联系人");

        setContect(2);
    }

    @OnClick(R.id.rl_tel_phone_contact)
    protected void rl_tel_phone_contact(View view) {
        UtilsLog.e("手机联系人");
        setContect(3);
    }

    /**
     * Stores type, greys all three tabs and hides their indicators, then darkens the chosen tab
     * and shows its indicator. A value outside 1 to 3 leaves every tab grey but is still stored
     * and sent. The message uses type 3 with the tab number as its object, the same shape that
     * FriendFlowView sends.
     */
    public void setContect(int type) {
        this.type = type;
        setTv_view(tv_all_contact, R.color.color_c7c7c7, view_all_contact, View.GONE);
        setTv_view(tv_piing_tai_contact, R.color.color_c7c7c7, view_piing_tai_contact, View.GONE);
        setTv_view(tv_tel_phone_contact, R.color.color_c7c7c7, view_tel_phone_contact, View.GONE);
        switch (type) {
            case 1:
                setTv_view(tv_all_contact, R.color.color_4A4A4A, view_all_contact, View.VISIBLE);
                break;
            case 2:
                setTv_view(tv_piing_tai_contact, R.color.color_4A4A4A, view_piing_tai_contact, View.VISIBLE);
                break;
            case 3:
                setTv_view(tv_tel_phone_contact, R.color.color_4A4A4A, view_tel_phone_contact, View.VISIBLE);

                break;
        }
        MessageModel model = new MessageModel();
        model.setType(3);
        model.setObject(type);
        PushUtils.PushMessage(model);
    }

    /**
     * Resolves the colour resource id to a colour through the activity's resources before applying
     * it.
     */
    private void setTv_view(TextView tv, int color, View view, int visible) {
        tv.setTextColor(activity.getResources().getColor(color));
        view.setVisibility(visible);
    }

    /**
     * Zero hides the badge; any other value, negative included, is shown as text, so 5 becomes
     * "5".
     */
    public void setTv_new_friend_number(int new_number) {
        if (new_number == 0) {
            tv_new_friend_number.setVisibility(View.GONE);
        } else {
            tv_new_friend_number.setVisibility(View.VISIBLE);
            tv_new_friend_number.setText("" + new_number);
        }
    }

    /**
     * Returns the last tab passed to setContect, or 1 before any call.
     */
    public int getType() {
        return type;
    }

}
