package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): health-record endpoints (family members' archives, their items,
 * images and shares). Each user has an archive of his own (made on first use from his profile, not deletable) and one
 * per family member (addArchives / delArchives). An archive holds its options (setArchivesOption): blood pressure and
 * sugar ("high,low"), the three histories and the current illnesses (JSON arrays the app sends), and the image lists of
 * the two reports. getUserMembers lists them as the nine record items the app shows; shareArchives keeps a copy of the
 * chosen items for browseShareArchivesInfo. The physique test is a page served from the stand-in's files.
 */
final class RecordApi {
    /** The nine record items in the order the app reads them (body index 0 is the current illness, 1..8 items 1..8). */
    static final String[][] ITEMS = {
            {"9", "目前病症", "current_illness"}, {"1", "血压", "blood_pressure"}, {"2", "血糖", "blood_sugar"},
            {"3", "重大病史", "major_medical_history"}, {"4", "家族史", "family_history"}, {"5", "过敏史", "allergic_history"},
            {"6", "体质测试", "physique_test"}, {"7", "微量元素", "trace_element"}, {"8", "体检报告", "medical_examination_report"}};
    /** The relationships a family member can have (getMemberList entries of type 2). */
    static final String[] RELATIONS = {"1:父亲", "2:母亲", "3:配偶", "4:子女", "5:兄弟姐妹", "6:祖父母", "7:外祖父母"};
    static final Map<String, List<String>> DISEASES = new LinkedHashMap<>();

    static {
        DISEASES.put("3", Arrays.asList("高血压", "糖尿病", "冠心病", "脑卒中", "慢性肾病", "恶性肿瘤", "肝炎", "结核病"));
        DISEASES.put("4", Arrays.asList("高血压", "糖尿病", "冠心病", "脑卒中", "恶性肿瘤", "哮喘", "精神疾病"));
        DISEASES.put("5", Arrays.asList("青霉素", "头孢类", "磺胺类", "花粉", "尘螨", "海鲜", "牛奶", "鸡蛋"));
    }

    static final class Archive {
        String id, owner, memberType, name, age, sex, headurl, heights, weights;
        boolean self;
        final Map<String, String> values = new LinkedHashMap<>(); // option field -> stored value
        final Map<String, String> optionIds = new LinkedHashMap<>();
    }

    final List<Archive> archives = new ArrayList<>();
    final Map<String, Map<String, Object>> shares = new LinkedHashMap<>(); // share id -> stored share
    private final ApiServer srv;
    private final Store st;
    private final String physiquePage;
    private int nextArchive = 1, nextOption = 1, nextShare = 1;

    RecordApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>体质测试</title></head><body>"
                + "<h1>体质测试</h1><p>中医体质辨识：平和质、气虚质、阳虚质、阴虚质、痰湿质、湿热质、血瘀质、气郁质、特禀质。</p></body></html>";
        physiquePage = st.saveFile("physique_test.html", "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        srv.route("api.php/index/Archives/getUserMembers", this::getUserMembers);
        srv.route("api.php/index/Archives/getMemberList", r -> relations());
        srv.route("api.php/index/Archives/getDiseasesByType", this::diseases);
        srv.route("api.php/index/Archives/getUserArchivesInfo", this::archiveInfo);
        srv.route("api.php/index/Archives/setArchivesOption", this::setOption);
        srv.route("api.php/index/Archives/addArchives", this::addArchive);
        srv.route("api.php/index/Archives/delArchives", this::delArchive);
        srv.route("api.php/index/Archives/shareArchives", this::share);
        srv.route("api.php/index/Archives/shareArchivesInfo", this::shareInfo);
    }

    private Store.User user(Http.Req r) {
        Store.User u = st.user(r.req("user_id", "用户不能为空"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** The user's archives, his own first (made from his profile on first use). */
    List<Archive> archivesOf(Store.User u) {
        List<Archive> out = new ArrayList<>();
        for (Archive a : archives) if (a.owner.equals(u.uid)) out.add(a);
        if (out.isEmpty()) {
            Archive a = new Archive();
            a.id = "a" + (nextArchive++);
            a.owner = u.uid;
            a.self = true;
            a.name = u.display();
            a.sex = u.s("sex");
            archives.add(a);
            out.add(a);
        }
        return out;
    }

    private Archive archive(Store.User u, String id) {
        for (Archive a : archivesOf(u)) if (a.id.equals(id)) return a;
        throw fail("档案不存在");
    }

    private Object relations() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String rel : RELATIONS) {
            String[] f = rel.split(":");
            out.add(map("type", 2, "id", f[0], "relationship", f[1]));
        }
        return out;
    }

    private static String relation(String id) {
        for (String rel : RELATIONS) if (rel.startsWith(id + ":")) return rel.substring(rel.indexOf(':') + 1);
        return null;
    }

    private Object diseases(Http.Req r) {
        List<String> names = DISEASES.get(r.req("option_id", "类型不能为空"));
        if (names == null) throw fail("没有该类型");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) out.add(map("disease_name", n));
        return out;
    }

    private Object getUserMembers(Http.Req r) {
        Store.User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Archive a : archivesOf(u)) {
            List<Map<String, Object>> body = new ArrayList<>();
            for (String[] item : ITEMS) {
                Map<String, Object> b = map("id", item[0], "title", item[1], "displayContent", display(a, item[2]),
                        "arch_info_id", a.optionIds.containsKey(item[2]) ? a.optionIds.get(item[2]) : "");
                if ("6".equals(item[0])) b.put("physiqueTestURL", srv.fileUrl(physiquePage) + "?arch_id=" + a.id);
                body.add(b);
            }
            out.add(map("id", a.id, "user_uniq", a.owner, "usrname", a.name == null ? "" : a.name, "age", nz(a.age),
                    "sex", nz(a.sex), "headurl", nz(a.headurl), "heights", nz(a.heights), "weights", nz(a.weights),
                    "is_not_del", a.self ? "1" : "0", "member_type", a.memberType, "body", body));
        }
        return out;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JsonArray array(String json) {
        if (empty(json)) return new JsonArray();
        JsonElement e = new JsonParser().parse(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The lines the app shows for one item of an archive (empty: "待完善"). */
    private List<String> display(Archive a, String field) {
        String v = a.values.get(field);
        List<String> out = new ArrayList<>();
        if (empty(v)) return out;
        switch (field) {
            case "blood_pressure": {
                String[] f = v.split(",");
                out.add("高压" + f[0] + "mmHg 低压" + f[1] + "mmHg");
                break;
            }
            case "blood_sugar":
                out.add(v); // "fasting,after meal": the browse screen reads it as it is
                break;
            case "current_illness":
                for (JsonElement e : array(v)) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(str(o, "name") + " " + str(o, "time") + " " + str(o, "content"));
                }
                break;
            case "major_medical_history":
                for (JsonElement e : array(v)) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(str(o, "disease_name") + (empty(str(o, "start")) ? "" : " " + str(o, "start") + "—" + str(o, "end")));
                }
                break;
            case "family_history":
                for (JsonElement e : array(v)) {
                    JsonObject o = e.getAsJsonObject();
                    StringBuilder who = new StringBuilder();
                    if (o.has("ships") && o.get("ships").isJsonArray())
                        for (JsonElement s : o.getAsJsonArray("ships")) {
                            String name = relation(s.getAsString());
                            if (name != null) who.append(who.length() > 0 ? "、" : "").append(name);
                        }
                    out.add(str(o, "disease_name") + (who.length() > 0 ? "（" + who + "）" : ""));
                }
                break;
            case "allergic_history":
                for (JsonElement e : array(v)) out.add(str(e.getAsJsonObject(), "disease_name"));
                break;
            default: // the report images
                for (JsonElement e : array(v)) out.add(e.getAsString());
        }
        return out;
    }

    /** One archive's options in UserArchivesBean shape: raw values, the histories as DiseaseBean lists and as lines. */
    private Object archiveInfo(Http.Req r) {
        Store.User u = user(r);
        Archive a = archive(u, r.req("id", "档案不能为空"));
        String name = r.p("name");
        Map<String, Object> out = map("arch_id", a.id, "user_uniq", a.owner,
                "id", empty(name) ? "" : nz(a.optionIds.get(name)),
                "blood_pressure", nz(a.values.get("blood_pressure")), "blood_sugar", nz(a.values.get("blood_sugar")),
                "trace_element", nz(a.values.get("trace_element")),
                "medical_examination_report", nz(a.values.get("medical_examination_report")),
                "physique_test", "", "physique_test_url", srv.fileUrl(physiquePage) + "?arch_id=" + a.id);
        if (!empty(a.values.get("blood_pressure"))) out.put("blood_pressure_name", display(a, "blood_pressure").get(0));
        if (!empty(a.values.get("blood_sugar"))) out.put("blood_sugar_name", display(a, "blood_sugar").get(0));
        out.put("current_illness", array(a.values.get("current_illness")));
        for (String h : new String[]{"major_medical_history", "family_history", "allergic_history"}) {
            out.put(h + "_name", array(a.values.get(h)));
            out.put(h + "_value", display(a, h));
        }
        return out;
    }

    private static double number(String s, String msg) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw fail(msg);
        }
    }

    /** Checks one option's value as the app's pickers and forms make it; returns it as stored. */
    private static String check(String field, String v) {
        switch (field) {
            case "blood_pressure": {
                String[] f = v.split(",");
                if (f.length != 2) throw fail("血压格式错误");
                double high = number(f[0], "血压格式错误"), low = number(f[1], "血压格式错误");
                if (high < 80 || high > 180 || low < 50 || low > 110) throw fail("血压数值超出范围");
                if (low >= high) throw fail("低压应小于高压");
                return v.trim();
            }
            case "blood_sugar": {
                String[] f = v.split(",");
                if (f.length != 2) throw fail("血糖格式错误");
                double fasting = number(f[0], "血糖格式错误"), after = number(f[1], "血糖格式错误");
                if (fasting < 1.1 || fasting > 33.3 || after < 1.1 || after > 33.3) throw fail("血糖数值超出范围");
                return v.trim();
            }
            default: {
                JsonArray list;
                try {
                    list = array(v);
                } catch (RuntimeException e) {
                    throw fail("数据格式错误");
                }
                if (field.equals("current_illness")) {
                    if (list.size() > 3) throw fail("最多添加3项病症");
                    for (JsonElement e : list) {
                        JsonObject o = e.getAsJsonObject();
                        if (empty(str(o, "name")) || empty(str(o, "time")) || empty(str(o, "content")))
                            throw fail("请填写完整的病症信息");
                    }
                } else if (field.equals("trace_element") || field.equals("medical_examination_report")) {
                    if (list.size() > 4) throw fail("最多上传4张图片");
                } else {
                    for (JsonElement e : list) {
                        JsonObject o = e.getAsJsonObject();
                        if (empty(str(o, "disease_name"))) throw fail("疾病名称不能为空");
                        if (field.equals("major_medical_history") && !empty(str(o, "start")) && !empty(str(o, "end"))) {
                            String s = str(o, "start"), en = str(o, "end");
                            if (s.matches("\\d{4}") && en.matches("\\d{4}") && Integer.parseInt(s) > Integer.parseInt(en))
                                throw fail("患病时间不能大于康复时间");
                        }
                    }
                }
                return list.toString();
            }
        }
    }

    /** setArchivesOption: stores each option field the call carries; returns the (last) option's id. */
    private Object setOption(Http.Req r) {
        Store.User u = user(r);
        Archive a = archive(u, r.req("arch_id", "档案不能为空"));
        String id = null;
        for (String[] item : ITEMS) {
            String field = item[2];
            if (!r.params.containsKey(field) || field.equals("physique_test")) continue;
            String v = r.p(field);
            if (empty(v) && (field.equals("blood_pressure") || field.equals("blood_sugar"))) throw fail("请选择数值");
            a.values.put(field, check(field, v));
            if (!a.optionIds.containsKey(field)) a.optionIds.put(field, String.valueOf(nextOption++));
            id = a.optionIds.get(field);
        }
        if (id == null) throw fail("没有要保存的内容");
        return new Http.Reply("200", "提交成功", id);
    }

    /** addArchives: a new family member (empty id) or changes to one. */
    private Object addArchive(Http.Req r) {
        Store.User u = user(r);
        List<Archive> mine = archivesOf(u);
        Archive a = empty(r.p("id")) ? null : archive(u, r.p("id").trim());
        String name = r.req("username", "请输入姓名");
        String sex = r.req("sex", "请选择性别");
        if (!sex.equals("1") && !sex.equals("2")) throw fail("请选择性别");
        int age = HomeApi.parseInt(r.req("age", "请输入年龄"), -1);
        if (age < 0 || age > 150) throw fail("年龄超出范围");
        String height = r.p("heights"), weight = r.p("weights");
        if (!empty(height) && (number(height, "身高格式错误") < 30 || number(height, "身高格式错误") > 250)) throw fail("身高超出范围");
        if (!empty(weight) && (number(weight, "体重格式错误") < 2 || number(weight, "体重格式错误") > 300)) throw fail("体重超出范围");
        String type = r.p("member_type");
        if (a == null || !empty(type)) {
            if (a != null && a.self) throw fail("本人档案没有关系");
            if (empty(type)) throw fail("请选择与您的关系");
            if (relation(type.trim()) == null) throw fail("关系不存在");
        }
        if (a == null) {
            if (mine.size() >= 10) throw fail("最多添加10个档案");
            a = new Archive();
            a.id = "a" + (nextArchive++);
            a.owner = u.uid;
            archives.add(a);
        }
        if (!empty(type)) a.memberType = type.trim();
        a.name = name;
        a.sex = sex;
        a.age = String.valueOf(age);
        a.headurl = nz(r.p("headurl"));
        a.heights = empty(height) ? "" : height.trim();
        a.weights = empty(weight) ? "" : weight.trim();
        return new Http.Reply("200", "保存成功", a.id);
    }

    private Object delArchive(Http.Req r) {
        Store.User u = user(r);
        Archive a = archive(u, r.req("id", "档案不能为空"));
        if (a.self) throw fail("本人档案不能删除");
        archives.remove(a);
        return new Http.Reply("200", "删除成功", a.id);
    }

    static final String[] SHARED = {"blood_pressure", "blood_sugar", "major_medical_history", "family_history",
            "allergic_history", "physique_test", "trace_element", "medical_examination_report", "current_illness"};

    /** shareArchives: keeps the chosen items of one of the user's archives for the chat it goes to; returns the share id. */
    private Object share(Http.Req r) {
        Store.User u = user(r);
        Archive a = archive(u, r.req("id", "档案不能为空"));
        String to = r.req("friend_id", "请选择发送对象");
        String kind = empty(r.p("friend_type")) ? "1" : r.p("friend_type").trim();
        if (kind.equals("1") && st.find(to) == null) throw fail("接收人不存在");
        Map<String, Object> s = map("id", String.valueOf(nextShare++), "user_id", u.uid, "friend_id", to,
                "friend_type", kind, "arch_id", a.id, "created", System.currentTimeMillis() / 1000,
                "nickname", nz(r.p("nickname")), "avatar", nz(r.p("avatar")), "age", nz(r.p("age")), "sex", nz(r.p("sex")),
                "weight", nz(r.p("weight")), "height", nz(r.p("height")));
        boolean any = false;
        for (String f : SHARED) {
            List<String> v = r.params.get(f + "[]");
            s.put(f, v == null ? new ArrayList<String>() : new ArrayList<>(v));
            any |= v != null;
        }
        if (!any) throw fail("请选择要发送的档案内容");
        shares.put((String) s.get("id"), s);
        return new Http.Reply("200", "发送成功", s.get("id"));
    }

    /** A share as the one who sent it or the chat it went to sees it (BrowseShareArchivesBean shape). */
    private Object shareInfo(Http.Req r) {
        user(r);
        Map<String, Object> s = shares.get(r.req("id", "档案不能为空"));
        if (s == null) throw fail("档案不存在");
        Map<String, Object> out = new LinkedHashMap<>(s);
        out.remove("user_id");
        out.put("sender", s.get("user_id"));
        return out;
    }
}
