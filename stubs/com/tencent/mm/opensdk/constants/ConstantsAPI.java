/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). WeChat counts as installed (a fact of the phone); sendReq plays WeChat answering a
 * payment through <package>.wxapi.WXPayEntryActivity: cancelled by the user (errCode -2), unless a
 * test called WXAPIFactory.setPaidForTest(true): then paid (0), after telling the merchant's server
 * (the "api.url" setting) of the payment's prepay id, as WeChat Pay's notify does.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
