/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). No WeChat app is present: isWXAppInstalled() is false unless a test called
 * WXAPIFactory.setWXAppInstalledForTest(true); then sendReq plays WeChat answering a payment
 * as cancelled by the user (errCode -2) through <package>.wxapi.WXPayEntryActivity.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
