/*
 * Generic holder for one disease detail entry: ids, a chapter number and a secondary type, a date
 * string, four int flags and a content payload of type T. The class is Serializable but T is
 * unbounded. Serializing an instance whose content is not Serializable therefore fails with
 * NotSerializableException. Each int flag defaults to 0, so for is_perfect an unset value reads as
 * the 0 code described on that field.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 描述:60种病详情页通用的数据封装
 */
public class HealthDetailInfoBean<T> implements Serializable {

    /**
     * 疾病id
     */
    private String id;

    /**
     * 疾病的名称
     */
    private String pid;

    /**
     * 疾病第几章
     */
    private int type;

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    /**
     * A primitive int that reads 0 until setIs_click is called.
     */
    private int is_click;
    /**
     * 疾病第二种分类
     */
    private String sec_type;

    /**
     * 疾病内容
     */
    private T content;

    /**
     * Returns the payload as T with no check. The type that was actually stored depends on the
     * caller who set it.
     */
    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    /**
     * 疾病日期
     */
    private String date;

    /**
     * Stored as free text and never parsed, so any date comparison must happen in the caller.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    /**
     * 是否是补录0为补录1为实时
     */
    private int is_perfect;

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    /**
     * A primitive int that defaults to 0.
     */
    private int is_today;

    public int getIs_punch() {
        return is_punch;
    }

    public void setIs_punch(int is_punch) {
        this.is_punch = is_punch;
    }

    /**
     * A primitive int that defaults to 0.
     */
    private int is_punch;
}
