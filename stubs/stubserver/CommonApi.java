package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Http.empty;
import static stubserver.Http.fail;
import static stubserver.Http.map;

/**
 * Stand-in for the app's own server (not available): shared data endpoints — the department trees and
 * treated body parts of {@link SeedData}, image uploads (kept in memory, served back under /files/ and
 * answered as that path: the app puts its picture host in front), and
 * the two Baidu-shaped location searches over the places of {@link SeedData}.
 */
final class CommonApi {
    private final ApiServer srv;
    private final Store st;

    CommonApi(ApiServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.route("api.php/index/medical/getWesternMedicineType", r -> SeedData.departments(1));
        srv.route("index/medical/getWesternMedicineType", r -> SeedData.departments(1));
        srv.route("api.php/index/medical/getChineseMedicineType", r -> SeedData.departments(2));
        srv.route("api.php/index/medical/getNutritionMedicineType", r -> SeedData.departments(3));
        srv.route("api.php/index/medical/getSportMedicineType", r -> SeedData.departments(4));
        srv.route("api.php/index/medical/getAllMedicineType", r -> SeedData.positions());
        srv.route("api.php/index/index/dealPictures", this::dealPictures);
        srv.route("api.php/index/index/dealPicture", this::dealPicture);
        srv.route("geocoder/v2", this::nearby);
        srv.route("place/v2/search", this::placeSearch);
    }

    private List<String> save(Http.Req r) {
        if (r.files.isEmpty()) throw fail("没有上传的图片");
        List<String> urls = new ArrayList<>();
        for (Http.Part p : r.files) urls.add("/files/" + st.saveFile(p.filename, p.contentType, p.data));
        return urls;
    }

    private Object dealPictures(Http.Req r) {
        return new Http.Reply("200", "上传成功", save(r));
    }

    private Object dealPicture(Http.Req r) {
        return new Http.Reply("200", "上传成功", save(r).get(0));
    }

    /** A place of SeedData.PLACES with its distance in metres from (lat, lng), or -1 without a point. */
    private static final class Place {
        String name, address, city;
        double lat, lng, distance;
    }

    private static List<Place> places(double[] from) {
        List<Place> out = new ArrayList<>();
        for (String line : SeedData.PLACES) {
            String[] f = line.split("\\|");
            Place p = new Place();
            p.name = f[0];
            p.address = f[1];
            p.lat = Double.parseDouble(f[2]);
            p.lng = Double.parseDouble(f[3]);
            p.city = f[4];
            p.distance = from == null ? -1 : metres(from[0], from[1], p.lat, p.lng);
            out.add(p);
        }
        if (from != null) out.sort(Comparator.comparingDouble(p -> p.distance));
        return out;
    }

    /** "lat,lng" -> {lat, lng}; null when absent, unparsable or 0,0 (no fix). */
    private static double[] point(String s) {
        if (empty(s)) return null;
        String[] f = s.split(",");
        try {
            double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double radius(Http.Req r, double dflt) {
        try {
            return Double.parseDouble(r.p("radius").trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Reverse geocoding (getLocationNokey): the places within radius of location, nearest first. */
    private Object nearby(Http.Req r) {
        double[] at = point(r.p("location"));
        if (at == null) return new Http.Raw(map("status", 1, "message", "location 参数错误"));
        double radius = radius(r, 1000);
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Place p : places(at)) {
            if (p.distance > radius) break;
            pois.add(map("name", p.name, "addr", p.address, "distance", String.valueOf(Math.round(p.distance)),
                    "point", map("x", p.lng, "y", p.lat)));
        }
        String address = pois.isEmpty() ? "" : String.valueOf(pois.get(0).get("addr"));
        return new Http.Raw(map("status", 0, "result", map("location", map("lat", at[0], "lng", at[1]),
                "formatted_address", address, "pois", pois)));
    }

    /**
     * Keyword search (getLocation): places whose name, address or city holds query, within radius of
     * location when a location is given, nearest first; page_num counts from 1 (0 is also the first page).
     */
    private Object placeSearch(Http.Req r) {
        String q = r.p("query");
        if (empty(q)) return new Http.Raw(map("code", "400", "msg", "query 参数错误", "status", 2, "message", "query 参数错误"));
        q = q.trim().toLowerCase();
        double[] at = point(r.p("location"));
        double radius = radius(r, Double.MAX_VALUE);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Place p : places(at)) {
            if (!(p.name + "|" + p.address + "|" + p.city).toLowerCase().contains(q)) continue;
            if (at != null && p.distance > radius) continue;
            Map<String, Object> m = map("name", p.name, "address", p.address, "city", p.city,
                    "location", map("lat", p.lat, "lng", p.lng));
            if (at != null) m.put("detail_info", map("distance", Math.round(p.distance)));
            hits.add(m);
        }
        int size = Math.max(1, HomeApi.parseInt(r.p("page_size"), 10));
        int page = Math.max(1, HomeApi.parseInt(r.p("page_num"), 1));
        int from = Math.min(hits.size(), (page - 1) * size);
        return new Http.Raw(map("code", "200", "msg", "ok", "status", 0, "message", "ok", "total", hits.size(),
                "results", new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size)))));
    }
}
