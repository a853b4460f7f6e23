/*
 * Sends new group introduction text through changeGroupSummary, passing the current user's
 * user_uniq first, then forwards the raw response to onSuccess or signals onFail on error.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupIntroduceEditMoudleImp implements IGroupIntroduceEditMoudle {
    @Override
    public void setGroupIntroduce(final IGroupRequestCallBack callBack,String groupid,String content) {
        RetrofitHttp.getInstance().changeGroupSummary(MyApp.getMyInfo().getUser_uniq(),groupid,content)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess(response);
                },throwable -> callBack.onFail());
    }
}
