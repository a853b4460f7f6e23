/*
 * Declares loading a group's information from its group id.
 */
package selrenix.cn.com.activity.group.present;

/**
 * 群信息Present
 *
 */

public interface IGroupInfoPresenter {
    void getGroupInfo(String groupId);
}
