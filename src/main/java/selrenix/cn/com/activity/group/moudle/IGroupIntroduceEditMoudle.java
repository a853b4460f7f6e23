/*
 * Contract for saving a group introduction; results return through an untyped
 * IGroupRequestCallBack.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;

public interface IGroupIntroduceEditMoudle {
    void setGroupIntroduce(IGroupRequestCallBack callBack,String groupid,String content);
}
