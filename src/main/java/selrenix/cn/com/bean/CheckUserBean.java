package selrenix.cn.com.bean;

public class CheckUserBean {
    private String login_name;
    private String status;
    private int type;
    private String user_id;

    public String getLogin_name() {
        return login_name;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }
}
