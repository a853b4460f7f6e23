/*
 * Callback contract pairing setGroupInfo, which takes a GroupPersonBean list, with an
 * argument-free notifyAdater.
 */
package selrenix.cn.com.activity.group.listener;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface GroupManagerSettingSelectActivityPresentListener {
    void setGroupInfo(List<GroupPersonBean> groupInfoList);

    void notifyAdater();
}
