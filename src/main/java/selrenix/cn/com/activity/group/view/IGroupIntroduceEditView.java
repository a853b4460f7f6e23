package selrenix.cn.com.activity.group.view;

/**
 * View for editing the group introduction. finishForResult hands the edited text back to the
 * opening screen.
 */
public interface IGroupIntroduceEditView {

    /**
     * 设置编辑群介绍的文字
     *
     * @param text 编辑群介绍文字
     */
    void setGroupIntroduceText(String text);

    /**
     * 设置编辑群介绍剩余多少字
     *
     * @param remainCount 编辑群介绍剩余多少字
     */
    void setGroupIntroduceRemain(int remainCount);

    /**
     * 带参结束编辑群介绍
     *
     * @param introduceText 编辑群介绍文字
     */
    void finishForResult(String introduceText);
}
