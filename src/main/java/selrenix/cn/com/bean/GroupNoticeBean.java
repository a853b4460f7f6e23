/*
 * Holds a group's notice text with its last edit time, editor, editor nickname, medical type and
 * avatar. It has the same shape as GroupIntroduceBean plus the avatar field. All fields are
 * Strings with plain getters and setters, and none is parsed or checked.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 群公告 实体类
 */
public class GroupNoticeBean implements Serializable {

    /**
     * group_notice : 芸豆47777
     * notice_update_time : 2016-02-02 00:00:00
     * notice_edit_user : 大阿斯顿
     * nickname : 大阿斯顿
     * medical_type : 医生
     * avatar : /Public/Home/img/avatar_default_doc.png
     */

    private String group_notice;
    /**
     * A time kept as text in yyyy-MM-dd HH:mm:ss form in the sample. Sorting by it relies on that
     * fixed-width layout.
     */
    private String notice_update_time;
    /**
     * Equal to nickname in the sample, but set separately, so the two can differ.
     */
    private String notice_edit_user;
    private String nickname;
    private String medical_type;
    /**
     * The sample value is a path beginning with a slash rather than a full URL. This class adds no
     * host to it.
     */
    private String avatar;

    public String getGroup_notice() {
        return group_notice;
    }

    public void setGroup_notice(String group_notice) {
        this.group_notice = group_notice;
    }

    public String getNotice_update_time() {
        return notice_update_time;
    }

    public void setNotice_update_time(String notice_update_time) {
        this.notice_update_time = notice_update_time;
    }

    public String getNotice_edit_user() {
        return notice_edit_user;
    }

    public void setNotice_edit_user(String notice_edit_user) {
        this.notice_edit_user = notice_edit_user;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
