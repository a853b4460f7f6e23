/*
 * Fetches a group's notices with getGroupNotice for the current user. The response is cast
 * unchecked to List<GroupNoticeBean> and handed to onSuccess unchanged, including when it is null
 * or empty; errors call onFail.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupNoticeBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.List;

public class GroupNoticeMoudleImp implements IGroupNoticeMoudle {
    @Override
    public void getGroupNoticeBean(final IGroupRequestCallBack<List<GroupNoticeBean>> callBack,String groupid) {
        RetrofitHttp.getInstance().getGroupNotice(MyApp.getMyInfo().getUser_uniq(),groupid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    List<GroupNoticeBean> noticeBeans = (List<GroupNoticeBean>) response;
                    callBack.onSuccess(noticeBeans);
                },throwable -> callBack.onFail());
    }

}
