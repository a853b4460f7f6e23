/*
 * Loads a group's introduction into the read-only introduction screen, opens the editor for a
 * result, and shows the edited text when the editor returns. The data arrives as a list, and only
 * the first entry's summary is used.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.content.Intent;

import selrenix.cn.com.activity.group.activity.GroupIntroduceActivity;
import selrenix.cn.com.activity.group.activity.GroupIntroduceEditActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupIntroduceMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupIntroduceMoudle;
import selrenix.cn.com.activity.group.util.ConstansUtil;
import selrenix.cn.com.activity.group.view.IGroupIntroduceView;
import selrenix.cn.com.bean.GroupIntroduceBean;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.List;

public class GroupIntroducePresenterImp implements IGroupIntroducePresenter
{

    /**
     * The introduction activity acting as the view; it is set in the constructor and never
     * cleared.
     */
    private IGroupIntroduceView groupIntroduceView;
    private IGroupIntroduceMoudle groupIntroduceMoudle;

    public GroupIntroducePresenterImp(GroupIntroduceActivity groupIntroduceActivity)
    {
        this.groupIntroduceView = groupIntroduceActivity;
        this.groupIntroduceMoudle = new GroupIntroduceMoudleImp();
    }

    @Override
    public void getGroupIntroduce(String group_id)
    {
        // The callback receives a list; the group_id passed as the last argument selects the
        // group.
        groupIntroduceMoudle.getGroupIntroduce(new IGroupRequestCallBack<List<GroupIntroduceBean>>()
        {
            @Override
            public void onSuccess(List<GroupIntroduceBean> groupIntroduceBean)
            {
                // An empty list, a null first entry or an empty summary leaves the screen
                // unchanged; only a failed request shows a toast.
                if (groupIntroduceBean != null && groupIntroduceBean.size() > 0)
                {
                    GroupIntroduceBean introduceBean = groupIntroduceBean.get(0);
                    if (introduceBean != null)
                    {
                        String group_summary = introduceBean.getGroup_summary();
                        if (!StringUtils.isEmpty(group_summary))
                        {
                            groupIntroduceView.showIntroduce(group_summary);
                        }
                    }
                }
            }

            @Override
            public void onFail()
            {
                ToastUtil.setToast("获取群简介失败!");
            }
        }, group_id);
    }

    public void skipToEditIntroduce(Activity activity, String conId, String introduce_content)
    {
        Intent intent = new Intent(activity, GroupIntroduceEditActivity.class);
        // The current text is passed along with con_id, and the edit result comes back under the
        // shared introduction request code.
        intent.putExtra("introduce_content", introduce_content);
        intent.putExtra("con_id", conId);
        activity.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 简介编辑返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK reply carrying data and this request code updates the view, using the
        // text from "change_introduce".
        if (data != null)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                if (requestCode == ConstansUtil.SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE)
                {
                    String introduce_content = data.getStringExtra("change_introduce");
                    groupIntroduceView.showIntroduce(introduce_content);
                }
            }
        }
    }
}
