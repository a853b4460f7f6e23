package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.activity.group.listener.IBaseGroupPresenter;

/**
 * 群公告编辑Present
 */

public interface IGroupNoticeEditPresenter extends IBaseGroupPresenter {
}
