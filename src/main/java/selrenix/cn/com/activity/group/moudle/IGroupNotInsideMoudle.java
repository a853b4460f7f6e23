/*
 * Contract for fetching a group's GroupInfo by id through a typed result callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;

public interface IGroupNotInsideMoudle {
    void getGroupInfo(IGroupRequestCallBack<GroupInfo> callBack, String id);
}
