/*
 * Holds the details of one order as eighteen strings with get/set pairs: identity, times, user
 * display data, service and hospital descriptions, and the paid amount. Unlike OrderDetailsBean,
 * it does not implement Serializable, so Java serialization of an instance throws instead of
 * writing it.
 */
package selrenix.cn.com.bean;

/**
 * 订单详情
 */
public class OrderDetailInfoBean {
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly without the setters. Renaming one can therefore break package code that touches the
     * field, not only callers of the accessors.
     */
    String order_num;
    String order_add_time;
    String pay_time;
    String nickname;
    String avatar;
    String type;
    String name;
    String order_status;
    String medical_type;
    /**
     * quantity is also a string, so any arithmetic on it needs a conversion outside this class.
     */
    String quantity;
    String manner;
    String hospital;
    String hospital_title;
    String main_title;
    String expert_title;
    /**
     * worker_address and end_server_time are free text here, and the setters enforce no format.
     */
    String worker_address;
    String end_server_time;

    /**
     * pay_real_money is declared below its accessors, and its position in the class has no effect
     * on them.
     */
    public String getPay_real_money() {
        return pay_real_money;
    }

    public void setPay_real_money(String pay_real_money) {
        this.pay_real_money = pay_real_money;
    }

    /**
     * Package-private like the other fields. The amount is held as text, and this class does no
     * parsing or rounding.
     */
    String pay_real_money;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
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

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospital_title() {
        return hospital_title;
    }

    public void setHospital_title(String hospital_title) {
        this.hospital_title = hospital_title;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getExpert_title() {
        return expert_title;
    }

    public void setExpert_title(String expert_title) {
        this.expert_title = expert_title;
    }

    public String getWorker_address() {
        return worker_address;
    }

    public void setWorker_address(String worker_address) {
        this.worker_address = worker_address;
    }

    public String getEnd_server_time() {
        return end_server_time;
    }

    public void setEnd_server_time(String end_server_time) {
        this.end_server_time = end_server_time;
    }
}
