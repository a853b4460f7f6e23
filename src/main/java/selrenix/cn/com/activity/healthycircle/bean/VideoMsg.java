package selrenix.cn.com.activity.healthycircle.bean;

/** EventBus event: a video was chosen (its path); the picking screens close on it. */
public class VideoMsg {
    private final String path;

    public VideoMsg(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
