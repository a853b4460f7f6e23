package selrenix.cn.com.base;

import java.util.List;

public class JsonCongifBean {
    private List<JsonCongifBean.CitiesBean> city;
    private String id;
    private String name;

    public List<JsonCongifBean.CitiesBean> getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static class CitiesBean {
        private String id;
        private String name;
        private List<JsonCongifBean.RegionsList> area;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<JsonCongifBean.RegionsList> getArea() {
            return area;
        }
    }

    public static class RegionsList {
        private String name;
        private String zipCode;

        public String getName() {
            return name;
        }

        public String getZipCode() {
            return zipCode;
        }
    }
}
