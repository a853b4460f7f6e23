/*
 * Sends the outcome of a barcode scan to a screen. The static onActivityResult gets the text from
 * the ZXing intent integrator and picks one of three routes. Codes whose host matches the app's
 * own QR host carry type and data query parameters, and contryMyselfData turns them into a
 * user-profile or group-info screen. Bare text without a scheme is treated as an older code:
 * jian_rong_old_data uses its host part as a user identifier for UserDetailPresent.getPerson. Any
 * other link opens in WebViewX5Activity. The class keeps no state, so activities only need to
 * forward their results here.
 */
package selrenix.cn.com.activity.chat.present;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import selrenix.cn.com.activity.chat.acitivity.WebViewX5Activity;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import java.net.URLDecoder;

import org.json.JSONObject;

public class QRCodePresent {
    /**
     * 扫码回调
     * @param mContext
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Context mContext, int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // parseActivityResult returns null when the request code does not belong to the scanner,
        // so unrelated activity results fall through without doing anything.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String scan_com_result = scanResult.getContents();

            // When the integrator reports no contents, the text is read from the "result" extra
            // instead, and only the older-code route is tried.
            if (scan_com_result == null) {// 兼容旧的二维码
                scan_com_result = data.getStringExtra("result");

                if(!StringUtils.isEmpty(scan_com_result)){
                    try {
                        // Adding a scheme makes the raw text parse as a URI host, so a scanned
                        // "abc" gives host "abc" for jian_rong_old_data.
                        Uri jSONObject = Uri.parse("http://"+scan_com_result);
                         jian_rong_old_data(jSONObject,mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.setToast("非法的二维码，请重新扫描");
                }
                return;

            } else {
                UtilsLog.e(scan_com_result+"");
                try{
                    if(!StringUtils.isEmpty(scan_com_result)){
                        Uri jSONObject = Uri.parse(scan_com_result.startsWith("http://")?scan_com_result:"http://"+scan_com_result);
                         String host = jSONObject.getHost();
                         UtilsLog.e("host "+host);
                        if(host.contains("c.healthapp.example")){//自己的的二维码
                            contryMyselfData(jSONObject,mContext);
                        }else if(!scan_com_result.startsWith("http")){//旧的聊天室二维码
                             jian_rong_old_data(jSONObject,mContext);
                        }else{//链接
                            Intent intent = new Intent(mContext, WebViewX5Activity.class);
                            intent.putExtra("uri",scan_com_result);
                            mContext.startActivity(intent);
                        }
                    }

                }catch (Exception e){
                    ToastUtil.setToast("扫码失败!");
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Reads the "type" and "data" query parameters and decodes data into JSON whose "content"
     * field is the target id. Type "1" opens that user's details, type "2" opens the group-info
     * screen with the id as "con_id", and other types do nothing. A missing parameter or bad JSON
     * throws up to onActivityResult, which catches it.
     */
    private static void   contryMyselfData(Uri jSONObject,Context mContext)throws Exception {
        String app_type = jSONObject.getQueryParameter("type");
        String uri_data = jSONObject.getQueryParameter("data");
        UtilsLog.e("app_type "+app_type);
        UtilsLog.e("uri_data "+uri_data);
        // getQueryParameter has already decoded the value once, so this second decode expects data
        // that was percent-encoded twice before it was put into the link.
        uri_data = URLDecoder.decode(uri_data, "UTF-8");
        UtilsLog.e("uri_data "+uri_data);
        JSONObject json = new JSONObject(uri_data);
        switch (app_type){
            case "1":
                UserDetailPresent.getPerson(mContext,json.getString("content"),1);
                break;
            case "2":
                Intent toGroupInfo = new Intent(mContext, GroupInfoNotInsideActivity.class);
                toGroupInfo.putExtra("con_id",json.getString("content"));
                mContext.startActivity(toGroupInfo);
                break;
            default:
                break;

        }


    }

    /**
     * 旧的融云二维码
     */
    private static void jian_rong_old_data(Uri jSONObject,Context mContext) {
          String user_phone =jSONObject.getHost();
        UserDetailPresent.getPerson(mContext, user_phone,1);
    }
}
