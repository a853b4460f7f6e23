package selrenix.cn.com.activity.healthycircle.bean;

/** EventBus event: a picture was picked from the album for the check-in row at position. */
public class ClockSelectPicSuccessEvent {
    private final String path;
    private final int position;

    public ClockSelectPicSuccessEvent(String path, int position) {
        this.path = path;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }
}
