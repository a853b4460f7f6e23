package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

// Today-plan item; content.content holds the plan sub-items.
public class HealthPlanBean implements Serializable {
    private HealthPlanBean.ContentBean content;
    private String end_time;
    private String id;
    private String source;
    private String start_time;
    private String title;
    private String type;

    public HealthPlanBean.ContentBean getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public static class ContentBean implements Serializable {
        private ArrayList<SubContent> content;

        public ArrayList<SubContent> getContent() {
            return content;
        }
    }
}
