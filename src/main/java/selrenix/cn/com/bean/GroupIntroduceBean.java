/*
 * Holds a group's summary text, who last edited it and when, and that editor's nickname and
 * medical type. The update time is a plain String shaped like yyyy-MM-dd HH:mm:ss in the sample.
 * Nothing here parses or validates it, so any ordering or formatting of times happens in the
 * caller.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 群介绍
 */
public class GroupIntroduceBean implements Serializable {

    /**
     * group_summary : 芸豆3
     * summary_edit_user : 哈哈
     * summary_update_time : 2016-01-01 00:00:00
     * nickname : 哈哈
     * medical_type : 护士
     */

    private String group_summary;
    /**
     * Carries the same value as nickname in the sample, but the two are separate fields and each
     * is set on its own.
     */
    private String summary_edit_user;
    private String summary_update_time;
    private String nickname;
    /**
     * Free text in the sample, such as a job title, rather than a code.
     */
    private String medical_type;

    public String getGroup_summary() {
        return group_summary;
    }

    public void setGroup_summary(String group_summary) {
        this.group_summary = group_summary;
    }

    public String getSummary_edit_user() {
        return summary_edit_user;
    }

    public void setSummary_edit_user(String summary_edit_user) {
        this.summary_edit_user = summary_edit_user;
    }

    public String getSummary_update_time() {
        return summary_update_time;
    }

    public void setSummary_update_time(String summary_update_time) {
        this.summary_update_time = summary_update_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }
}
