package selrenix.cn.com.activity.group.view;

/**
 * View contract for the group avatar screen. The presenter pushes the icon URL to it.
 */
public interface IGroupIconView {

    /**
     * 显示群头像
     *
     * @param iconUrl 显示的头像
     */
    void setGroupIcon(String iconUrl);
}
