package selrenix.cn.com.activity.group.view;

import selrenix.cn.com.bean.GroupPersonBean;

import java.util.List;

/**
 * Contract the group details screen implements so a presenter can fill it: avatar, name, member
 * count, notice, introduction, manager and member rows, exit button and bottom menus. The two load
 * callbacks mark a pending pin or do-not-disturb switch, while setTopChat and setNoDistrub apply
 * the resulting state. The member count arrives as a String.
 */
public interface IGroupInfoView {

    /**
     * 显示群头像
     *
     * @param iconUrl 群头像的网络地址
     */
    void showIcon(String iconUrl);

    /**
     * 显示群管理员一排
     *
     * @param needAddSwitch 是否显示添加成员和删除成员按钮
     */
    void showManager(boolean needAddSwitch);

    /**
     * 显示群成员
     *
     * @param managers 群管理员
     * @param persons  群成员
     */
    void showMember(List<GroupPersonBean> managers, List<GroupPersonBean> persons);

    /**
     * 展示群人数
     *
     * @param number 群人数
     */
    void showNumber(String number);

    /**
     * 显示群名称
     *
     * @param name 群名称
     */
    void showName(String name);

    /**
     * 显示群公告
     *
     * @param notice 群公告
     */
    void showNotice(String notice);

    /**
     * 显示群介绍
     *
     * @param introduce 群介绍
     */
    void showIntroduce(String introduce);

    /**
     * 显示退出按钮
     *
     * @param needShow 是否显示退出按钮
     */
    void showExitBtn(boolean needShow);

    /**
     * 显示群进入名称
     *
     * @param needShow 是否显示群进入名称
     */
    void showIntoName(boolean needShow);

    /**
     * 隐藏群公告
     */
    void hideNotice();

    /**
     * 弹出底部选项菜单
     */
    void showButtomDialog();

    /**
     * 弹出删除聊天记录确认框
     */
    void showDeleteRecordsDialog();

    /**
     * 退出群聊成功
     */
    void exitGroupSuccess();


    /**
     * 设置此群为置顶还是取消置顶
     *
     * @param needTopChat 是否置顶
     */
    void setTopChat(boolean needTopChat);

    /**
     * 设置此群为消息免打扰还是取消消息免打扰
     *
     * @param needNodistrub 是否免打扰
     */
    void setNoDistrub(boolean needNodistrub);

    /**
     * 展示切换免打扰模式
     *
     * @param needLoad 是否在切换免打扰模式
     */
    void showSwitchNoDistrubLoad(boolean needLoad);

    /**
     * 展示切换置顶模式
     *
     * @param needLoad 是否在切换置顶模式
     */
    void showSwitchTopChatLoad(boolean needLoad);

    /**
     * 设置当前用户在群中的角色
     */
    void setUserRole (String userRole);

}
