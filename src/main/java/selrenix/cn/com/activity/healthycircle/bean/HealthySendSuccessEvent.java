/*
 * Event carrying a single send_type string, set at construction and replaceable by its setter.
 */
package selrenix.cn.com.activity.healthycircle.bean;

public class HealthySendSuccessEvent {

    private String send_type;

    public HealthySendSuccessEvent(String send_type) {
        this.send_type = send_type;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }
}
