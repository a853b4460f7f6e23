package selrenix.cn.com.bean;

public class CommonDataListBean {
    private String avatar;
    private String contact;
    private String id;
    private String iphone;
    private String nickname;
    private String registered;
    private String user_uniq;

    public String getAvatar() {
        return avatar;
    }

    public String getContact() {
        return contact;
    }

    public String getId() {
        return id;
    }

    public String getIphone() {
        return iphone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegistered() {
        return registered;
    }

    public String getUser_uniq() {
        return user_uniq;
    }
}
