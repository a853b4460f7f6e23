package selrenix.cn.com.bean;

import java.io.Serializable;

public class BaiduPoiSearchBean implements Serializable {
    private String addr;
    private String name;
    private BaiDupointBean point;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(BaiDupointBean point) {
        this.point = point;
    }
}
