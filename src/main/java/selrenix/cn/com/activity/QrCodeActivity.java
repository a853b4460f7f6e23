/*
 * Shows a QR code card built from the Friend stored under friendbean: its avatar, its nickname,
 * and a prompt text chosen by the account type from MyApp. The code image itself is fetched from
 * the server for that Friend's user_uniq. Tapping the image opens a bottom menu. Saving first
 * passes a storage permission check through EasyPermissions and its callbacks, then the presenter
 * saves the card layout. Resetting asks for confirmation, reloads the code and shows a success
 * toast. The send button and scan icon delegate to QrCodeActivityPresent, and every activity
 * result is also passed to QRCodePresent.
 */
package selrenix.cn.com.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.QRCodePresent;
import selrenix.cn.com.activity.mine.presenter.QrCodeActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class QrCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "QrCodeActivity";
    /**
     * Passed with the storage request. The callbacks below do not check it, so every request code
     * gets the same handling.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private CircleImageView qravatar;
    private TextView qrneme;
    private TextView qraddress;
    private ImageView qriamge;
    private Button qrsendout;
    private TextView qr_explain; 
    @BindView(R.id.rl_content_qr)
    LinearLayout rl_content_qr;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    /**
     * Created in initView; the click handlers that call it must not run before then.
     */
    QrCodeActivityPresent present;
    Friend friend;
    String imageurl;
    String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_edit, 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //如果 api 不低于 21
            StatusBarUtil.setStatusBarUpperAPI21(this);
            // Lets content draw under the status bar with dark status icons. The title bar is then
            // padded down by the status bar height so the bar does not cover it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initListener() {
        // Relies on initView having assigned both views; they are null before that.
        qrsendout.setOnClickListener(this);
        qriamge.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        hideTitle();
        present = new QrCodeActivityPresent(this);
        setPageTitleText("我的二维码");
        // Requires a Friend stored under this key; if none is found, the getAvatar call below
        // throws NullPointerException.
        friend = (Friend) SpUtils.getObject("friendbean");

        qravatar = findViewById(R.id.pr_code_avatar);

        qraddress = findViewById(R.id.rc_user_adress);

        qrneme = findViewById(R.id.rc_user_name);

        qriamge = findViewById(R.id.image_qr_code);

        qrsendout = findViewById(R.id.send_out_qr);

        qr_explain = findViewById(R.id.qr_explain);

        // The stored avatar path is appended to a fixed host prefix to form the image URL.
        ImgUtils.gildeOptions(getWeakContext(), "https://c.app.example" + friend.getAvatar(), qravatar);

        qrneme.setText(friend.getNickname());

        // 0 marks the first load, so no reset toast is shown.
        initDatas(0);


        // Type "1" selects the first prompt text; every other type gets the second.
        if (MyApp.getMyInfo().getType().equals("1")){
            qr_explain.setText("扫一扫二维码，加我养无限好友吧～");
        }else {
            qr_explain.setText("扫一扫二维码，在养无限咨询我吧～");
        }



    }


    /**
     * Fetches the QR image path for the stored user's user_uniq and loads it into qriamge on
     * success. cizhi 1 marks a reload after a confirmed reset, so the success toast appears once
     * the new image has arrived; 0 shows nothing extra.
     */
    public void initDatas(int cizhi) {

        RetrofitHttp.getInstance()
                .getqrcode(friend.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    // The response itself is the relative image path. It is kept in imageurl and
                    // given the same host prefix as the avatar.
                    imageurl = response.toString();
                    Glide.with(getWeakContext())
                            .load("https://c.app.example" + imageurl)
                            .into(qriamge
                            );
                    if (cizhi == 1) {
                        showDialg(1500);
                    }
                }, throwable -> System.out.println(throwable.toString()));
    }

    @Override
    protected void otherViewClick(View view) {

        // Two separate checks rather than else-if; a view matches at most one of them, because the
        // send button and the image are different views.
        if (view.getId() == R.id.send_out_qr) {

            saveImgAndSend();
        }
        if (view == qriamge) {
            showdialog();
        }
    }


    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }

    @OnClick(R.id.iv_scan_qr)
    protected void btn_scan_qr(View view){
        present.btn_scan_qr();
    }

    private void showChoiceDialog() {
        CommonMiddleDialog mcommondialog = new CommonMiddleDialog(this) {
            @Override
            public void onOkClick() {
                // A confirmed reset is simply a new fetch with cizhi 1, so the toast follows the
                // new image.
                initDatas(1);
                dismiss();
            }

            @Override
            public void onCheckClick() {
                dismiss();
            }
        };
        mcommondialog.setTextTitle("是否重置二维码");
        mcommondialog.setTextcontnet("重置后将会生成新的二维码，而此前的二维码将失效。");
        mcommondialog.setTextcancel("取消");
        mcommondialog.setTextok("重置");

        mcommondialog.show();
    }

    /**
     * 重置成功 
     */

    public void showDialg(int cizhin) {
        // Inflated without a parent and used as a custom toast view centered on screen.
        View layout = this.getLayoutInflater().inflate(R.layout.qr_code_dialog, null);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(cizhin);
        toast.setView(layout);
        toast.show();
    }

    private void showdialog(){
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(this) {
            @Override
            public void onMenuOne() {
              // The menu closes right after this call, before the save or the permission prompt
              // has finished.
              requestPermission();
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                showChoiceDialog();
                dismiss();
            }

            @Override
            public void onMenuThere() {

            }

            @Override
            public void onCancel() {
                dismiss();

            }
        };
        commonBottomDialog.setMenuOneText("保存为图片");
        commonBottomDialog.setMenuTwoText("重置二维码");
        commonBottomDialog.setCanelText(getString(R.string.cancel));
        commonBottomDialog.setCanceledOnTouchOutside(true);
        commonBottomDialog.show();
    }

    /**
         * 请求读取sd卡的权限
         */
    private void requestPermission() {

        // Runtime permissions exist from API 23. Earlier versions grant them at install, so the
        // image is saved directly.
        if (Build.VERSION.SDK_INT>=23) {

            String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (EasyPermissions.hasPermissions(getWeakContext(), strings)) {
                saveImage();
            } else {
                // If the permissions are not yet granted, the system prompt appears with this
                // rationale, and the outcome returns through onRequestPermissionsResult.
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, strings);
            }
        }else {
            saveImage();
        }
    }

    private void saveImage() {
        present.saveImg(rl_content_qr);
    }

    private void saveImgAndSend() {
        present.saveImgAndSend(rl_content_qr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //回调给 EasyPermissions 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * EasyPermissions.PermissionCallbacks start
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // perms.size() logs how many of the two requested permissions were granted.
        UtilsLog.e("onPermissionsGranted:" + requestCode + ":" + perms.size());
        //同意了授权
        saveImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        UtilsLog.e("onPermissionsDenied:" + requestCode + ":" + perms.size());
        //判断用户是否点击了不再提醒。(检测该权限是否还可以申请)
        boolean b = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        // Only a permanent denial leads to the settings dialog. A plain denial does nothing, and
        // the user can pick save from the menu again.
        if (b) {
            //跳转到系统设置权限页面，或者直接跳转到您的 AppSetting 界面
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened by AppSettingsDialog tries the save again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            UtilsLog.e("onPermissionsDenied:------>自定义设置授权后返回APP");
            //在这里可采取点击拒接权限后的操作。
            saveImage();
        }
        // Every result, whatever its request code, is also handed to QRCodePresent, including the
        // one handled just above.
        QRCodePresent.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No BasePresenter is returned; the screen's logic goes through the QrCodeActivityPresent
        // created in initView.
        return null;
    }
}
