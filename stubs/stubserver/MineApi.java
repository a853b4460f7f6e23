package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/** Stand-in for the app's own server (not available): endpoints of the 我的 tab (settings, wallet, bank card, addresses, expert tools, feedback). */
final class MineApi {
    static final int PAGE = 10;
    private final ApiServer srv;
    private final Store st;
    final Map<String, List<Map<String, Object>>> cards = new LinkedHashMap<>(); // uid -> bound cards (bank_card, bank_name)
    final List<Map<String, Object>> addresses = new ArrayList<>(); // AddressBean shape
    private int nextAddress = 1;

    MineApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/feedback", this::feedback);
        srv.route("api.php/index/Archives/getArchivesTypeList", r -> archivesTypes());
        srv.route("api.php/index/medical/getHospital", this::hospitals);
        srv.route("api.php/medical/expert/getExpertList", this::experts);
        srv.route("api.php/medical/index/getCity", r -> cities());
        srv.route("api.php/medical/expert/servingList", r -> patients(r, true));
        srv.route("api.php/medical/expert/historyList", r -> patients(r, false));
        srv.route("api.php/medical/expert/patientPlan", this::patientPlans);
        srv.route("api.php/index/user/getListRess", this::getListRess);
        srv.route("api.php/index/user/address", this::setAddress);
        srv.route("api.php/index/user/updateRess", this::updateRess);
        srv.route("api.php/order/order/getCardInfo", this::getCardInfo);
        srv.route("api.php/order/order/userBindCard", this::userBindCard);
        srv.route("api.php/order/order/getUserWallet", this::getUserWallet);
        srv.route("api.php/order/order/userOrderDetailList", this::userOrderDetailList);
        srv.route("api.php/order/order/getDoctorOrderDetail", this::getDoctorOrderDetail);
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

    /** Issuer identification numbers (the card number's first six digits) of a few banks. */
    private static final String[][] BANKS = {{"622202", "中国工商银行"}, {"622700", "中国建设银行"}, {"622848", "中国农业银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}, {"622262", "交通银行"}};

    /** A card number of 16 to 19 digits that passes the Luhn check; its bank from the first six digits. */
    private Object getCardInfo(Http.Req r) {
        String no = checkedCard(r.req("cardNo", "请输入银行卡号").replace(" ", ""));
        String bank = null;
        for (String[] b : BANKS) if (no.startsWith(b[0])) bank = b[1];
        if (bank == null) throw fail("暂不支持该银行的银行卡");
        return map("bankName", bank, "carNum", no);
    }

    /** The number itself if it has 16 to 19 digits and passes the Luhn check. */
    private static String checkedCard(String no) {
        if (!no.matches("\\d{16,19}") || !luhn(no)) throw fail("银行卡号有误，请重新输入");
        return no;
    }

    private static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Binds the settlement card; a new card replaces the one bound before. */
    private Object userBindCard(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String no = checkedCard(r.req("cardNo", "请输入银行卡号"));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map("bank_card", no, "bank_name", r.req("bankName", "银行不能为空")));
        cards.put(u.uid, list);
        return "绑定成功";
    }

    /** Orders in service or done (paid, or free and started): what counts in a wallet. */
    private List<OrderApi.Order> settled() {
        List<OrderApi.Order> out = new ArrayList<>();
        for (OrderApi.Order o : srv.orders.orders) if (o.paid > 0 && "123".contains(o.status)) out.add(o);
        return out;
    }

    private static String month(long seconds) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(seconds * 1000));
    }

    /** An expert's income this month and last month, and the bound card. */
    private Object getUserWallet(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        String thisMonth = month(System.currentTimeMillis() / 1000), lastMonth = month(monthAgo.getTimeInMillis() / 1000);
        BigDecimal mine = BigDecimal.ZERO, before = BigDecimal.ZERO;
        for (OrderApi.Order o : settled()) {
            if (!u.uid.equals(o.doctor)) continue;
            if (month(o.paid).equals(thisMonth)) mine = mine.add(new BigDecimal(o.fee));
            else if (month(o.paid).equals(lastMonth)) before = before.add(new BigDecimal(o.fee));
        }
        return map("thisMonthMoney", mine.setScale(2).toPlainString(), "lastMonthMoney", before.setScale(2).toPlainString(),
                "bankInfo", cards.getOrDefault(u.uid, new ArrayList<>()));
    }

    /** Income (order_type 1, as the expert) and spending (2, as the payer), newest first, grouped by month, 10 a page. */
    private Object userOrderDetailList(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        int page = r.has("page") ? Integer.parseInt(r.p("page")) : 1;
        List<OrderApi.Order> mine = new ArrayList<>();
        for (OrderApi.Order o : settled()) if (u.uid.equals(o.doctor) || u.uid.equals(o.payer)) mine.add(0, o);
        int from = Math.max(0, (page - 1) * PAGE), to = Math.min(mine.size(), from + PAGE);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (OrderApi.Order o : mine.subList(Math.min(from, to), to)) {
            boolean income = u.uid.equals(o.doctor);
            Store.User other = st.user(income ? o.payer : o.doctor);
            Map<String, Object> g = groups.computeIfAbsent(month(o.paid), m -> map("date", m, "income_money", "0.00",
                    "spend_money", "0.00", "draw_money", "0.00", "next_page", to < mine.size() ? String.valueOf(page + 1) : "", "list", new ArrayList<>()));
            String key = income ? "income_money" : "spend_money";
            g.put(key, new BigDecimal((String) g.get(key)).add(new BigDecimal(o.fee)).setScale(2).toPlainString());
            ((List<Object>) g.get("list")).add(map("amount", o.fee, "avatar", other == null ? "" : other.s("avatar"),
                    "nickname", other == null ? "" : other.display(), "order_num", o.num, "order_type", income ? "1" : "2",
                    "pay_time", String.valueOf(o.paid), "type_name", o.name));
        }
        return new ArrayList<>(groups.values());
    }

    /** One transaction: the order seen by its expert (order_type 1) or its payer (2). The stand-in takes no fee or tax. */
    private Object getDoctorOrderDetail(Http.Req r) {
        String num = r.req("order_num", "订单号不能为空");
        for (OrderApi.Order o : settled()) {
            if (!o.num.equals(num)) continue;
            Store.User other = st.user("2".equals(r.p("order_type")) ? o.doctor : o.payer);
            List<Map<String, Object>> card = cards.getOrDefault(o.doctor, new ArrayList<>());
            return map("avatar", other == null ? "" : other.s("avatar"), "nickname", other == null ? "" : other.display(),
                    "name", o.name, "order_num", o.num, "pay_num", empty(o.payNum) ? o.num : o.payNum, "pay_real_money", o.fee,
                    "pay_time", String.valueOf(o.paid), "pay_type", o.payType, "server_scale", "0%", "server_money_pay", "0.00",
                    "person_scale", "0%", "person_tax_pay", "0.00",
                    "bank_card", card.isEmpty() ? "" : card.get(0).get("bank_card"), "bank_name", card.isEmpty() ? "" : card.get(0).get("bank_name"));
        }
        throw fail("订单不存在");
    }

    private Object getListRess(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : addresses) if (u.uid.equals(a.get("user_id"))) out.add(a);
        return out;
    }

    /** Copies the form into an address; consignee, a valid phone, the region and the street are required. */
    private void fill(Map<String, Object> a, Http.Req r) {
        String tell = r.req("tell", "请输入手机号码");
        if (!tell.matches("1\\d{10}")) throw fail("手机号格式有误");
        a.put("consignee", r.req("consignee", "请输入收货人"));
        a.put("tell", tell);
        a.put("province", r.req("province", "请选择所在地区"));
        a.put("city", r.p("city") == null ? "" : r.p("city"));
        a.put("county", r.p("county") == null ? "" : r.p("county"));
        a.put("address", r.req("address", "请输入详细地址"));
        a.put("zip_code", r.p("zip_code") == null ? "" : r.p("zip_code"));
    }

    private Object setAddress(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        Map<String, Object> a = map("id", String.valueOf(nextAddress++), "user_id", u.uid);
        fill(a, r);
        addresses.add(a);
        return "添加成功";
    }

    private Object updateRess(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String id = r.req("id", "地址不存在");
        for (Map<String, Object> a : addresses) {
            if (id.equals(a.get("id")) && u.uid.equals(a.get("user_id"))) {
                fill(a, r);
                return "修改成功";
            }
        }
        throw fail("地址不存在");
    }

    /** The items of a health record that an expert can ask a user for (ArchivesTypeBean shape). */
    private static Object archivesTypes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] item : RecordApi.ITEMS) out.add(map("id", item[0], "arch_options", item[1], "arch_options_value", item[2]));
        return out;
    }

    /** Hospitals of the expert's kind (2 Chinese medicine, else general), in the chosen province and city, whose name holds the typed words. */
    private Object hospitals(Http.Req r) {
        String kind = "2".equals(r.p("type")) ? "2" : "1";
        List<Map<String, Object>> out = new ArrayList<>();
        for (String line : SeedData.HOSPITALS) {
            String[] h = line.split("\\|");
            if (!h[2].equals(kind) || !empty(r.p("province")) && !h[3].equals(r.p("province"))
                    || !empty(r.p("city")) && !h[4].equals(r.p("city")) || !empty(r.p("name")) && !h[1].contains(r.p("name").trim())) continue;
            out.add(map("id", h[0], "name", h[1]));
        }
        return out;
    }

    private List<Store.User> allExperts() {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : st.users.values()) if (u.identities.contains("2")) out.add(u);
        return out;
    }

    /** The cities experts work in (CityBean shape: a province with its cities, ids are the names). */
    private Object cities() {
        Map<String, List<Map<String, Object>>> byProvince = new LinkedHashMap<>();
        for (Store.User u : allExperts()) {
            if (empty(u.s("city"))) continue;
            List<Map<String, Object>> list = byProvince.computeIfAbsent(empty(u.s("province")) ? u.s("city") : u.s("province"), k -> new ArrayList<>());
            if (list.stream().noneMatch(c -> u.s("city").equals(c.get("id")))) list.add(map("id", u.s("city"), "name", u.s("city")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        byProvince.forEach((province, list) -> out.add(map("id", province, "name", province, "city", list)));
        return out;
    }

    /**
     * Experts of one kind (type 1-4; 0 or blank: all), of a department (depart), in a city, whose name, hospital,
     * departments or treated body parts hold the keyword; the viewer's friend status and the expert's figures on each.
     */
    private Object experts(Http.Req r) {
        String viewer = r.req("user_id", "用户不能为空"), type = r.p("type"), depart = r.p("depart"), city = r.p("city"), key = r.p("keyWord");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : allExperts()) {
            if (u.uid.equals(viewer)) continue;
            Map<String, Object> f = st.view(u, viewer, false, "2", null);
            if (!empty(type) && !"0".equals(type) && !type.equals(u.s("medical_type"))) continue;
            if (!empty(depart) && !("," + u.s("major") + ",").replace(" ", "").contains("," + depart + ",")) continue;
            if (!empty(city) && !city.equals(u.s("city"))) continue;
            if (!empty(key) && !(f.get("_nike_name") + "|" + u.s("hospital") + "|" + f.get("major_desc") + "|" + f.get("major_body_desc")).contains(key.trim())) continue;
            f.putAll(srv.friends.stats(u));
            f.put("price", srv.orders.lowestFee(u.uid));
            out.add(f);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Http.Req r) {
        int page = r.has("page") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** An expert's patients (PatientBean shape): serving, those with a service under way; else those whose services are all over. */
    private Object patients(Http.Req r, boolean serving) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Map<String, OrderApi.Order> latest = new LinkedHashMap<>();
        for (OrderApi.Order o : settled()) {
            if (!me.uid.equals(o.doctor)) continue;
            OrderApi.Order seen = latest.get(o.payer);
            if (seen == null || "1".equals(o.status) || !"1".equals(seen.status) && o.paid >= seen.paid) latest.put(o.payer, o);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (OrderApi.Order o : latest.values()) {
            if ("1".equals(o.status) != serving) continue;
            Store.User u = st.user(o.payer);
            Map<String, Object> p = st.view(u, me.uid, false, null, null);
            p.put("server_name", o.name);
            p.put("rule_doctor_talk_num", String.valueOf(o.left));
            p.put("rule_time_limit", String.valueOf(o.ends));
            p.put("is_friend", "2".equals(p.get("status")) ? "1" : "0");
            p.put("myService", srv.orders.myService(me.uid, u.uid));
            out.add(p);
        }
        return page(out, r);
    }

    /**
     * Plans of this expert's that patients run (ExecutionPlanPatientBean shape): type 1 checked in today, 2 not checked
     * in today, 3 kept in a patient's library and not started.
     */
    private Object patientPlans(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String type = r.p("type"), today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> out = new ArrayList<>();
        for (PlanApi.Plan p : srv.plans.plans) {
            if (!me.uid.equals(p.author) || p.owner == null || me.uid.equals(p.owner) || !p.formal) continue;
            boolean running = p.plantype == 2 && p.status == 1, checked = false;
            int clicks = 0;
            for (PlanApi.CheckIn c : srv.plans.checkIns) {
                if (!p.id.equals(c.planId)) continue;
                clicks++;
                if (today.equals(c.date)) checked = true;
            }
            String kind = running ? (checked ? "1" : "2") : p.plantype == 1 && p.status == 0 ? "3" : null;
            if (kind == null || !kind.equals(type)) continue;
            Store.User u = st.user(p.owner);
            out.add(map("id", p.id, "user_uniq", u.uid, "nickname", u.s("nickname"), "real_name", u.s("real_name"), "avatar", u.s("avatar"),
                    "title", p.title, "type", String.valueOf(p.type), "plan_type", String.valueOf(p.plantype), "days", String.valueOf(p.length),
                    "click_number", String.valueOf(clicks), "times", p.start, "number", String.valueOf(clicks), "copy_share", p.source));
        }
        return page(out, r);
    }
}
