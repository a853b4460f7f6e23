package selrenix.cn.com.bean;

import java.io.Serializable;

public class MedicineTypeBean implements Serializable {
    private String id;
    private int isShow;
    private boolean ischeck;
    private String name;

    public String getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }
}
