/*
 * Describes one row in the user's group list: group name, picture, id, the user's role, member
 * count, mute flag and user_uniq. All fields are Strings, including the count and the flags.
 * Callers therefore compare codes as text and parse the count before any arithmetic. user_uniq
 * does not appear in the javadoc sample.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 我的群聊列表
 */
public class MyGroupBean implements Serializable {

    /**
     * group_name : YY1
     * group_pic :
     * group_id : 2
     * user_role : 2
     * group_users_many : 1
     * is_ignore_group_msg' => '1', //是否免打扰, 1:免打扰, 0:不免打扰
     * 群主表示 群主, 管理员表示 管理员
     */

    private String group_name;
    private String group_pic;
    private String group_id;
    /**
     * The sample value is "2". The javadoc explains how owner and manager are shown but gives no
     * numeric mapping.
     */
    private String user_role;
    /**
     * A count kept as text; the sample value is "1".
     */
    private String group_users_many;
    /**
     * Holds "1" for muted and "0" for not muted, according to the javadoc, so compare it as a
     * string.
     */
    private String is_ignore_group_msg;
    /**
     * Does not appear in the sample and is set only through setUser_uniq.
     */
    private String user_uniq;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getGroup_users_many() {
        return group_users_many;
    }

    public void setGroup_users_many(String group_users_many) {
        this.group_users_many = group_users_many;
    }

    public String getIs_ignore_group_msg() {
        return is_ignore_group_msg;
    }

    public void setIs_ignore_group_msg(String is_ignore_group_msg) {
        this.is_ignore_group_msg = is_ignore_group_msg;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }
}
