/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). No WeChat app is present: isWXAppInstalled() is false unless a test called
 * WXAPIFactory.setWXAppInstalledForTest(true); then sendReq plays WeChat answering a payment
 * as cancelled by the user (errCode -2) through <package>.wxapi.WXPayEntryActivity.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
