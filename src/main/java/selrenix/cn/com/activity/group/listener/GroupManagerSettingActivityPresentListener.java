/*
 * Callback contract where setGroupInfo takes a GroupPersonBean list and notifyAdater takes a
 * single GroupPersonBean rather than nothing.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface GroupManagerSettingActivityPresentListener{
    void setGroupInfo(List<GroupPersonBean> personBeanList);
    void notifyAdater(GroupPersonBean groupPersonBean);
}
