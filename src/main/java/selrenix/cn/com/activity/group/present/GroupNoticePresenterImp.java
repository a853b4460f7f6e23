/*
 * Shows a group's latest notice and opens the editor for it. getGroupNotice fills the view from
 * the model's result, and skipToEditGroupNotice starts the editor for a result. onActivityResult
 * puts the edited text back when the editor returns, so the launch and the result check must use
 * the same request code.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.content.Intent;

import selrenix.cn.com.activity.group.activity.GroupNoticeActivity;
import selrenix.cn.com.activity.group.activity.GroupNoticeEditActivity;
import selrenix.cn.com.activity.group.listener.IBaseGroupView;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupNoticeMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupNoticeMoudle;
import selrenix.cn.com.activity.group.util.ConstansUtil;
import selrenix.cn.com.activity.group.view.IGroupNoticeView;
import selrenix.cn.com.activity.healthycircle.util.DateUtil;
import selrenix.cn.com.bean.GroupNoticeBean;
import selrenix.cn.com.util.StringUtils;

import java.util.List;

public class GroupNoticePresenterImp implements IGroupNoticePresenter {

    private IGroupNoticeMoudle groupNoticeMoudle;
    private IGroupNoticeView groupNoticeView;

    public GroupNoticePresenterImp(GroupNoticeActivity groupNoticeActivity) {
        this.groupNoticeView = groupNoticeActivity;
        groupNoticeMoudle = new GroupNoticeMoudleImp();
    }

    @Override
    public void attachView(IBaseGroupView iBaseGroupView) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void getGroupNotice(final String groupId) {
        groupNoticeMoudle.getGroupNoticeBean(new IGroupRequestCallBack<List<GroupNoticeBean>>() {
            @Override
            public void onSuccess(List<GroupNoticeBean> groupNoticeBeans) {
                // Only the first bean is used. A null or empty list leaves the view unchanged, as
                // does a failed request.
                if (groupNoticeBeans != null && groupNoticeBeans.size() > 0) {
                    GroupNoticeBean groupNoticeBean = groupNoticeBeans.get(0);
                    groupNoticeView.setGroupNoticeText(groupNoticeBean.getGroup_notice());
                    // The date is shown only when an update time exists: the timestamp is
                    // formatted by DateUtil and then turned into interval text.
                    if (!StringUtils.isEmpty(groupNoticeBean.getNotice_update_time())) {
                        String time = DateUtil.timestampFormat(groupNoticeBean.getNotice_update_time());
                        String s = DateUtil.getTimeInterval(time);
                        groupNoticeView.setGroupNoticeDate(s);
                    }
                    // The avatar path is appended to a fixed media host prefix.
                    groupNoticeView.setGroupNoticeUserAvatar("https://media.example" + groupNoticeBean.getAvatar());
                    groupNoticeView.setGroupNoticeUserName(groupNoticeBean.getNickname());
                }
            }

            @Override
            public void onFail() {

            }
        }, groupId);
    }

    public void skipToEditGroupNotice(Activity activity, String groupId, String groupNoticeContent) {
        Intent intent = new Intent(activity, GroupNoticeEditActivity.class);
        // The current text and the group id travel as "notice_content" and "con_id", so the editor
        // can start from the existing notice.
        intent.putExtra("notice_content", groupNoticeContent);
        intent.putExtra("con_id", groupId);

        activity.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The text is replaced only when data is present, the result is RESULT_OK and the request
        // code matches. A cancelled edit leaves the notice as it was.
        if (null != data) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == ConstansUtil.SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE) {
                    String notice = data.getStringExtra("change_notice");
                    groupNoticeView.setGroupNoticeText(notice);
                }
            }
        }
    }
}
