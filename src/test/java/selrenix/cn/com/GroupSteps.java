package selrenix.cn.com;

import static org.junit.Assert.assertEquals;


import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.bean.GroupBean;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** Steps the group tests share: other people, friendships and groups made through the app's own IHttp calls. */
final class GroupSteps {
    private GroupSteps() {
    }

    static IHttp http() {
        return RetrofitHttp.getInstance();
    }

    /** Another person with a nickname of their own (a normal user). */
    static Friend person(String phone, String nickname) {
        AppDriver.server();
        IHttp http = http();
        ok(http.getDayuCode(phone, 1, null).toBlocking().first());
        ok(http.checkCode(phone, 1, Accounts.smsCode(phone, 1)).toBlocking().first());
        FriendListBean list = ok(http.registerNew(phone, "secret1").toBlocking().first());
        String uniq = list.getList().get(0).getUser_uniq();
        ok(http.perinfoNew(uniq, "1", "1", nickname).toBlocking().first());
        return ok(http.getLogin(phone, "1", "secret1", 1, null).toBlocking().first());
    }

    /** a asks b to be friends and b accepts. */
    static void befriend(Friend a, Friend b) {
        http().addFriends(null, null, null, a.getUser_uniq(), b.getUser_uniq(), "3").toBlocking().first();
        ok(http().friendVade(b.getUser_uniq(), a.getUser_uniq(), null, "2").toBlocking().first());
    }

    /** owner makes a group named name (with a picture) and invites the others. */
    static String group(Friend owner, String name, Friend... others) {
        GroupBean g = ok(http().groupCreatename(owner.getUser_uniq(), name, "/files/none.png").toBlocking().first());
        if (others.length > 0) {
            StringBuilder ims = new StringBuilder();
            for (Friend f : others) {
                ims.append(',').append(f.getI_user_id());
            }
            ok(http().groupJoin(owner.getUser_uniq(), g.getGroup_id(), ims.toString(), "1").toBlocking().first());
        }
        return g.getGroup_id();
    }

    static GroupInfo detail(Friend viewer, String groupId) {
        return ok(http().getGroupDetailInfo(viewer.getUser_uniq(), groupId).toBlocking().first());
    }

    static <T> T ok(ResponseBean<T> reply) {
        assertEquals(reply.getMsg(), "200", reply.getCode());
        return reply.getData();
    }
}
