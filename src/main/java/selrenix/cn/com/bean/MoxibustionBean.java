package selrenix.cn.com.bean;

import java.util.List;

public class MoxibustionBean {
    private List<MoxibustionBean.Acupoint> content;
    private int is_open;

    public List<MoxibustionBean.Acupoint> getContent() {
        return content;
    }

    public void setContent(List<MoxibustionBean.Acupoint> content) {
        this.content = content;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public static class Acupoint {
        private String dates;
        private int is_click;
        private int is_open_remind;
        private String key;
        private String method;
        private String name;
        private List<String> remind_time;
        private String taboo;
        private String temperature;
        private String time;
        private String type;

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public int getIs_click() {
            return is_click;
        }

        public int getIs_open_remind() {
            return is_open_remind;
        }

        public String getKey() {
            return key;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getRemind_time() {
            return remind_time;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
