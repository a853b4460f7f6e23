package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.activity.group.listener.IBaseGroupPresenter;

/**
 * 群名称编辑Presenter
 */

public interface IGroupNamePresenter extends IBaseGroupPresenter {


}
