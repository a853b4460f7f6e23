package selrenix.cn.com.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's runtime permissions (location, camera, storage, contacts, microphone, phone), checked
 * and requested for one screen.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    private final Activity activity;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /** The runtime permissions the app uses on this Android version. */
    public static String[] permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.READ_CONTACTS);
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.CALL_PHONE);
        if (Build.VERSION.SDK_INT < 33) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < 29) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list.toArray(new String[0]);
    }

    /**
     * 0 when every permission is granted. Otherwise, with request true, asks for the missing ones
     * (the answer comes to the screen's onRequestPermissionsResult) and returns -1; with request
     * false (after the answer) returns -2: some were refused.
     */
    public int getPerMission(boolean request) {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            return 0;
        }
        if (!request) {
            return -2;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return -1;
    }

    /**
     * Tells the user the app needs the refused permissions: asks again when Android still allows
     * it, else offers the app's system settings; "退出" closes the screen.
     */
    public void shouldShowRequestPermissionRationale() {
        List<String> missing = missing();
        if (missing.isEmpty() || activity.isFinishing()) {
            return;
        }
        boolean canAsk = false;
        for (String p : missing) {
            canAsk |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        final boolean askAgain = canAsk;
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("应用需要定位、相机、存储、通讯录、录音和电话权限才能正常使用，请授予这些权限。")
                .setCancelable(false)
                .setPositiveButton(askAgain ? "重新授权" : "去设置", (dialog, which) -> {
                    if (askAgain) {
                        getPerMission(true);
                    } else {
                        go_system_permission();
                    }
                })
                .setNegativeButton("退出", (dialog, which) -> activity.finish())
                .show();
    }

    /** Opens the app's page in the system settings, where permissions can be granted. */
    public void go_system_permission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions()) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }
}
