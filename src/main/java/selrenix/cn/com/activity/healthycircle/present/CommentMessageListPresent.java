package selrenix.cn.com.activity.healthycircle.present;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

/**
 * Server calls of the circle message list (消息列表).
 */
public class CommentMessageListPresent {

    /**
     * Loads one page of the user's circle messages (msgList). The activity's loading dialog and the
     * SpringView's refresh/load-more state are closed on both outcomes before the callback.
     */
    @SuppressWarnings("unchecked")
    public static void getData(int page, SpringView springView, CommentMessageListPresentCall call, BaseActivity con) {
        con.showDialog();
        RetrofitHttp.getInstance().msgList(MyApp.getMyInfo().getUser_uniq(), page)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    con.dismissDialog();
                    if (springView != null) {
                        springView.onFinishFreshAndLoad();
                    }
                    call.successful((List<NewNoticeContentBean>) response);
                }, error -> {
                    con.dismissDialog();
                    if (springView != null) {
                        springView.onFinishFreshAndLoad();
                    }
                    ToastUtil.setToast(error.getMessage());
                    call.onfail();
                });
    }

    /**
     * Deletes all of the user's circle messages: msgListEdit with only user_id (no id, no type).
     * On success the callback's delect() empties the local list.
     */
    public static void clearData(CommentMessageListPresentCall call) {
        RetrofitHttp.getInstance().msgListEdit(MyApp.getMyInfo().getUser_uniq(), null, null)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    ToastUtil.setToast("清空成功");
                    call.delect();
                }, error -> {
                    ToastUtil.setToast(error.getMessage());
                    call.onfail();
                });
    }

    public interface CommentMessageListPresentCall {
        void successful(List<NewNoticeContentBean> data);

        void onfail();

        void delect();
    }
}
