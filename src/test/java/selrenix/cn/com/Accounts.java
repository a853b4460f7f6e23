package selrenix.cn.com;

import java.util.List;

import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** Accounts made through the app's own IHttp, for tests that start signed in. */
public final class Accounts {
    private Accounts() {
    }

    /** The SMS code the server stand-in "sent" last to this phone for this type (its log is the phone). */
    public static String smsCode(String phone, int type) {
        List<String> log = AppDriver.server().log();
        String prefix = "SMS code for " + phone + " (type " + type + "): ";
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length()).trim();
            }
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    /** Registers the phone, chooses the identity (type "1" user, "2" expert) and logs in. */
    public static Friend signUp(String phone, String password, String type) {
        IHttp http = RetrofitHttp.getInstance();
        ok(http.getDayuCode(phone, 1, null).toBlocking().first());
        ok(http.checkCode(phone, 1, smsCode(phone, 1)).toBlocking().first());
        FriendListBean list = ok(http.registerNew(phone, password).toBlocking().first());
        String uniq = list.getList().get(0).getUser_uniq();
        if ("2".equals(type)) {
            ok(http.perinfoDocNew(uniq, "2", "1", "第一医院", "主任医师", "王医生", "1", "", "").toBlocking().first());
        } else {
            ok(http.perinfoNew(uniq, "1", "1", "小明").toBlocking().first());
        }
        return ok(http.getLogin(phone, type, password, 1, null).toBlocking().first());
    }

    /** Signs up and saves the user as the app does after a login ("friendbean"). */
    public static Friend signedIn(String phone, String type) {
        AppDriver.server();
        Friend friend = signUp(phone, "secret1", type);
        SpUtils.putObject("friendbean", friend);
        SpUtils.putString("user_phone", friend.getLogin_name());
        MyApp.removerUser();
        return friend;
    }

    private static <T> T ok(ResponseBean<T> reply) {
        if (!"200".equals(reply.getCode())) {
            throw new AssertionError(reply.getCode() + " " + reply.getMsg());
        }
        return reply.getData();
    }
}
