package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupInfo;

import io.rong.imlib.model.Conversation;

/**
 * requestChatTop and requestNoDistrub take no callback; their results arrive as pushed type 19
 * messages. The raw callbacks of the other request methods receive null on success.
 */
public interface IGroupInfoMoudle {
    /**
     * 获取群组信息
     * @param callBack
     * @param id
     */
    void getGroupInfo(IGroupRequestCallBack<GroupInfo> callBack, String id);

    /**
     * 聊天置顶
     * @param id
     */
    void requestChatTop(String id,boolean isTop);

    /**
     * 消息免打扰设置
     * @param targetid
     * @param isNoDisturb
     */
    void requestNoDistrub(String targetid,boolean isNoDisturb);

    /**
     * 修改群名
     * @param callBack
     * @param targetId
     * @param name
     */
    void requestChangeGroupName(IGroupRequestCallBack callBack, String targetId, String name);

    /**
     * 删除聊天记录
     * @param callBack
     * @param conversationType
     * @param targetId
     */
    void requestDeleteChatRecords(IGroupRequestCallBack callBack, Conversation.ConversationType conversationType, String targetId);

    /**
     * 退出群聊
     * @param callBack
     * @param groupId
     */
    void requestExitGroup(IGroupRequestCallBack callBack, String groupId);

    /**
     * 推送退出群聊成功信息
     */
    void pushExitGroupSuccess();
}
