package selrenix.cn.com.util;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相机/相册工具类
 */
public class CameraUtil {

    /**
     * The intent that opens the system album for picking one image; the picked image's Uri comes
     * back as the result's data.
     */
    public static Intent openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
