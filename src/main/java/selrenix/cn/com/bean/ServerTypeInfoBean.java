/*
 * Describes a service type: ids, name, a fee string, rule text, flags held as text, a describe
 * string list and a side map of extra key/value strings. Every member is a plain get/set pair
 * except getMyDataMap, which creates its map on first use. The class implements Serializable, but
 * the describe list and any map passed to setMyDataMap serialize only if their implementations do.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerTypeInfoBean implements Serializable {
    private String id;
    private String name;
    private String type;
    private String quantity;
    private String manner;
    private String dialogues_number;
    private String fee;
    private String is_follow;
    private String parent_id;
    private String is_open;
    private String rule;
    private String is_check_by_user;

    public String getDoctor_user_id() {
        return doctor_user_id;
    }

    public void setDoctor_user_id(String doctor_user_id) {
        this.doctor_user_id = doctor_user_id;
    }

    /**
     * Declared after its accessors, and its position has no effect on them.
     */
    private String doctor_user_id;
    private Map<String, String> myDataMap;//我们自己通过需要通过map来组装一些数据

    private List<String> describe;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getManner() {
        return manner;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }

    public String getDialogues_number() {
        return dialogues_number;
    }

    public void setDialogues_number(String dialogues_number) {
        this.dialogues_number = dialogues_number;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getIs_check_by_user() {
        return is_check_by_user;
    }

    public void setIs_check_by_user(String is_check_by_user) {
        this.is_check_by_user = is_check_by_user;
    }


    /**
     * The first time this is read while the field is null, it creates an empty HashMap and keeps
     * it. Every later call returns that same map, so entries put into it persist. For example,
     * setMyDataMap(null) followed by getMyDataMap() yields a new empty map, not null.
     */
    public Map<String, String> getMyDataMap() {
        if (myDataMap == null) {
            myDataMap = new HashMap<>();
        }
        return myDataMap;
    }

    /**
     * Stores the given map as is. If null is passed, the next get replaces it with a fresh empty
     * map, and any earlier entries are gone.
     */
    public void setMyDataMap(Map<String, String> myDataMap) {
        this.myDataMap = myDataMap;
    }

    public List<String> getDescribe() {
        return describe;
    }

    public void setDescribe(List<String> describe) {
        this.describe = describe;
    }
}
