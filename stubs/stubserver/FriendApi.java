package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): friend endpoints. A request (addfriends) waits
 * until the other user accepts or refuses it (friendVade 2 / 3); friendVade 4 ends a friendship.
 * getFriendsList tab types: none = all friends, "3" = expert friends, "2" = friends (for a normal user
 * without the experts), "1" = friends added from the phone book (request source "2", 通讯录).
 * Also remark names (setFriendsName), complaints (editComplaint) and the red dots (assist/index/index:
 * friend requests not seen since updateTime type "1") and users' QR images (qr_code).
 */
final class FriendApi {
    private final Store st;
    private final ApiServer srv;
    /** Remark names: viewer uid -> (friend uid -> remark). The viewer sees the remark as the friend's real_name. */
    final Map<String, Map<String, String>> remarks = new HashMap<>();
    /** Complaints as filed: user_id, respondent, type, content, time. */
    final List<Map<String, Object>> complaints = new ArrayList<>();
    /** user uid -> the path of the user's QR image. */
    final Map<String, String> qrCodes = new HashMap<>();
    /** The last friend-request id a user had seen when the friend red dot was cleared (updateTime type "1"). */
    final Map<String, Integer> requestsSeen = new HashMap<>();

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
            String link = "http://c.healthapp.example/qr?type=1&data="
                    + URLEncoder.encode("{\"content\":\"" + me.uid + "\"}", "UTF-8");
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            qrCodes.put(me.uid, "/files/" + st.saveFile("qr_user" + me.uid + ".png", "image/png", png.toByteArray()));
        }
        return qrCodes.get(me.uid);
    }
}
