package selrenix.cn.com.activity.healthycircle.bean;

public class CircleScollEvent {
    private boolean onTop;

    public CircleScollEvent() {
    }

    public CircleScollEvent(boolean onTop) {
        this.onTop = onTop;
    }

    public boolean isOnTop() {
        return onTop;
    }
}
