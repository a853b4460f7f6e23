/*
 * Validates an edited group introduction and submits it through the module, then closes the editor
 * with the new text once the request succeeds.
 */
package selrenix.cn.com.activity.group.present;

import android.text.TextUtils;

import selrenix.cn.com.activity.group.activity.GroupIntroduceEditActivity;
import selrenix.cn.com.activity.group.listener.IBaseGroupView;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupIntroduceEditMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupIntroduceEditMoudle;
import selrenix.cn.com.activity.group.view.IGroupIntroduceEditView;
import selrenix.cn.com.util.ToastUtil;

public class GroupIntroduceEditPresenterImp implements IGroupIntroduceEditPresenter
{

    /**
     * The editor activity acting as the view; the attach and detach hooks below leave it
     * unchanged.
     */
    private IGroupIntroduceEditView groupIntroduceEditView;
    private IGroupIntroduceEditMoudle groupIntroduceEditMoudle;

    public GroupIntroduceEditPresenterImp(GroupIntroduceEditActivity groupIntroduceEditActivity)
    {
        this.groupIntroduceEditView = groupIntroduceEditActivity;
        this.groupIntroduceEditMoudle = new GroupIntroduceEditMoudleImp();


    }

    @Override
    public void attachView(IBaseGroupView iBaseGroupView)
    {

    }

    @Override
    public void detachView()
    {

    }

    public void sendGroupIntroduce(String group_id, String content)
    {
        // Empty text and text shorter than 10 characters are rejected with a toast before any
        // request: 9 characters fails, 10 is sent.
        if (TextUtils.isEmpty(content))
        {
            ToastUtil.setToast("简介内容为空!");
            return;
        }
        if (content.length() < 10)
        {
            ToastUtil.setToast("简介内容少于10个字!");
            return;
        }
        groupIntroduceEditMoudle.setGroupIntroduce(new IGroupRequestCallBack()
        {
            @Override
            public void onSuccess(Object o)
            {
                ToastUtil.setToast("群简介发布成功!");
                // The editor closes with the submitted text only on success; on failure only a
                // toast is shown.
                groupIntroduceEditView.finishForResult(content);
            }

            @Override
            public void onFail()
            {
                ToastUtil.setToast("群简介发布失败!");
            }
        }, group_id, content);
    }
}
