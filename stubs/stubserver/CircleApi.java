package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): health-circle endpoints (posts, likes, comments, notices)
 * and, for a post's video, the Aliyun OSS object store (STS credentials from getAuth, object PUT/GET under
 * /media-bucket/, record). Posts live in the store's posts (HomeApi serves the feeds from them) in the shape of
 * the app's HealthCircleListBean; every like, comment or reply on someone else's post leaves a notice for its
 * author, counted as unread until updateTime of its circle type.
 */
final class CircleApi {
    static final String BUCKET = "media-bucket";
    private final ApiServer srv;
    private final Store st;
    /** Notices in NewNoticeContentBean shape plus "to" (whose notice), "nid", "comment_id" and "at" (seconds). */
    final List<Map<String, Object>> notices = new ArrayList<>();
    /** STS access key ids handed out by getAuth; an OSS PUT must be signed with one of them. */
    private final Map<String, String> stsKeys = new HashMap<>();
    /** OSS objects by key: the stored file's name. */
    private final Map<String, String> objects = new HashMap<>();
    private final List<Map<String, Object>> records = new ArrayList<>();
    private int nextPost = 1, nextComment = 1, nextNotice = 1;

    CircleApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/circle/index/setTodayHealthCircle.html", this::post);
        srv.route("api.php/circle/index/setDelTodayHealthCircle", this::deletePost);
        srv.route("api.php/circle/index/setClickPraise.html", this::praise);
        srv.route("api.php/circle/index/setComment.html", this::comment);
        srv.route("api.php/circle/index/setDelComment.html", this::deleteComment);
        srv.route("api.php/assist/index/pushPage", this::pushPage);
        srv.route("api.php/assist/index/msgList", this::msgList);
        srv.route("api.php/assist/index/msgListEdit", this::msgListEdit);
        srv.route("api.php/getAuth", this::auth);
        srv.route("api.php/record", this::record);
        srv.context("/" + BUCKET + "/", this::oss);
    }

    private Store.User user(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Map<String, Object> postById(String id) {
        for (Map<String, Object> p : st.posts) if (String.valueOf(p.get("id")).equals(id)) return p;
        throw fail("该动态不存在");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A new post of u: text, files (fileType 0 images, 1 video) and a place. Other areas share into the
     * circle through this too (plan_id / expert card set by the caller on the returned map).
     */
    Map<String, Object> addPost(Store.User u, String content, String address, int fileType, List<String> files) {
        List<Map<String, Object>> shares = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (String f : files) {
            shares.add(map("id", String.valueOf(shares.size() + 1), "type", String.valueOf(fileType), "share_url", f));
            if (fileType == 0) images.add(f);
        }
        String t = String.valueOf(now());
        Map<String, Object> p = map("id", String.valueOf(nextPost++), "user_uniq", u.uid, "nickname", u.s("nickname"),
                "real_name", u.s("real_name"), "avatar", u.s("avatar"), "content", content == null ? "" : content,
                "address", address == null ? "" : address, "type", "1", "shareList", shares, "images", images,
                "commentList", new ArrayList<Map<String, Object>>(), "praiseList", new ArrayList<Map<String, Object>>(),
                "create_time", t, "update_time", t);
        st.posts.add(p);
        return p;
    }

    /** The JSON body {type, user_id, upload_file[], content, address}: an empty post (no text, no file) is refused. */
    private Object post(Http.Req r) {
        JsonObject b;
        try {
            b = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("参数错误");
        }
        Store.User u = user(str(b, "user_id"));
        List<String> files = new ArrayList<>();
        JsonElement up = b.get("upload_file");
        if (up != null && up.isJsonArray()) for (JsonElement e : (JsonArray) up) if (!empty(e.getAsString())) files.add(e.getAsString());
        String content = str(b, "content");
        if (empty(content) && files.isEmpty()) throw fail("发表内容不能为空");
        int type = "1".equals(str(b, "type")) ? 1 : 0;
        addPost(u, content == null ? "" : content.trim(), str(b, "address"), type, files);
        return "success";
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Only the author deletes a post; its notices go with it. */
    private Object deletePost(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Map<String, Object> p = postById(r.req("today_id", "动态不能为空"));
        if (!me.uid.equals(p.get("user_uniq"))) throw fail("只能删除自己的动态");
        st.posts.remove(p);
        notices.removeIf(n -> p.get("id").equals(n.get("id")));
        return "success";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> p, String key) {
        return (List<Map<String, Object>>) p.get(key);
    }

    /** Likes or (a second time) unlikes; answers the post's likes {list: [...]}. */
    private Object praise(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Map<String, Object> p = postById(r.req("today_id", "动态不能为空"));
        List<Map<String, Object>> likes = list(p, "praiseList");
        boolean removed = likes.removeIf(l -> me.uid.equals(l.get("user_uniq")));
        if (removed) {
            notices.removeIf(n -> "2".equals(n.get("msg_type")) && me.uid.equals(n.get("user_uniq")) && p.get("id").equals(n.get("id")));
        } else {
            likes.add(map("user_uniq", me.uid, "nickname", me.s("nickname"), "realName", me.s("real_name")));
            notice(me, String.valueOf(p.get("user_uniq")), p, "2", "", circleType(r), null);
        }
        return map("list", likes);
    }

    private static String circleType(Http.Req r) {
        return empty(r.p("circle_type")) ? "3" : r.p("circle_type").trim();
    }

    /** A comment, or with reply_user_id a reply to that person's comment; answers the post's comments. */
    private Object comment(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Map<String, Object> p = postById(r.req("today_id", "动态不能为空"));
        String content = r.req("content", "评论内容不能为空");
        String type = circleType(r);
        Store.User to = empty(r.p("reply_user_id")) ? null : st.find(r.p("reply_user_id"));
        if (!empty(r.p("reply_user_id")) && to == null) throw fail("回复的用户不存在");
        String id = String.valueOf(nextComment++);
        list(p, "commentList").add(map("id", id, "user_uniq", me.uid, "name", me.display(), "content", content,
                "circle_type", type, "reply_user_id", to == null ? null : to.uid, "reply_name", to == null ? null : to.display()));
        notice(me, String.valueOf(p.get("user_uniq")), p, "1", content, type, id);
        if (to != null && !to.uid.equals(p.get("user_uniq"))) notice(me, to.uid, p, "1", content, type, id);
        return list(p, "commentList");
    }

    /** Deletes a comment by its id (the app offers it only on one's own comment); its notices go with it. */
    private Object deleteComment(Http.Req r) {
        String id = r.req("comment_id", "评论不能为空");
        for (Map<String, Object> p : st.posts) {
            Iterator<Map<String, Object>> it = list(p, "commentList").iterator();
            while (it.hasNext()) {
                if (id.equals(it.next().get("id"))) {
                    it.remove();
                    notices.removeIf(n -> id.equals(n.get("comment_id")));
                    return "success";
                }
            }
        }
        throw fail("该评论不存在");
    }

    private void notice(Store.User from, String to, Map<String, Object> post, String msgType, String content, String circleType, String commentId) {
        if (from.uid.equals(to)) return;
        notices.add(map("nid", String.valueOf(nextNotice++), "to", to, "id", String.valueOf(post.get("id")),
                "user_uniq", from.uid, "nickname", from.s("nickname"), "real_name", from.s("real_name"),
                "avatar", from.s("avatar"), "content", content, "msg_type", msgType, "circle_type", circleType,
                "comment_id", commentId, "at", now(), "create_time", String.valueOf(now())));
    }

    private List<Map<String, Object>> noticesOf(String uid, String circleType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Map<String, Object> n = notices.get(i);
            if (uid.equals(n.get("to")) && (circleType == null || circleType.equals(n.get("circle_type")))) out.add(n);
        }
        return out;
    }

    /** Unread notices of one circle type (3 health circle, 4 friends circle): newer than its updateTime. */
    int unread(String uid, String circleType) {
        Long seen = st.redTips.get(uid + "#" + circleType);
        int n = 0;
        for (Map<String, Object> m : noticesOf(uid, circleType)) if (seen == null || (Long) m.get("at") > seen) n++;
        return n;
    }

    private static Map<String, Object> shown(Map<String, Object> n, String likeMark) {
        Map<String, Object> out = new HashMap<>(n);
        out.remove("to");
        out.remove("at");
        out.put("praise", "2".equals(n.get("msg_type")) ? "1" : likeMark);
        return out;
    }

    /** The notices of one circle type, newest first (a comment's "praise" is "0"). */
    private Object pushPage(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : noticesOf(me.uid, empty(r.p("type")) ? null : r.p("type").trim())) out.add(shown(n, "0"));
        return out;
    }

    /** All my notices, newest first, 10 a page (a comment's "praise" is ""). */
    private Object msgList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        List<Map<String, Object>> all = noticesOf(me.uid, null);
        int page = Math.max(1, HomeApi.parseInt(r.p("page"), 1));
        int from = Math.min(all.size(), (page - 1) * HomeApi.PAGE);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : all.subList(from, Math.min(all.size(), from + HomeApi.PAGE))) out.add(shown(n, ""));
        return out;
    }

    /** Deletes my notices of one post and kind (id = the post, type = msg_type), or all of them without an id. */
    private Object msgListEdit(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        String id = r.p("id"), type = r.p("type");
        int before = notices.size();
        notices.removeIf(n -> me.uid.equals(n.get("to")) && (empty(id) || id.equals(n.get("id")))
                && (empty(id) || empty(type) || type.equals(n.get("msg_type"))));
        if (!empty(id) && before == notices.size()) throw fail("该消息不存在");
        return "success";
    }

    /** Temporary (one hour) STS credentials for the video upload. */
    private Object auth(Http.Req r) {
        String id = "STS." + st.token().substring(0, 16), secret = st.token();
        stsKeys.put(id, secret);
        String exp = java.time.Instant.ofEpochSecond(now() + 3600).toString();
        return map("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", st.token(), "Expiration", exp);
    }

    /** The OSS object store, path style: PUT /media-bucket/key stores the body (signed with an STS key), GET reads it. */
    private void oss(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().substring(BUCKET.length() + 2);
            byte[] body = Http.readAll(ex.getRequestBody());
            String name;
            if ("PUT".equals(ex.getRequestMethod())) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                boolean signed = false;
                synchronized (st) {
                    if (auth != null && auth.startsWith("OSS ")) {
                        String id = auth.substring(4, auth.indexOf(':') < 0 ? 4 : auth.indexOf(':'));
                        signed = stsKeys.containsKey(id);
                    }
                    if (signed) objects.put(key, st.saveFile(key, ex.getRequestHeaders().getFirst("Content-Type"), body));
                }
                if (!signed) {
                    Http.send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", st.token().substring(0, 24));
                Http.send(ex, 200, "application/xml", new byte[0]);
                return;
            }
            synchronized (st) {
                name = objects.get(key);
            }
            Store.Upload f = name == null ? null : st.files.get(name);
            if (f == null) Http.send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            else Http.send(ex, 200, f.type, f.data);
        } finally {
            ex.close();
        }
    }

    /** Registers an uploaded video: oss_url must name a stored object; answers its URL and cover (the same file). */
    private Object record(Http.Req r) {
        Store.User u = user(r.req("user_uniq", "用户不能为空"));
        String url = r.req("oss_url", "视频不能为空");
        int at = url.indexOf("/" + BUCKET + "/");
        String key = at < 0 ? null : url.substring(at + BUCKET.length() + 2);
        if (key == null || !objects.containsKey(key)) throw fail("视频未上传");
        String file = srv.fileUrl(objects.get(key));
        Map<String, Object> rec = map("user_uniq", u.uid, "oss_url", file, "oss_cover_url", file);
        records.add(rec);
        return rec;
    }
}
