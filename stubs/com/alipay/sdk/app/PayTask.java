/*
 * Stand-in for the Alipay SDK's PayTask (the real payV2 opens the Alipay app or an H5 page and
 * talks to Alipay's servers). No payment is ever made: payV2 answers "6001" (the user cancelled)
 * unless a test called PayTask.setPaidForTest(true), which makes it answer "9000" (paid) after telling
 * the merchant's server of the payment, as Alipay's notify does: the order string's fields and
 * trade_status=TRADE_SUCCESS are posted to api.php/order/order/payNotify on the "api.url" server.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Stand-in only (tests): whether the next payments succeed (default false: cancelled). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Pays the signed order string. The answer map has "resultStatus", "result" and "memo":
     * "4000" for an empty order, "9000" when a test set paid, otherwise "6001".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        } else if (paidForTest) {
            notifyServer(orderInfo + "&trade_status=TRADE_SUCCESS");
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    /** Posts the notify form to the merchant's server (the app's server, the system property "api.url"). */
    private static void notifyServer(String form) {
        try {
            String url = System.getProperty("api.url", "http://127.0.0.1:8090/").replaceFirst("/?$", "/");
            HttpURLConnection c = (HttpURLConnection) new URL(url + "api.php/order/order/payNotify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            Log.i("AlipayStandIn", "notify " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            Log.w("AlipayStandIn", "notify failed", e);
        }
    }
}
