/*
 * Shows a user who is not yet a friend and lets the viewer accept or decline their friend request.
 * onCreate reads the target id from "con_id" and a caller marker from "expert_type". initData
 * fetches the person using the viewer's own ids, keeps the result in friend, and on success fills
 * the avatar, gender, names and source. The accept and decline buttons both go through
 * checkFriend, with status "2" or "3". checkFriend does nothing until friend has been loaded.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailForPlatformUserUnFriendActivity extends BaseActivity {
    @BindView(R.id.img_user_photo) protected CircleImageView img_user_photo; //用户的头像
    @BindView(R.id.tv_user_name)  protected TextView tv_user_name;//一级用户名称
    @BindView(R.id.tv_nick_name)  protected TextView tv_nick_name;//二级用户名称
    @BindView(R.id.tv_friend_changel) protected TextView tv_friend_changel;//加入好友的 渠道 /*0帐号查找 1扫一扫 2通讯录 3帐号查找 4群聊*/
    @BindView(R.id.img_sex) protected ImageView img_sex;
    Friend friend;
    private  String mTargetId;//好友的 id
    /**
     * Defaults to 4 when the intent carries no "expert_type".
     */
    private  int  friendStatus;//从那个页面过来的

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set for whatever
        // base-class code that call runs.
        friendStatus = getIntent().getIntExtra("expert_type", 4);
        mTargetId =  getIntent().getStringExtra("con_id");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_for_platform_user_un_friend);
        setPageTitleText("详细资料");
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // On success the response is cast to Friend and stored. On error only the throwable is
        // printed, and the views keep whatever the layout shows.
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(),MyApp.getMyInfo().getI_user_id(),mTargetId).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT()).subscribe(o -> {
            friend= (Friend) o;
            //显示到 相关视图上
            UtilsLog.e(GsonUtils.getInstance().toJson(friend));

            // With disk caching off, the avatar is fetched again on each visit; the default avatar
            // shows while it loads and if loading fails.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.avatar_default_128)
                    .error(R.drawable.avatar_default_128)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);


            // Only "0" shows the male icon; any other value shows the female icon.
            if (friend.getSex().equals("0")){
                img_sex.setImageResource(R.drawable.profile_gender_male);
            }else {
                img_sex.setImageResource(R.drawable.profile_gender_female);
            }



            Glide.with(this).load("https://c.app-host.example" +  friend.getAvatar()).apply(options).into(img_user_photo);


            // Names are chosen in the order real_name, then nickname, then login_name. For
            // example, real_name "R" with nickname "N" shows "R" above "昵称：N". With no real name
            // but nickname "N", "N" appears alone and the second line is cleared.
            if (!TextUtils.isEmpty(friend.getReal_name())){
                tv_user_name.setText(friend.getReal_name());
                tv_nick_name.setText("昵称：" + friend.getNickname());
            }else {
                if (!TextUtils.isEmpty(friend.getNickname())){
                    tv_user_name.setText(friend.getNickname());
                    tv_nick_name.setText("");
                }else {
                    tv_user_name.setText(friend.getLogin_name());
                    tv_nick_name.setText("");
                }

            }

            // Codes "0" and "3" both show the account-search text. A code outside 0–4 leaves the
            // view's existing text in place.
            if (friend.getSource().equals("0")){
                tv_friend_changel.setText("帐号查找");
            }else if (friend.getSource().equals("1")) {
                tv_friend_changel.setText("扫一扫");
            }else if (friend.getSource().equals("2")) {
                tv_friend_changel.setText("通讯录");
            }else if (friend.getSource().equals("3")) {
                tv_friend_changel.setText("帐号查找");
            }else if (friend.getSource().equals("4")) {
                tv_friend_changel.setText("群聊");
            }

        }, o -> System.out.println(o.toString()));
    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 接受好友的 请求
     * @param view
     */
    @OnClick({R.id.tv_add_text})
    protected void tv_add_text(View view){
        UtilsLog.e("接受好友");
        // Status "2" is sent to friendVade as the acceptance.
        checkFriend("2");
    }


    /**
     * 拒绝好友的请求
     * @param view
     */
    @OnClick({R.id.tv_refouse_add_friend})
    protected void tv_refouse_add_friend(View view){
        UtilsLog.e("拒绝好友");
        checkFriend("3");

    }

    /**
     * Returns silently if the profile request has not completed yet. The viewer's user_uniq is
     * read from the object stored under "friendbean", while the other user's ids come from the
     * loaded friend. The success handler only prints, so the screen is not updated.
     */
    void checkFriend(String status_friend){
        if (friend == null) {
            return;
        }
        Friend frindBean = (Friend) SpUtils.getObject("friendbean");
        String user_uniq=frindBean.getUser_uniq();
        String stu_user_uniq =friend.getUser_uniq();
        String stu_user_id =friend.getI_user_id();
        String stu_status =status_friend;

        RetrofitHttp.getInstance().friendVade(user_uniq,stu_user_uniq,stu_user_id,stu_status)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {

                    System.out.println(stu_user_uniq.toString());
                }, o -> System.out.println(o.toString()));
    }
}
