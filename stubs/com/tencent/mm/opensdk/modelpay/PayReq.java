/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). WeChat counts as installed (a fact of the phone); sendReq plays WeChat answering a
 * payment through <package>.wxapi.WXPayEntryActivity: cancelled by the user (errCode -2), unless a
 * test called WXAPIFactory.setPaidForTest(true): then paid (0), after telling the merchant's server
 * (the "api.url" setting) of the payment's prepay id, as WeChat Pay's notify does.
 */
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A WeChat Pay order, filled from the server's signed prepay answer. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    /** True when every field WeChat needs to start the payment is present. */
    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp)
                && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(sign);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wxapi_payreq_appid", appId);
        bundle.putString("_wxapi_payreq_partnerid", partnerId);
        bundle.putString("_wxapi_payreq_prepayid", prepayId);
        bundle.putString("_wxapi_payreq_noncestr", nonceStr);
        bundle.putString("_wxapi_payreq_timestamp", timeStamp);
        bundle.putString("_wxapi_payreq_packagevalue", packageValue);
        bundle.putString("_wxapi_payreq_sign", sign);
        bundle.putString("_wxapi_payreq_extdata", extData);
    }
}
