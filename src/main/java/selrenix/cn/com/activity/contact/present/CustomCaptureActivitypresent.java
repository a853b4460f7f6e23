/*
 * Reads a QR code from a picture picked from the gallery rather than from the camera.
 * onActivityResult resolves the picked image's file path into photo_path and starts a worker
 * thread that calls scanningImage. Decoded text passes through recode and goes back to the caller
 * as the SCAN_RESULT and result extras, then the activity finishes. If decoding fails, a toast
 * reports that the image format is wrong instead.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.qrcode.Utils;

import java.nio.charset.Charset;
import java.util.Hashtable;

public class CustomCaptureActivitypresent {
    Activity activity;

    public CustomCaptureActivitypresent(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a successful result for request code 1024 is handled; every other result is
        // ignored.
        if (requestCode == 1024 && Activity.RESULT_OK == resultCode) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(data.getData(), proj, null, null, null);//获取游标
            if (cursor.moveToFirst())//游标移至第一位
            {
                // The path comes from the media store's DATA column; when that column is null,
                // Utils.getPath resolves the path from the URI instead.
                photo_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (photo_path == null) {
                    photo_path = Utils.getPath(activity.getApplicationContext(), data.getData());
                    Log.i("123path  Utils", photo_path);
                }
                Log.i("123path", photo_path);

            }
            cursor.close();

            // Decoding runs off the main thread, and the thread reads photo_path only after this
            // method has set it.
            new Thread(new Runnable() {//开启线程去扫描图片
                @Override
                public void run() {
                    Result result = scanningImage(photo_path);
                    if (result == null) {
                        // The worker thread has no looper, so one is prepared before the toast is
                        // shown, and loop keeps that thread alive to process it.
                        Looper.prepare();
                        Toast.makeText(activity.getApplicationContext(), "图片格式有误", Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    } else {
                        // 数据返回
                        UtilsLog.e("二维码 内容 ： " + result.toString());
                        String recode = recode(result.toString());
                        Intent data = new Intent();
                        data.putExtra("SCAN_RESULT", recode);
                        data.putExtra("result", recode);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }


                }
            }).start();
        }
    }

    /**
     * If every character fits ISO-8859-1, the text is treated as bytes decoded with the wrong
     * charset and is re-read as GB2312, which restores Chinese text read as Latin-1. Other text is
     * returned unchanged, and an encoding failure yields an empty string.
     */
    private String recode(String str) {
        try {
            String formart = "ISO-8859-1";
            if (Charset.forName(formart).newEncoder().canEncode(str)) {
                formart = "GB2312";
                str = new String(str.getBytes("ISO-8859-1"), formart);
                Log.i("1234      ISO8859-1", str);
                return str;
            }
            Log.i("1234      stringExtra", str);
            return str;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    String photo_path;
    Bitmap scanBitmap;


    /**
     * 扫描二维码图片的方法
     *
     * @param path
     * @return
     */
    protected Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // DecodeHintType 和EncodeHintType
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions into options and loads no pixel data.
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The sample size scales the image to about 200 pixels tall: 1000 px gives 5, while
        // anything under 200 px gives 0, which is raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        // Copies every ARGB pixel, row by row, into one array, which RGBLuminanceSource turns into
        // luminance for the hybrid binarizer and the QR reader.
        int[] intArray = new int[scanBitmap.getWidth() * scanBitmap.getHeight()];
        scanBitmap.getPixels(intArray, 0, scanBitmap.getWidth(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap.getWidth(), scanBitmap.getHeight(), intArray);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any decode exception, such as no QR code being found, ends here as null.
        return null;
    }
}
