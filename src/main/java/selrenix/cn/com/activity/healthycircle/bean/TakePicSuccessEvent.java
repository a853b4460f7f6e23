package selrenix.cn.com.activity.healthycircle.bean;

public class TakePicSuccessEvent {
    private String path;
    private int postion;

    public TakePicSuccessEvent() {
    }

    public TakePicSuccessEvent(String path, int postion) {
        this.path = path;
        this.postion = postion;
    }

    public String getPath() {
        return path;
    }

    public int getPostion() {
        return postion;
    }
}
