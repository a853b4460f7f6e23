/*
 * Searches the server for users and groups matching a name and passes the resulting list to the
 * listener. The request goes through RetrofitHttp with the shared IO transformer and response
 * unwrapper, and errors are only logged.
 */
package selrenix.cn.com.activity.chat.present;

import android.app.Activity;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.listener.SearchGroupAndFriendActivityPresentListener;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

public class SearchGroupAndFriendActivityPresent  {
    SearchGroupAndFriendActivityPresentListener listener;
    Activity activity;
    public SearchGroupAndFriendActivityPresent(SearchGroupAndFriendActivityPresentListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;

    }
    /* 按名称搜索用户和群，结果交给 listener */
    public void searchNetData(String name) {
        // An empty name returns before any request, so the listener is never called in that case.
        if(StringUtils.isEmpty( name))return;
        // The search is scoped by the current user's unique id from MyApp. The unwrapped result is
        // passed to setDate as a raw List.
        RetrofitHttp.getInstance().userSearch(MyApp.getMyInfo().getUser_uniq(), name)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(searchbean -> listener.setDate((List) searchbean), throwable -> UtilsLog.e("搜索报错", (Throwable) throwable));

    }
}
