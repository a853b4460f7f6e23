/*
 * Extends the base group presenter with loading a group's notice from its group id.
 */
package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.activity.group.listener.IBaseGroupPresenter;

/**
 * 群公告Presenter
 */

public interface IGroupNoticePresenter extends IBaseGroupPresenter {

    void getGroupNotice(String groupId);
}
