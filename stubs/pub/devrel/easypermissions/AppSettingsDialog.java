/*
 * Stand-in for EasyPermissions 2.x's AppSettingsDialog (pub.devrel:easypermissions; only the
 * AndroidX 3.0.0 is served). show() opens an AlertDialog; OK starts the system's app-details
 * settings screen for a result with DEFAULT_SETTINGS_REQ_CODE, Cancel just closes it.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity host, String title, String rationale) {
        this.host = host;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    host.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity host;

        public Builder(Activity host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, "Permissions Required",
                    "This app may not work correctly without the requested permissions. "
                            + "Open the app settings screen to modify app permissions.");
        }
    }
}
