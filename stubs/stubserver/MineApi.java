package stubserver;

import static stubserver.Http.fail;

/** Stand-in for the app's own server (not available): endpoints of the 我的 tab (settings, wallet, bank card, addresses, expert tools, feedback). */
final class MineApi {
    private final Store st;

    MineApi(ApiServer srv) {
        this.st = srv.store;
        srv.route("api.php/index/user/updatePhone", this::updatePhone);
    }

    private Store.User user(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** The new phone must be free and its type-5 code verified by checkCode first. */
    private Object updatePhone(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String phone = r.req("phone", "手机号不能为空").trim();
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式有误");
        if (st.byPhone(phone) != null) throw fail("该手机号已被其他账号使用");
        if (!st.takeVerified(phone, "5")) throw fail("请先获取并验证手机验证码");
        st.uidByPhone.remove(u.phone);
        u.phone = phone;
        st.uidByPhone.put(phone, u.uid);
        return "修改成功";
    }
}
