package selrenix.cn.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import selrenix.cn.com.util.UtilsLog;

/**
 * WeChat Pay's answer arrives here (WeChat starts <package>.wxapi.WXPayEntryActivity). The result
 * code goes to the waiting MyPayView through {@link #handler} as what 1024 with the Integer
 * errCode in obj (0 paid, -1 error, -2 cancelled); then this screen closes. It shows nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int WX_PAY_RESULT = 1024;

    /** Set by MyPayView just before it sends the PayReq. */
    public static Handler handler;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading an answer needs no app id (MyPayView registered it before paying).
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        UtilsLog.e("微信支付结果 errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && handler != null) {
            handler.obtainMessage(WX_PAY_RESULT, resp.errCode).sendToTarget();
        }
        finish();
    }
}
