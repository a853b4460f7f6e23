/*
 * Fetches a group's QR code image through the module and passes it to the view, and saves a
 * rendered view as an image on a worker thread. Saving has two paths: saveImgAndSend saves and
 * then opens the people picker with the saved path, while requestPermission first checks storage
 * permissions before calling saveImage. The permission callbacks and onActivityResult also end in
 * saveImage or in the settings dialog. These methods take the view and context as parameters
 * because the presenter stores only the view interface and the module.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.activity.group.activity.GroupQRCodeActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupQRCodeMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupQRCodeMoudle;
import selrenix.cn.com.activity.group.view.IGroupQRCodeView;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 根据groupId获取群二维码图片
 */

public class GroupQRCodePresenterImp implements IGroupQRCodePresenter {

    private IGroupQRCodeView groupQRCodeView;
    private IGroupQRCodeMoudle groupQRCodeMoudle;

    /**
     * The concrete activity is stored as the view interface, and the module is built here, so the
     * presenter can be used right after construction.
     */
    public GroupQRCodePresenterImp(GroupQRCodeActivity groupQRCodeView) {
        this.groupQRCodeView = groupQRCodeView;
        groupQRCodeMoudle=new GroupQRCodeMoudleImp();
    }

    @Override
    public void getQRCodeImg(String groupId, int type) {
        groupQRCodeMoudle.getQRCodeImg(new IGroupRequestCallBack<String>() {
            @Override
            public void onSuccess(String qrcodeImg) {
                groupQRCodeView.showQRCode(qrcodeImg);
                // A type of 1 also shows the view's dialog with 1500 after the code is shown; any
                // other value only shows the code.
                if (type==1){
                    groupQRCodeView.showDialg(1500);
                }
            }

            @Override
            public void onFail() {
                // On failure the view is not updated; only a toast is shown.
                ToastUtil.setToast("获取群二维码失败!");
            }
        },groupId);
    }

    /**
     * RequestCode 用于返回接受动态权限请求回调。
     * Activity 或 Fragment。
     * 提供的对话框权限请求依赖于Activity。
     * Context
     * 要测试的权限，可以是一个权限或权限列表。
     */
    public void requestPermission(Activity requestActivity, Context activity, int requestCode, View shareView) {
        // Runtime permission requests exist only from API 23 (M); below that, the code saves
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(activity, perms)) {
                saveImage(activity, shareView);
            } else {
                // requestCode comes back in the permission result, so the caller can match the
                // answer to this request.
                EasyPermissions.requestPermissions(requestActivity, "保存图片需要读取sd卡的权限", requestCode,
                        perms);
            }
        } else {
            saveImage(activity, shareView);
        }
    }

    /**保存图片并分享*/
    public void saveImgAndSend(Context context, View shareView) {
        // The bitmap is captured on the calling thread before the worker starts, so the worker
        // only writes the file.
        Bitmap bitmap = createViewBitmap(shareView);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // If saving throws, path stays empty, and the picker below is still started with
                // that empty path.
                String path = "";
                try {
                    path = ImgUtils.saveImageToGallery(context, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(SelectPeopleActivityPresent.startIntent(path,3));
            }
        }.start();
    }

    /**
     * 将view生成bitmap
     *
     * @param shareView
     * @return
     */
    public Bitmap createViewBitmap(View shareView) {
        // The bitmap matches the view's current size at 4 bytes per pixel; for example, a
        // 1080x1080 view needs 1080*1080*4 = 4,665,600 bytes, and a view not yet laid out (0 width
        // or height) makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到SD卡
     */
    public void saveImage(Context activity, View shareView) {
        // The capture happens here rather than in the worker, for the same reason as in
        // saveImgAndSend.
        Bitmap bitmap = createViewBitmap(shareView);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String path = ImgUtils.saveImageToGallery(activity, bitmap);
                    // The toasts and the view run on the main thread (a worker thread has no looper to toast on).
                    new Handler(Looper.getMainLooper()).post(() -> {
                    // An empty path is treated as a failed save, and setImgPath is called only for
                    // a non-empty path.
                    if (!StringUtils.isEmpty(path)) {
                        Toast.makeText(activity, "保存图片成功", Toast.LENGTH_SHORT).show();
                        groupQRCodeView.setImgPath(path);
                    } else {
                        Toast.makeText(activity, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    });
                } catch (Exception e) {
                    // If saving throws, no toast is shown and the view keeps its old path.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 请求权限回调函数
     * <p>
     * requestCode 请求的代码。
     * permissions 请求的权限。
     * grantResults 接收权限结果。PERMISSION_GRANTED 或 PERMISSION_DENIED。
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raw results are forwarded to EasyPermissions, with this presenter passed as the
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * requestCode and perms are ignored; any grant leads straight to a save.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms, View shareView, Context activity) {
        saveImage(activity, shareView);
    }

    public void onPermissionsDenied(Activity requestActivity, int requestCode, List<String> perms) {
        // The settings dialog appears only for a permanent denial ("don't ask again"); an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(requestActivity, perms)) {
            new AppSettingsDialog.Builder(requestActivity).build().show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, View mShareView, Context activity) {
        // On return from the settings screen, a save is attempted whatever resultCode says, and
        // saveImage does not check permissions again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            saveImage(activity, mShareView);
        }
    }
}
