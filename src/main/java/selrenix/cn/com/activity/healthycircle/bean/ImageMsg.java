package selrenix.cn.com.activity.healthycircle.bean;

import java.util.List;

/**
 * EventBus (sticky) event: the pictures picked, and the pick's select type (e.g. "select_add",
 * "HealthySendActivity_ImageEvent").
 */
public class ImageMsg {
    private final List<String> list;
    private final String selectType;

    public ImageMsg(List<String> list, String selectType) {
        this.list = list;
        this.selectType = selectType;
    }

    public List<String> getList() {
        return list;
    }

    public String getSelectType() {
        return selectType;
    }
}
