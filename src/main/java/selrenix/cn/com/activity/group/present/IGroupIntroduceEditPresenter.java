package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.activity.group.listener.IBaseGroupPresenter;

/**
 * 群简介编辑Presenter
 */

public interface IGroupIntroduceEditPresenter extends IBaseGroupPresenter {

}
