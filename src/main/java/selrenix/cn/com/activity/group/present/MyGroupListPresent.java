/*
 * Loads the current user's group list over Retrofit and reports the result through
 * MyGroupListListCall, with the activity's progress dialog shown while the request runs.
 */
package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.MyGroupListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

public class MyGroupListPresent {


    public static void getGroupSearch(BaseActivity con, MyGroupListListCall call) {
        // Both the success branch and the error branch dismiss the dialog, so any new branch must
        // dismiss it too.
        con.showDialog();
        RetrofitHttp.getInstance().getMyGroupInfo(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    con.dismissDialog();
                    // The response is cast to MyGroupListBean without a type check.
                    call.successful((MyGroupListBean) response);
                }, error -> {
                    con.dismissDialog();
                    call.onfail();
                    System.out.println(error.toString());
                });
    }


    public interface MyGroupListListCall {
        public void successful(MyGroupListBean bean);

        public void onfail();
    }

}
