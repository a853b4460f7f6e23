/*
 * Single-method callback that receives a list of GroupPersonBean entries through setGroupInfo.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface GroupMasterChangeActivityPresentListener{
    void setGroupInfo(List<GroupPersonBean> personBeanList);
}
