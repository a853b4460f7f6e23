/*
 * Contract for saving group notice text, with an untyped result callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;

public interface IGroupNoticeEditMoudle {
    void setGroupNotice(IGroupRequestCallBack callBack,String groupid,String content);
}
