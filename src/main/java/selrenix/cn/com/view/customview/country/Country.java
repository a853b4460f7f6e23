package selrenix.cn.com.view.customview.country;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A country or region with its international dialling code, as picked in PickActivity and passed
 * back as JSON (toJson / fromJson).
 */
public class Country implements PyEntity {

    /** Chinese name | English name | dialling code. */
    private static final String[] TABLE = {
            "中国|China|86", "中国香港|Hong Kong, China|852", "中国澳门|Macao, China|853", "中国台湾|Taiwan, China|886",
            "美国|United States|1", "加拿大|Canada|1", "墨西哥|Mexico|52", "古巴|Cuba|53", "巴西|Brazil|55",
            "阿根廷|Argentina|54", "智利|Chile|56", "秘鲁|Peru|51", "哥伦比亚|Colombia|57", "委内瑞拉|Venezuela|58",
            "英国|United Kingdom|44", "法国|France|33", "德国|Germany|49", "意大利|Italy|39", "西班牙|Spain|34",
            "葡萄牙|Portugal|351", "荷兰|Netherlands|31", "比利时|Belgium|32", "卢森堡|Luxembourg|352",
            "瑞士|Switzerland|41", "奥地利|Austria|43", "瑞典|Sweden|46", "挪威|Norway|47", "丹麦|Denmark|45",
            "芬兰|Finland|358", "冰岛|Iceland|354", "爱尔兰|Ireland|353", "波兰|Poland|48", "捷克|Czech Republic|420",
            "匈牙利|Hungary|36", "罗马尼亚|Romania|40", "希腊|Greece|30", "土耳其|Turkey|90", "俄罗斯|Russia|7",
            "乌克兰|Ukraine|380", "白俄罗斯|Belarus|375", "日本|Japan|81", "韩国|South Korea|82", "朝鲜|North Korea|850",
            "蒙古|Mongolia|976", "新加坡|Singapore|65", "马来西亚|Malaysia|60", "泰国|Thailand|66", "越南|Vietnam|84",
            "老挝|Laos|856", "柬埔寨|Cambodia|855", "缅甸|Myanmar|95", "菲律宾|Philippines|63", "印度尼西亚|Indonesia|62",
            "文莱|Brunei|673", "印度|India|91", "巴基斯坦|Pakistan|92", "孟加拉国|Bangladesh|880", "尼泊尔|Nepal|977",
            "斯里兰卡|Sri Lanka|94", "马尔代夫|Maldives|960", "哈萨克斯坦|Kazakhstan|7", "乌兹别克斯坦|Uzbekistan|998",
            "吉尔吉斯斯坦|Kyrgyzstan|996", "阿富汗|Afghanistan|93", "伊朗|Iran|98", "伊拉克|Iraq|964",
            "沙特阿拉伯|Saudi Arabia|966", "阿联酋|United Arab Emirates|971", "卡塔尔|Qatar|974", "科威特|Kuwait|965",
            "以色列|Israel|972", "约旦|Jordan|962", "埃及|Egypt|20", "南非|South Africa|27", "尼日利亚|Nigeria|234",
            "肯尼亚|Kenya|254", "埃塞俄比亚|Ethiopia|251", "摩洛哥|Morocco|212", "阿尔及利亚|Algeria|213",
            "突尼斯|Tunisia|216", "坦桑尼亚|Tanzania|255", "澳大利亚|Australia|61", "新西兰|New Zealand|64",
            "斐济|Fiji|679"
    };

    private static List<Country> all;

    public final int code;
    public final String name;
    public final String en;
    private final String pinyin;

    public Country(int code, String name, String en) {
        this.code = code;
        this.name = name;
        this.en = en;
        String py = PinyinUtil.getPingYin(name);
        this.pinyin = py == null ? "" : py;
    }

    /** All countries and regions, sorted by the pinyin of their Chinese names. */
    public static synchronized List<Country> getAll() {
        if (all == null) {
            List<Country> list = new ArrayList<>();
            for (String row : TABLE) {
                String[] parts = row.split("\\|");
                list.add(new Country(Integer.parseInt(parts[2]), parts[0], parts[1]));
            }
            Collections.sort(list, (a, b) -> a.pinyin.compareTo(b.pinyin));
            all = Collections.unmodifiableList(list);
        }
        return all;
    }

    /** Upper-case first letter of the pinyin, or "#" when it is not a letter. */
    public String getLetter() {
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @NonNull
    @Override
    public String getPinyin() {
        return pinyin;
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("code", code);
            o.put("name", name);
            o.put("en", en);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what toJson wrote; null for null or malformed text. */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.getString("name"), o.optString("en"));
        } catch (JSONException e) {
            return null;
        }
    }
}
