package selrenix.cn.com.bean;

public class HealthListBean {
    private Friend author;
    private String cycle_time;
    private String days;
    private String end_time;
    private String id;
    private String start_time;
    private String title;
    private String type;

    public Friend getAuthor() {
        return author;
    }

    public String getCycle_time() {
        return cycle_time;
    }

    public String getDays() {
        return days;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
