package selrenix.cn.com.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.base.JsonCongifBean;

/**
 * The province / city / area tree of the assets file congifs.json (a JSON array of provinces,
 * each with its cities, each with its areas). getProvince also fills the two parallel lists the
 * three-column address picker needs: the cities of each province, the areas of each city.
 */
public class AddressJsonUtil {
    public static final String FILE = "congifs.json";

    public static ArrayList<JsonCongifBean> provinces = new ArrayList<>();
    public static ArrayList<ArrayList<JsonCongifBean.CitiesBean>> provice_city_list = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<JsonCongifBean.RegionsList>>> provice_city_area_List = new ArrayList<>();

    /** The text of an assets file, or "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            UtilsLog.e("AddressJsonUtil.getJson " + fileName, e);
            return "";
        }
    }

    /** The provinces of the JSON text; empty when the text is empty or not such a list. */
    public ArrayList<JsonCongifBean> parseCongifData(String json) {
        ArrayList<JsonCongifBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<JsonCongifBean>>() { }.getType());
        } catch (Exception e) {
            UtilsLog.e("AddressJsonUtil.parseCongifData", e);
        }
        return list == null ? new ArrayList<JsonCongifBean>() : list;
    }

    /**
     * The provinces, read once from the assets; the first call also fills provice_city_list and
     * provice_city_area_List (a city without areas gets one null entry, so every level lines up).
     */
    public static synchronized ArrayList<JsonCongifBean> getProvince(Activity activity) {
        if (!provinces.isEmpty()) {
            return provinces;
        }
        AddressJsonUtil util = new AddressJsonUtil();
        ArrayList<JsonCongifBean> parsed = util.parseCongifData(util.getJson(activity, FILE));
        provice_city_list.clear();
        provice_city_area_List.clear();
        for (JsonCongifBean province : parsed) {
            ArrayList<JsonCongifBean.CitiesBean> cities = new ArrayList<>();
            ArrayList<ArrayList<JsonCongifBean.RegionsList>> cityAreas = new ArrayList<>();
            if (province.getCity() != null) {
                for (JsonCongifBean.CitiesBean city : province.getCity()) {
                    cities.add(city);
                    ArrayList<JsonCongifBean.RegionsList> areas = new ArrayList<>();
                    List<JsonCongifBean.RegionsList> area = city.getArea();
                    if (area == null || area.isEmpty()) {
                        areas.add(null);
                    } else {
                        areas.addAll(area);
                    }
                    cityAreas.add(areas);
                }
            }
            provice_city_list.add(cities);
            provice_city_area_List.add(cityAreas);
        }
        provinces.addAll(parsed);
        return provinces;
    }
}
