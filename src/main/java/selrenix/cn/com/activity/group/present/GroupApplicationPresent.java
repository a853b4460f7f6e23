/*
 * Static methods that each send one decision on a group join request through userDealGroupAccess,
 * with an action code from "1" to "4". On success each one shows a toast and pushes a MessageModel
 * with its own type, from 203 to 206 and with no payload, so listeners of PushUtils can refresh.
 * Errors are only printed, and the caller gets no result or callback. The first three pass "1" as
 * the last argument, while managerRefuseGroup passes the current user's user_uniq.
 */
package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;

public class GroupApplicationPresent {


    /**
     * Action "1"; on success it pushes type 203.
     */
    public static void userAccessGroup(String group_id, String user_id) {
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "1", user_id, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(personInfo -> {
            ToastUtil.setToast("成功加入" );
            MessageModel model = new MessageModel(203, null);
            PushUtils.PushMessage(model);
        }, throwable -> {
            System.out.println(throwable.toString());
        });
    }

    /**
     * Action "2"; on success it pushes type 204.
     */
    public static void userRefuseGroup(String group_id, String user_id) {

        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "2", user_id, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(personInfo -> {
            ToastUtil.setToast("拒绝加入"  );
            MessageModel model = new MessageModel(204, null);
            PushUtils.PushMessage(model);
        }, throwable -> {
            System.out.println(throwable.toString());
        });
    }

    /**
     * Action "3"; on success it pushes type 205, with the same toast as userAccessGroup.
     */
    public static void managerAccessGroup(String group_id, String user_id) {
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "3", user_id, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(personInfo -> {
            ToastUtil.setToast("成功加入" );
            MessageModel model = new MessageModel(205, null);
            PushUtils.PushMessage(model);
        }, throwable -> {
            System.out.println(throwable.toString());
        });
    }

    /**
     * Action "4"; on success it pushes type 206. MyApp.getMyInfo() must return a user here, or the
     * call fails before any request is made.
     */
    public static void managerRefuseGroup(String group_id, String user_id) {
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "4", user_id, MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(personInfo -> {
            ToastUtil.setToast("拒绝加入" );
            MessageModel model = new MessageModel(206, null);
            PushUtils.PushMessage(model);
        }, throwable -> {
            System.out.println(throwable.toString());
        });
    }

}
