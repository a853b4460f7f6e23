/*
 * Stand-in for the WeChat OpenSDK (the served 6.x builds lack IWXAPI.isWXAppSupportAPI(), which
 * the app calls). WeChat counts as installed (a fact of the phone); sendReq plays WeChat answering a
 * payment through <package>.wxapi.WXPayEntryActivity: cancelled by the user (errCode -2), unless a
 * test called WXAPIFactory.setPaidForTest(true): then paid (0), after telling the merchant's server
 * (the "api.url" setting) of the payment's prepay id, as WeChat Pay's notify does.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import stubserver.PayNotify;

public class WXAPIFactory {

    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    /** Stand-in only (tests): whether the next payments succeed (default false: cancelled). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            if (id != null) {
                appId = id;
            }
            return appId != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (appId == null || context == null || req == null || !req.checkArgs()) {
                return false;
            }
            if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            // The stand-in WeChat answers: paid when a test said so, else the user backed out of the payment.
            PayReq pay = (PayReq) req;
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            if (paidForTest) {
                PayNotify.post("WeChatStandIn", "prepay_id=" + pay.prepayId + "&result_code=SUCCESS");
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            }
            resp.transaction = req.transaction;
            resp.prepayId = pay.prepayId;
            resp.extData = pay.extData;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
            intent.putExtras(bundle);
            intent.putExtra("_wxapi_standin_response", true);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.getBooleanExtra("_wxapi_standin_response", false)) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || extras.getInt("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            handler.onResp(new PayResp(extras));
            return true;
        }
    }
}
