/*
 * Contract for loading a group's introduction entries, delivered as a List of GroupIntroduceBean
 * through the callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupIntroduceBean;

import java.util.List;

public interface IGroupIntroduceMoudle {
    void getGroupIntroduce(IGroupRequestCallBack<List<GroupIntroduceBean>> callBack, String groupid);
}
