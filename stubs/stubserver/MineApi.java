package stubserver;

import static stubserver.Http.fail;

/** Stand-in for the app's own server (not available): endpoints of the 我的 tab (settings, wallet, bank card, addresses, expert tools, feedback). */
final class MineApi {
    private final ApiServer srv;
    private final Store st;

    MineApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/feedback", this::feedback);
        srv.route("api.php/index/user/updatePhone", this::updatePhone);
        srv.route("api.php/index/user/updateUser", this::updateUser);
        srv.route("api.php/index/user/avatar", this::avatar);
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

    /** Nickname and sex (1 男, 2 女, 0 not set) of the personal-information screen. */
    private Object updateUser(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String name = r.req("name", "昵称不能为空").trim();
        if (name.isEmpty()) throw fail("昵称不能为空");
        u.p.put("nickname", name);
        String sex = r.p("sex");
        if ("1".equals(sex) || "2".equals(sex)) u.p.put("sex", sex);
        return "修改成功";
    }

    /** A new avatar: the uploaded picture is kept and its path (under files/) becomes the user's avatar. */
    private Object avatar(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        if (r.files.isEmpty()) throw fail("请选择图片");
        Http.Part p = r.files.get(0);
        String path = "/files/" + st.saveFile(p.filename, p.contentType, p.data);
        u.p.put("avatar", path);
        return path;
    }

    /** Feedback of at least ten characters, an optional phone and uploaded pictures; the log shows what came in. */
    private Object feedback(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String content = r.req("content", "请输入至少10个字");
        if (content.length() < 10) throw fail("请输入至少10个字");
        String phone = r.p("phone");
        if (phone != null && !phone.isEmpty() && !phone.matches("1\\d{10}")) throw fail("请输入正确手机号码");
        java.util.List<String> photos = r.params.get("photos[]");
        srv.log("意见反馈 " + u.uid + " (" + (photos == null ? 0 : photos.size()) + " 张图片, 电话 " + phone + "): " + content);
        return "反馈成功";
    }
}
