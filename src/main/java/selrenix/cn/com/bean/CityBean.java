package selrenix.cn.com.bean;

import java.util.ArrayList;

public class CityBean {
    private ArrayList<CityBean> city;
    private String id;
    private String name;

    public ArrayList<CityBean> getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
