/*
 * Stand-in for the Imaging library's editor (com.github.kareluo:Imaging, not served by any
 * registry). It offers no editing: it copies the image at the "IMAGE_URI" extra unchanged to
 * "IMAGE_SAVE_PATH" (a String or a File) and finishes with RESULT_OK; without a save path, or
 * when the copy fails, it finishes with RESULT_CANCELED. Must be declared in the manifest.
 */
package me.kareluo.imaging;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        Object uri = extras == null ? null : extras.get(EXTRA_IMAGE_URI);
        Object save = extras == null ? null : extras.get(EXTRA_IMAGE_SAVE_PATH);
        File target = save instanceof File ? (File) save : save instanceof String ? new File((String) save) : null;
        int result = RESULT_CANCELED;
        if (uri instanceof Uri && target != null) {
            try {
                copy((Uri) uri, target);
                result = RESULT_OK;
            } catch (IOException | RuntimeException e) {
                Log.e("IMGEditActivity", "copy failed: " + e);
            }
        }
        setResult(result);
        finish();
    }

    private void copy(Uri from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = "file".equals(from.getScheme()) || from.getScheme() == null
                ? new java.io.FileInputStream(from.getPath())
                : getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("cannot open " + from);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
