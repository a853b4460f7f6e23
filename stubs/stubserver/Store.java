package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.Http.empty;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): the in-memory data of one stand-in server (accounts,
 * SMS codes, login tokens, third-party bindings, friend links, uploads, circle data) and the user views
 * written in the shape of the app's bean.Friend. Handlers run one at a time under this object's lock.
 */
final class Store {
    static final long CODE_TTL = 10 * 60 * 1000L, GRANT_TTL = 10 * 60 * 1000L;

    static final class User {
        String uid, im, phone, password, itoken, lastType;
        final Set<String> identities = new LinkedHashSet<>(); // "1" normal user, "2" expert
        final Map<String, String> third = new HashMap<>();    // platform -> openid
        final Map<String, Object> p = new LinkedHashMap<>();  // profile fields by JSON name

        String s(String key) {
            Object v = p.get(key);
            return v == null ? null : v.toString();
        }

        /** Expert if the account holds that identity, else normal user, else "" (not chosen yet). */
        String primaryType() {
            return identities.contains("2") ? "2" : identities.contains("1") ? "1" : "";
        }

        String display() {
            return !empty(s("real_name")) ? s("real_name") : !empty(s("nickname")) ? s("nickname") : phone;
        }
    }

    static final class Code {
        String code;
        long expires;
        int failures;
        boolean verified;
    }

    static final class Session {
        String uid, type;
    }

    /** A friend request from one user to another and what became of it. */
    static final class Link {
        static final int PENDING = 0, ACCEPTED = 1, REFUSED = 2, DELETED = 3;
        String id, from, to, note, source;
        int state;
        long created;
    }

    static final class Upload {
        byte[] data;
        String type;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> uidByPhone = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();          // phone#type
    final Map<String, Session> sessions = new HashMap<>();    // token
    final Map<String, String> bindings = new HashMap<>();     // platform#openid -> uid
    final Map<String, Long> grants = new HashMap<>();         // uid -> expiry of a third-party sign-in
    final List<Link> links = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, Long> redTips = new HashMap<>();        // uid#type -> last read time
    final List<Map<String, Object>> posts = new ArrayList<>(); // circle posts (HealthCircleListBean shape + images)
    private final SecureRandom rnd = new SecureRandom();
    private static int nextUser = 10001; // user and chat ids stay unique across the servers one process starts
    private int nextLink = 1, nextFile = 1;

    /** The service's customer-service chat account: the app's "在线客服" opens a chat with IM id "117"; it is each user's friend. */
    Store() {
        User service = new User();
        service.uid = "kf117";
        service.im = "117";
        service.p.put("nickname", "养无限客服");
        users.put(service.uid, service);
    }

    User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    User byPhone(String phone) {
        return phone == null ? null : user(uidByPhone.get(phone.trim()));
    }

    /** A user by user_uniq, IM id or phone (the app passes any of them as a person's id). */
    User find(String id) {
        if (empty(id)) return null;
        if (users.containsKey(id)) return users.get(id);
        for (User u : users.values()) if (id.equals(u.im)) return u;
        return byPhone(id);
    }

    User createUser(String phone, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUser++);
        u.im = "im" + u.uid;
        u.phone = phone;
        u.password = password;
        u.itoken = token();
        u.p.put("review_status", "0");
        u.p.put("created", System.currentTimeMillis() / 1000);
        users.put(u.uid, u);
        uidByPhone.put(phone, u.uid);
        return u;
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", rnd.nextInt(256)));
        return sb.toString();
    }

    /** A new login session; it ends the account's earlier ones (signing in elsewhere signs this device out). */
    String newSession(User u, String type) {
        sessions.values().removeIf(old -> old.uid.equals(u.uid));
        Session s = new Session();
        s.uid = u.uid;
        s.type = type;
        String t = token();
        sessions.put(t, s);
        u.lastType = type;
        return t;
    }

    String newCode(String phone, String type) {
        Code c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL;
        codes.put(phone + "#" + type, c);
        return c.code;
    }

    Code code(String phone, String type) {
        Code c = codes.get(phone + "#" + type);
        if (c != null && c.expires < System.currentTimeMillis()) {
            codes.remove(phone + "#" + type);
            return null;
        }
        return c;
    }

    /** Uses up a code that checkCode has accepted; false if there is none. */
    boolean takeVerified(String phone, String type) {
        Code c = code(phone, type);
        if (c == null || !c.verified) return false;
        codes.remove(phone + "#" + type);
        return true;
    }

    /** Uses up the given code if it is the live one for phone and type. */
    boolean takeCode(String phone, String type, String code) {
        Code c = code(phone, type);
        if (c == null) return false;
        boolean ok = code != null && c.code.equals(code.trim());
        if (ok || ++c.failures >= 5) codes.remove(phone + "#" + type);
        return ok;
    }

    void grant(User u) {
        grants.put(u.uid, System.currentTimeMillis() + GRANT_TTL);
    }

    boolean takeGrant(User u) {
        Long until = grants.remove(u.uid);
        return until != null && until >= System.currentTimeMillis();
    }

    Link newLink(String from, String to, String note, String source) {
        Link l = new Link();
        l.id = String.valueOf(nextLink++);
        l.from = from;
        l.to = to;
        l.note = note;
        l.source = source;
        l.state = Link.PENDING;
        l.created = System.currentTimeMillis() / 1000;
        links.add(l);
        return l;
    }

    /** The latest request between two users, either way. */
    Link link(String a, String b) {
        for (int i = links.size() - 1; i >= 0; i--) {
            Link l = links.get(i);
            if ((l.from.equals(a) && l.to.equals(b)) || (l.from.equals(b) && l.to.equals(a))) return l;
        }
        return null;
    }

    List<User> friendsOf(String uid) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.uid.equals(uid)) continue;
            Link l = link(uid, u.uid);
            if (l != null && l.state == Link.ACCEPTED) out.add(u);
        }
        return out;
    }

    /** The friend status as the viewer sees it: 0 sent, 1 received, 2 friends, 3 refused, 4 none. */
    static String status(Link l, String viewer) {
        if (l == null || l.state == Link.DELETED) return "4";
        if (l.state == Link.ACCEPTED) return "2";
        if (l.state == Link.REFUSED) return "3";
        return l.from.equals(viewer) ? "0" : "1";
    }

    String saveFile(String original, String type, byte[] data) {
        String ext = "";
        int dot = original == null ? -1 : original.lastIndexOf('.');
        if (dot >= 0) ext = original.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = "f" + (nextFile++) + "_" + token().substring(0, 8) + ext;
        Upload up = new Upload();
        up.data = data;
        up.type = type == null ? "application/octet-stream" : type;
        files.put(name, up);
        return name;
    }

    /**
     * A PNG of the app's own QR link (type 1 a user, 2 a group; data {"content": id}), kept with the uploads as
     * fileName; its path under files/.
     */
    String saveQrCode(String type, String id, String fileName) throws Exception {
        String link = "http://c.healthapp.example/qr?type=" + type + "&data="
                + URLEncoder.encode("{\"content\":\"" + id + "\"}", "UTF-8");
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return "/files/" + saveFile(fileName, "image/png", png.toByteArray());
    }

    /**
     * A user in bean.Friend shape. own: the user's own record (adds card id and certificate images);
     * token: a login session to hand back (adds token and IM token); viewer: whose friend status to show.
     */
    Map<String, Object> view(User u, String viewer, boolean own, String type, String token) {
        Map<String, Object> f = map("user_uniq", u.uid, "i_user_id", u.im, "login_name", u.phone,
                "iphone", u.phone, "type", type != null ? type : u.primaryType(), "_nike_name", u.display(),
                "registered", "1", "original_pw", u.password == null ? 0 : 1);
        for (String k : new String[]{"nickname", "real_name", "avatar", "sex", "medical_type", "hospital", "work_unit",
                "main_title", "medical_title", "province", "city", "area", "work_address", "review_status", "refuse_note",
                "picture", "major", "major_body"})
            f.put(k, u.p.get(k) != null ? u.p.get(k) : ""); // a text field the account lacks reads ""
        for (String k : new String[]{"province", "city", "area"}) f.putIfAbsent(k, ""); // the forms join these three
        List<Map<String, Object>> majors = named(u.s("major"), SeedData.departmentNames());
        List<Map<String, Object>> bodies = named(u.s("major_body"), SeedData.positionNames());
        f.put("major_arr", majors);
        f.put("major_desc", names(majors));
        f.put("major_body_arr", bodies);
        f.put("major_body_desc", names(bodies));
        List<String> circle = new ArrayList<>();
        for (Map<String, Object> post : posts)
            if (u.uid.equals(post.get("user_uniq")) && post.get("images") instanceof List)
                for (Object img : (List<?>) post.get("images")) if (circle.size() < 3) circle.add(String.valueOf(img));
        f.put("circle", circle);
        f.put("myService", service.apply(viewer, u.uid));
        if (own || token != null) {
            f.put("card_id", u.p.get("card_id"));
            for (String k : new String[]{"zg_book", "zy_book", "js_book"})
                f.put(k, u.p.containsKey(k) ? u.p.get(k) : new ArrayList<String>());
        }
        if (token != null) {
            f.put("token", token);
            f.put("itoken", u.itoken);
        }
        if (viewer != null && !viewer.equals(u.uid)) {
            Link l = link(viewer, u.uid);
            f.put("status", "kf117".equals(u.uid) ? "2" : status(l, viewer));
            if (l != null) {
                f.put("ufid", l.id);
                f.put("note", l.note);
                f.put("source", l.source);
            }
        }
        return f;
    }

    private static List<Map<String, Object>> named(String ids, Map<String, String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(ids)) return out;
        for (String id : ids.split(",")) {
            String name = names.get(id.trim());
            if (name != null) out.add(map("id", id.trim(), "name", name));
        }
        return out;
    }

    private static String names(List<Map<String, Object>> items) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> m : items) sb.append(sb.length() > 0 ? "," : "").append(m.get("name"));
        return sb.toString();
    }

    /** A person's service as the viewer sees it (bean.MyServiceBean shape): OrderApi computes it from the orders. */
    java.util.function.BiFunction<String, String, Map<String, Object>> service = (viewer, uid) -> map("service_status", "0");
}
