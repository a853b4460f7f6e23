package selrenix.cn.com.bean;

public class GroupIconBean {
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
