package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server (not available): the small fixed data set the stand-in ships with,
 * i.e. the department trees of the four expert kinds, the treated body parts ("主治部位") and a few places
 * for the location search. Kept as text here because stubs/ is a source root only (no resources copied).
 * Department line: "groupId|groupName|id:name,id:name,...". Place line: "name|address|lat|lng|city".
 */
final class SeedData {
    private SeedData() {}

    static final String[] WESTERN = {
            "10|内科|101:心血管内科,102:呼吸内科,103:消化内科,104:内分泌科,105:肾内科",
            "11|外科|111:普通外科,112:骨科,113:神经外科,114:泌尿外科",
            "12|妇儿科|121:妇科,122:产科,123:儿科"};
    static final String[] CHINESE = {
            "20|中医内科|201:脾胃病,202:失眠,203:头痛,204:咳嗽",
            "21|中医外科|211:颈肩腰腿痛,212:皮肤病",
            "22|针灸推拿|221:针灸,222:推拿,223:拔罐"};
    static final String[] NUTRITION = {
            "30|临床营养|301:糖尿病饮食,302:高血压饮食,303:肾病饮食",
            "31|体重管理|311:减重,312:增肌",
            "32|人群营养|321:孕产妇营养,322:儿童营养,323:老年营养"};
    static final String[] SPORT = {
            "40|康复训练|401:术后康复,402:运动损伤",
            "41|体能训练|411:有氧训练,412:力量训练,413:柔韧训练",
            "42|慢病运动|421:糖尿病运动,422:高血压运动"};
    /** Item 0 excludes the others in the app's picker. */
    static final String POSITIONS = "1:全身,2:头部,3:颈部,4:胸部,5:腹部,6:腰背部,7:上肢,8:下肢,9:皮肤,10:关节";
    static final String[] PLACES = {
            "天安门广场|北京市东城区东长安街|39.903740|116.397827|北京市",
            "故宫博物院|北京市东城区景山前街4号|39.916345|116.397155|北京市",
            "王府井百货大楼|北京市东城区王府井大街255号|39.914770|116.410890|北京市",
            "北京协和医院|北京市东城区帅府园1号|39.912468|116.416790|北京市",
            "北京西站|北京市丰台区莲花池东路118号|39.894876|116.321356|北京市",
            "颐和园|北京市海淀区新建宫门路19号|39.999982|116.275461|北京市",
            "奥林匹克森林公园|北京市朝阳区科荟路33号|40.017316|116.393540|北京市",
            "外滩|上海市黄浦区中山东一路|31.240018|121.490546|上海市",
            "东方明珠广播电视塔|上海市浦东新区世纪大道1号|31.239703|121.499763|上海市",
            "人民广场|上海市黄浦区人民大道|31.232200|121.475800|上海市",
            "广州塔|广州市海珠区阅江西路222号|23.106414|113.324553|广州市",
            "深圳湾公园|深圳市南山区滨海大道|22.500000|113.950000|深圳市"};

    /** Department groups of one kind (1 western, 2 chinese, 3 nutrition, 4 sport) in DepartmentBean shape. */
    static List<Map<String, Object>> departments(int kind) {
        String[] lines = kind == 1 ? WESTERN : kind == 2 ? CHINESE : kind == 3 ? NUTRITION : SPORT;
        List<Map<String, Object>> out = new ArrayList<>();
        for (String line : lines) {
            String[] f = line.split("\\|");
            List<Map<String, Object>> tree = new ArrayList<>();
            for (String item : f[2].split(",")) {
                String[] kv = item.split(":");
                tree.add(Http.map("id", kv[0], "sid", kv[0], "name", kv[1], "parent_id", f[0], "ischeck", false));
            }
            out.add(Http.map("id", f[0], "sid", f[0], "name", f[1], "parent_id", "0", "tree", tree));
        }
        return out;
    }

    /** Treated body parts in MedicineTypeBean / TypeBean shape. */
    static List<Map<String, Object>> positions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String item : POSITIONS.split(",")) {
            String[] kv = item.split(":");
            out.add(Http.map("id", kv[0], "name", kv[1], "type", "1", "isShow", 0, "ischeck", false));
        }
        return out;
    }

    /** Department id -> name over all four kinds. */
    static Map<String, String> departmentNames() {
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] kind : new String[][]{WESTERN, CHINESE, NUTRITION, SPORT})
            for (String line : kind)
                for (String item : line.split("\\|")[2].split(",")) names.put(item.split(":")[0], item.split(":")[1]);
        return names;
    }

    static Map<String, String> positionNames() {
        Map<String, String> names = new LinkedHashMap<>();
        for (String item : POSITIONS.split(",")) names.put(item.split(":")[0], item.split(":")[1]);
        return names;
    }

    /** Hospitals: "id|name|kind|province id|city id"; kind 1 general (western medicine), 2 traditional Chinese medicine. */
    static final String[] HOSPITALS = {
            "1|北京协和医院|1|110000|110100", "2|北京大学第一医院|1|110000|110100", "3|中国中医科学院广安门医院|2|110000|110100",
            "4|复旦大学附属华山医院|1|310000|310100", "5|上海中医药大学附属龙华医院|2|310000|310100",
            "6|中山大学附属第一医院|1|440000|440100", "7|广东省中医院|2|440000|440100", "8|浙江大学医学院附属第一医院|1|330000|330100"};
}
