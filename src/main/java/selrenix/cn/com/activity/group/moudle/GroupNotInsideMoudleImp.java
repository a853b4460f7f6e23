/*
 * Loads group details for the current user the same way GroupInfoMoudleImp.getGroupInfo does. A
 * non-null result is stored with ConversationAdapterPresent.putGroupInfo before onSuccess, a null
 * result still reaches onSuccess, and request errors call onFail. The field keeps the latest
 * response.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class GroupNotInsideMoudleImp implements IGroupNotInsideMoudle {
    private GroupInfo groupInfo;
    @Override
    public void getGroupInfo(final IGroupRequestCallBack<GroupInfo> callBack,String id) {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(),id)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    groupInfo = (GroupInfo) response;
                    if (groupInfo != null){
                        ConversationAdapterPresent.putGroupInfo(groupInfo);
                    }
                    callBack.onSuccess(groupInfo);
                },throwable -> callBack.onFail());
    }

}
