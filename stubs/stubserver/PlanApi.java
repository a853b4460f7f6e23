package stubserver;

import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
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

/**
 * Stand-in for the app's own server (not available): health-plan endpoints (plans, days, items, labels, reminders,
 * check-ins, shares).
 * <p>
 * A plan is created as a draft (healthMain), filled day by day (healthDetail writes a day into the plan's staged
 * edits) and made formal (healthDetailTempToFormal merges the staged days; referUpdate drops them). Formal plans of
 * plantype 1 are the owner's plan library (status 0); starting one (updateHealthStatus 1) makes a running copy of
 * plantype 2 and status 1 from the chosen day; a running plan whose last day has passed reads as status 2 (done);
 * giving up sets status 3; referEdit runs a done or given-up plan again from a chosen day. shareHealth with a target
 * makes a shared copy (plantype 3, no owner) that the message carries; saving it (status 1) copies it into the
 * viewer's library, executing it (status 2) starts a running copy. Each day's content is the JSON the app sends; its
 * items (the "content" list, or the day itself when it names one item) get a key per day, reminders
 * (setRemindTime) and check-in marks (setTodayHealthPlan) on that key.
 */
final class PlanApi {
    static final int PAGE = 10, MAX_LABELS = 10;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** One plan: its days' content by index from start, its staged edits, and where it came from. */
    static final class Plan {
        String id, owner, author, title, secType, start, label = "0", source, failId, failContent;
        int type, plantype, status, length;
        boolean formal;
        List<Object> days = new ArrayList<>();
        Map<Integer, Object> staged = new LinkedHashMap<>();
        long created;
    }

    /** One day's check-in on one plan: the items ticked (ClockList shape) and the texts written. */
    static final class CheckIn {
        String id, uid, planId, date, address, limit;
        List<Map<String, Object>> clicks = new ArrayList<>();
        List<Map<String, Object>> texts = new ArrayList<>();
    }

    final List<Plan> plans = new ArrayList<>();
    final List<CheckIn> checkIns = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> labels = new LinkedHashMap<>(); // uid -> [{id, name}]
    private final Store st;
    private int nextPlan = 1, nextCheckIn = 1, nextLabel = 1, nextClick = 1, nextText = 1;

    PlanApi(ApiServer srv) {
        this.st = srv.store;
        srv.route("api.php/health/index/healthMain", this::healthMain);
        srv.route("api.php/health/index/getHealthDetailInfo", r -> dayInfo(r, true));
        srv.route("api.php/health/index/showHealthDetail", r -> dayInfo(r, false));
        srv.route("api.php/health/index/healthDetail", this::healthDetail);
        srv.route("api.php/health/index/healthDetailTempToFormal", this::tempToFormal);
        srv.route("api.php/health/index/referUpdate", this::referUpdate);
        srv.route("api.php/health/index/getHealthList", this::list);
        srv.route("api.php/health/index/getHealthDetail", this::detail);
        srv.route("api.php/health/index/updateHealthStatus", this::updateStatus);
        srv.route("api.php/health/index/referEdit", this::referEdit);
        srv.route("api.php/health/index/deleteHealth", this::delete);
        srv.route("api.php/health/index/shareHealth", this::share);
        srv.route("api.php/health/index/setRemindTime", this::setRemind);
        srv.route("api.php/health/index/labelList", r -> labelsOf(user(r).uid));
        srv.route("api.php/health/index/editLabel", this::editLabel);
        srv.route("api.php/health/index/setHealthLabel", this::setLabel);
        srv.route("api.php/circle/index/getPlanProject", this::planProject);
        srv.route("api.php/circle/index/setTodayHealthPlan", this::checkIn);
        srv.route("api.php/circle/index/delPlanContent", this::delText);
    }

    // ---- helpers ----

    private Store.User user(Http.Req r) {
        Store.User u = st.user(r.req("user_id", "用户不能为空"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Plan plan(String id) {
        if (!empty(id)) for (Plan p : plans) if (p.id.equals(id.trim())) return p;
        throw fail("该计划不存在");
    }

    private Plan own(Http.Req r, Store.User me) {
        Plan p = plan(r.p("id"));
        if (!me.uid.equals(p.owner)) throw fail("无权操作该计划");
        return p;
    }

    static String today() {
        return fmt(new Date());
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static Date parse(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(s.trim());
        } catch (ParseException | RuntimeException e) {
            throw fail("日期格式错误");
        }
    }

    static String plusDays(String start, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(start));
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt(c.getTime());
    }

    static int between(String from, String to) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTime(parse(from));
        b.setTime(parse(to));
        int n = 0;
        if (a.before(b)) while (a.before(b)) { a.add(Calendar.DAY_OF_MONTH, 1); n++; }
        else while (b.before(a)) { b.add(Calendar.DAY_OF_MONTH, 1); n--; }
        return n;
    }

    String end(Plan p) {
        return plusDays(p.start, p.length - 1);
    }

    /** A running plan whose last day has passed is done (2). */
    int status(Plan p) {
        if (p.plantype == 2 && p.status == 1 && end(p).compareTo(today()) < 0) return 2;
        return p.status;
    }

    /** Day index of a date in the plan, or fail. */
    private int dayIndex(Plan p, String date) {
        int i = between(p.start, r0(date, "请选择日期"));
        if (i < 0 || i >= p.length) throw fail("该日期不在计划内");
        return i;
    }

    private static String r0(String v, String msg) {
        if (empty(v)) throw fail(msg);
        return v.trim();
    }

    /** JSON numbers that are whole come back as whole numbers (Gson reads every number as a double). */
    @SuppressWarnings("unchecked")
    static Object whole(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o;
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) out.put(e.getKey(), whole(e.getValue()));
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) o) out.add(whole(x));
            return out;
        }
        return o;
    }

    static Object copy(Object o) {
        return o == null ? null : whole(Http.GSON.fromJson(Http.GSON.toJson(o), Object.class));
    }

    /** The items of one day's content: its "content" list, or the day itself when it names one item. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Object day) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!(day instanceof Map)) return out;
        Map<String, Object> m = (Map<String, Object>) day;
        if (m.get("content") instanceof List) {
            for (Object x : (List<Object>) m.get("content")) if (x instanceof Map) out.add((Map<String, Object>) x);
        } else if (!empty(str(m.get("name")))) {
            out.add(m);
        }
        return out;
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static int num(Object o, int dflt) {
        if (o instanceof Number) return ((Number) o).intValue();
        return HomeApi.parseInt(o == null ? "" : o.toString(), dflt);
    }

    @SuppressWarnings("unchecked")
    static boolean open(Object day) {
        return !(day instanceof Map) || num(((Map<String, Object>) day).get("is_open"), 1) != 0;
    }

    /** A day is complete when it is a rest day or names at least one item. */
    static boolean perfect(Object day) {
        return day != null && (!open(day) || !items(day).isEmpty());
    }

    @SuppressWarnings("unchecked")
    static boolean shareOn(Object day) {
        if (day instanceof Map && num(((Map<String, Object>) day).get("share"), 0) == 1) return true;
        for (Map<String, Object> it : items(day)) if (num(it.get("share"), 0) == 1) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static void unshare(Object day) {
        if (day instanceof Map && ((Map<String, Object>) day).containsKey("share")) ((Map<String, Object>) day).put("share", 0L);
        for (Map<String, Object> it : items(day)) if (it.containsKey("share")) it.put("share", 0L);
    }

    /** Gives each item of day i its key and reminder fields (kept from the item when it has them). */
    static Object keyed(Object day, int i) {
        List<Map<String, Object>> its = items(day);
        for (int k = 0; k < its.size(); k++) {
            Map<String, Object> it = its.get(k);
            it.put("key", "d" + (i + 1) + "i" + (k + 1));
            it.putIfAbsent("is_open_remind", 0L);
            if (!(it.get("remind_time") instanceof List)) it.put("remind_time", new ArrayList<>());
        }
        return day;
    }

    /** The day content with this viewer's check-in marks (is_click) on the items. */
    private Object marked(Plan p, Object day, String date, String uid) {
        Object out = copy(day);
        for (Map<String, Object> it : items(out)) it.put("is_click", clicked(p, uid, date, str(it.get("key"))) ? 1L : 0L);
        return out;
    }

    private CheckIn checkInOf(Plan p, String uid, String date) {
        for (CheckIn c : checkIns) if (c.planId.equals(p.id) && c.uid.equals(uid) && c.date.equals(date)) return c;
        return null;
    }

    private boolean clicked(Plan p, String uid, String date, String key) {
        CheckIn c = checkInOf(p, uid, date);
        if (c == null) return false;
        for (Map<String, Object> k : c.clicks) if (String.valueOf(k.get("key")).equals(key)) return true;
        return false;
    }

    private Plan copyOf(Plan src, String owner, int plantype, int status, String start) {
        Plan p = new Plan();
        p.id = String.valueOf(nextPlan++);
        p.owner = owner;
        p.author = src.author;
        p.title = src.title;
        p.type = src.type;
        p.secType = src.secType;
        p.start = start;
        p.length = src.length;
        p.plantype = plantype;
        p.status = status;
        p.formal = true;
        p.source = src.id;
        p.created = System.currentTimeMillis();
        for (Object d : src.days) p.days.add(copy(d));
        plans.add(p);
        return p;
    }

    /** 2: the viewer runs a plan made from this one (or it is running itself); 1: it is in the viewer's library; 0: neither. */
    private String useful(Plan p, String uid) {
        String state = "0";
        for (Plan q : plans) {
            if (!uid.equals(q.owner) || !p.id.equals(q.source) || !q.formal) continue;
            if (q.plantype == 2 && status(q) == 1) return "2";
            if (q.plantype == 1) state = "1";
        }
        return state;
    }

    Map<String, Object> author(Plan p, String viewer) {
        Store.User a = st.user(p.author);
        return a == null ? null : st.view(a, viewer, a.uid.equals(viewer), null, null);
    }

    /** The plan in HealthListBean shape; days: the day it is on for a running plan ("" before its start). */
    Map<String, Object> row(Plan p, String viewer) {
        String days = "";
        if (p.plantype == 2) {
            int n = between(p.start, today()) + 1;
            if (n >= 1) days = String.valueOf(Math.min(n, p.length));
        }
        return map("id", p.id, "title", p.title, "type", String.valueOf(p.type), "start_time", p.start,
                "end_time", end(p), "cycle_time", p.start + "至" + end(p) + " 共" + p.length + "天", "days", days,
                "author", author(p, viewer));
    }

    // ---- creating and editing ----

    private Object healthMain(Http.Req r) {
        Store.User me = user(r);
        String title = r.req("title", "请输入计划名称");
        int type = num(r.p("type"), 0);
        if (type < 1 || type > 6) throw fail("请选择计划类型");
        String start = r.req("start_times", "请选择开始时间");
        String endDay = r.req("end_times", "请选择计划天数");
        int len = between(start, endDay) + 1;
        if (len < 1) throw fail("请选择计划天数");
        Plan p = new Plan();
        p.id = String.valueOf(nextPlan++);
        p.owner = me.uid;
        p.author = me.uid;
        p.title = title;
        p.type = type;
        p.secType = num(r.p("sec_type"), 0) == 0 ? "" : r.p("sec_type").trim();
        p.start = start;
        p.length = len;
        p.plantype = 1;
        p.created = System.currentTimeMillis();
        for (int i = 0; i < len; i++) p.days.add(null);
        plans.add(p);
        return p.id;
    }

    /** One day (HealthDetailInfoBean shape). editor: the staged edit of the day when there is one. */
    private Object dayInfo(Http.Req r, boolean editor) {
        Store.User me = user(r);
        Plan p = plan(r.p("id"));
        String date = r0(r.p("dates"), "请选择日期");
        int i = dayIndex(p, date);
        Object day = editor && p.staged.containsKey(i) ? p.staged.get(i) : p.days.get(i);
        boolean punched = checkInOf(p, me.uid, date) != null;
        Map<String, Object> out = map("id", p.id, "pid", String.valueOf(i + 1), "type", p.type, "sec_type", p.secType,
                "date", date, "is_perfect", perfect(day) ? 1 : 0, "is_today", date.equals(today()) ? 1 : 0,
                "is_punch", punched ? 1 : 0, "is_click", punched ? 1 : 0);
        out.put("content", day == null ? map() : marked(p, day, date, me.uid));
        return out;
    }

    /** Stages one day's content; content marked share (reset from this day) is also staged for the days after it, once. */
    private Object healthDetail(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        String date = r0(r.p("dated"), "请选择日期");
        int i = dayIndex(p, date);
        Object day;
        try {
            day = whole(Http.GSON.fromJson(r.req("content", "计划内容不能为空"), Object.class));
        } catch (JsonSyntaxException e) {
            throw fail("计划内容格式错误");
        }
        if (!(day instanceof Map)) throw fail("计划内容格式错误");
        if (shareOn(day)) { // once: the day's content from this day on
            unshare(day);
            for (int k = i + 1; k < p.length; k++) p.staged.put(k, keyed(copy(day), k));
        }
        p.staged.put(i, keyed(day, i));
        return map("id", p.id, "pid", String.valueOf(i + 1), "type", p.type, "sec_type", p.secType, "date", date,
                "is_perfect", perfect(day) ? 1 : 0, "content", day);
    }

    private Object tempToFormal(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        for (Map.Entry<Integer, Object> e : p.staged.entrySet()) p.days.set(e.getKey(), e.getValue());
        p.staged.clear();
        p.formal = true;
        return "保存成功";
    }

    private Object referUpdate(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        p.staged.clear();
        return "已放弃修改";
    }

    // ---- lists and details ----

    /** The viewer's formal plans of one plantype and status (expert library: also of one label, "0" the default group), newest first. */
    private Object list(Http.Req r) {
        Store.User me = user(r);
        int status = num(r.p("status"), 0), plantype = num(r.p("plantype"), 1);
        String label = r.p("label");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (int k = plans.size() - 1; k >= 0; k--) {
            Plan p = plans.get(k);
            if (!p.formal || !me.uid.equals(p.owner) || p.plantype != plantype || status(p) != status) continue;
            if (!empty(label) && !label.trim().equals(p.label)) continue;
            hits.add(row(p, me.uid));
        }
        int page = Math.max(1, num(r.p("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * PAGE);
        return new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + PAGE)));
    }

    /** The plan (PlanDetailsBean shape) with its days as this viewer sees them. */
    private Object detail(Http.Req r) {
        Store.User me = user(r);
        Plan p = plan(r.p("id"));
        List<Map<String, Object>> dates = new ArrayList<>();
        String today = today();
        for (int i = 0; i < p.length; i++) {
            String d = plusDays(p.start, i);
            Calendar c = Calendar.getInstance();
            c.setTime(parse(d));
            Object day = p.days.get(i);
            dates.add(map("days", d, "dayName", d.substring(5), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                    "is_today", d.equals(today) ? 1 : 0, "is_open", open(day) ? 1 : 0, "is_perfect", perfect(day) ? 1 : 0,
                    "is_punch", checkInOf(p, me.uid, d) != null ? 1 : 0, "share", 0));
        }
        return map("id", p.id, "author_id", p.author, "user_uniq", p.owner, "title", p.title, "type", p.type,
                "sec_type", p.secType, "start_time", p.start, "end_time", end(p), "is_ass", "0",
                "is_useful", p.plantype == 2 ? (status(p) == 1 ? "2" : "0") : useful(p, me.uid),
                "status", String.valueOf(status(p)), "plantype", String.valueOf(p.plantype),
                "author", author(p, me.uid), "dates", dates);
    }

    // ---- running a plan ----

    /** status 1: start a library plan from dated (a running copy); status 3: give up a running plan (fail_id the reason). */
    private Object updateStatus(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        String to = r.req("status", "状态不能为空");
        if ("1".equals(to)) {
            if (p.plantype != 1) throw fail("该计划已在执行中");
            if ("2".equals(useful(p, me.uid))) throw fail("该计划已在执行中");
            String start = empty(r.p("dated")) ? p.start : r.p("dated").trim();
            parse(start);
            return copyOf(p, me.uid, 2, 1, start).id;
        }
        if ("3".equals(to)) {
            if (p.plantype != 2 || status(p) != 1) throw fail("该计划不在执行中");
            p.failId = r.req("fail_id", "请选择原因");
            p.failContent = r.p("fail_content");
            p.status = 3;
            return "已放弃";
        }
        throw fail("状态错误");
    }

    /** Runs a done or given-up plan again from dated. */
    private Object referEdit(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        if (p.plantype != 2 || status(p) == 1) throw fail("该计划不能复用");
        String start = r.req("dated", "请选择开始时间");
        parse(start);
        Plan run = copyOf(p, me.uid, 2, 1, start);
        run.source = p.source;
        return run.id;
    }

    private Object delete(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        plans.remove(p);
        checkIns.removeIf(c -> c.planId.equals(p.id));
        return "删除成功";
    }

    /**
     * With friend_id: a shared copy starting on dated for the chat (friend_type 1 a person, 2 a group) that the plan
     * message carries. Without: status 1 saves the plan into the viewer's library, status 2 runs it from today (or its
     * later start). Answers the plan made (HealthListBean shape).
     */
    private Object share(Http.Req r) {
        Store.User me = user(r);
        Plan p = plan(r.p("id"));
        if (r.params.containsKey("friend_id")) {
            String target = r.req("friend_id", "请选择发送对象");
            String start = empty(r.p("dated")) ? p.start : r.p("dated").trim();
            parse(start);
            Plan shared = copyOf(p, null, 3, 0, start);
            shared.label = target;
            return row(shared, me.uid);
        }
        String to = r.req("status", "状态不能为空");
        if ("1".equals(to)) {
            if (!"0".equals(useful(p, me.uid))) throw fail("该计划已保存");
            return row(copyOf(p, me.uid, 1, 0, p.start), me.uid);
        }
        if ("2".equals(to)) {
            if ("2".equals(useful(p, me.uid))) throw fail("该计划已在执行中");
            String start = p.start.compareTo(today()) < 0 ? today() : p.start;
            return row(copyOf(p, me.uid, 2, 1, start), me.uid);
        }
        throw fail("状态错误");
    }

    /** Switches the reminder of one item (remind_id: its key) on or off, with its times. */
    private Object setRemind(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        String key = r.req("remind_id", "提醒项目不能为空");
        int on = num(r.p("is_open_remind"), 0);
        List<String> times = r.params.containsKey("remind_time[]") ? r.params.get("remind_time[]") : new ArrayList<>();
        if (on == 1 && (times.isEmpty() || empty(times.get(0)))) throw fail("请选择提醒时间");
        boolean found = false;
        for (Object day : p.days) {
            for (Map<String, Object> it : items(day)) {
                if (!key.equals(str(it.get("key")))) continue;
                it.put("is_open_remind", (long) on);
                it.put("remind_time", new ArrayList<>(on == 1 ? times : new ArrayList<>()));
                found = true;
            }
        }
        if (!found) throw fail("该项目不存在");
        return on == 1 ? "提醒已开启" : "提醒已关闭";
    }

    // ---- labels (expert groups) ----

    List<Map<String, Object>> labelsOf(String uid) {
        return labels.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** name: the whole list of groups in order (JSON of {id, name}); ids kept, new ones get ids, plans of dropped groups go to the default group. */
    @SuppressWarnings("unchecked")
    private Object editLabel(Http.Req r) {
        Store.User me = user(r);
        Object parsed;
        try {
            parsed = Http.GSON.fromJson(r.req("name", "分组不能为空"), Object.class);
        } catch (JsonSyntaxException e) {
            throw fail("分组格式错误");
        }
        if (!(parsed instanceof List)) throw fail("分组格式错误");
        List<Map<String, Object>> old = labelsOf(me.uid), next = new ArrayList<>();
        for (Object o : (List<Object>) parsed) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> m = (Map<String, Object>) o;
            String id = str(m.get("id")), name = str(m.get("name"));
            if ("0".equals(id)) continue; // the default group is the app's own
            if (empty(name)) throw fail("分组名称不能为空");
            boolean known = false;
            for (Map<String, Object> l : old) if (String.valueOf(l.get("id")).equals(id)) known = true;
            next.add(map("id", known ? id : String.valueOf(nextLabel++), "name", name.trim()));
        }
        if (next.size() > MAX_LABELS) throw fail("最多添加" + MAX_LABELS + "个分组");
        for (Plan p : plans) {
            if (!me.uid.equals(p.owner) || "0".equals(p.label)) continue;
            boolean kept = false;
            for (Map<String, Object> l : next) if (l.get("id").equals(p.label)) kept = true;
            if (!kept) p.label = "0";
        }
        labels.put(me.uid, next);
        return next;
    }

    private Object setLabel(Http.Req r) {
        Store.User me = user(r);
        Plan p = own(r, me);
        String label = r.req("label", "请选择分组");
        boolean known = "0".equals(label);
        for (Map<String, Object> l : labelsOf(me.uid)) if (String.valueOf(l.get("id")).equals(label)) known = true;
        if (!known) throw fail("该分组不存在");
        p.label = label;
        return "移动成功";
    }

    // ---- today's plans and check-ins ----

    /** The user's running plans that have an open day today (HealthPlanBean shape), for Home's centre panel and the circle. */
    List<Map<String, Object>> todayPlans(String uid) {
        String today = today();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Plan p : plans) {
            if (!uid.equals(p.owner) || !p.formal || p.plantype != 2 || status(p) != 1) continue;
            int i = between(p.start, today);
            if (i < 0 || i >= p.length || !open(p.days.get(i))) continue;
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> it : items(p.days.get(i)))
                subs.add(map("key", str(it.get("key")), "name", str(it.get("name")), "dates", today,
                        "type", String.valueOf(p.type)));
            if (subs.isEmpty()) continue;
            out.add(map("id", p.id, "title", p.title, "type", String.valueOf(p.type), "start_time", p.start,
                    "end_time", end(p), "source", uid.equals(p.author) ? "0" : "1", "content", map("content", subs)));
        }
        return out;
    }

    /** Today's check-in on a plan (HealthPlanDetailBean shape): the items ticked and the texts written so far. */
    private Object planProject(Http.Req r) {
        Store.User me = user(r);
        Plan p = plan(r.p("plan_id"));
        CheckIn c = checkInOf(p, me.uid, today());
        List<Map<String, Object>> texts = new ArrayList<>();
        if (c != null) for (Map<String, Object> t : c.texts) texts.add(map("key", t.get("key"), "val", t.get("val")));
        return map("today_id", c == null ? "" : c.id, "address", c == null ? "" : c.address,
                "limit", c == null ? "0" : c.limit, "sec_type", p.secType,
                "click_list", c == null ? new ArrayList<>() : c.clicks, "content_list", texts);
    }

    /** Records today's check-in: clock_id is the list of items ticked (ClockList JSON), content a text to add. */
    @SuppressWarnings("unchecked")
    private Object checkIn(Http.Req r) {
        Store.User me = user(r);
        Plan p = plan(r.req("plan_id", "计划不能为空"));
        if (!me.uid.equals(p.owner) || p.plantype != 2 || status(p) != 1) throw fail("该计划不在执行中");
        String today = today();
        int day = between(p.start, today);
        if (day < 0 || day >= p.length) throw fail("今天不在计划内");
        Object parsed;
        try {
            parsed = empty(r.p("clock_id")) ? null : Http.GSON.fromJson(r.p("clock_id"), Object.class);
        } catch (JsonSyntaxException e) {
            throw fail("打卡内容格式错误");
        }
        List<Map<String, Object>> ticks = new ArrayList<>();
        if (parsed instanceof List) for (Object o : (List<Object>) parsed) if (o instanceof Map) ticks.add((Map<String, Object>) o);
        if (ticks.isEmpty()) throw fail("请打卡");
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> it : items(p.days.get(day))) keys.add(str(it.get("key")));
        CheckIn c = checkInOf(p, me.uid, today);
        if (c == null) {
            c = new CheckIn();
            c.id = String.valueOf(nextCheckIn++);
            c.uid = me.uid;
            c.planId = p.id;
            c.date = today;
            c.limit = "0";
            checkIns.add(c);
        }
        List<Map<String, Object>> clicks = new ArrayList<>();
        for (Map<String, Object> t : ticks) {
            String key = str(t.get("key"));
            if (!keys.contains(key)) throw fail("打卡项目不存在");
            String id = str(t.get("id"));
            clicks.add(map("id", empty(id) ? "c" + (nextClick++) : id, "key", key, "name", str(t.get("name")),
                    "dates", today, "type", str(t.get("type")), "file_path", str(t.get("file_path"))));
        }
        c.clicks = clicks;
        if (!empty(r.p("content"))) c.texts.add(map("key", "t" + (nextText++), "val", r.p("content").trim()));
        if (r.p("address") != null) c.address = r.p("address").trim();
        if (!empty(r.p("limit"))) c.limit = r.p("limit").trim();
        return "打卡成功";
    }

    private Object delText(Http.Req r) {
        String todayId = r.req("today_id", "打卡不能为空"), key = r.req("clock_id", "内容不能为空");
        for (CheckIn c : checkIns) {
            if (!c.id.equals(todayId)) continue;
            if (c.texts.removeIf(t -> key.equals(t.get("key")))) return "删除成功";
            throw fail("该内容不存在");
        }
        throw fail("该打卡不存在");
    }
}
