/*
 * Runs scanImage in the background on the Uri passed to the constructor and delivers the Result to
 * the callback on the main thread; arguments given to execute are ignored.
 */
package selrenix.cn.com.util.qrcode;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.zxing.Result;

public class ImageScanningTask extends AsyncTask<Uri, Void, Result> {
    private ImageScanningCallback callback;
    private Uri uri;

    public ImageScanningTask(Uri uri, ImageScanningCallback imgScanCallback) {
        this.uri = uri;
        this.callback = imgScanCallback;
    }

    @Override
    protected Result doInBackground(Uri... params) {
        return HtscCodeScanningUtil.scanImage(uri);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // result is null when decoding fails.
        callback.onFinishScanning(result);
    }
    public interface ImageScanningCallback {
        void onFinishScanning(Result result);
    }

}
