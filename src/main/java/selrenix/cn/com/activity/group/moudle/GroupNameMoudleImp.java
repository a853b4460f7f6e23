/*
 * Renames a group through changeGroupName, passing the new name, the group id and the current
 * user's user_uniq in that order; the response is discarded and onSuccess gets null.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupNameMoudleImp implements IGroupNameMoudle {
    @Override
    public void changeGroupName(final IGroupRequestCallBack callBack,String groupId,String newName) {
        RetrofitHttp.getInstance().changeGroupName(newName, groupId,MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    callBack.onSuccess(null);
                },throwable -> callBack.onFail());
    }
}
