/*
 * Contract for a group screen seen from outside the group: introduction, name, manager count and
 * list, manager item views, button text, the full GroupInfo, and the join-apply or wait-for-review
 * popups.
 */
package selrenix.cn.com.activity.group.view;

import android.view.View;

import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

public interface IGroupNotInsideView {
    //设置群介绍
    void showGroupIntroduce(String text);

    //设置群名称
    void showGroupName(String name);

    //设置群成员数量
    void showManagerCount(int managerCount);

    //设置群成员
    void showManagers(List<GroupPersonBean> managers);

    void addManagerViews(View itemView);

    void removeManagerViews();

    void showBtnText(String btnText);

    void showGroupBean(GroupInfo resultBean);

    void showApplyJoinPop();

    void showWaitCheckPop();
}
