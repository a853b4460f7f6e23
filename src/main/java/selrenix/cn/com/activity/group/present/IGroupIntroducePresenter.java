/*
 * Declares loading a group's introduction text from its group id.
 */
package selrenix.cn.com.activity.group.present;

/**
 * 群简介显示
 */

public interface IGroupIntroducePresenter {

    void getGroupIntroduce(String groupId);
}
