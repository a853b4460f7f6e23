/*
 * Describes one group-search row. The javadoc samples show rows that carry group fields (group
 * name, user count) and rows that carry user fields (role, source, medical type, user name). Any
 * field a row lacks stays null, except can_action, which defaults to 0 as an int. Each field has
 * one plain getter and setter, and no method checks which kind of row an instance holds.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 群搜索 Bean
 */
public class GroupUserBean implements Serializable {


    /**
     * group_name : abc
     * group_users_many : 5
     * can_action : 0
     * id : 47
     * user_uniq : u000047
     * group_name : hhh
     * group_users_many : 6
     * can_action : 0
     * id : 48
     * user_uniq : u000048
     * group_name : hhh
     * group_users_many : 6
     * can_action : 0
     * id : 49
     * user_uniq : u000049
     * user_role : 0 0:群主 1:管理员 2:成员
     * source : 医护
     * medical_type : 主治医生
     * user_name : hhh
     * is_ignore_group_msg: 1
     * can_be_search :
     */

    private String group_name;
    /**
     * Numeric in the samples (5, 6) but stored as a String, so parse it before comparing or
     * summing.
     */
    private String group_users_many;
    /**
     * In the samples, id 47 pairs with user_uniq "u000047". The two fields are still set
     * independently.
     */
    private String id;
    /**
     * Does not appear in the javadoc sample and is set only through setIs_check.
     */
    private String is_check;
    private String user_uniq;
    /**
     * A role code kept as text, so compare it as a string.
     */
    private String user_role;
    private String source;
    private String medical_type;
    private String user_name;
    private String is_ignore_group_msg;//是否免打扰, 1:免打扰, 0:不免打扰
    /**
     * Empty in the sample. Because it is a String, an empty value and a missing (null) value are
     * distinct states.
     */
    private String can_be_search;
    /**
     * A primitive int, so a row that never sets it reads 0.
     */
    private int can_action;
    /**
     * Does not appear in the sample and is set only through setLetter.
     */
    private String letter;


    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_users_many() {
        return group_users_many;
    }

    public void setGroup_users_many(String group_users_many) {
        this.group_users_many = group_users_many;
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

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_ignore_group_msg() {
        return is_ignore_group_msg;
    }

    public void setIs_ignore_group_msg(String is_ignore_group_msg) {
        this.is_ignore_group_msg = is_ignore_group_msg;
    }

    public String getCan_be_search() {
        return can_be_search;
    }

    public void setCan_be_search(String can_be_search) {
        this.can_be_search = can_be_search;
    }

    public int getCan_action() {
        return can_action;
    }

    public void setCan_action(int can_action) {
        this.can_action = can_action;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }
}
