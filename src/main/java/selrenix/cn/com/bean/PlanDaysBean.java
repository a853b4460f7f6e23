/*
 * Describes one day in a plan with five int flags (is_open, is_perfect, is_today, is_punch, share)
 * and three text fields, using get/set pairs and no other logic.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

public class PlanDaysBean implements Serializable {
    /**
     * Starts at 1, so a day built without a call to setIs_open reads as 1. Every other int field
     * here starts at 0.
     */
    private int is_open = 1;
    /**
     * The explicit 0 equals the Java default, so this initializer leaves the value as it would be
     * anyway.
     */
    private int is_perfect = 0;
    private int is_today;
    private int is_punch;
    private int share;
    private String days;
    private String week;
    private String dayName;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public int getIs_punch() {
        return is_punch;
    }

    public void setIs_punch(int is_punch) {
        this.is_punch = is_punch;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
