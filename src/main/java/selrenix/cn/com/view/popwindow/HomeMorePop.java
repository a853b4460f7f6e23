/*
 * Shows a dimmed, full-height menu with three actions: create a group chat, add a friend or group,
 * and scan a code. ButterKnife wires the taps through HomeMorePop_ViewBinding, so ButterKnife.bind
 * runs only after the content view is inflated. Each action starts its screen or the scan and then
 * closes the popup. The scan result goes to the given fragment.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.AddFriendsActivity;
import selrenix.cn.com.activity.contact.Activity.CustomCaptureActivity;
import selrenix.cn.com.activity.group.activity.CreateGroupActivity;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.util.ScreenUtils;
import selrenix.cn.com.util.UtilsLog;

public class HomeMorePop extends PopupWindow {

    Activity activity;

    BaseFragment baseFragment;

    public HomeMorePop(Activity activity, BaseFragment baseFragment) {
        this.activity = activity;
        this.baseFragment = baseFragment;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_home_more, null);
        setContentView(view);

        ButterKnife.bind(this, view);
        // With clipping off, the popup window may extend beyond the screen bounds at the full
        // screen height set next.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.getScreenHeight(activity));
        setFocusable(true);
        // Integer.MIN_VALUE is 0x80000000 as an ARGB color, which is black at about half opacity,
        // dimming the screen behind the menu.
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each touch. getBottom is in the layout's parent's coordinates and getY
                // in the content view's. With the menu's bottom at 600 px, lifting a finger at y =
                // 800 dismisses, while at y = 300 it does not.
                int height = view.findViewById(R.id.ll_pop_layout2).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the background, so only an ACTION_UP
                // below the menu closes it.
                return true;
            }
        });
    }

    @OnClick(R.id.cl_create_group)//创建群聊
    void tv_create_group(View view) {
        UtilsLog.e("创建群聊");
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        activity.startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.cl_add_friend_and_group)//加好友、群聊
    void tv_add_friend_and_group(View view) {
        UtilsLog.e("加好友、群");
        activity.startActivity(new Intent(activity, AddFriendsActivity.class));
        dismiss();
    }

    @OnClick(R.id.cl_scan)//扫一扫
    void tv_scan(View view) {
        UtilsLog.e("扫一扫");
        // Built from the fragment, so the scan result is delivered to that fragment's
        // onActivityResult.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(baseFragment);
        // 设置要扫描的条码类型，ONE_D_CODE_TYPES：一维码，QR_CODE_TYPES-二维码
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt(""); //底部的提示文字，设为""可以置空
        integrator.setCameraId(0); //前置或者后置摄像头
        integrator.setBeepEnabled(true); //扫描成功的「哔哔」声
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
        dismiss();
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is recomputed as display height minus the anchor's visible
        // bottom, for example 1920 − 200 = 1720 px, so the popup fills only the space below the
        // anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
