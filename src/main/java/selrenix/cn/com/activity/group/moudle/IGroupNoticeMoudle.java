/*
 * Contract for loading a group's notices as a List of GroupNoticeBean through the callback.
 */
package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupNoticeBean;

import java.util.List;

public interface IGroupNoticeMoudle {
    void getGroupNoticeBean(IGroupRequestCallBack<List<GroupNoticeBean>> callBack, String groupid);
}
