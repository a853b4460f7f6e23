package selrenix.cn.com.activity.order.presenter;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Helpers for MyPayView's payment flow.
 */
public class MyPayViewPresenter {

    /**
     * Turns the server's signed WeChat prepay answer (userAgainPay's wx_query) into the PayReq
     * handed to IWXAPI.sendReq. The keys are WeChat's own: appid, partnerid, prepayid, noncestr,
     * timestamp, package, sign (sign_type optional). A null JSON gives an empty PayReq, which
     * sendReq refuses.
     */
    public static PayReq changjson(JSONObject json) {
        PayReq req = new PayReq();
        if (json == null) {
            return req;
        }
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("sign");
        req.signType = json.getString("sign_type");
        req.extData = json.getString("extdata");
        return req;
    }
}
