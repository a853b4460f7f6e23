package selrenix.cn.com.bean;

import java.util.List;

public class ChineseMedicineBean {
    private List<ChineseMedicineBean.ChineseContent> content;
    private int is_open;
    private int share;

    public List<ChineseMedicineBean.ChineseContent> getContent() {
        return content;
    }

    public void setContent(List<ChineseMedicineBean.ChineseContent> content) {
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

    public static class ChineseContent {
        private List<String> dates;
        private int is_click;
        private int is_open_remind;
        private String key;
        private List<ChineseMedicineBean.ChineseContent.Medications> medications;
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

        public List<ChineseMedicineBean.ChineseContent.Medications> getMedications() {
            return medications;
        }

        public void setMedications(List<ChineseMedicineBean.ChineseContent.Medications> medications) {
            this.medications = medications;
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

        public static class Medications {
            private String gram;
            private String name;

            public String getGram() {
                return gram;
            }

            public void setGram(String gram) {
                this.gram = gram;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
