/*
 * Displays a group's QR code card (avatar, name, introduction and code image) and offers saving,
 * sending and resetting the code. Group details arrive as Intent extras and are drawn directly.
 * The code image is requested from GroupQRCodePresenterImp, which answers through showQRCode.
 * Tapping the image opens a bottom menu: saving goes through a permission request handled by the
 * presenter, and resetting asks for confirmation before requesting a new code. Permission and
 * activity-result callbacks are forwarded to the presenter along with mLlContentQr, the layout
 * passed for saving and sending.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupQRCodePresenterImp;
import selrenix.cn.com.activity.group.view.IGroupQRCodeView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GroupQRCodeActivity extends BaseActivity implements IGroupQRCodeView, EasyPermissions.PermissionCallbacks {

    private String groupId;
    private String groupName;
    private String groupIcon;
    private String groupIntroduce;


    /**
     * Request code given to the presenter when the "保存为图片" menu item asks for permission; the
     * permission callbacks carry it back.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private CircleImageView mQRavatar;
    private TextView mQRintroduce;
    private TextView mQRname;
    private ImageView mQRiamge;
    private Button mQRsendout;
    private GroupQRCodePresenterImp mGroupQRCodePresenterImp;
    private LinearLayout mLlContentQr;
    /**
     * Path of the current code image relative to the image host, replaced on each showQRCode call.
     */
    private String qr_code_url;
    String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);

        mInit();
    }

    private void mInit() {
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitEvent() {
        setPageTitleText("群二维码");

        showQRName(groupName);
        showQRAvatar(groupIcon);
        showIntroduce(groupIntroduce);

        mQRsendout.setOnClickListener(this);
        mQRiamge.setOnClickListener(this);
    }

    private void mInitData() {
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        groupIcon = getIntent().getStringExtra("group_icon");
        groupIntroduce = getIntent().getStringExtra("group_introduce");

        mGroupQRCodePresenterImp = new GroupQRCodePresenterImp(this);

        // Without a group id no code is requested and the image stays empty. The first load uses
        // flag 0, while the reset confirmation passes 1.
        if(!StringUtils.isEmpty(groupId)){
            mGroupQRCodePresenterImp.getQRCodeImg(groupId, 0);
        }

    }

    private void mInitView() {
        mLlContentQr = findViewById(R.id.rl_content_qr);
        mQRavatar = findViewById(R.id.pr_code_avatar);
        mQRintroduce = findViewById(R.id.rc_user_adress);
        mQRname = findViewById(R.id.rc_user_name);
        mQRiamge = findViewById(R.id.image_qr_code);
        mQRsendout = findViewById(R.id.send_out_qr);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            // 发送图片
            case  R.id.send_out_qr:
                // Passes the card layout mLlContentQr, not just the code ImageView, to be saved
                // and sent.
                mGroupQRCodePresenterImp.saveImgAndSend(getWeakContext(),mLlContentQr);
                break;
            // 图片
            case R.id.image_qr_code:
               showButtomDialog();
                break;

        }

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mGroupQRCodePresenterImp.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        mGroupQRCodePresenterImp.onPermissionsGranted(requestCode,list,mLlContentQr,getWeakContext());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        mGroupQRCodePresenterImp.onPermissionsDenied(this,requestCode,list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mGroupQRCodePresenterImp.onActivityResult(requestCode,resultCode,data,mLlContentQr,getWeakContext());
    }

    @Override
    public void showQRAvatar(String url) {
        // Empty values and paths that lack the image host prefix get the prefix added; a URL that
        // already contains it is used as is. For example, "/a.png" becomes the prefix plus
        // "/a.png", and an empty value loads only the prefix.
        if (StringUtils.isEmpty(url) || !url.contains("https://cdn.example")) {
            ImgUtils.gildeOptions(getWeakContext(), "https://cdn.example" + url, mQRavatar);
        } else {
            ImgUtils.gildeOptions(getWeakContext(), url, mQRavatar);
        }
    }

    @Override
    public void showQRName(String name) {
        // An empty name hides the view rather than leaving a blank line; showIntroduce below
        // follows the same rule.
        if(StringUtils.isEmpty(name)){
            mQRname.setVisibility(View.GONE);
        }else {
            mQRname.setVisibility(View.VISIBLE);
            mQRname.setText(name);
        }
    }

    @Override
    public void showIntroduce(String introduce) {
        if(StringUtils.isEmpty(introduce)){
            mQRintroduce.setVisibility(View.GONE);
        }else {
            mQRintroduce.setVisibility(View.VISIBLE);
            mQRintroduce.setText(introduce);
        }
    }

    @Override
    public void showQRCode(String qr_code) {

        qr_code_url = qr_code;
        // Glide loads the host prefix joined with the path, so the presenter must supply a path
        // relative to that host.
        Glide.with(getWeakContext()).load("https://cdn.example"+qr_code_url).into(mQRiamge);
    }

    @Override
    public void showChoiceDialog() {
        CommonMiddleDialog commonMiddleDialog = new CommonMiddleDialog(this) {
            @Override
            public void onOkClick() {
                // Confirming the reset requests a new code with flag 1. The dialog closes on
                // either button.
                if(!StringUtils.isEmpty(groupId)){
                    mGroupQRCodePresenterImp.getQRCodeImg(groupId, 1);
                }
                dismiss();
            }

            @Override
            public void onCheckClick() {
                dismiss();
            }
        };

        commonMiddleDialog.setTextTitle("是否重置二维码");
        commonMiddleDialog.setTextcontnet("重置后将会生成新的二维码，而此前的二维码将失效。");
        commonMiddleDialog.setTextcancel("取消");
        commonMiddleDialog.setTextok("重置");
        commonMiddleDialog.show();
    }

    @Override
    public void showDialg(int duration) {
        // 填充布局
        View viewToast = getLayoutInflater().inflate(R.layout.qr_code_dialog,null);
        // 创建对象实例
        Toast toast = new Toast(getApplicationContext());
        //居中显示
        toast.setGravity(Gravity.CENTER,0,0);
        // 设置显示时间
        toast.setDuration(duration);
        //设置自定义的Toast布局
        toast.setView(viewToast);
        toast.show();

    }

    @Override
    public void showButtomDialog() {
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(this){
            @Override
            public void onMenuOne() {
                // Asks the presenter to check or request permission with REQUEST_CODE_SAVE_IMG,
                // passing the card layout to save once permission is granted.
                mGroupQRCodePresenterImp.requestPermission(GroupQRCodeActivity.this,getWeakContext(),REQUEST_CODE_SAVE_IMG,mLlContentQr);
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                // Resetting goes through the confirmation dialog first instead of requesting a new
                // code straight away.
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
        // Tapping outside the menu closes it without any action.
        commonBottomDialog.setCanceledOnTouchOutside(true);
        commonBottomDialog.show();
    }

    @Override
    public void setImgPath(String imgPath) {
        this.imagePath = imgPath;
    }





}
