package selrenix.cn.com.bean;

import java.util.ArrayList;

public class HealthPlanDetailBean {
    private String address;
    private ArrayList<ClockList> click_list;
    private ArrayList<HealthPlanDetailBean.KeyValue> content_list;
    private String limit;
    private String sec_type;
    private String today_id;

    public String getAddress() {
        return address;
    }

    public ArrayList<ClockList> getClick_list() {
        return click_list;
    }

    public ArrayList<HealthPlanDetailBean.KeyValue> getContent_list() {
        return content_list;
    }

    public String getLimit() {
        return limit;
    }

    public String getSec_type() {
        return sec_type;
    }

    public String getToday_id() {
        return today_id;
    }

    public static class KeyValue {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }
}
