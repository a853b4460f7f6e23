/*
 * Hosts a QR code scanner built on ZXing's CaptureManager and DecoratedBarcodeView, with controls
 * to open the user's own code screen or to pick an image to scan. onCreate sets up the status bar,
 * then creates the manager and starts decoding. The lifecycle, state-saving and permission
 * callbacks are forwarded to the manager so the camera follows the activity. Picked images come
 * back through onActivityResult and are handed to CustomCaptureActivitypresent, which initView
 * creates.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.QrCodeActivity;
import selrenix.cn.com.activity.contact.present.CustomCaptureActivitypresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

public class CustomCaptureActivity extends BaseActivity {

    @BindView(R.id.becoratedBarcodeView)
    DecoratedBarcodeView becoratedBarcodeView;

    /**
     * 持有二维码扫描管理类对象
     */
    private CaptureManager capture;


    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);


        // On API 21+ the status bar becomes transparent and the layout is drawn beneath it, so the
        // title bar is padded down by the status bar height to stay visible. API 19-20 use the
        // older helper, and below that nothing changes. rl_title_pp must already be bound here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }





        // Needs becoratedBarcodeView bound first. decode starts scanning with settings read from
        // the launching intent and any saved state.
        capture = new CaptureManager(this, becoratedBarcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void initView() {
        hideTitle();
        customCaptureActivitypresent = new CustomCaptureActivitypresent(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume and onPause lets the manager start and stop the camera with the
        // activity. capture is set in onCreate, which always runs before these callbacks.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    /**
     * 动态权限回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //zxing封装好的处理方式
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    CustomCaptureActivitypresent customCaptureActivitypresent ;

    /**
     * 重写 onKeyDown 手动处理闪光灯开关
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the barcode view consumed the key. Otherwise the activity's default
        // handling runs, so other keys such as back keep working.
        return becoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {

        finish();

    }

    @OnClick(R.id.ll_my_card)
    void ll_my_card(View view) {
        UtilsLog.e("我的二维码");
        startActivity(new Intent(getWeakContext(), QrCodeActivity.class));
        // Because this screen finishes, going back from the QR code screen does not return to the
        // scanner.
        finish();
    }

    @OnClick(R.id.ll_choose_card_by_picture)
    void ll_choose_card_by_picture(View view) {
        UtilsLog.e("从相册选择");
        Intent innerIntent = new Intent();
        // Before KitKat the generic content picker is used, and from KitKat on the document
        // picker. Both are wrapped in a chooser and answer with REQUEST_CODE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, REQUEST_CODE );

    }

    @OnClick(R.id.tv_photo)
    void tv_photo(View view) {
        UtilsLog.e("从相册选择");
        // Starts the same picker with the same request code as ll_choose_card_by_picture, so both
        // controls share one result path.
        Intent innerIntent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, REQUEST_CODE );

    }

    public static final int REQUEST_CODE_PICK_IMAGE = 1023;
    public static final int REQUEST_CODE = 1024;
    String photo_path ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter, whatever its request code. The presenter must exist,
        // so this relies on initView having run.
        customCaptureActivitypresent.onActivityResult(requestCode, resultCode, data);
    }
}
