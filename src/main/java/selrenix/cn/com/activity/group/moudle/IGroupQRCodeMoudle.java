/*
 * Contract for fetching a group's QR code as a String through the callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;

public interface IGroupQRCodeMoudle {
    void getQRCodeImg(IGroupRequestCallBack<String> callBack,String groupid);
}
