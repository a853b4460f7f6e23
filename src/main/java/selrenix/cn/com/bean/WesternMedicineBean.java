package selrenix.cn.com.bean;

import java.util.List;

public class WesternMedicineBean {
    private List<WesternMedicineBean.WesternContent> content;
    private int is_open;
    private int share;

    public List<WesternMedicineBean.WesternContent> getContent() {
        return content;
    }

    public void setContent(List<WesternMedicineBean.WesternContent> content) {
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

    public static class WesternContent {
        private List<String> dates;
        private int is_click;
        private int is_open_remind;
        private String key;
        private String name;
        private String numbers;
        private List<String> remind_time;
        private String taboo;
        private String times;
        private String tips;

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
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

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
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

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
