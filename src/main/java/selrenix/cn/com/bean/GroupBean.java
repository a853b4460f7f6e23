package selrenix.cn.com.bean;

public class GroupBean {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
