/*
 * Declares loading a group's icon from its group id.
 */
package selrenix.cn.com.activity.group.present;

/**
 * 群图标Present
 */

public interface IGroupIconPresenter {
    void getGroupIcon(String groupId);
}
