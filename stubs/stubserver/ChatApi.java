package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): chat endpoints. Quick-reply phrases (常用语) are
 * kept per user (editDoctorWord adds one, or renames the one its id names; getDoctorWord lists them);
 * a favourite (collection) keeps who saved which message of which author (collectionList lists them);
 * userSearch finds the user's friends (and groups, through srv.groups) whose name holds the text.
 */
final class ChatApi {
    private final ApiServer srv;
    private final Store st;
    /** user_id -> phrase id -> text */
    final Map<String, Map<String, String>> phrases = new LinkedHashMap<>();
    /** favourites: user_id (IM id), author_id, message_id */
    final List<Map<String, Object>> favourites = new ArrayList<>();
    private int nextPhrase = 1;

    ChatApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/medical/index/getDoctorWord", this::getPhrases);
        srv.route("api.php/medical/index/editDoctorWord", this::editPhrase);
        srv.route("api.php/message/index/collection", this::collect);
        srv.route("api.php/message/index/collectionList", this::collectionList);
        srv.route("api.php/index/user/userSearch", this::userSearch);
    }

    private Store.User user(String id) {
        Store.User u = st.find(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Object getPhrases(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, String> mine = phrases.get(me.uid);
        if (mine != null) for (Map.Entry<String, String> e : mine.entrySet()) out.add(map("id", e.getKey(), "name", e.getValue()));
        return out;
    }

    private Object editPhrase(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String name = r.p("name");
        if (empty(name) || name.trim().isEmpty()) throw fail("常用语不能为空");
        Map<String, String> mine = phrases.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
        String id = r.p("id");
        if (!empty(id)) {
            if (!mine.containsKey(id)) throw fail("常用语不存在");
            mine.put(id, name);
            return "修改成功";
        }
        mine.put(String.valueOf(nextPhrase++), name);
        return "添加成功";
    }

    private Object collect(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String message = r.req("message_id", "消息不能为空");
        String author = r.p("author_id");
        for (Map<String, Object> f : favourites)
            if (me.uid.equals(f.get("user_id")) && message.equals(f.get("message_id")) && String.valueOf(author).equals(f.get("author_id")))
                throw fail("已收藏过该消息");
        favourites.add(map("user_id", me.uid, "author_id", String.valueOf(author), "message_id", message,
                "create_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return "收藏成功";
    }

    private Object collectionList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = favourites.size() - 1; i >= 0; i--) if (me.uid.equals(favourites.get(i).get("user_id"))) out.add(favourites.get(i));
        return out;
    }

    /** Friends (type "1") whose name, nickname or phone holds the text, then groups (type "2") whose name holds it. */
    private Object userSearch(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String q = r.p("content");
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(q) || q.trim().isEmpty()) return out;
        q = q.trim();
        for (Store.User f : st.friendsOf(me.uid)) {
            if (!(f.display() + "|" + f.s("nickname") + "|" + f.phone).contains(q)) continue;
            out.add(map("type", "1", "user_id", f.uid, "name", f.display(), "avatar", f.s("avatar"),
                    "user_type", f.primaryType(), "medical_type", f.s("medical_type")));
        }
        for (GroupApi.Group g : srv.groups.groups.values()) {
            if (g.name == null || !g.name.contains(q)) continue;
            out.add(map("type", "2", "group_id", g.id, "name", g.name, "avatar", g.pic == null ? "" : g.pic,
                    "count", String.valueOf(g.members.size()), "in_group", g.members.contains(me.uid) ? "1" : "0"));
        }
        return out;
    }
}
