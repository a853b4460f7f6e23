/*
 * Posts new group notice text through changeGroupNotice, passing the current user's user_uniq, the
 * group id and the content, then forwards the raw response to onSuccess or reports onFail.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupNoticeEditMoudleImp implements IGroupNoticeEditMoudle{
    @Override
    public void setGroupNotice(final IGroupRequestCallBack callBack,String groupid,String content) {
        RetrofitHttp.getInstance().changeGroupNotice(MyApp.getMyInfo().getUser_uniq(),groupid,content)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess(response);
                },throwable -> callBack.onFail());
    }
}
