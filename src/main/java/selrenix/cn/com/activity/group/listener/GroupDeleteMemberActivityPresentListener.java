/*
 * Callback contract with two hooks: setGroupInfo receives a list of GroupPersonBean entries, and
 * notifyAdater takes no arguments.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface GroupDeleteMemberActivityPresentListener{
    void setGroupInfo(List<GroupPersonBean> personBeanList);
    void notifyAdater();
}
