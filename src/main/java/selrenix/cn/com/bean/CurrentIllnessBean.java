package selrenix.cn.com.bean;

import java.io.Serializable;

public class CurrentIllnessBean implements Serializable {
    private String content;
    private String name;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
