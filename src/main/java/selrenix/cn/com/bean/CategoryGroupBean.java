package selrenix.cn.com.bean;

public class CategoryGroupBean {
    private String count;
    private String group_id;
    private String group_name;
    private String group_pic;
    private String group_summary;

    public String getCount() {
        return count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getGroup_summary() {
        return group_summary;
    }
}
