package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): account endpoints (SMS codes, register, log in,
 * auto log-in, third-party log-in and phone binding, identity and expert profile, password).
 * checkUser types: 0 no account, 1 registered without identity, 2 normal user, 3 expert, 6 both
 * identities (the app then asks which one); threeLoginPhone answers type 7 when the phone is already
 * bound to another account of that platform.
 */
final class AccountApi {
    private final ApiServer srv;
    private final Store st;

    AccountApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/index/user/getDayuCode", this::getDayuCode);
        srv.route("api.php/index/user/checkCode", this::checkCode);
        srv.route("api.php/index/index/registerNew", this::registerNew);
        srv.route("api.php/index/index/loginPwdCheck", this::loginPwdCheck);
        srv.route("api.php/index/index/checkUser", this::checkUser);
        srv.route("api.php/index/index/login", this::login);
        srv.route("api.php/index/index/autoLogin", this::autoLogin);
        srv.route("api.php/index/index/threeLogin", this::threeLogin);
        srv.route("api.php/index/index/threeLoginPhone", this::threeLoginPhone);
        srv.route("api.php/index/user/perinfoNew", this::perinfoNew);
        srv.route("api.php/index/user/editExpertInfo", this::editExpertInfo);
        srv.route("api.php/index/user/getExpertInfo", this::getExpertInfo);
        srv.route("api.php/index/index/changePw", this::changePassword);
    }

    private static String phone(Http.Req r, String field) {
        String phone = r.req(field, "手机号不能为空");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式有误");
        return phone;
    }

    private Store.User account(String phone) {
        Store.User u = st.byPhone(phone);
        if (u == null) throw fail("该账号不存在");
        return u;
    }

    private Store.User userById(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static int checkType(Store.User u) {
        if (u.identities.isEmpty()) return 1;
        if (u.identities.size() > 1) return 6;
        return u.identities.contains("2") ? 3 : 2;
    }

    private static Map<String, Object> checkBean(Store.User u) {
        return map("type", checkType(u), "user_id", u.uid, "login_name", u.phone, "status", "1");
    }

    private Object getDayuCode(Http.Req r) {
        String phone = phone(r, "phone");
        String type = r.req("type", "验证码类型不能为空");
        boolean exists = st.byPhone(phone) != null;
        if (type.equals("1") && exists) throw fail("该手机号已注册");
        // a login code (type 2) goes to any phone: the login screen then asks checkUser whether the account exists
        if (type.equals("3") && !exists) throw fail("该账号不存在");
        if (type.equals("5") && exists) throw fail("该手机号已被其他账号使用");
        String code = st.newCode(phone, type);
        srv.log("SMS code for " + phone + " (type " + type + "): " + code);
        return new Http.Reply("200", "验证码已发送", map("phone", phone, "type", type, "expire", Store.CODE_TTL / 1000));
    }

    private Object checkCode(Http.Req r) {
        String phone = phone(r, "phone");
        String type = r.req("type", "验证码类型不能为空");
        String code = r.req("code", "验证码不能为空");
        Store.Code c = st.code(phone, type);
        if (c == null) throw fail("验证码已失效，请重新获取");
        if (!c.code.equals(code)) {
            if (++c.failures >= 5) st.codes.remove(phone + "#" + type);
            throw fail(c.failures >= 5 ? "验证码错误次数过多，请重新获取" : "验证码错误");
        }
        c.verified = true;
        return "验证成功";
    }

    private Object registerNew(Http.Req r) {
        String phone = phone(r, "name");
        String password = r.req("password", "密码不能为空");
        if (st.byPhone(phone) != null) throw fail("该手机号已注册");
        if (!st.takeVerified(phone, "1")) throw fail("请先获取并验证手机验证码");
        Store.User u = st.createUser(phone, password);
        return new Http.Reply("200", "注册成功", map("list", Collections.singletonList(st.view(u, null, true, null, null)), "num", 1));
    }

    private void checkPassword(Store.User u, String password) {
        if (u.password == null) throw fail("该账号未设置密码，请使用验证码登录");
        if (password == null || !u.password.equals(password)) throw fail("密码错误");
    }

    private Object loginPwdCheck(Http.Req r) {
        Store.User u = account(phone(r, "name"));
        checkPassword(u, r.p("password"));
        return "验证成功";
    }

    private Object checkUser(Http.Req r) {
        String name = r.req("name", "账号不能为空");
        Store.User u = st.byPhone(name);
        return u == null ? map("type", 0, "login_name", name, "status", "0") : checkBean(u);
    }

    /** type 1 password, 2 SMS code (captcha), 3 after threeLogin/threeLoginPhone; user_type picks the identity. */
    private Object login(Http.Req r) {
        String type = r.has("type") ? r.p("type") : "1";
        String name = r.p("name");
        // after threeLogin the login screen sends the account's login name as password/captcha, and in name
        // whatever its phone field holds; after threeLoginPhone the bind screen sends it as name
        if (type.equals("3") && (r.has("password") || r.has("captcha"))) name = r.has("password") ? r.p("password") : r.p("captcha");
        if (empty(name)) throw fail("账号不能为空");
        Store.User u = account(name.trim());
        if (!type.matches("[123]")) throw fail("不支持的登录方式");
        if (u.identities.isEmpty()) throw fail("请先选择身份");
        String identity = r.p("user_type");
        if (empty(identity)) {
            identity = u.identities.size() == 1 ? u.primaryType()
                    : u.lastType != null ? u.lastType : "1";
        } else if (!u.identities.contains(identity)) {
            throw fail(identity.equals("2") ? "该账号不是医师账号" : "该账号不是普通用户账号");
        }
        if (type.equals("1")) checkPassword(u, r.p("password"));
        else if (type.equals("2")) {
            if (!st.takeCode(u.phone, "2", r.has("captcha") ? r.p("captcha") : r.p("password")))
                throw fail("验证码错误或已失效");
        } else if (!st.takeGrant(u)) {
            throw fail("第三方授权已失效，请重新登录");
        }
        String token = st.newSession(u, identity);
        return new Http.Reply("200", "登录成功", st.view(u, u.uid, true, identity, token));
    }

    private Object autoLogin(Http.Req r) {
        String token = r.p("user_token");
        Store.Session s = token == null ? null : st.sessions.get(token);
        if (s == null || st.user(s.uid) == null) return new Http.Reply("401", "登录已失效，请重新登录", null);
        return st.view(st.user(s.uid), s.uid, true, s.type, token);
    }

    private Object threeLogin(Http.Req r) {
        String openid = r.req("openid", "第三方账号不能为空");
        String key = (r.has("type") ? r.p("type") : "") + "#" + openid;
        Store.User u = st.user(st.bindings.get(key));
        if (u == null) return new Http.Reply("201", "该第三方账号未绑定手机号", null);
        st.grant(u);
        return checkBean(u);
    }

    private Object threeLoginPhone(Http.Req r) {
        String openid = r.req("openid", "第三方账号不能为空");
        String platform = r.has("type") ? r.p("type") : "";
        String phone = phone(r, "name");
        Store.User u = st.byPhone(phone);
        String bound = st.bindings.get(platform + "#" + openid);
        if (bound != null && (u == null || !bound.equals(u.uid))) throw fail("该第三方账号已绑定其他手机号");
        if (bound == null) {
            if (u != null && u.third.containsKey(platform))
                return new Http.Reply("200", "该账号已绑定过，请更换账号", map("type", 7, "user_id", u.uid, "login_name", u.phone, "status", "1"));
            if (u == null) u = st.createUser(phone, null);
            st.bindings.put(platform + "#" + openid, u.uid);
            u.third.put(platform, openid);
        }
        st.grant(u);
        return checkBean(u);
    }

    /**
     * perinfoNew (type 1: nickname, sex) and perinfoDocNew (type 2: expert fields) share this path.
     * The first identity an account gets also opens a login session (the app saves the answer as its user).
     */
    private Object perinfoNew(Http.Req r) {
        Store.User u = userById(r.req("user_id", "用户不能为空"));
        String type = r.has("type") ? r.p("type") : "1";
        if (!type.equals("1") && !type.equals("2")) throw fail("身份类型错误");
        if (type.equals("2")) {
            String real = r.has("real_name") ? r.p("real_name") : u.s("real_name");
            if (empty(real)) throw fail("请输入真实姓名");
            String medical = r.has("medical_type") ? r.p("medical_type") : u.s("medical_type");
            if (medical == null || !medical.matches("[1-4]")) throw fail("请选择专家类型");
            u.p.put("real_name", real);
            u.p.put("medical_type", medical);
            if (empty(u.s("nickname"))) u.p.put("nickname", real);
            set(u, r, "major", "major");
            set(u, r, "major_body", "major_body");
            set(u, r, "hospital", "hospital", "work_unit");
            set(u, r, "main_title", "main_title", "medical_title");
        } else {
            set(u, r, "nickname", "nickname");
        }
        set(u, r, "sex", "sex");
        boolean first = u.identities.isEmpty();
        u.identities.add(type);
        String token = first ? st.newSession(u, type) : null;
        return new Http.Reply("200", "保存成功", st.view(u, u.uid, true, type, token));
    }

    /** Copies a non-empty parameter into the profile fields named. */
    private static void set(Store.User u, Http.Req r, String param, String... fields) {
        if (empty(r.p(param))) return; // a blank field leaves what is stored (the profile screen sends blanks for what it does not edit)
        for (String f : fields) u.p.put(f, r.p(param).trim());
    }

    private Object editExpertInfo(Http.Req r) {
        Store.User u = userById(r.req("user_id", "用户不能为空"));
        if (!u.identities.contains("2")) throw fail("该账号不是医师账号");
        set(u, r, "type", "medical_type");
        for (String k : new String[]{"major", "major_body", "card_id", "province", "city", "area", "work_address"})
            set(u, r, k, k);
        set(u, r, "hospital", "hospital", "work_unit");
        for (String k : new String[]{"zg_book", "zy_book", "js_book"}) {
            if (empty(r.p(k))) continue;
            List<String> urls;
            try {
                urls = Http.GSON.fromJson(r.p(k), new TypeToken<List<String>>() {}.getType());
            } catch (RuntimeException e) {
                throw fail("图片列表格式错误");
            }
            u.p.put(k, urls == null ? new ArrayList<String>() : urls);
        }
        if ("1".equals(r.p("is_ren"))) {
            if (empty(u.s("card_id"))) throw fail("请输入身份证号码");
            int images = 0;
            for (String k : new String[]{"zg_book", "zy_book", "js_book"})
                if (u.p.get(k) instanceof List) images += ((List<?>) u.p.get(k)).size();
            if (images == 0) throw fail("请上传至少一张照片");
            u.p.put("review_status", "1");
            u.p.remove("refuse_note");
        }
        return new Http.Reply("200", "保存成功", st.view(u, u.uid, true, "2", null));
    }

    private Object getExpertInfo(Http.Req r) {
        Store.User u = userById(r.req("user_id", "用户不能为空"));
        if (!u.identities.contains("2")) throw fail("该账号不是医师账号");
        return st.view(u, u.uid, true, "2", null);
    }

    /** With old_password: change it. Without: after a verified forgot-password code, or when none is set yet. */
    private Object changePassword(Http.Req r) {
        Store.User u = account(r.req("name", "账号不能为空"));
        String password = r.req("password", "密码不能为空");
        if (r.p("old_password") != null) {
            if (u.password == null || !u.password.equals(r.p("old_password"))) throw fail("原密码错误");
        } else if (u.password != null && !st.takeVerified(u.phone, "3")) {
            throw fail("请先获取并验证手机验证码");
        }
        u.password = password;
        return "设置成功";
    }
}
