/*
 * Contract for a screen listing a group's managers as GroupPersonBean entries.
 */
package selrenix.cn.com.activity.group.view;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface IGroupManagerScanView {
    /**
     * 显示群管理员
     *
     * @param managers 群管理员
     */
    void showManagers(List<GroupPersonBean> managers);
}
