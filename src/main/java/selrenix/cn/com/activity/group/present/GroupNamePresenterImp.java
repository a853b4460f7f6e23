/*
 * Checks a new group name and passes it to the model, reporting the server's answer only as a
 * toast.
 */
package selrenix.cn.com.activity.group.present;

import android.text.TextUtils;

import selrenix.cn.com.activity.group.activity.GroupNameActivity;
import selrenix.cn.com.activity.group.listener.IBaseGroupView;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupNameMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupNameMoudle;
import selrenix.cn.com.activity.group.view.IGroupNameView;
import selrenix.cn.com.util.ToastUtil;

public class GroupNamePresenterImp implements IGroupNamePresenter {

    private IGroupNameMoudle groupNameMoudle;
    private IGroupNameView groupNameView;

    public GroupNamePresenterImp(GroupNameActivity groupNameActivity) {
        groupNameView = groupNameActivity;
        // One model is created per presenter. attachView and detachView below are empty, so
        // nothing is attached or released through them.
        groupNameMoudle = new GroupNameMoudleImp();
    }


    @Override
    public void attachView(IBaseGroupView iBaseGroupView) {

    }

    @Override
    public void detachView() {

    }

    public void changeGroupName(String groupId, String groupName) {
        // An empty or null name shows a toast and sends no request.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.setToast("群名称为空!");
        } else {
            // Success and failure both end in a toast only; nothing on the screen is updated from
            // here.
            groupNameMoudle.changeGroupName(new IGroupRequestCallBack() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.setToast("修改群名称成功!");

                }

                @Override
                public void onFail() {
                    ToastUtil.setToast("修改群名称失败!");
                }
            }, groupId, groupName);
        }
    }
}
