package selrenix.cn.com.activity.group.view;

/**
 * Name editing screen. A single string carries both the name and its remaining count.
 */
public interface IGroupNameView {
    /**
     * 设置群名称和剩余字数
     *
     * @param text 编辑的内容及其剩余字数
     */
    void setGroupNameAndRemain(String text);
}
