/*
 * Renders a view into a bitmap and saves it to the gallery, then either toasts the result or opens
 * a people picker with the saved path. It also starts a ZXing barcode scan using a custom capture
 * screen. Each save runs on a new background thread, and toasts are posted back to the main thread
 * with runOnUiThread.
 */
package selrenix.cn.com.activity.mine.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;

import selrenix.cn.com.activity.contact.Activity.CustomCaptureActivity;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;

public class QrCodeActivityPresent {
    Activity activity;

    public QrCodeActivityPresent(Activity activity) {
        this.activity = activity;
    }

    /**
     * 保存图片并发送
     */
    public void saveImgAndSend(View view) {
        // The view is drawn on the calling thread before the thread starts; the background thread
        // only writes the bitmap.
        final Bitmap bitmap = createViewBitmap(view);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Stays empty if saving throws, and the picker is still started with that empty
                // path.
                String imgPath = "";
                try {
                    imgPath = ImgUtils.saveImageToGallery(activity, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.startActivity(SelectPeopleActivityPresent.startIntent(imgPath, 3));
            }
        }.start();

    }

    /**
     * 保存图片
     */
    public void saveImg(View view) {
        final Bitmap bitmap = createViewBitmap(view);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String s = ImgUtils.saveImageToGallery(activity, bitmap);
                    // Toast 只能在主线程显示
                    if (!StringUtils.isEmpty(s)) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "保存图片成功", Toast.LENGTH_SHORT).show());
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 保留控件的图片
     */
    public Bitmap createViewBitmap(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void btn_scan_qr() {
        // Scans every barcode format with camera 0, a beep and a saved barcode image; the result
        // returns to the activity's onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }
}
