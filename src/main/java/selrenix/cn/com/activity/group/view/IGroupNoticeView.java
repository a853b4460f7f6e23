/*
 * Contract for a group notice screen, adding to IBaseGroupView the notice text, its updater's
 * name, avatar URL and date, and the edit button's visibility.
 */
package selrenix.cn.com.activity.group.view;

import selrenix.cn.com.activity.group.listener.IBaseGroupView;

public interface IGroupNoticeView extends IBaseGroupView {
    //展示公告文字
    void setGroupNoticeText(String text);

    //展示公告更新者名字
    void setGroupNoticeUserName(String userName);

    //展示公告更新者头像
    void setGroupNoticeUserAvatar(String url);

    //展示公告更新时间
    void setGroupNoticeDate(String date);

    //显示编辑按钮，隐藏编辑按钮
    void showEditButton(boolean editable);

}
