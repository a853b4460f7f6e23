package selrenix.cn.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.activity.InputExpInfoActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.photo.ImagePicker;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.popup.MyOptionsPopupDialog;
import selrenix.cn.com.view.customview.CircleImageView;

/**
 * 个人信息: the signed-in user's avatar (uploadImage), nickname and sex (updateUser), account and
 * identity. An expert's identity row opens the expert profile.
 * Every change is written back to the saved user ("friendbean").
 */
public class PersonalInformationActivtiy extends BaseActivity {


    /** Bound by PersonalInformationActivtiy_ViewBinding; shown only where the identity row leads on. */
    ImageView image_arrow;

    CircleImageView img_avatar;
    TextView tv_nickname, tv_sex, tv_account, tv_user_indentity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("个人信息");
        img_avatar = (CircleImageView) findViewById(R.id.img_avatar);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_user_indentity = (TextView) findViewById(R.id.tv_user_indentity);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_avatar).setOnClickListener(v -> ImagePicker.getInstance().choose(this, new File(getCacheDir(), "avatar_camera.jpg")));
        findViewById(R.id.rl_nickname).setOnClickListener(v -> editNickname());
        findViewById(R.id.rl_sex).setOnClickListener(v -> MyOptionsPopupDialog.newInstance(this, new String[]{"男", "女"})
                .setOptionsPopupDialogListener((which, item) -> updateUser(me().getNickname(), which + 1))
                .show());
    }

    @Override
    protected void initData() {
        showInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInfo();
    }

    private Friend me() {
        return MyApp.getMyInfo();
    }

    private void showInfo() {
        Friend friend = me();
        if (friend == null || tv_nickname == null) {
            return;
        }
        if (!StringUtils.isEmpty(friend.getAvatar())) {
            ImgUtils.gildeOptions(this, "https://media.example" + friend.getAvatar(), img_avatar);
        }
        tv_nickname.setText(StringUtils.isEmpty(friend.getNickname()) ? "" : friend.getNickname());
        tv_sex.setText("1".equals(friend.getSex()) ? "男" : "2".equals(friend.getSex()) ? "女" : "");
        tv_account.setText(StringUtils.isEmpty(friend.getLogin_name()) ? "" : friend.getLogin_name());
        if (isExpert(friend)) {
            String label = "专家";
            switch (friend.getMedical_type() == null ? "" : friend.getMedical_type()) {
                case "1":
                    label = "西医专家";
                    break;
                case "2":
                    label = "中医专家";
                    break;
                case "3":
                    label = "营养专家";
                    break;
                case "4":
                    label = "运动专家";
                    break;
            }
            tv_user_indentity.setText(label);
            image_arrow.setVisibility(View.VISIBLE);
        } else {
            tv_user_indentity.setText("普通用户");
            image_arrow.setVisibility(View.GONE);
        }
    }

    private static boolean isExpert(Friend friend) {
        return "2".equals(friend.getType());
    }

    /** The identity row: an expert goes on to the expert profile; a normal user has nothing more. */
    public void rl_user_indentity(View v) {
        Friend friend = me();
        if (friend != null && isExpert(friend)) {
            startActivity(new Intent(this, InputExpInfoActivity.class));
        }
    }

    private void editNickname() {
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        input.setHint("请输入昵称");
        String old = me() == null ? null : me().getNickname();
        if (!StringUtils.isEmpty(old)) {
            input.setText(old);
            input.setSelection(old.length());
        }
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入昵称");
                        return;
                    }
                    updateUser(name, currentSex());
                })
                .show();
    }

    private int currentSex() {
        String sex = me() == null ? null : me().getSex();
        return "1".equals(sex) ? 1 : "2".equals(sex) ? 2 : 0;
    }

    /** Sends nickname and sex (1 男, 2 女) together; on success both are saved locally. */
    private void updateUser(String nickname, int sex) {
        Friend friend = me();
        if (friend == null) {
            return;
        }
        showDialog();
        RetrofitHttp.getInstance().updateUser(friend.getUser_uniq(), nickname, sex)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    toast("修改成功");
                    saveUser(nickname, sex == 0 ? null : String.valueOf(sex), null);
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    /**
     * Writes the changed fields into the saved user (Friend has no setter for every field, so the
     * copy goes through its JSON form), refreshes the chat's picture of the user and the screen.
     */
    private void saveUser(String nickname, String sex, String avatar) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(me()).getAsJsonObject();
        if (nickname != null) json.addProperty("nickname", nickname);
        if (sex != null) json.addProperty("sex", sex);
        if (avatar != null) json.addProperty("avatar", avatar);
        Friend updated = gson.fromJson(json, Friend.class);
        SpUtils.putObject("friendbean", updated);
        MyApp.removerUser();
        if (!TextUtils.isEmpty(updated.getI_user_id())) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(updated.getI_user_id(), updated.getNickname(),
                    Uri.parse(TextUtils.isEmpty(updated.getAvatar()) ? "" : "https://images.example" + updated.getAvatar())));
        }
        showInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        File file = ImagePicker.getInstance().picked(this, requestCode, resultCode, intent, new File(getCacheDir(), "avatar.jpg"));
        if (file != null) {
            uploadAvatar(file);
        }
    }

    /** Uploads the new avatar; the reply's data is its path (or an object holding "avatar"). */
    private void uploadAvatar(File file) {
        Friend friend = me();
        if (friend == null) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), friend.getUser_uniq());
        showDialog();
        RetrofitHttp.getInstance().uploadImage(part, userId)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    String path = null;
                    if (o instanceof String) {
                        path = (String) o;
                    } else if (o instanceof Map && ((Map) o).get("avatar") != null) {
                        path = String.valueOf(((Map) o).get("avatar"));
                    }
                    if (TextUtils.isEmpty(path)) {
                        toast("头像上传失败");
                        return;
                    }
                    toast("头像修改成功");
                    saveUser(null, null, path);
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
