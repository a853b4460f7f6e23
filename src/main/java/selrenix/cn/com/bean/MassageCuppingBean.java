package selrenix.cn.com.bean;

import java.util.List;

public class MassageCuppingBean {
    private String dates;
    private int is_click;
    private int is_open;
    private int is_open_remind;
    private String key;
    private String name;
    private List<String> remind_time;
    private String taboo;
    private String time;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
