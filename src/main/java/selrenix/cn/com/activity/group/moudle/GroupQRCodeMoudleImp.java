/*
 * Requests a group's QR code with getGroupQr, passing only the group id and no user_uniq, and
 * casts the response to String for onSuccess; errors call onFail.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupQRCodeMoudleImp implements IGroupQRCodeMoudle{
    @Override
    public void getQRCodeImg(final IGroupRequestCallBack<String> callBack,String groupid) {
        RetrofitHttp.getInstance().getGroupQr(groupid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess((String) response);
                },throwable -> callBack.onFail());
    }
}
