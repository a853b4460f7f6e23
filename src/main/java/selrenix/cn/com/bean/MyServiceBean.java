/*
 * Carries one service record as eleven string fields, each with a get/set pair. The class
 * implements Serializable, and PatientBean holds an instance of it, so the record is written along
 * with a serialized patient. No field is derived from another and no setter checks its input, so
 * null and empty strings pass through unchanged.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field therefore makes instances serialized before the change
 * unreadable.
 */
public class MyServiceBean implements Serializable {
    private String service_id;
    private String service_order_no;
    private String service_name;
    private String service_type;
    /**
     * service_time and service_timeStr are independent fields, and setting one does not update the
     * other.
     */
    private String service_time;
    private String service_number;
    private String service_content;
    private String service_timeStr;
    /**
     * Likewise, service_status and service_order_status are stored separately and are never
     * compared here.
     */
    private String service_status;
    private String service_message;
    private String service_order_status;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_order_no() {
        return service_order_no;
    }

    public void setService_order_no(String service_order_no) {
        this.service_order_no = service_order_no;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getService_number() {
        return service_number;
    }

    public void setService_number(String service_number) {
        this.service_number = service_number;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getService_timeStr() {
        return service_timeStr;
    }

    public void setService_timeStr(String service_timeStr) {
        this.service_timeStr = service_timeStr;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getService_message() {
        return service_message;
    }

    public void setService_message(String service_message) {
        this.service_message = service_message;
    }

    public String getService_order_status() {
        return service_order_status;
    }

    public void setService_order_status(String service_order_status) {
        this.service_order_status = service_order_status;
    }
}
