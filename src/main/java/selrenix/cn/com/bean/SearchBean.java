package selrenix.cn.com.bean;

public class SearchBean {
    private String avatar;
    private String count;
    private String group_id;
    private String in_group;
    private String medical_type;
    private String name;
    private String type;
    private String user_id;
    private String user_type;

    public String getAvatar() {
        return avatar;
    }

    public String getCount() {
        return count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIn_group() {
        return in_group;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }
}
