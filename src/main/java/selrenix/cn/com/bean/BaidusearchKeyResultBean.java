package selrenix.cn.com.bean;

import java.io.Serializable;

public class BaidusearchKeyResultBean implements Serializable {
    private String address;
    private BaidusearchKeyResultBean.LocationBean location;
    private String name;

    public String getAddress() {
        return address;
    }

    public BaidusearchKeyResultBean.LocationBean getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public static class LocationBean implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
