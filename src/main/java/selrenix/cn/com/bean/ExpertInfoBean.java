package selrenix.cn.com.bean;

import java.io.Serializable;

public class ExpertInfoBean implements Serializable {
    private String doctor_id;
    private String order_id;

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
