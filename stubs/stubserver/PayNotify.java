package stubserver;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the payment services' notify (Alipay's and WeChat Pay's servers tell the merchant's server of a
 * payment): the payment stand-ins post the notify form to api.php/order/order/payNotify on the app's server, the
 * "api.url" setting.
 */
public final class PayNotify {
    private PayNotify() {}

    /** Posts the url-encoded notify form to the merchant's server; a failure is logged under tag. */
    public static void post(String tag, String form) {
        try {
            String url = System.getProperty("api.url", "http://127.0.0.1:8090/").replaceFirst("/?$", "/");
            HttpURLConnection c = (HttpURLConnection) new URL(url + "api.php/order/order/payNotify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            Log.i(tag, "notify " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            Log.w(tag, "notify failed", e);
        }
    }
}
