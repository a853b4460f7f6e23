package selrenix.cn.com.bean;

import java.io.Serializable;

public class SubContent implements Serializable {
    private boolean allReadyChecked;
    private boolean checked;
    private String dates;
    private String key;
    private String name;
    private String type;

    public boolean isAllReadyChecked() {
        return allReadyChecked;
    }

    public void setAllReadyChecked(boolean allReadyChecked) {
        this.allReadyChecked = allReadyChecked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDates() {
        return dates;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
