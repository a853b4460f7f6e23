package selrenix.cn.com.bean;

public class ExecutionPlanPatientBean {
    private String avatar;
    private String click_number;
    private String copy_share;
    private String days;
    private String id;
    private String nickname;
    private String number;
    private String plan_type;
    private String real_name;
    private String times;
    private String title;
    private String type;
    private String user_uniq;

    public String getAvatar() {
        return avatar;
    }

    public String getClick_number() {
        return click_number;
    }

    public String getCopy_share() {
        return copy_share;
    }

    public String getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser_uniq() {
        return user_uniq;
    }
}
