/*
 * Decodes a QR code from an image addressed by a Uri. scanImage loads the bitmap through the app's
 * ContentResolver and shrinks large images. It then copies their pixels into a luminance source,
 * binarises it and runs QRCodeReader. Any failure, including no code found, yields null.
 * ImageScanningTask runs it on a background thread.
 */
package selrenix.cn.com.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import selrenix.cn.com.MyApp;

public class HtscCodeScanningUtil {
    static Result scanImage(Uri uri) {
        Bitmap tempBitmap;
        try {
            tempBitmap = MediaStore.Images.Media.getBitmap(MyApp.getAppContext().getContentResolver(), uri);
            tempBitmap = getSmallerBitmap(tempBitmap);
            if(tempBitmap==null){
                return null;
            }
            int width=tempBitmap.getWidth();
            int height=tempBitmap.getHeight();
            int[] pixels=new int[width*height];
            tempBitmap.getPixels(pixels,0,width,0,0,width,height);
            RGBLuminanceSource source=new RGBLuminanceSource(width,height,pixels);
            BinaryBitmap bitmap1=new BinaryBitmap(new HybridBinarizer(source));
            Reader reader=new QRCodeReader();
            // Decode failures are printed and fall through to the final null.
            try {
                return reader.decode(bitmap1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return null;
    }
    /**
     * 压缩二维码
     */
    private static Bitmap getSmallerBitmap(Bitmap bitmap) {
        if (bitmap==null){
            return null;
        }
        // size is the pixel count divided by 160000 as integers. For example, 1200x1000 gives 7,
        // so each side scales by 1/√7 ≈ 0.378, to about 453x378. Images under 320000 pixels give 0
        // or 1 and are returned unchanged.
        int size=bitmap.getWidth()*bitmap.getHeight()/160000;
        if(size<=1)
            return bitmap;
        else{
            Matrix matrix = new Matrix();
            // 按边长缩放,使像素总数约为原来的 1/size
            matrix.postScale((float) (1.0 / Math.sqrt(size)), (float) (1.0 / Math.sqrt(size)));
            Bitmap resizeBimap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return resizeBimap;
        }
    }
}
