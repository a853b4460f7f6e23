package selrenix.cn.com.bean;

import java.util.List;

public class SleppPlanBean {
    private List<SleppPlanBean.SleppItem> content;

    public List<SleppPlanBean.SleppItem> getContent() {
        return content;
    }

    public void setContent(List<SleppPlanBean.SleppItem> content) {
        this.content = content;
    }

    public static class SleppItem {
        private String dates;
        private int is_click;
        private int is_open_remind;
        private String key;
        private String name;
        private List<String> remind_time;
        private int share;
        private String time;
        private int type;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getRemind_time() {
            return remind_time;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
