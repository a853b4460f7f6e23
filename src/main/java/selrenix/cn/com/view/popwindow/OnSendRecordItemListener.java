/*
 * Callback reporting a chosen member row's position and member bean.
 */
package selrenix.cn.com.view.popwindow;

import selrenix.cn.com.bean.UserMembersBean;

public interface OnSendRecordItemListener {
    void OnItemClick(int position, UserMembersBean bean);
}
