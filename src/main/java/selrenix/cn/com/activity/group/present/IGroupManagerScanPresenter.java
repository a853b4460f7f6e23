/*
 * Declares loading a group's managers and owner from its group id.
 */
package selrenix.cn.com.activity.group.present;

/**
 * 根据groupId获取群管理员和群主列表
 */

public interface IGroupManagerScanPresenter {
    void getManager(String groupId);
}
