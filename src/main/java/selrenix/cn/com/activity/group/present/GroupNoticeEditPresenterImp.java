/*
 * Checks a group notice and saves it through the model. After a successful save it posts the
 * notice into the group as a RongIM text message and returns the text to the calling screen.
 */
package selrenix.cn.com.activity.group.present;

import android.text.TextUtils;

import selrenix.cn.com.activity.group.activity.GroupNoticeEditActivity;
import selrenix.cn.com.activity.group.listener.IBaseGroupView;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupNoticeEditMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupNoticeEditMoudle;
import selrenix.cn.com.activity.group.view.IGroupNoticeEditView;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class GroupNoticeEditPresenterImp implements IGroupNoticeEditPresenter {
    private IGroupNoticeEditMoudle groupNoticeEditMoudle;
    private IGroupNoticeEditView groupNoticeEditView;

    public GroupNoticeEditPresenterImp(GroupNoticeEditActivity groupNoticeEditActivity) {
        this.groupNoticeEditView = groupNoticeEditActivity;
        this.groupNoticeEditMoudle = new GroupNoticeEditMoudleImp();
    }

    @Override
    public void attachView(IBaseGroupView iBaseGroupView) {

    }

    @Override
    public void detachView() {

    }

    /**
     * 发送群公告
     *
     * @param groupId      群ID
     * @param groupContent 群公告内容
     */
    public void sendGroupNotice(final String groupId, final String groupContent) {
        // Emptiness is checked before length. The content needs at least 5 chars as counted by
        // String.length, so "abcd" is rejected and "abcde" passes.
        if (TextUtils.isEmpty(groupContent)) {
            ToastUtil.setToast("公告内容为空!");
        } else if (groupContent.length() < 5) {
            ToastUtil.setToast("公告内容少于5个字!");
        } else {
            groupNoticeEditMoudle.setGroupNotice(new IGroupRequestCallBack() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.setToast("群公告发布成功!");
                    //发布群公告 发群消息
                    TextMessage content = new TextMessage("群公告:" + groupContent);
                    // The message carries the notice behind the notice prefix. It is sent with no
                    // push content, no push data and no callback, so a send failure is not
                    // reported here.
                    RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, content, null,
                            null, (RongIMClient.SendMessageCallback) null);
                    // Finishing comes after the send and passes the new text back, so the caller
                    // can show it without fetching again.
                    groupNoticeEditView.finishForResult(groupContent);
                }

                @Override
                public void onFail() {
                    ToastUtil.setToast("群公告发布失败!");
                }
            }, groupId, groupContent);
        }
    }
}
