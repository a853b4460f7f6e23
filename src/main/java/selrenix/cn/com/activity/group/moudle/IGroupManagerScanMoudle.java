/*
 * Contract for loading a group's details, returned as a GroupInfo through the typed callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;

public interface IGroupManagerScanMoudle {
    void getGroupManager(IGroupRequestCallBack<GroupInfo> callBack, String groupid);
}
