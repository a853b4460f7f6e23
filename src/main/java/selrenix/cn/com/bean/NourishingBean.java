package selrenix.cn.com.bean;

import java.util.List;

public class NourishingBean {
    private String dates;
    private int is_click;
    private int is_open;
    private int is_open_remind;
    private String key;
    private List<NourishingBean.Medications> medications;
    private String name;
    private List<String> remind_time;
    private int share;
    private String tips;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public int getIs_click() {
        return is_click;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_open_remind() {
        return is_open_remind;
    }

    public String getKey() {
        return key;
    }

    public List<NourishingBean.Medications> getMedications() {
        return medications;
    }

    public void setMedications(List<NourishingBean.Medications> medications) {
        this.medications = medications;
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
