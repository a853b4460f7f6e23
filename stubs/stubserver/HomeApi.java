package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Http.fail;

/**
 * Stand-in for the app's own server (not available): what the Home screen's tabs ask for when they open
 * (circle feeds, today's plans for the centre panel, the circle cover). Answers are read from the store's
 * posts and PlanApi's plans.
 */
final class HomeApi {
    static final int PAGE = 10;
    private final Store st;
    private final ApiServer srv;

    HomeApi(ApiServer srv) {
        this.st = srv.store;
        this.srv = srv;
        srv.route("api.php/circle/index/getCricleList", this::circleList);
        srv.route("api.php/circle/index/getTodayHealthPlan", this::todayPlans);
        srv.route("api.php/assist/index/circlePage", this::circlePage);
        srv.route("api.php/circle/index/setHealthCircleBgImage.html", this::setCover);
    }

    private Store.User user(String uid) {
        Store.User u = st.user(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** type 2 (朋友圈): posts of me and my friends; otherwise all. other_user_id naming a user (type 3 without one: user_id): only theirs. Newest first, 10 a page. */
    private Object circleList(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        Set<String> authors = null;
        if ("2".equals(r.p("type"))) {
            authors = new HashSet<>();
            authors.add(me.uid);
            for (Store.User f : st.friendsOf(me.uid)) authors.add(f.uid);
        }
        Store.User other = st.user(r.p("other_user_id"));
        if ("3".equals(r.p("type")) && other == null) other = me; // type 3: one person's circle (theirs, else user_id's)
        List<Map<String, Object>> hits = new ArrayList<>();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            Map<String, Object> p = st.posts.get(i);
            String author = String.valueOf(p.get("user_uniq"));
            if (authors != null && !authors.contains(author)) continue;
            if (other != null && !other.uid.equals(author)) continue;
            hits.add(p);
        }
        int page = Math.max(1, parseInt(r.p("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * PAGE);
        return new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + PAGE)));
    }

    /** The user's plans that run today: the running plans of PlanApi with an open day today. */
    private Object todayPlans(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        return srv.plans.todayPlans(me.uid);
    }

    private Object circlePage(Http.Req r) {
        String id = r.req("today_id", "动态不能为空");
        for (Map<String, Object> p : st.posts) if (id.equals(String.valueOf(p.get("id")))) return p;
        throw fail("该动态不存在");
    }

    private Object setCover(Http.Req r) {
        Store.User me = user(r.req("user_id", "用户不能为空"));
        me.p.put("picture", r.req("avatar", "请选择图片"));
        return "success";
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
