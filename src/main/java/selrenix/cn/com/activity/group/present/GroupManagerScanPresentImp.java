/*
 * Fetches a group's managers through a module object and gives the view one list made of the owner
 * followed by the managers. The constructor creates the module and uses the activity itself as the
 * view. The getManager callback either builds the list or shows a failure toast. Tapping an entry
 * opens that person's detail page only when the entry allows it.
 */
package selrenix.cn.com.activity.group.present;

import android.content.Context;

import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.GroupManagerScanActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupManagerScanMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupManagerScanMoudle;
import selrenix.cn.com.activity.group.view.IGroupManagerScanView;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerScanPresentImp implements IGroupManagerScanPresenter{
    private IGroupManagerScanMoudle groupManagerScanMoudle ;
    private IGroupManagerScanView groupManagerScanView;
    public GroupManagerScanPresentImp(GroupManagerScanActivity groupManagerScanActivity) {
        groupManagerScanMoudle=new GroupManagerScanMoudleImp();
        groupManagerScanView=groupManagerScanActivity;
    }

    @Override
    public void getManager(String group_uniq) {
        // The callback comes first and the group id second; a null GroupInfo on success is
        // silently ignored.
        groupManagerScanMoudle.getGroupManager(new IGroupRequestCallBack<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                if (groupInfo != null) {
                    showGroupManagers(groupInfo);
                }
            }
            @Override
            public void onFail() {
                ToastUtil.setToast("获取群管理员失败!");
            }
        },group_uniq);
    }

    /**
     * The owner comes first, then the managers in the order the server returned them. For example,
     * an owner and 2 managers give a list of 3. If members is null or both parts are missing,
     * showManagers is not called and the view keeps what it showed before.
     */
    private void showGroupManagers(GroupInfo groupInfo) {
        List<GroupPersonBean> group_mangers = new ArrayList<>();
        GroupInfo.MembersBean members = groupInfo.getMembers();
        if (members != null) {
            final GroupPersonBean group_master = members.getGroup_master();
            final List<GroupPersonBean> group_manager = members.getGroup_manager();
            if (group_master != null) {
                group_mangers.add(group_master);
            }
            if (group_manager != null && group_manager.size() > 0) {
                group_mangers.addAll(group_manager);
            }
            if (group_mangers.size() > 0) {
                groupManagerScanView.showManagers(group_mangers);
            }
        }
    }

    public void clickMemberAdapterItem(Context context, GroupPersonBean item) {
        if (item == null) {
            return;
        }
        // Only can_action 0 opens the detail page; any other value does nothing. A null item also
        // returns early.
        int can_action = item.getCan_action();
        if (can_action == 0) {
            UserDetailPresent.getPerson(context, item.getUser_uniq(), 4);
        }
    }
}
