package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): friend endpoints. A request (addfriends) waits
 * until the other user accepts or refuses it (friendVade 2 / 3); friendVade 4 ends a friendship.
 * getFriendsList tab types: none = all friends, "3" = expert friends, "2" = friends (for a normal user
 * without the experts), "1" = friends added from the phone book (request source "2", 通讯录).
 * Also remark names (setFriendsName), complaints (editComplaint) and the red dots (assist/index/index:
 * friend requests not seen since updateTime type "1"), the phone books phones upload and SMS invitations (the log
 * stands in for the invited phone), users' QR images (qr_code), and the experts' pages: the
 * detail (with the open services and the ratings that OrderApi keeps), favourite experts, the ratings and their
 * "useful" marks.
 */
final class FriendApi {
    private final Store st;
    private final ApiServer srv;
    /** Remark names: viewer uid -> (friend uid -> remark). The viewer sees the remark as the friend's real_name. */
    final Map<String, Map<String, String>> remarks = new HashMap<>();
    /** Complaints as filed: user_id, respondent, type, content, time. */
    final List<Map<String, Object>> complaints = new ArrayList<>();
    /** user uid -> the phone book the user's phone uploaded (rows with "contact" name and "iphone" number). */
    final Map<String, List<Map<String, String>>> phoneBooks = new HashMap<>();
    /** SMS invitations sent: user_id, mobile (the inviter's), phone (the invited). */
    final List<Map<String, Object>> invitations = new ArrayList<>();
    /** user uid -> the path of the user's QR image. */
    final Map<String, String> qrCodes = new HashMap<>();
    /** The last friend-request id a user had seen when the friend red dot was cleared (updateTime type "1"). */
    final Map<String, Integer> requestsSeen = new HashMap<>();

    /** user uid -> the experts (uids) they favourited, in order. */
    final Map<String, Set<String>> favourites = new HashMap<>();
    /** rating id (its place in OrderApi's ratings, from 1) -> the users who marked it useful. */
    final Map<String, Set<String>> useful = new HashMap<>();

    FriendApi(ApiServer srv) {
        this.st = srv.store;
        this.srv = srv;
        srv.route("api.php/index/user/getFriendsList", this::getFriendsList);
        srv.route("api.php/index/index/getPerson", this::getPerson);
        srv.route("api.php/index/user/getOtherUser", this::search);
        srv.route("api.php/index/user/addfriends", this::addFriends);
        srv.route("api.php/index/index/newFriendsList", this::newFriends);
        srv.route("api.php/index/user/friendVade", this::friendVade);
        srv.route("api.php/assist/index/updateTime", this::updateRedTipTime);
        srv.route("api.php/medical/expert/imTouser", this::imToUser);
        srv.route("api.php/index/user/setFriendsName", this::setFriendName);
        srv.route("api.php/medical/specialist/editComplaint", this::editComplaint);
        srv.route("api.php/assist/index/index", this::redTips);
        srv.route("api.php/index/user/qr_code", this::qrCode);
        srv.route("api.php/contacts/index/contacts", this::sendContacts);
        srv.route("api.php/contacts/index/indexList", this::indexList);
        srv.route("api.php/contacts/index/sendSms", this::invite);
        srv.route("api.php/medical/expert/expertDetail", this::expertDetail);
        srv.route("api.php/medical/expert/collectExpert", this::collectExpert);
        srv.route("api.php/medical/expert/collectExpertList", this::collectExpertList);
        srv.route("api.php/medical/expert/assessList", this::assessList);
        srv.route("api.php/medical/expert/assessUserful", this::assessUseful);
    }

    private Store.User user(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Object getFriendsList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String tab = r.p("type"), name = r.p("name");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User f : st.friendsOf(me.uid)) {
            Store.Link l = st.link(me.uid, f.uid);
            boolean expert = f.identities.contains("2");
            if ("3".equals(tab) && !expert) continue;
            if ("2".equals(tab) && expert && "1".equals(me.lastType != null ? me.lastType : me.primaryType())) continue;
            if ("1".equals(tab) && !"2".equals(l.source)) continue;
            if (!empty(name) && !(f.display() + "|" + f.phone + "|" + f.s("nickname")).contains(name.trim())) continue;
            list.add(seen(f, me.uid));
        }
        return map("list", list, "num", list.size());
    }

    /** Three fields: user_id (viewer), im_id, friend_id (the person: user id, IM id or phone). Two: user_id is the person. */
    private Object getPerson(Http.Req r) {
        boolean viewed = r.params.containsKey("friend_id") || r.params.containsKey("im_id");
        String viewer = viewed ? r.p("user_id") : null;
        Store.User u = st.find(viewed ? r.p("friend_id") : r.p("user_id"));
        if (u == null) throw fail("用户不存在");
        return seen(u, viewer);
    }

    /** The people behind chat ids (ims: IM ids, user ids or phones, comma-separated), as user_id sees them. */
    private Object imToUser(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        String ims = r.p("ims");
        if (!empty(ims)) {
            for (String id : ims.split(",")) {
                Store.User u = st.find(id.trim());
                if (u != null) out.add(seen(u, me.uid));
            }
        }
        return out;
    }

    /** Finds users by phone or account id, or by a part of their name. */
    private Object search(Http.Req r) {
        String q = r.req("name", "请输入手机号");
        String me = r.p("user_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.uid.equals(me) || u.identities.isEmpty()) continue;
            boolean hit = q.equals(u.phone) || q.equals(u.uid)
                    || (!q.matches("\\d+") && (u.display().contains(q) || String.valueOf(u.s("nickname")).contains(q)));
            if (hit) out.add(st.view(u, me, false, null, null));
        }
        return out;
    }

    private Object addFriends(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User other = st.user(r.p("friends_id"));
        if (other == null) other = st.byPhone(r.p("phone"));
        if (other == null) throw fail("该用户不存在");
        if (other.uid.equals(me.uid)) throw fail("不能添加自己为好友");
        Store.Link l = st.link(me.uid, other.uid);
        if (l != null && l.state == Store.Link.ACCEPTED) throw new Http.ApiError("501", "你们已经是好友");
        if (l != null && l.state == Store.Link.PENDING) {
            if (l.from.equals(me.uid)) throw new Http.ApiError("400", "已发送过好友请求，请等待对方验证");
            l.state = Store.Link.ACCEPTED; // they asked first: asking back accepts
            return new Http.Reply("200", "你们已成为好友", Collections.singletonList(map("ufid", l.id, "status", "2")));
        }
        l = st.newLink(me.uid, other.uid, empty(r.p("note")) ? "我是" + me.display() : r.p("note"),
                r.has("type") ? r.p("type") : "3");
        return new Http.Reply("200", "已发送好友请求", Collections.singletonList(map("ufid", l.id, "status", "0")));
    }

    /** Requests sent to me (1 waiting, 2 accepted, 3 refused) and by me (0 waiting, 5 accepted, 6 refused), newest first. */
    private Object newFriends(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = st.links.size() - 1; i >= 0; i--) {
            Store.Link l = st.links.get(i);
            boolean in = l.to.equals(me.uid);
            if ((!in && !l.from.equals(me.uid)) || l.state == Store.Link.DELETED) continue;
            Store.User other = st.user(in ? l.from : l.to);
            if (other == null || st.link(me.uid, other.uid) != l) continue; // only the latest request per person
            int s = l.state == Store.Link.PENDING ? 0 : l.state == Store.Link.ACCEPTED ? 1 : 2;
            out.add(map("friend_type", "1", "user_uniq", other.uid, "nickname", other.display(),
                    "avatar", other.s("avatar"), "note", l.note, "source", l.source, "ufid", l.id,
                    "status", String.valueOf(in ? new int[]{1, 2, 3}[s] : new int[]{0, 5, 6}[s]),
                    "create_time", String.valueOf(l.created)));
        }
        return out;
    }

    /** type 2 accept, 3 refuse (a request sent to user_id), 4 delete the friendship with friend_id. */
    private Object friendVade(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String type = r.req("type", "操作类型不能为空");
        Store.Link l = null;
        if (r.has("id")) for (Store.Link x : st.links) if (x.id.equals(r.p("id"))) l = x;
        if (l == null && r.has("friend_id")) l = st.link(me.uid, r.p("friend_id"));
        if (type.equals("4")) {
            if (l == null || l.state != Store.Link.ACCEPTED || !(l.from.equals(me.uid) || l.to.equals(me.uid)))
                throw fail("你们还不是好友");
            l.state = Store.Link.DELETED;
            return "删除好友成功";
        }
        if (!type.equals("2") && !type.equals("3")) throw fail("操作类型错误");
        if (l == null || l.state != Store.Link.PENDING || !l.to.equals(me.uid)) throw fail("没有待处理的好友请求");
        l.state = type.equals("2") ? Store.Link.ACCEPTED : Store.Link.REFUSED;
        return type.equals("2") ? "已添加好友" : "已拒绝";
    }

    private Object updateRedTipTime(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        st.redTips.put(me.uid + "#" + r.p("type"), System.currentTimeMillis() / 1000);
        if ("1".equals(r.p("type"))) requestsSeen.put(me.uid, st.links.isEmpty() ? 0 : Integer.parseInt(st.links.get(st.links.size() - 1).id));
        return "success";
    }

    /** A user as the viewer sees them: with the viewer's remark name as real_name. */
    Map<String, Object> seen(Store.User u, String viewer) {
        Map<String, Object> v = st.view(u, viewer, u.uid.equals(viewer), null, null);
        String remark = viewer == null ? null : remarks.getOrDefault(viewer, Collections.emptyMap()).get(u.uid);
        if (!empty(remark)) v.put("real_name", remark);
        return v;
    }

    /** user_id gives friend_id (user id, IM id or phone) the remark name. */
    private Object setFriendName(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User f = st.find(r.p("friend_id"));
        if (f == null) throw fail("该用户不存在");
        Store.Link l = st.link(me.uid, f.uid);
        if (l == null || l.state != Store.Link.ACCEPTED) throw fail("你们还不是好友");
        remarks.computeIfAbsent(me.uid, k -> new HashMap<>()).put(f.uid, r.req("name", "备注不能为空"));
        return "修改成功";
    }

    /** user_id complains about respondent (user id, IM id or phone). */
    private Object editComplaint(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User other = st.find(r.p("respondent"));
        if (other == null) throw fail("被投诉人不存在");
        String content = r.req("content", "请填写投诉内容");
        complaints.add(map("user_id", me.uid, "respondent", other.uid, "type", r.p("type"), "content", content,
                "create_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return "投诉成功";
    }

    /** Red dots (RedTipBean): friend requests to user_id still waiting and not yet seen; the circle's unread notices (health 3, circle 4). */
    private Object redTips(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        int seen = requestsSeen.getOrDefault(me.uid, 0), friends = 0;
        for (Store.Link l : st.links)
            if (l.to.equals(me.uid) && l.state == Store.Link.PENDING && Integer.parseInt(l.id) > seen) friends++;
        return map("friend_num", String.valueOf(friends), "click_num", "0",
                "health_num", String.valueOf(srv.circle.unread(me.uid, "3")), "circle_num", String.valueOf(srv.circle.unread(me.uid, "4")));
    }

    /** The path of user_id's QR image: a PNG of the app's own user link (type 1, data {"content": user id}), made once. */
    private Object qrCode(Http.Req r) throws Exception {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        if (!qrCodes.containsKey(me.uid)) {
            qrCodes.put(me.uid, st.saveQrCode("1", me.uid, "qr_user" + me.uid + ".png"));
        }
        return qrCodes.get(me.uid);
    }

    // ---- experts' pages

    private Store.User expert(String uid) {
        Store.User u = st.find(uid);
        if (u == null || !u.identities.contains("2")) throw fail("该专家不存在");
        return u;
    }

    /** The expert's ratings, newest first, as ExpertDetailBean.Common rows seen by viewer. */
    private List<Map<String, Object>> ratingsOf(String expertUid, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<OrderApi.Rating> all = srv.orders.ratings;
        for (int i = all.size() - 1; i >= 0; i--) {
            OrderApi.Rating rt = all.get(i);
            if (!rt.expert.equals(expertUid)) continue;
            String id = String.valueOf(i + 1);
            Set<String> marks = useful.getOrDefault(id, Collections.emptySet());
            Store.User by = st.user(rt.user);
            out.add(map("id", id, "avatar", by == null ? null : by.s("avatar"), "nickname", by == null ? "" : by.display(),
                    "content", rt.content, "grade", rt.grade, "type", rt.type, "number", String.valueOf(marks.size()),
                    "status", marks.contains(viewer) ? "1" : "0",
                    "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(rt.time * 1000))));
        }
        return out;
    }

    /** An expert's figures: number = people served, efnum / anum = average grade of the effect ("2") / other (attitude) ratings. */
    Map<String, Object> stats(Store.User doc) {
        Set<String> served = new LinkedHashSet<>();
        for (OrderApi.Order o : srv.orders.orders)
            if (o.doctor.equals(doc.uid) && ("1".equals(o.status) || "2".equals(o.status) || "3".equals(o.status))) served.add(o.payer);
        float[] sum = new float[2];
        int[] n = new int[2];
        for (OrderApi.Rating rt : srv.orders.ratings) {
            if (!rt.expert.equals(doc.uid)) continue;
            int k = "2".equals(rt.type) ? 0 : 1;
            sum[k] += Float.parseFloat(rt.grade);
            n[k]++;
        }
        return map("number", String.valueOf(served.size()),
                "efnum", n[0] == 0 ? "0" : String.format("%.1f", sum[0] / n[0]), "anum", n[1] == 0 ? "0" : String.format("%.1f", sum[1] / n[1]));
    }

    /** ExpertDetailBean: the expert's record and figures, collect "1"/"2" for user_id, open services, the latest two ratings. */
    private Object expertDetail(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User doc = expert(r.req("expert_id", "专家不能为空"));
        Map<String, Object> v = seen(doc, me.uid);
        List<Map<String, Object>> rated = ratingsOf(doc.uid, me.uid);
        Map<String, Object> out = map("id", doc.uid, "user_uniq", doc.uid, "i_user_id", doc.im, "avatar", doc.s("avatar"),
                "nickname", doc.s("nickname"), "real_name", v.get("real_name"), "medical_title", doc.s("medical_title"),
                "medical_type", doc.s("medical_type"), "major", doc.s("major"), "major_desc", v.get("major_desc"),
                "work_unit", doc.s("work_unit") != null ? doc.s("work_unit") : doc.s("hospital"), "review_status", doc.s("review_status"),
                "collect", favourites.getOrDefault(me.uid, Collections.emptySet()).contains(doc.uid) ? "1" : "2",
                "service", srv.orders.serviceRows(doc.uid, true), "myService", v.get("myService"),
                "assess", rated.size() > 2 ? rated.subList(0, 2) : rated);
        out.putAll(stats(doc));
        return out;
    }

    /** Favourites expert_uid for user_id, or takes them out again (a toggle). */
    private Object collectExpert(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User doc = expert(r.req("expert_uid", "专家不能为空"));
        if (doc.uid.equals(me.uid)) throw fail("不能收藏自己");
        Set<String> mine = favourites.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
        if (mine.remove(doc.uid)) return "取消收藏成功";
        mine.add(doc.uid);
        return "收藏成功";
    }

    /** user_id's favourite experts (bean.Friend rows), latest first; page (from 1) of 10 when given. */
    private Object collectExpertList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String uid : favourites.getOrDefault(me.uid, Collections.emptySet())) {
            Store.User doc = st.user(uid);
            if (doc == null) continue;
            Map<String, Object> row = seen(doc, me.uid);
            row.putAll(stats(doc));
            row.put("collect", "1");
            row.put("price", srv.orders.lowestFee(doc.uid));
            out.add(0, row);
        }
        return page(out, r.p("page"));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String page) {
        if (empty(page) || !page.trim().matches("\\d+") || Integer.parseInt(page.trim()) < 1) return all;
        int from = (Integer.parseInt(page.trim()) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 10));
    }

    /** The ratings of expert_id, newest first, as user_id sees them; page (from 1) of 10 when given. */
    private Object assessList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Store.User doc = expert(r.req("expert_id", "专家不能为空"));
        return page(ratingsOf(doc.uid, me.uid), r.p("page"));
    }

    /** user_id marks rating id useful, or takes the mark back (a toggle). */
    private Object assessUseful(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String id = r.req("id", "评价不能为空");
        if (!id.matches("\\d+") || Integer.parseInt(id) < 1 || Integer.parseInt(id) > srv.orders.ratings.size()) throw fail("评价不存在");
        Set<String> marks = useful.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (marks.remove(me.uid)) return "已取消";
        marks.add(me.uid);
        return "有用";
    }

    // ---- the phone book

    /** A phone number as 11 digits (spaces, dashes and a leading +86 dropped), or null when it is not one. */
    static String mobile(String number) {
        String d = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (d.length() == 13 && d.startsWith("86")) d = d.substring(2);
        return d.matches("1\\d{10}") ? d : null;
    }

    /** user_id's phone book (mobileList: a JSON list of {"contact","iphone"}) replaces the one stored before. */
    private Object sendContacts(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, String>> book = new ArrayList<>();
        Map<?, ?>[] rows;
        try {
            rows = Http.GSON.fromJson(r.req("mobileList", "通讯录不能为空"), Map[].class);
        } catch (RuntimeException e) {
            throw fail("通讯录格式错误");
        }
        for (Map<?, ?> row : rows) {
            Map<String, String> c = new HashMap<>();
            c.put("contact", row.get("contact") == null ? "" : String.valueOf(row.get("contact")));
            c.put("iphone", row.get("iphone") == null ? "" : String.valueOf(row.get("iphone")));
            book.add(c);
        }
        phoneBooks.put(me.uid, book);
        return "上传成功";
    }

    /**
     * DataListBean: data1 the contacts who use the app (registered "1" may be asked, "2" friends, "3" asked and
     * waiting), data2 the others (to invite by SMS).
     */
    private Object indexList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> users = new ArrayList<>(), others = new ArrayList<>();
        int n = 0;
        for (Map<String, String> c : phoneBooks.getOrDefault(me.uid, Collections.emptyList())) {
            n++;
            String phone = mobile(c.get("iphone"));
            Store.User u = phone == null ? null : st.byPhone(phone);
            if (u != null && u.uid.equals(me.uid)) continue;
            if (u == null || u.identities.isEmpty()) {
                others.add(map("id", String.valueOf(n), "contact", c.get("contact"), "iphone", phone != null ? phone : c.get("iphone")));
                continue;
            }
            String status = Store.status(st.link(me.uid, u.uid), me.uid);
            users.add(map("id", String.valueOf(n), "contact", c.get("contact"), "iphone", phone, "user_uniq", u.uid,
                    "nickname", u.display(), "avatar", u.s("avatar"),
                    "registered", "2".equals(status) ? "2" : "0".equals(status) ? "3" : "1"));
        }
        return map("data1", users, "data2", others);
    }

    /** user_id (mobile: their number) invites phone to the app by SMS; a number that is not a phone's cannot take one. */
    private Object invite(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String phone = mobile(r.p("phone"));
        if (phone == null) throw new Http.ApiError("500", "手机号码格式不正确，短信发送失败");
        invitations.add(map("user_id", me.uid, "mobile", r.p("mobile"), "phone", phone));
        srv.log("SMS invite for " + phone + ": " + me.display() + " 邀请您加入养无限");
        return "已发送邀请";
    }
}
