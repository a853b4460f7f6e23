package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): order endpoints (experts' services and prices, orders and their
 * states, talk rules, ratings). Every expert offers three services (短询 by messages, 私人医生 and 升级 by days),
 * closed and free until the expert opens them and sets a fee (customizeServerMoney). An order starts unpaid ("0");
 * a payment service's notify (payNotify) marks it paid; a free or paid order comes into service ("1", by
 * createdTalkRule). A service ends ("2", to rate) when its messages are used up (getServerValid) or its days are over;
 * rating it completes it ("3"). An unpaid order can be cancelled ("4") and expires ("5") after a day.
 */
final class OrderApi {
    static final long DAY = 24 * 3600L, PAY_WINDOW = DAY;

    /** One service of one expert (ServerTypeInfoBean shape). */
    static final class Service {
        String id, type, name, rule, quantity, manner, dialogues, fee = "0", open = "0";
    }

    /** An order of a service: payer (user) buys from doctor (expert). Times in Unix seconds. */
    static final class Order {
        String num, payer, doctor, serviceId, type, name, fee, payType = "", payNum = "", status = "0";
        boolean rated, lastFreeUsed;
        long created, paid, ends;
        int left;
    }

    /** A rating of an expert by a user, on an order. */
    static final class Rating {
        String user, expert, grade, content, type, order;
        long time;
    }

    private final Store st;
    final Map<String, List<Service>> services = new LinkedHashMap<>(); // expert uid -> services
    final List<Order> orders = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    private int nextOrder = 1;

    OrderApi(ApiServer srv) {
        this.st = srv.store;
        st.service = this::myService;
        srv.route("api.php/order/service/getServerTypeInfo", this::getServerTypeInfo);
        srv.route("api.php/order/service/customizeServerMoney", this::customizeServerMoney);
        srv.route("api.php/order/service/getServerValid", this::getServerValid);
        srv.route("api.php/medical/expert/checkAssess", this::checkAssess);
        srv.route("api.php/Order/Order/createOrder", this::createOrder);
        srv.route("api.php/order/order/userAgainPay", this::userAgainPay);
        srv.route("api.php/order/order/createdTalkRule", this::createdTalkRule);
        srv.route("api.php/order/order/payNotify", this::payNotify);
        srv.route("api.php/order/order/userCloseOrder", this::userCloseOrder);
        srv.route("api.php/order/order/orderList", this::getOrderList);
        srv.route("api.php/order/order/getOrderDetailInfo", this::getOrderDetailInfo);
        srv.route("api.php/medical/expert/assess", this::rateExpert);
        srv.route("api.php/medical/expert/getAssessInfo", this::getRateInfo);
        srv.route("api.php/index/user/getPeopleInfo", this::getPersonInfo);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Store.User user(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Store.User expert(String uid) {
        Store.User u = user(uid);
        if (!u.identities.contains("2")) throw fail("该用户不是专家");
        return u;
    }

    /** The expert's services, made on first use. */
    List<Service> servicesOf(String expertUid) {
        return services.computeIfAbsent(expertUid, k -> {
            List<Service> list = new ArrayList<>();
            list.add(service("1", "1", "短询服务", "10条消息内，专家为您解答疑问", "10", "条", "10"));
            list.add(service("2", "2", "私人医生服务", "30天内不限次数向专家咨询", "30", "天", "0"));
            list.add(service("3", "3", "升级服务", "短询升级为私人医生，30天内不限次数咨询", "30", "天", "0"));
            return list;
        });
    }

    private static Service service(String id, String type, String name, String rule, String quantity, String manner, String dialogues) {
        Service s = new Service();
        s.id = id;
        s.type = type;
        s.name = name;
        s.rule = rule;
        s.quantity = quantity;
        s.manner = manner;
        s.dialogues = dialogues;
        return s;
    }

    private Service serviceOf(String expertUid, String id) {
        for (Service s : servicesOf(expertUid)) if (s.id.equals(id)) return s;
        throw fail("服务不存在");
    }

    /** An expert's services as ServerTypeInfoBean rows (openOnly: what a user may buy). */
    List<Map<String, Object>> serviceRows(String expertUid, boolean openOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Service s : servicesOf(expertUid)) {
            if (openOnly && !"1".equals(s.open)) continue;
            List<String> describe = new ArrayList<>();
            describe.add(s.rule);
            out.add(map("id", s.id, "name", s.name, "type", s.type, "quantity", s.quantity, "manner", s.manner,
                    "dialogues_number", s.dialogues, "fee", s.fee, "is_follow", "0", "parent_id", "0", "is_open", s.open,
                    "rule", s.rule, "is_check_by_user", "0", "describe", describe));
        }
        return out;
    }

    /** The lowest fee of the expert's open services, as the fee is written; "" when none is open (an expert list's price). */
    String lowestFee(String expertUid) {
        Service low = null;
        for (Service s : services.getOrDefault(expertUid, new ArrayList<>()))
            if ("1".equals(s.open) && (low == null || money(s.fee).compareTo(money(low.fee)) < 0)) low = s;
        return low == null ? "" : low.fee;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw fail("金额格式错误");
        }
    }

    private static boolean free(Order o) {
        return money(o.fee).signum() == 0;
    }

    private Order order(String num) {
        if (empty(num)) throw fail("订单号不能为空");
        for (Order o : orders) if (o.num.equals(num.trim())) return refresh(o);
        throw fail("订单不存在");
    }

    /** Moves an order on by the clock: an unpaid order expires, a service by days ends. */
    private Order refresh(Order o) {
        long t = now();
        if ("0".equals(o.status) && t - o.created > PAY_WINDOW) o.status = "5";
        if ("1".equals(o.status) && o.ends > 0 && t > o.ends) o.status = "2";
        return o;
    }

    private static boolean active(Order o) {
        return "1".equals(o.status) || "2".equals(o.status) || "3".equals(o.status);
    }

    /** The latest order in (or after) service between two people, either way round. */
    private Order latestActive(String a, String b) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = refresh(orders.get(i));
            boolean pair = (o.payer.equals(a) && o.doctor.equals(b)) || (o.payer.equals(b) && o.doctor.equals(a));
            if (pair && active(o)) return o;
        }
        return null;
    }

    // ---- services and prices

    /** type "1": the expert's own list (all, with is_open); "2": what a user may buy (open ones). */
    private Object getServerTypeInfo(Http.Req r) {
        Store.User doc = expert(r.req("doctor_user_id", "专家不能为空"));
        return serviceRows(doc.uid, !"1".equals(r.p("type")));
    }

    private Object customizeServerMoney(Http.Req r) {
        Store.User doc = expert(r.req("user_id", "用户不能为空"));
        Service s = serviceOf(doc.uid, r.req("server_info_id", "服务不能为空"));
        String open = r.req("is_open", "服务状态不能为空");
        if (!open.equals("0") && !open.equals("1")) throw fail("服务状态错误");
        BigDecimal fee = money(r.req("fee", "请输入价格"));
        if (fee.signum() < 0 || fee.compareTo(new BigDecimal(1000)) > 0) throw fail("价格范围为0-1000元");
        s.open = open;
        s.fee = fee.stripTrailingZeros().toPlainString();
        return "设置成功";
    }

    // ---- orders

    private Object createOrder(Http.Req r) {
        Store.User payer = user(r.req("pay_user_id", "用户不能为空"));
        Store.User doc = expert(r.req("doctor_user_id", "专家不能为空"));
        if (payer.uid.equals(doc.uid)) throw fail("不能购买自己的服务");
        Service s = serviceOf(doc.uid, r.req("id", "请选择服务"));
        if (!"1".equals(s.open)) throw fail("医生已经关闭该服务");
        if (money(r.req("fee", "金额不能为空")).compareTo(money(s.fee)) != 0) throw fail("服务价格已变更，请重新选择");
        Order o = new Order();
        o.created = now();
        o.num = String.format("YW%d%04d", o.created, nextOrder++);
        o.payer = payer.uid;
        o.doctor = doc.uid;
        o.serviceId = s.id;
        o.type = s.type;
        o.name = s.name;
        o.fee = s.fee;
        orders.add(o);
        return map("order_num", o.num);
    }

    /** Starts paying: a free order needs no payment (free_query "0"); others get the payment service's order. */
    private Object userAgainPay(Http.Req r) {
        Order o = order(r.p("order_num"));
        if ("4".equals(o.status)) throw fail("订单已关闭");
        if ("5".equals(o.status)) throw fail("订单已过期");
        if (!"0".equals(o.status)) throw fail("订单已支付");
        String type = r.p("pay_type");
        if (free(o)) {
            o.payType = "0";
            return map("order_num", o.num, "free_query", "0");
        }
        o.payNum = "P" + o.num + "_" + st.token().substring(0, 8);
        if ("1".equals(type)) {
            o.payType = "1";
            return map("order_num", o.num, "free_query", "1", "ali_query",
                    "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.num + "&total_amount=" + o.fee
                            + "&subject=" + o.name + "&sign=" + st.token());
        }
        if ("2".equals(type)) {
            o.payType = "2";
            return map("order_num", o.num, "free_query", "1", "wx_query", map("appid", "YOUR_WX_APP_ID",
                    "partnerid", "standin", "prepayid", o.payNum, "noncestr", st.token().substring(0, 16),
                    "timestamp", String.valueOf(now()), "package", "Sign=WXPay", "sign", st.token()));
        }
        throw fail("请选择支付方式");
    }

    /** The service of a paid (or free) order comes into force; an unpaid one is refused. */
    private Object createdTalkRule(Http.Req r) {
        Order o = order(r.p("out_trade_no"));
        if (active(o)) return "服务已生效";
        if ("4".equals(o.status)) throw fail("订单已关闭");
        if ("5".equals(o.status)) throw fail("订单已过期");
        if (!free(o) && o.paid == 0) throw fail("订单未支付");
        Service s = serviceOf(o.doctor, o.serviceId);
        o.status = "1";
        o.paid = now();
        o.left = Integer.parseInt(s.dialogues);
        o.ends = "1".equals(o.type) ? 0 : o.paid + Long.parseLong(s.quantity) * DAY;
        return "服务已生效";
    }

    /** A payment service's notify: the order (Alipay's out_trade_no, or the WeChat prepay id it was given) is paid. */
    private Object payNotify(Http.Req r) {
        for (Order o : orders) {
            if (!o.num.equals(r.p("out_trade_no")) && !o.payNum.equals(r.p("prepay_id"))) continue;
            if ("0".equals(refresh(o).status)) o.paid = now();
            return "success";
        }
        throw fail("订单不存在");
    }

    private Object userCloseOrder(Http.Req r) {
        Order o = order(r.p("out_trade_no"));
        if ("4".equals(o.status)) throw fail("订单已关闭");
        if ("5".equals(o.status)) throw fail("订单已过期");
        if (!"0".equals(o.status)) throw fail("订单已支付，不能取消");
        o.status = "4";
        return "订单已取消";
    }

    /** type 6 all, else one state (0 unpaid, 1 in service, 2 to rate, 3 completed, 4 cancelled, 5 expired); newest first. */
    private Object getOrderList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String type = r.p("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = refresh(orders.get(i));
            if (!o.payer.equals(me.uid) || !("6".equals(type) || o.status.equals(type))) continue;
            out.add(row(o));
        }
        return out;
    }

    /** An order in OrderDetailsBean shape. */
    private Map<String, Object> row(Order o) {
        Store.User doc = st.user(o.doctor);
        Service s = serviceOf(o.doctor, o.serviceId);
        return map("id", o.num, "order_num", o.num, "pay_num", o.payNum, "doctor_user_id", o.doctor,
                "server_info_id", o.serviceId, "origin_money", s.fee, "pay_real_money", o.fee, "order_status", o.status,
                "pay_type", o.payType, "total_pay", o.fee, "pay_user_id", o.payer, "order_add_time", String.valueOf(o.created),
                "pay_time", String.valueOf(o.paid), "refund_state", "0", "evaluation_state", o.rated ? "1" : "0",
                "nickname", doc.display(), "server_type", o.type, "name", o.name, "avatar", doc.s("avatar"),
                "is_servering", s.open);
    }

    private Object getOrderDetailInfo(Http.Req r) {
        Order o = order(r.p("order_num"));
        Store.User doc = st.user(o.doctor);
        Service s = serviceOf(o.doctor, o.serviceId);
        return map("order_num", o.num, "order_add_time", String.valueOf(o.created), "pay_time", String.valueOf(o.paid),
                "nickname", doc.display(), "avatar", doc.s("avatar"), "type", o.type, "name", o.name,
                "order_status", o.status, "medical_type", doc.s("medical_type"), "quantity", s.quantity, "manner", s.manner,
                "hospital", doc.s("hospital"), "hospital_title", doc.s("hospital"), "main_title", doc.s("main_title"),
                "expert_title", doc.s("main_title"), "worker_address", doc.s("work_unit") != null ? doc.s("work_unit") : doc.s("hospital"),
                "end_server_time", o.ends > 0 ? String.valueOf(o.ends) : "", "pay_real_money", o.fee);
    }

    /** The doctor on the order screen (PeopleInfoBean shape). */
    private Object getPersonInfo(Http.Req r) {
        Store.User u = user(r.req("user_id", "用户不能为空"));
        Map<String, Object> v = st.view(u, null, false, null, null);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"user_uniq", "avatar", "real_name", "sex", "major", "major_desc", "province", "city",
                "area", "work_unit", "work_address", "medical_type", "major_body", "major_body_desc"})
            if (v.get(k) != null) out.put(k, v.get(k));
        return out;
    }

    // ---- the service in a chat

    /**
     * The service between viewer and person (MyServiceBean shape), for getPerson: the latest order in or after
     * service, either way round. service_status "1" in service, "2" over, "0" none; service_message "0" while the
     * user still has the one free message after a service.
     */
    Map<String, Object> myService(String viewer, String person) {
        Order o = viewer == null ? null : latestActive(viewer, person);
        if (o == null) return map("service_status", "0");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.paid * 1000));
        String content = !"1".equals(o.status) ? "本次服务已结束"
                : "1".equals(o.type) ? "剩余" + o.left + "条消息"
                : "服务至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.ends * 1000));
        return map("service_id", o.serviceId, "service_order_no", o.num, "service_name", o.name, "service_type", o.type,
                "service_time", String.valueOf(o.paid), "service_number", String.valueOf(o.left),
                "service_content", content, "service_timeStr", day, "service_status", "1".equals(o.status) ? "1" : "2",
                "service_message", !"1".equals(o.status) && !o.lastFreeUsed ? "0" : "1", "service_order_status", o.status);
    }

    /**
     * After a message from from_user_id to to_user_id on order out_trade_no, as the app reports it: the expert's message
     * uses one of a 短询's messages (the service ends with the last); the user's, after the service, the one free message.
     */
    private Object getServerValid(Http.Req r) {
        Order o = order(r.p("out_trade_no"));
        String from = r.req("from_user_id", "用户不能为空"), to = r.req("to_user_id", "用户不能为空");
        if (!(o.payer.equals(from) && o.doctor.equals(to)) && !(o.payer.equals(to) && o.doctor.equals(from)))
            throw fail("订单不存在");
        if (o.doctor.equals(from) && "1".equals(o.status) && "1".equals(o.type)) {
            if (o.left > 0) o.left--;
            if (o.left == 0) o.status = "2";
        } else if (o.payer.equals(from) && !"1".equals(o.status) && active(o)) {
            o.lastFreeUsed = true;
        }
        return myService(from, to);
    }

    /** type "1": a rating is due between the two (an order in or after service not rated yet); "2": none. */
    private Object checkAssess(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User other = user(r.req("friend_id", "用户不能为空"));
        Order due = unrated(me.uid, other.uid);
        return map("id", due != null ? due.num : "", "name", due != null ? due.name : "", "type", due != null ? "1" : "2");
    }

    private Order unrated(String a, String b) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = refresh(orders.get(i));
            boolean pair = (o.payer.equals(a) && o.doctor.equals(b)) || (o.payer.equals(b) && o.doctor.equals(a));
            if (pair && active(o) && !o.rated) return o;
        }
        return null;
    }

    // ---- ratings

    /** A user rates the expert of one of their orders (order_id, or the latest one due); once per order. */
    private Object rateExpert(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User doc = expert(r.req("expert_uid", "专家不能为空"));
        String grade = r.req("grade", "请评分");
        float g;
        try {
            g = Float.parseFloat(grade);
        } catch (NumberFormatException e) {
            throw fail("评分错误");
        }
        if (g < 0 || g > 5) throw fail("评分错误");
        Order o;
        if (r.has("order_id")) {
            o = order(r.p("order_id"));
            if (!o.payer.equals(me.uid) || !o.doctor.equals(doc.uid)) throw fail("订单不存在");
            if (!active(o)) throw fail("订单未生效，不能评价");
            if (o.rated) throw fail("您已经评价过了");
        } else {
            o = unrated(me.uid, doc.uid);
            if (o == null || !o.payer.equals(me.uid)) throw fail("没有可评价的订单");
        }
        Rating rt = new Rating();
        rt.user = me.uid;
        rt.expert = doc.uid;
        rt.grade = String.valueOf(g);
        rt.content = empty(r.p("content")) ? "" : r.p("content").trim();
        rt.type = r.p("type");
        rt.order = o.num;
        rt.time = now();
        ratings.add(rt);
        o.rated = true;
        if ("2".equals(o.status)) o.status = "3";
        return "评价成功";
    }

    /** The rating on order_id between user_id and friend_id (either of them the rater). */
    private Object getRateInfo(Http.Req r) {
        String me = r.req("user_id", "用户不能为空"), other = r.req("friend_id", "用户不能为空");
        String num = r.p("order_id");
        for (int i = ratings.size() - 1; i >= 0; i--) {
            Rating rt = ratings.get(i);
            boolean pair = (rt.user.equals(me) && rt.expert.equals(other)) || (rt.user.equals(other) && rt.expert.equals(me));
            if (pair && (empty(num) || rt.order.equals(num))) return map("content", rt.content, "grade", rt.grade);
        }
        throw fail("暂无评价");
    }
}
