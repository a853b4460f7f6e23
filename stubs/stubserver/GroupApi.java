package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): group endpoints (groups, members, settings, QR codes, join
 * applications). A group has an owner (role "1"), admins ("2") and members ("3"), a notice and an introduction
 * with who edited them, an avatar path, the invite switch (group_member_allow "1": members may invite), the
 * recommend switch (can_be_search "1": found by search) and a QR image made from its link. Invitations join at
 * once unless group_is_invitated is "1"; applications wait for an owner or admin (userDealGroupAccess 3 / 4).
 * Notices and introductions carry their edit time in seconds (GroupNoticePresenterImp reads a timestamp).
 * Categories are a fixed list of health topics (CATEGORIES); a category lists the searchable groups whose name or
 * introduction holds it. Group rows (friend_type "2") join the new-friends list that FriendApi serves.
 */
final class GroupApi {
    static final String[] CATEGORIES = {"内科", "外科", "妇儿科", "中医", "针灸推拿", "营养", "体重管理", "康复", "运动"};

    static final class Group {
        String id, name, pic, notice, noticeBy, summary, summaryBy, qr;
        String memberAllow = "2", invitated = "0", canSearch = "1";
        long noticeTime, summaryTime;
        String owner;
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> members = new LinkedHashSet<>(); // every user in the group, owner included, in join order
    }

    /** An application to join (apply) or an invitation (invite), and what became of it. */
    static final class Access {
        static final int PENDING = 0, JOINED = 1, REFUSED = 2;
        String id, group, user, inviter, note;
        boolean invite;
        int state;
        long created;
    }

    private final ApiServer srv;
    private final Store st;
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Access> accesses = new ArrayList<>();
    private static int nextGroup = 1001; // group (chat) ids stay unique across the servers one process starts
    private int nextAccess = 1;

    GroupApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        String p = "api.php/group/index/";
        srv.route(p + "groupCreate", this::create);
        srv.route(p + "getUserRelationMembers", this::relationMembers);
        srv.route(p + "getMyFriendsCheckInGroup", this::friendsCheckInGroup);
        srv.route(p + "getGroupDetailInfo", this::detail);
        srv.route(p + "getGroupAvatar", r -> group(r.p("group_id")).pic);
        srv.route(p + "getMyGroupInfo", this::myGroups);
        srv.route(p + "getGroupCategory", r -> CATEGORIES);
        srv.route(p + "getGroupSearch", this::search);
        srv.route(p + "groupJoin", this::join);
        srv.route(p + "userDealGroupAccess", this::dealAccess);
        srv.route(p + "changeGroupName", this::changeName);
        srv.route(p + "changeGroupAvatar", this::changeAvatar);
        srv.route(p + "getGroupNotice", this::notice);
        srv.route(p + "changeGroupNotice", this::changeNotice);
        srv.route(p + "getGroupSummary", this::summary);
        srv.route(p + "changeGroupSummary", this::changeSummary);
        srv.route(p + "changeGroupInviOrSearchStatus", this::changeSwitch);
        srv.route(p + "setGroupManager", this::setManager);
        srv.route(p + "removeGroupManager", this::removeManager);
        srv.route(p + "changeGroupKing", this::changeKing);
        srv.route(p + "groupDis", this::dissolve);
        srv.route(p + "groupQuit", this::quit);
        srv.route(p + "getGroupQr", this::qr);
        String friends = "api.php/index/index/newFriendsList";
        Http.Handler friendRows = srv.handler(friends);
        srv.route(friends, r -> newFriends(r, friendRows));
    }

    private Store.User user(String id) {
        Store.User u = st.find(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    Group group(String id) {
        Group g = id == null ? null : groups.get(id.trim());
        if (g == null) throw fail("该群不存在");
        return g;
    }

    /** "1" owner, "2" admin, "3" member, "" not in the group. */
    static String role(Group g, String uid) {
        if (uid == null || !g.members.contains(uid)) return "";
        return uid.equals(g.owner) ? "1" : g.admins.contains(uid) ? "2" : "3";
    }

    private static void mustManage(Group g, String uid) {
        String role = role(g, uid);
        if (!role.equals("1") && !role.equals("2")) throw fail("只有群主或管理员可以修改");
    }

    private static void mustOwn(Group g, String uid) {
        if (!role(g, uid).equals("1")) throw fail("只有群主可以操作");
    }

    /** The users behind a comma-separated list of user ids, IM ids or phones (empty items skipped). */
    private List<Store.User> users(String ids) {
        List<Store.User> out = new ArrayList<>();
        if (empty(ids)) return out;
        for (String id : ids.split(",")) {
            Store.User u = st.find(id.trim());
            if (u != null && !out.contains(u)) out.add(u);
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- create, lists ----

    private Object create(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Group g = new Group();
        if (r.params.containsKey("group_name")) {
            g.name = r.req("group_name", "请输入群名称");
            g.pic = r.req("group_pic", "请选择群头像");
        } else {
            g.name = "未命名群聊";
        }
        List<Store.User> picked = users(r.p("group_member"));
        picked.remove(me);
        if (!r.params.containsKey("group_name") && picked.isEmpty()) throw fail("请至少选择一位好友");
        g.id = String.valueOf(nextGroup++);
        g.owner = me.uid;
        g.members.add(me.uid);
        for (Store.User u : picked) g.members.add(u.uid);
        groups.put(g.id, g);
        return new Http.Reply("200", "创建成功", map("group_id", g.id));
    }

    private Map<String, Object> relation(Store.User u, boolean inGroup) {
        return map("user_uniq", u.uid, "i_user_id", u.im, "nickname", u.display(), "avatar", u.s("avatar"),
                "type", u.primaryType(), "in_group", inGroup ? 1 : 0);
    }

    /** The user's friends, all on page 1. */
    private Object relationMembers(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (HomeApi.parseInt(r.p("page"), 1) > 1) return out;
        for (Store.User f : st.friendsOf(me.uid)) out.add(relation(f, false));
        return out;
    }

    private Object friendsCheckInGroup(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Group g = group(r.p("group_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User f : st.friendsOf(me.uid)) out.add(relation(f, g.members.contains(f.uid)));
        return out;
    }

    private Map<String, Object> person(Group g, Store.User u) {
        return map("id", u.uid, "user_uniq", u.uid, "im_id", u.im, "nickname", u.display(), "avatar", u.s("avatar"),
                "medical_type", u.s("medical_type"), "type", u.primaryType(), "user_role", role(g, u.uid),
                "is_ignore_group_msg", "0", "can_action", 0, "source", "平台", "is_check", "未选中");
    }

    private Object detail(Http.Req r) {
        String me = r.p("user_id");
        Store.User viewer = st.find(me);
        Group g = group(r.p("group_id"));
        String uid = viewer == null ? null : viewer.uid;
        List<Map<String, Object>> managers = new ArrayList<>(), plain = new ArrayList<>();
        for (String m : g.members) {
            Store.User u = st.user(m);
            if (u == null || m.equals(g.owner)) continue;
            (g.admins.contains(m) ? managers : plain).add(person(g, u));
        }
        Map<String, Object> members = map("group_master", person(g, st.user(g.owner)), "group_manager", managers,
                "group_member", plain);
        return map("group_id", g.id, "group_name", g.name, "group_pic", g.pic == null ? "" : g.pic,
                "group_notice", g.notice == null ? "" : g.notice, "group_summary", g.summary == null ? "" : g.summary,
                "group_member_allow", g.memberAllow, "group_is_invitated", g.invitated, "can_be_search", g.canSearch,
                "user_role", role(g, uid), "in_group", g.members.contains(uid) ? "1" : "0",
                "manger_many", String.valueOf(g.admins.size()), "members", members);
    }

    private Object myGroups(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> king = new ArrayList<>(), join = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!g.members.contains(me.uid)) continue;
            (me.uid.equals(g.owner) ? king : join).add(map("group_id", g.id, "group_name", g.name,
                    "group_pic", g.pic == null ? "" : g.pic, "user_role", role(g, me.uid), "user_uniq", g.owner,
                    "group_users_many", String.valueOf(g.members.size()), "is_ignore_group_msg", "0"));
        }
        return map("my_king_group", map("group_info", king, "group_many", String.valueOf(king.size())),
                "my_join_group", map("group_info", join, "group_many", String.valueOf(join.size())));
    }

    /** Searchable groups whose id is the keyword or whose name or introduction holds it; page from 1, limit 10 by default. */
    private Object search(Http.Req r) {
        String q = r.p("keyword") == null ? "" : r.p("keyword").trim();
        List<Map<String, Object>> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Group g : groups.values()) {
                if (!"1".equals(g.canSearch)) continue;
                String text = g.name + "|" + (g.summary == null ? "" : g.summary);
                if (!q.equals(g.id) && !text.contains(q)) continue;
                hits.add(map("group_id", g.id, "group_name", g.name, "group_pic", g.pic == null ? "" : g.pic,
                        "group_summary", g.summary == null ? "" : g.summary, "count", String.valueOf(g.members.size())));
            }
        }
        int limit = Math.max(1, HomeApi.parseInt(r.p("limit"), 10));
        int page = Math.max(1, HomeApi.parseInt(r.p("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * limit);
        return new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + limit)));
    }

    // ---- joining ----

    private Access access(Group g, Store.User u, Store.User inviter, boolean invite, String note) {
        Access a = new Access();
        a.id = String.valueOf(nextAccess++);
        a.group = g.id;
        a.user = u.uid;
        a.inviter = inviter == null ? null : inviter.uid;
        a.invite = invite;
        a.note = note;
        a.created = now();
        accesses.add(a);
        return a;
    }

    private Access pending(Group g, String uid, boolean invite) {
        for (int i = accesses.size() - 1; i >= 0; i--) {
            Access a = accesses.get(i);
            if (a.group.equals(g.id) && a.user.equals(uid) && a.invite == invite && a.state == Access.PENDING) return a;
        }
        return null;
    }

    /** type 1: user_id invites group_member (IM ids); type 2: user_id applies with validate_msg. */
    private Object join(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Group g = group(r.p("group_id"));
        if ("2".equals(r.p("type"))) {
            if (g.members.contains(me.uid)) throw fail("你已经是群成员");
            Access a = pending(g, me.uid, false);
            if (a == null) a = access(g, me, null, false, r.p("validate_msg"));
            else a.note = r.p("validate_msg");
            return "已发送申请，请等待群主或管理员审核";
        }
        String role = role(g, me.uid);
        if (role.isEmpty()) throw fail("你不是该群成员");
        if (role.equals("3") && !"1".equals(g.memberAllow)) throw fail("群主未允许群成员邀请好友");
        int added = 0;
        for (Store.User u : users(r.p("group_member"))) {
            if (g.members.contains(u.uid)) continue;
            Access a = access(g, u, me, true, null);
            if (!"1".equals(g.invitated)) {
                a.state = Access.JOINED;
                g.members.add(u.uid);
                added++;
            }
        }
        return added > 0 ? "邀请成功" : "已发送邀请";
    }

    /** 1 / 2: user_id accepts / refuses an invitation; 3 / 4: an owner or admin accepts / refuses user_id's application. */
    private Object dealAccess(Http.Req r) {
        Group g = group(r.p("group_id"));
        Store.User u = user(r.req("user_id", "用户不能为空"));
        String type = r.req("type", "操作类型不能为空");
        boolean invite = type.equals("1") || type.equals("2");
        if (!invite && !type.equals("3") && !type.equals("4")) throw fail("操作类型错误");
        Store.User dealer = st.find(r.p("deal_user_id"));
        if (!invite && dealer != null) mustManage(g, dealer.uid);
        Access a = pending(g, u.uid, invite);
        if (a == null) throw fail("没有待处理的申请");
        boolean yes = type.equals("1") || type.equals("3");
        a.state = yes ? Access.JOINED : Access.REFUSED;
        if (yes) g.members.add(u.uid);
        return yes ? "成功加入" : "拒绝加入";
    }

    // ---- editing ----

    private Object changeName(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustManage(g, user(r.p("deal_user_id")).uid);
        g.name = r.req("group_name", "群名称不能为空");
        return "修改成功";
    }

    private Object changeAvatar(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustManage(g, user(r.p("deal_user_id")).uid);
        g.pic = r.req("group_avatar", "请选择群头像");
        return "修改成功";
    }

    private Object notice(Http.Req r) {
        Group g = group(r.p("group_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(g.notice)) return out;
        Store.User by = st.user(g.noticeBy);
        out.add(map("group_notice", g.notice, "notice_update_time", String.valueOf(g.noticeTime),
                "notice_edit_user", by == null ? "" : by.display(), "nickname", by == null ? "" : by.display(),
                "medical_type", by == null ? null : by.s("medical_type"), "avatar", by == null ? null : by.s("avatar")));
        return out;
    }

    private Object changeNotice(Http.Req r) {
        Group g = group(r.p("group_id"));
        Store.User me = user(r.p("user_id"));
        mustManage(g, me.uid);
        g.notice = r.p("group_notice") == null ? "" : r.p("group_notice");
        g.noticeBy = me.uid;
        g.noticeTime = now();
        return "修改成功";
    }

    private Object summary(Http.Req r) {
        Group g = group(r.p("group_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(g.summary)) return out;
        Store.User by = st.user(g.summaryBy);
        out.add(map("group_summary", g.summary, "summary_update_time", String.valueOf(g.summaryTime),
                "summary_edit_user", by == null ? "" : by.display(), "nickname", by == null ? "" : by.display(),
                "medical_type", by == null ? null : by.s("medical_type")));
        return out;
    }

    private Object changeSummary(Http.Req r) {
        Group g = group(r.p("group_id"));
        Store.User me = user(r.p("user_id"));
        mustManage(g, me.uid);
        g.summary = r.p("group_summary") == null ? "" : r.p("group_summary");
        g.summaryBy = me.uid;
        g.summaryTime = now();
        return "修改成功";
    }

    // ---- owner's administration ----

    /** type 1: members may invite; type 2: the group can be found by search. status "1" on, "2" off. */
    private Object changeSwitch(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustOwn(g, user(r.p("deal_user_id")).uid);
        String status = "1".equals(r.p("status")) ? "1" : "2";
        if ("1".equals(r.p("type"))) g.memberAllow = status;
        else if ("2".equals(r.p("type"))) g.canSearch = status;
        else throw fail("操作类型错误");
        return "修改成功";
    }

    private Object setManager(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustOwn(g, user(r.p("deal_user_id")).uid);
        List<Store.User> picked = users(r.p("user_ids"));
        if (picked.isEmpty()) throw fail("请选择管理员");
        for (Store.User u : picked) {
            if (!g.members.contains(u.uid) || u.uid.equals(g.owner)) throw fail(u.display() + "不是群成员");
        }
        for (Store.User u : picked) g.admins.add(u.uid);
        return "设置成功";
    }

    private Object removeManager(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustOwn(g, user(r.p("deal_user_id")).uid);
        Store.User u = user(r.p("user_id"));
        if (!g.admins.remove(u.uid)) throw fail("该成员不是管理员");
        return "取消成功";
    }

    private Object changeKing(Http.Req r) {
        Group g = group(r.p("group_id"));
        Store.User me = user(r.p("user_id"));
        mustOwn(g, me.uid);
        Store.User king = user(r.p("king_user_id"));
        if (!g.members.contains(king.uid) || king.uid.equals(me.uid)) throw fail("请选择一位群成员");
        g.admins.remove(king.uid);
        g.owner = king.uid;
        return "转让成功";
    }

    private Object dissolve(Http.Req r) {
        Group g = group(r.p("group_id"));
        mustOwn(g, user(r.p("user_id")).uid);
        groups.remove(g.id);
        return "解散成功";
    }

    /** deal_user_id "0": user_id leaves; otherwise deal_user_id removes the users of user_id (comma-separated). */
    private Object quit(Http.Req r) {
        Group g = group(r.p("group_id"));
        if ("0".equals(r.p("deal_user_id"))) {
            Store.User me = user(r.p("user_id"));
            String role = role(g, me.uid);
            if (role.isEmpty()) throw fail("你不是该群成员");
            if (role.equals("1")) throw fail("群主不能退出群聊，请先转让群");
            g.members.remove(me.uid);
            g.admins.remove(me.uid);
            return "退出成功";
        }
        Store.User dealer = user(r.p("deal_user_id"));
        String dealerRole = role(g, dealer.uid);
        List<Store.User> out = users(r.p("user_id"));
        if (out.isEmpty()) throw fail("请选择要删除的成员");
        for (Store.User u : out) {
            String role = role(g, u.uid);
            boolean may = dealerRole.equals("1") ? !role.isEmpty() && !role.equals("1") : dealerRole.equals("2") && role.equals("3");
            if (!may) throw fail("没有权限删除" + u.display());
        }
        for (Store.User u : out) {
            g.members.remove(u.uid);
            g.admins.remove(u.uid);
        }
        return "删除成功";
    }

    /** The path of the group's QR image (a PNG of its link, made once and kept with the uploads). */
    private Object qr(Http.Req r) throws Exception {
        Group g = group(r.p("group_id"));
        if (g.qr == null) {
            g.qr = st.saveQrCode("2", g.id, "qr_group" + g.id + ".png");
        }
        return g.qr;
    }

    // ---- the new-friends list: group rows beside the friend requests ----

    private Map<String, Object> row(Access a, Group g, String status) {
        Store.User u = st.user(a.user), by = st.user(a.inviter);
        return map("friend_type", "2", "group_status", status, "ufid", "g" + a.id, "group_id", a.group,
                "group_name", g == null ? "" : g.name, "group_pic", g == null || g.pic == null ? "" : g.pic,
                "user_uniq", a.user, "nickname", u == null ? "" : u.display(), "avatar", u == null ? null : u.s("avatar"),
                "invitate_user", a.inviter, "invitate_nickname", by == null ? null : by.display(),
                "invitate_avatar", by == null ? null : by.s("avatar"), "note", a.note, "create_time", String.valueOf(a.created));
    }

    /**
     * group_status as the viewer sees it: 1–3 my application (waiting, refused, joined), 4–6 an invitation to me
     * (waiting, refused, joined), 7–9 an application to a group I manage (waiting, joined, refused), 10–12 my
     * invitation of someone (waiting, joined, refused).
     */
    @SuppressWarnings("unchecked")
    private Object newFriends(Http.Req r, Http.Handler friendRows) throws Exception {
        Object friends = friendRows.handle(r);
        Store.User me = st.user(r.p("user_id"));
        if (me == null || !(friends instanceof List)) return friends;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = accesses.size() - 1; i >= 0; i--) {
            Access a = accesses.get(i);
            Group g = groups.get(a.group);
            int s = a.state;
            if (a.user.equals(me.uid)) {
                out.add(row(a, g, String.valueOf(a.invite ? new int[]{4, 6, 5}[s] : new int[]{1, 3, 2}[s])));
            } else if (a.invite && me.uid.equals(a.inviter)) {
                out.add(row(a, g, String.valueOf(new int[]{10, 11, 12}[s])));
            } else if (!a.invite && g != null && (me.uid.equals(g.owner) || g.admins.contains(me.uid))) {
                out.add(row(a, g, String.valueOf(new int[]{7, 8, 9}[s])));
            }
        }
        out.addAll((List<Map<String, Object>>) friends);
        out.sort((x, y) -> Long.compare(Long.parseLong(String.valueOf(y.get("create_time"))),
                Long.parseLong(String.valueOf(x.get("create_time")))));
        return out;
    }
}
