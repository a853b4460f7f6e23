package selrenix.cn.com.bean;

import java.io.Serializable;

public class BaiDupointBean implements Serializable {
    private double x;
    private double y;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
