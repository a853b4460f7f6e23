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

import java.util.HashMap;
import java.util.Map;

import stubserver.PayNotify;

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
            PayNotify.post("AlipayStandIn", orderInfo + "&trade_status=TRADE_SUCCESS");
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
}
