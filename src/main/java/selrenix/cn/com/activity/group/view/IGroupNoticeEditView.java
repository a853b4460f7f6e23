package selrenix.cn.com.activity.group.view;

/**
 * Notice editing screen. finishForResult returns the edited notice to the opening screen.
 */
public interface IGroupNoticeEditView {

    /**
     * 设置编辑群公告的内容
     *
     * @param text 编辑群公告的内容
     */
    void setGroupNoticeText(String text);

    /**
     * 设置编辑群公告剩余字数
     *
     * @param remainCount 编辑群公告剩余字数
     */
    void setGroupNoticeRemain(int remainCount);

    /**
     * 携带编辑的群公告结束编辑模式
     *
     * @param str 编辑的群公告
     */
    void finishForResult(String str);
}
