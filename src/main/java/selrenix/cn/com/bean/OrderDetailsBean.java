/*
 * Represents one order entry: ids, amounts, payment data, timestamps, refund and evaluation
 * states, user display fields, and an int item_type. Every value except item_type is a string.
 * Each accessor pair only stores or returns its field, so nothing is validated or derived. The
 * class implements Serializable, and strings and ints serialize as they are, so an instance can be
 * written whole.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime derives one from the class structure. Any field
 * change therefore breaks reading instances serialized before that change.
 */
public class OrderDetailsBean implements Serializable {
    private String id;
    private String order_num;
    private String pay_num;
    private String doctor_user_id;
    private String server_info_id;
    /**
     * origin_money, pay_real_money and total_pay are three separate strings. None is computed from
     * the others, so changing one leaves the rest as they were.
     */
    private String origin_money;
    private String pay_real_money;
    /**
     * order_status, refund_state, evaluation_state and is_servering are stored as text, and no
     * value is checked against a fixed list.
     */
    private String order_status;
    private String pay_type;
    private String total_pay;
    private String pay_user_id;
    private String order_add_time;
    private String pay_time;
    private String refund_state;//退款状态
    private String evaluation_state;
    private String nickname;
    private String server_type;
    private String name;
    private String avatar;
    private String is_servering;
    /**
     * Because this is an int, an unset item_type reads as 0 rather than null, unlike every string
     * field here.
     */
    private int item_type;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getDoctor_user_id() {
        return doctor_user_id;
    }

    public void setDoctor_user_id(String doctor_user_id) {
        this.doctor_user_id = doctor_user_id;
    }

    public String getServer_info_id() {
        return server_info_id;
    }

    public void setServer_info_id(String server_info_id) {
        this.server_info_id = server_info_id;
    }

    public String getOrigin_money() {
        return origin_money;
    }

    public void setOrigin_money(String origin_money) {
        this.origin_money = origin_money;
    }

    public String getPay_real_money() {
        return pay_real_money;
    }

    public void setPay_real_money(String pay_real_money) {
        this.pay_real_money = pay_real_money;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public String getPay_user_id() {
        return pay_user_id;
    }

    public void setPay_user_id(String pay_user_id) {
        this.pay_user_id = pay_user_id;
    }

    public String getOrder_add_time() {
        return order_add_time;
    }

    public void setOrder_add_time(String order_add_time) {
        this.order_add_time = order_add_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_servering() {
        return is_servering;
    }

    public void setIs_servering(String is_servering) {
        this.is_servering = is_servering;
    }

    /**
     * Bean introspection derives the property name item_type from this accessor pair. Renaming the
     * accessors changes the name under which getter-based tools see the value.
     */
    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
