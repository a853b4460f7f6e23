package selrenix.cn.com.activity.healthycircle.bean;

public class NewNoticeContentBean {
    private String avatar;
    private String circle_type;
    private String content;
    private String create_time;
    private boolean has_no_data_flag;
    private String id;
    private String msg_type;
    private String nickname;
    private String praise;
    private String real_name;
    private String user_uniq;

    public String getAvatar() {
        return avatar;
    }

    public String getCircle_type() {
        return circle_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isHas_no_data_flag() {
        return has_no_data_flag;
    }

    public void setHas_no_data_flag(boolean has_no_data_flag) {
        this.has_no_data_flag = has_no_data_flag;
    }

    public String getId() {
        return id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraise() {
        return praise;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getUser_uniq() {
        return user_uniq;
    }
}
