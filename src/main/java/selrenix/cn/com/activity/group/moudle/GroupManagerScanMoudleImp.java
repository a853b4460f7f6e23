/*
 * Loads group details with the two-argument getGroupDetailInfo for the current user and passes
 * them to the callback. Unlike the other detail loaders, it does not call
 * ConversationAdapterPresent.putGroupInfo; the field only keeps the last response.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupManagerScanMoudleImp implements IGroupManagerScanMoudle{
    private GroupInfo groupInfo;

    @Override
    public void getGroupManager(final IGroupRequestCallBack<GroupInfo> callBack,String groupid) {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(),groupid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    groupInfo = (GroupInfo) response;
                    callBack.onSuccess(groupInfo);
                },throwable -> callBack.onFail());
    }
}
