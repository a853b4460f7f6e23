package selrenix.cn.com.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private int type;
    private String id;
    private String relationship;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getRelationship() {
        return relationship;
    }
}
