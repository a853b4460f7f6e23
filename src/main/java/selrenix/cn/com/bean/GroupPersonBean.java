/*
 * Describes one person in a group roster. GroupInfo.MembersBean uses it for the master, the
 * managers and the members. Every field is a String except can_action, which is an int. Because
 * can_action defaults to 0, an instance where it was never set reads as the "cannot act" code from
 * that field's comment.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

public class GroupPersonBean implements Serializable {

    /**
     * source : 平台
     * medical_type : 医生
     * is_ignore_group_msg : 0
     * avatar : /Public/Home/img/avatar_default_doc.png
     * type :
     * im_id : 924528
     * can_action : 0
     * id : 72
     * user_role : 1 ; 0:群主, 1:普通群员， 2：管理员
     * user_uniq : u000072
     * is_check	string	当前用户是否选中 '选中' '未选中'
     */

    private String source;
    private String medical_type;
    private String nickname;
    private String avatar;
    private String type;
    /**
     * The javadoc lists its codes as the strings "0", "1" and "2", so compare them as text rather
     * than as ints.
     */
    private String user_role;
    private String is_ignore_group_msg;//是否免打扰, 1:免打扰, 0:不免打扰
    /**
     * An unset value defaults to 0, which equals the "cannot" code, so missing data denies the
     * action.
     */
    private int can_action;//可以对用户进行操作， 1:可以， 0:不可以
    /**
     * In the sample, id 72 pairs with user_uniq "u000072". This class does not enforce that link,
     * because both fields are set independently.
     */
    private String id;
    private String user_uniq;
    /**
     * A separate identifier from id and user_uniq; the sample value 924528 matches neither of
     * them.
     */
    private String im_id;
    /**
     * Holds one of two text values rather than a boolean, so test it with string equality.
     */
    private String is_check;
    /**
     * Does not appear in the sample payload and is set only through setLetter.
     */
    private String letter;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_ignore_group_msg() {
        return is_ignore_group_msg;
    }

    public void setIs_ignore_group_msg(String is_ignore_group_msg) {
        this.is_ignore_group_msg = is_ignore_group_msg;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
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
