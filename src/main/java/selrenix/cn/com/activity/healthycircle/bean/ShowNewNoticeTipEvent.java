/*
 * Event carrying counts for a new-interaction notice tip: a health total, a type, a minusNum value
 * and optionally a new-friend count. Every value is a string, so receivers parse any number they
 * need.
 */
package selrenix.cn.com.activity.healthycircle.bean;

/**
 *  显示新的互动通知 提示
 */

public class ShowNewNoticeTipEvent {

    private String healthTotal;

    private String type;

    private String minusNum;

    private String newFriendNum;

    public String getNewFriendNum() {
        return newFriendNum;
    }

    public void setNewFriendNum(String newFriendNum) {
        this.newFriendNum = newFriendNum;
    }

    /**
     * This three-argument form leaves newFriendNum null, so receivers must allow for that unless
     * setNewFriendNum is called.
     */
    public ShowNewNoticeTipEvent(String healthTotal, String type, String minusNum) {
        this.healthTotal = healthTotal;
        this.type = type;
        this.minusNum = minusNum;
    }

    /**
     * The four-argument form also sets the new-friend count, so the receiver gets all four values.
     */
    public ShowNewNoticeTipEvent(String healthTotal, String type, String minusNum,String newFriendNum) {
        this.healthTotal = healthTotal;
        this.type = type;
        this.minusNum = minusNum;
        this.newFriendNum=newFriendNum;
    }

    public String getHealthTotal() {
        return healthTotal;
    }

    public void setHealthTotal(String healthTotal) {
        this.healthTotal = healthTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinusNum() {
        return minusNum;
    }

    public void setMinusNum(String minusNum) {
        this.minusNum = minusNum;
    }
}
