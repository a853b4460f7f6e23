/*
 * Declares loading group information for a viewer who is not a member.
 */
package selrenix.cn.com.activity.group.present;

/**
 * 非群成员查看群信息Present
 */

public interface IGroupNotInsidePresenter {
    void getGroupInfo(String groupId);
}
