/*
 * Contract for renaming a group, reporting through an untyped result callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;

public interface IGroupNameMoudle {

    void changeGroupName(IGroupRequestCallBack callBack, String groupId, String newName);

}
