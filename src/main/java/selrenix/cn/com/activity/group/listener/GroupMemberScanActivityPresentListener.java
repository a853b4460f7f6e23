/*
 * Single-method callback that delivers a list of GroupPersonBean entries through setGroupInfo.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface GroupMemberScanActivityPresentListener {
    void setGroupInfo(List<GroupPersonBean> personBeanList);
}
