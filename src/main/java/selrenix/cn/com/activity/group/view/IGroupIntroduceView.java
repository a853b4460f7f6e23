/*
 * Contract for a screen showing a group introduction and edit control.
 */
package selrenix.cn.com.activity.group.view;

public interface IGroupIntroduceView {
    void showEditIntroduce(boolean editable);

    /**
     * 设置群介绍文字
     *
     * @param text 群介绍文字
     */
    void showIntroduce(String text);
}
