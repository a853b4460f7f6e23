/*
 * Single-method callback that hands one GroupInfo object to its implementer.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupInfo;

public interface GroupManagerActivityPresentListener{
    void setGroupInfo(GroupInfo groupInfo);
}
