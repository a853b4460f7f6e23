/*
 * Drives a detail screen for a platform friend. getPeopleInfo loads the person, keeps it in the
 * friend field and passes it to the listener. The view-filling methods and the click handlers then
 * read that stored friend. Apart from cl_circle_layout and PushMessage, they dereference friend
 * without a null check, so a load must have succeeded before they are called. A pushed message of
 * type 127 reloads the person, and the new result reaches the listener again through
 * getPeopleInfo.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.PeopleSourceSettingActivity;
import selrenix.cn.com.activity.contact.Activity.SetRemarksActivity;
import selrenix.cn.com.activity.contact.listener.UserDetailForPlatformFriendActivityPresentListent;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleNewActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.DensityUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;

public class UserDetailForPlatformFriendActivityPresent {
    Activity activity;
    UserDetailForPlatformFriendActivityPresentListent listent;
    /**
     * Null until the first successful load, and replaced on every later successful load.
     */
    private Friend friend;

    public UserDetailForPlatformFriendActivityPresent(Activity activity, UserDetailForPlatformFriendActivityPresentListent listent) {
        this.activity = activity;
        this.listent = listent;

    }

    /**
     * On error the exception is only printed: friend keeps its previous value and the listener is
     * not called.
     */
    public void getPeopleInfo(String userId) {
        RetrofitHttp.getInstance()
                .getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), userId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(
                        getPerson -> {
                            // The response is cast to Friend and stored before the listener sees
                            // it, so listener code can already call the other methods.
                            friend = (Friend) getPerson;
                            listent.setData(friend);
                        }, throwable -> {
                            System.out.println(throwable.toString());
                        });
    }

    /**
     * Fills in the avatar, the nickname, the real name and the gender icon from the stored friend.
     */
    public void setUserNameAndPhoto(CircleImageView ci_view, TextView note_ncks_name, TextView tv_source, ImageView sex_img) {

        UserUtils.setUserPhote(activity, friend.getAvatar(), friend.getType(), ci_view);
        String ncks_name = friend.getNickname();
        // An empty nickname hides its view; the text is still set, so the view holds no stale name
        // if it is shown again later.
        if (!StringUtils.isEmpty(ncks_name)) {
            note_ncks_name.setVisibility(View.VISIBLE);
            note_ncks_name.setText(ncks_name);
        } else {
            note_ncks_name.setText(ncks_name);
            note_ncks_name.setVisibility(View.GONE);
        }

        String real_name = friend.getReal_name();
        if (!StringUtils.isEmpty(real_name)) {
            tv_source.setVisibility(View.VISIBLE);
            // The real name is shown after the fixed label "昵称：".
            tv_source.setText("昵称：" + real_name);
        } else {
            tv_source.setVisibility(View.GONE);
        }

        // Only a sex value of "1" selects the male icon. Any other value, including null, shows
        // the female icon.
        if ("1".equals(friend.getSex())) {//男
            sex_img.setImageResource(R.drawable.profile_gender_male);
        } else {
            sex_img.setImageResource(R.drawable.profile_gender_female);
        }

    }


    /**
     * The source code string is parsed as an integer, and 1–7 map to fixed labels. Any other
     * number leaves the text unchanged, and an empty source skips the switch entirely.
     */
    public void setFriendSource(TextView txt_source) {
        if (!StringUtils.isEmpty(friend.getSource())) {
            switch (Integer.valueOf(friend.getSource())) {
                case 1:
                    txt_source.setText("扫一扫");
                    break;
                case 2:
                    txt_source.setText("通讯录");
                    break;
                case 3:
                    txt_source.setText("帐号查找");
                    break;
                case 4:
                    txt_source.setText("群聊添加");
                    break;
                case 5:
                    txt_source.setText("健康计划");
                    break;
                case 6:
                    txt_source.setText("购买服务");
                    break;
                case 7:
                    txt_source.setText("分享");
                    break;
            }
        }

    }

    /**
     * Adds up to three square thumbnails from the friend's circle image paths to the given layout.
     */
    public void setFriendCircleImage(LinearLayout medical_pictures) {
        // With no circle list, or an empty one, nothing is added.
        if (!(friend.getCircle() != null && friend.getCircle().size() > 0)) {
            return;
        }

        // The loop looks only at the first min(size, 3) entries, and empty entries are skipped
        // without being replaced. So ["a", "", "b", "c"] shows a and b only.
        for (int i = 0; i < (friend.getCircle().size() < 3 ? friend.getCircle().size() : 3); i++) {
            if (TextUtils.isEmpty(friend.getCircle().get(i))) {
                continue;
            }
            ImageView imageView = new ImageView(activity);
            // The 70 dp size is converted to pixels through DensityUtil, so the thumbnails have
            // the same physical size on every screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 70), DensityUtil.dp2px(activity, 70));
            // Each entry is treated as a path and appended to a fixed host prefix before Glide
            // loads it into the view.
            Glide.with(activity).load("https://c.example" + friend.getCircle().get(i)).
                    into(imageView);
            // Unlike the size, these margins are raw pixels, not dp.
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            medical_pictures.addView(imageView);
        }


    }


    /**
     * 点击设置按钮
     */
    public void img_more() {
        Intent intent = new Intent(activity, PeopleSourceSettingActivity.class);
        // The whole Friend object travels as an intent extra to the settings screen.
        intent.putExtra("friend", friend);
        activity.startActivity(intent);
    }

    public void cl_note_layout() {
        Intent intent = new Intent(activity, SetRemarksActivity.class);
        intent.putExtra("con_id", friend.getUser_uniq());
        // Request code 9, so the remark result comes back to this activity's onActivityResult
        // under that code.
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Opens the new circle screen when the friend is the current user, or when the friend's type
     * is "1" and the current user's type is "2". Any other case opens the older circle screen.
     * With no friend loaded, nothing opens.
     */
    public void cl_circle_layout() {
        Intent intent_circle = null;
        if (friend != null) {
            String type = friend.getType();
            if (friend.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq()) ||
                    (type.equals("1") && MyApp.getMyInfo().getType().equals("2"))) {
                intent_circle = new Intent(activity, HealthyCircleNewActivity.class);
            } else {//别人
                intent_circle = new Intent(activity, HealthyCircleActivity.class);
            }
        }
        if (intent_circle == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The target screen receives entry type 1 and the full friend under "user_detail".
        bundle.putInt("into_circle_type", 1);
        bundle.putSerializable("user_detail", friend);
        intent_circle.putExtras(bundle);
        activity.startActivity(intent_circle);

    }

    public void tv_send_message() {
        // Opens a private chat, passing the friend's numeric id, unique id and name to RongIM.
        RongIM.getInstance().startPrivateChat(activity, friend.getI_user_id(), friend.getUser_uniq(), friend.get_nike_name());
    }

    /**
     * Click handler with no action.
     */
    public void cl_user_layout() {

    }

    //消息推送
    public void PushMessage(MessageModel messageModel) {
        // Only message type 127 triggers a reload, and only once a friend is loaded, using its
        // unique id.
        if (messageModel.getType() == 127) {
            if (friend != null) {
                getPeopleInfo(friend.getUser_uniq());
            }
        }

    }
}
