/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). WeChat counts as installed (a fact of the phone); sendReq plays WeChat answering a
 * payment through <package>.wxapi.WXPayEntryActivity: cancelled by the user (errCode -2), unless a
 * test called WXAPIFactory.setPaidForTest(true): then paid (0), after telling the merchant's server
 * (the "api.url" setting) of the payment's prepay id, as WeChat Pay's notify does.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat is not installed. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the installed WeChat supports the OpenSDK calls (false when not installed). */
    boolean isWXAppSupportAPI();

    /** Hands the request to WeChat; false when WeChat is missing, no app id is known or the request is incomplete. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from an intent WeChat started and passes it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
