/*
 * Holds badge counts for four areas: friends, clicks, health and circle.
 */
package selrenix.cn.com.activity.healthycircle.bean;

/**
 *
 * 小红点数量
 */

public class RedTipBean {
    /**
     * The counts are strings, so callers must parse them before doing arithmetic and must handle
     * null or non-numeric text themselves.
     */
    private String friend_num;
    private String click_num;
    private String health_num;
    private String circle_num;

    public String getFriend_num() {
        return friend_num;
    }

    public void setFriend_num(String friend_num) {
        this.friend_num = friend_num;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getHealth_num() {
        return health_num;
    }

    public void setHealth_num(String health_num) {
        this.health_num = health_num;
    }

    public String getCircle_num() {
        return circle_num;
    }

    public void setCircle_num(String circle_num) {
        this.circle_num = circle_num;
    }
}
