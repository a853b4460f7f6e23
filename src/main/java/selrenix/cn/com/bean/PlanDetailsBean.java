/*
 * Holds one plan: its ids, title, type codes, start and end times, an Assbean, a Friend author and
 * the list of PlanDaysBean days. The class, Assbean and PlanDaysBean all implement Serializable,
 * so writing a plan also writes each day in dates. Writing the author field requires Friend to be
 * serializable as well.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class PlanDetailsBean implements Serializable {
    private String id;
    private String author_id;
    private String start_time;
    private String title;
    /**
     * type is an int and reads 0 when never set, while sec_type is a string; the two are stored
     * independently.
     */
    private int type;
    private String sec_type;
    private String end_time;
    /**
     * is_ass is a string field separate from the ass object. Nothing here ties one to the other,
     * so ass can be null whatever is_ass holds.
     */
    private String is_ass;
    private String is_useful;
    private String user_uniq;
    private Assbean ass;
    private Friend author;
    private List<PlanDaysBean> dates;

    public String getIs_useful() {
        return is_useful;
    }

    public void setIs_useful(String is_useful) {
        this.is_useful = is_useful;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSec_type() {
        return sec_type;
    }

    public void setSec_type(String sec_type) {
        this.sec_type = sec_type;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_ass() {
        return is_ass;
    }

    public void setIs_ass(String is_ass) {
        this.is_ass = is_ass;
    }

    public Assbean getAss() {
        return ass;
    }

    public void setAss(Assbean ass) {
        this.ass = ass;
    }

    public Friend getAuthor() {
        return author;
    }

    public void setAuthor(Friend author) {
        this.author = author;
    }

    /**
     * Returns the held list itself, so edits made through it change this plan's days.
     */
    public List<PlanDaysBean> getDates() {
        return dates;
    }

    public void setDates(List<PlanDaysBean> dates) {
        this.dates = dates;
    }

    /**
     * Declared static, so an Assbean can be created on its own without an enclosing
     * PlanDetailsBean instance. It holds two strings and nothing else.
     */
    public static class Assbean implements Serializable {
        private String content;
        private String grade;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }

}
