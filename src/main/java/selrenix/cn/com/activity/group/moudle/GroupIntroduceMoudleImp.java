/*
 * Fetches a group's introduction entries with getGroupSummary for the current user and hands them
 * to the callback. The response is cast unchecked to List<GroupIntroduceBean>, so element types
 * are not checked at the cast; any request error becomes onFail.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupIntroduceBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.List;

public class GroupIntroduceMoudleImp implements IGroupIntroduceMoudle{
    @Override
    public void getGroupIntroduce(final IGroupRequestCallBack<List<GroupIntroduceBean>> callBack,String groupid) {
        RetrofitHttp.getInstance().getGroupSummary(MyApp.getMyInfo().getUser_uniq(),groupid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    List<GroupIntroduceBean> introduceBeans = (List<GroupIntroduceBean>) response;
                    callBack.onSuccess(introduceBeans);
                },throwable -> callBack.onFail());
    }
}
