/*
 * Models one group as a response carries it: identity and text fields, settings held as code
 * strings, the viewing user's role and membership, paging markers, and a nested MembersBean.
 * MembersBean splits people into one master, a list of managers and a list of members, all as
 * GroupPersonBean. Every flag and count is a String, so checks must compare text such as "1"
 * rather than numbers. Apart from the two in_group getters, each field has exactly one getter and
 * one setter.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群组信息
 */
public class GroupInfo implements Serializable {

    /**
     * group_pic :
     * group_id : 4
     * group_name : 啊啊啊啊啊啊
     * group_notice : 嗯哼手机好多
     * group_summary : 嗯嗯，很多粉丝
     * group_member_allow : 0
     * group_is_invitated : 0
     * user_role : 0
     * can_be_search : 1
     * manger_many : 7
     * in_group : 1
     */

    private String group_pic;
    /**
     * An identifier kept as text; the sample value is "4".
     */
    private String group_id;
    private String group_name;
    private String group_notice;
    private String group_summary;
    private String group_member_allow;//谁可以加入自己的群组; 0:所有人,1:管理员,2:自己
    private String group_is_invitated;//群主或管理员邀请被邀请人是否需要同意, 0:不需要同意, 1:需要同意
    /**
     * A role code kept as text. This class gives no mapping for it, so compare it as a string.
     */
    private String user_role;
    private String can_be_search;//允许手机号或昵称搜索到本群, '0'不允许, '1'允许
    /**
     * Numeric in the sample (7) but stored as a String, so callers must parse it before doing any
     * arithmetic.
     */
    private String manger_many;
    private String in_group;// 当前用户 是否是该群的群成员 1:是
    private String current_page;//当前页码
    private String next_page;//下一页

    /**
     * Null until setMembers is called. Callers must null-check it before reaching the master,
     * manager or member lists.
     */
    private MembersBean members;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_notice() {
        return group_notice;
    }

    public void setGroup_notice(String group_notice) {
        this.group_notice = group_notice;
    }

    public String getGroup_summary() {
        return group_summary;
    }

    public void setGroup_summary(String group_summary) {
        this.group_summary = group_summary;
    }

    public String getGroup_member_allow() {
        return group_member_allow;
    }

    public void setGroup_member_allow(String group_member_allow) {
        this.group_member_allow = group_member_allow;
    }

    public String getGroup_is_invitated() {
        return group_is_invitated;
    }

    public void setGroup_is_invitated(String group_is_invitated) {
        this.group_is_invitated = group_is_invitated;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getCan_be_search() {
        return can_be_search;
    }

    public void setCan_be_search(String can_be_search) {
        this.can_be_search = can_be_search;
    }

    public String getManger_many() {
        return manger_many;
    }

    public void setManger_many(String manger_many) {
        this.manger_many = manger_many;
    }

    /**
     * Returns the same in_group field as isIn_group further down, so the two getters always agree.
     */
    public String getIn_group() {
        return in_group;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Despite the is prefix, this returns the String in_group rather than a boolean. Compare the
     * result with "1", as the field comment describes.
     */
    public String isIn_group() {
        return in_group;
    }

    public void setIn_group(String in_group) {
        this.in_group = in_group;
    }

    public MembersBean getMembers() {
        return members;
    }

    public void setMembers(MembersBean members) {
        this.members = members;
    }

    /**
     * The master is a single person, while managers and members are lists. A person's place in the
     * group is shown only by which field holds them, and this class does not check for the same
     * person appearing in more than one field.
     */
    public static class MembersBean implements Serializable {

        private GroupPersonBean group_master;
        private List<GroupPersonBean> group_manager;
        private List<GroupPersonBean> group_member;

        public GroupPersonBean getGroup_master() {
            return group_master;
        }

        public void setGroup_master(GroupPersonBean group_master) {
            this.group_master = group_master;
        }

        public List<GroupPersonBean> getGroup_manager() {
            return group_manager;
        }

        public void setGroup_manager(List<GroupPersonBean> group_manager) {
            this.group_manager = group_manager;
        }

        public List<GroupPersonBean> getGroup_member() {
            return group_member;
        }

        public void setGroup_member(List<GroupPersonBean> group_member) {
            this.group_member = group_member;
        }
    }
}
