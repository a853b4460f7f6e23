package selrenix.cn.com.bean;

import java.util.List;

public class MotionBean {
    private List<MotionBean.MotionItems> content;
    private int is_open;
    private int share;

    public List<MotionBean.MotionItems> getContent() {
        return content;
    }

    public void setContent(List<MotionBean.MotionItems> content) {
        this.content = content;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public static class MotionItems {
        private String dates;
        private int is_click;
        private int is_open_remind;
        private String key;
        private String name;
        private List<String> remind_time;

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
    }
}
