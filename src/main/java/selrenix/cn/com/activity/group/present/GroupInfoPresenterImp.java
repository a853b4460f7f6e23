/*
 * Drives the group information screen. getGroupInfo fetches a GroupInfo through the module and
 * pushes each part into the view: role, members, number, icon, texts, switches, and the manager
 * and exit entries. The skipTo methods open viewing or editing screens, and the results of those
 * screens come back through onActivityResult. Roles are compared as strings: "1" is owner, "2" is
 * manager and "3" is ordinary member, and the role decides what may be edited. Top-chat and
 * do-not-disturb state is kept in the SpUtils lists "con_top_ids" and "con_dnd_ids", read when the
 * info loads and rewritten by PushMessage when a type 19 message reports a result.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.AddGroupMemberActivity;
import selrenix.cn.com.activity.group.activity.DeleteGroupMemberActivity;
import selrenix.cn.com.activity.group.activity.GroupIconActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupIntroduceActivity;
import selrenix.cn.com.activity.group.activity.GroupIntroduceEditActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerActivity;
import selrenix.cn.com.activity.group.activity.GroupMemberScanActivity;
import selrenix.cn.com.activity.group.activity.GroupNameActivity;
import selrenix.cn.com.activity.group.activity.GroupNoticeActivity;
import selrenix.cn.com.activity.group.activity.GroupNoticeEditActivity;
import selrenix.cn.com.activity.group.activity.GroupQRCodeActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupInfoMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupInfoMoudle;
import selrenix.cn.com.activity.group.util.ConstansUtil;
import selrenix.cn.com.activity.group.view.IGroupInfoView;
import selrenix.cn.com.activity.healthycircle.activity.ImagePagerActivity;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupInfoPresenterImp implements IGroupInfoPresenter
{

    /**
     * The view the presenter writes to. It is set from the activity in the constructor and set to
     * null by onDestroy, so the asynchronous callbacks below test it before use.
     */
    private IGroupInfoView groupInfoView;
    /**
     * Data layer that performs the group requests. Each request takes an IGroupRequestCallBack
     * whose onSuccess or onFail runs the presenter's reaction.
     */
    private IGroupInfoMoudle groupInfoMoudle;

    /**
     * The activity itself is stored as the view, so it must implement IGroupInfoView. Each
     * presenter creates its own module instance.
     */
    public GroupInfoPresenterImp(GroupInfoActivity groupInfoActivity)
    {
        this.groupInfoView = groupInfoActivity;
        this.groupInfoMoudle = new GroupInfoMoudleImp();

    }

    @Override
    public void getGroupInfo(String groupId)
    {
        // The callback receives the parsed GroupInfo; the groupId passed as the last argument
        // selects the group.
        groupInfoMoudle.getGroupInfo(new IGroupRequestCallBack<GroupInfo>()
        {
            @Override
            public void onSuccess(GroupInfo groupInfo)
            {
                // A null result or a destroyed view skips every update. onFail is empty, so a
                // failed load leaves the screen as it was.
                if (groupInfo != null && groupInfoView != null)
                {
                    //返回请求数据
                    String group_id = groupInfo.getGroup_id();
                    String group_icon = groupInfo.getGroup_pic();
                    String group_name = groupInfo.getGroup_name();
                    String group_notice = groupInfo.getGroup_notice();
                    String group_introduce = groupInfo.getGroup_summary();
                    String user_role = groupInfo.getUser_role();

                    setUserRole(user_role);
                    showGroupMembers(groupInfo);
                    showGroupNumber(group_id);
                    // The stored icon path is relative, so it is prefixed with a fixed host to
                    // form the full URL handed to the view.
                    showGroupIcon("https://cdn.example" + group_icon);
                    showGroupIntroduce(group_introduce);
                    showGroupName(group_name);
                    // The same role string drives three separate checks: the name entry is hidden
                    // only for "3", the manager entry is shown only for "1", and the exit button
                    // only for "2" or "3".
                    showIntoGroupName(user_role);
                    notice(group_notice);
                    // Both switches come from the locally stored id lists, not from the server
                    // response.
                    setNoDistrub(group_id);
                    setTopGroupChat(group_id);
                    showGroupManager(user_role);
                    showExitButton(user_role);
                }

            }

            @Override
            public void onFail()
            {
            }
        }, groupId);
    }

    private void setUserRole(String user_role)
    {
        groupInfoView.setUserRole(user_role);
    }

    /**
     * Builds the member grid in a fixed order: owner first, then managers, then ordinary members,
     * then action placeholders for the current user. Nothing is shown when members is null, when
     * is_in_group is not "1", or when the list is empty.
     */
    public void showGroupMembers(GroupInfo groupInfo)
    {
        List<GroupPersonBean> memberList = new ArrayList<>();
        GroupInfo.MembersBean members = groupInfo.getMembers();
        String group_member_allow = groupInfo.getGroup_member_allow();
        String is_in_group = groupInfo.isIn_group();

        if (members != null)
        {
            GroupPersonBean master = members.getGroup_master();
            List<GroupPersonBean> managers = members.getGroup_manager();
            List<GroupPersonBean> normalMembers = members.getGroup_member();

            // These counts decide below whether a delete placeholder has anyone to act on.
            int managerLength = 0;
            int memberLength = 0;
            if (master != null)
            {
                memberList.add(master);
            }
            if (managers != null && managers.size() > 0)
            {
                memberList.addAll(managers);
                managerLength = managers.size();
            }
            if (normalMembers != null && normalMembers.size() > 0)
            {
                memberList.addAll(normalMembers);
                memberLength = normalMembers.size();
            }

            if ("1".equals(is_in_group) && memberList.size() > 0)
            {
                // Scans for the current user's own entry and skips every other entry. The loop
                // breaks right after handling that entry, so placeholders appended during the scan
                // are never visited. If the user is not found, no placeholders are added.
                for (int i = 0; i < memberList.size(); i++)
                {
                    GroupPersonBean groupPersonBean = memberList.get(i);
                    String person_id = groupPersonBean.getUser_uniq();
                    String user_role = groupPersonBean.getUser_role();

                    if (!MyApp.getMyInfo().getUser_uniq().equals(person_id))
                    {
                        continue;
                    }
                    // The owner always gets an invite placeholder (can_action 1). A delete
                    // placeholder (can_action 2) is added only when at least one manager or
                    // ordinary member exists.
                    if ("1".equals(user_role))//群主
                    {
                        //添加隐藏数据
                        GroupPersonBean addHide = new GroupPersonBean();
                        // Placeholders are empty beans marked only by can_action;
                        // clickMemberAdapterItem treats 1 as invite and 2 as delete.
                        addHide.setCan_action(1);
                        memberList.add(addHide);

                        if (managerLength == 0 && memberLength == 0)
                        {
                            break;
                        }
                        GroupPersonBean deleteHide = new GroupPersonBean();
                        deleteHide.setCan_action(2);
                        memberList.add(deleteHide);
                    }
                    else if ("2".equals(user_role))//管理员
                    {
                        //添加隐藏数据
                        GroupPersonBean addHide = new GroupPersonBean();
                        addHide.setCan_action(1);
                        memberList.add(addHide);

                        // A manager gets a delete placeholder only when ordinary members exist.
                        // For example, 1 owner, 2 managers and 0 members gives the three people
                        // plus an invite entry.
                        if (memberLength == 0)
                        {
                            break;
                        }
                        GroupPersonBean deleteHide = new GroupPersonBean();
                        deleteHide.setCan_action(2);
                        memberList.add(deleteHide);
                    }
                    else if ("3".equals(user_role))//普通成员
                    {
                        // An ordinary member gets an invite placeholder only when
                        // group_member_allow is "1", and never gets a delete placeholder.
                        if ("1".equals(group_member_allow))
                        {
                            //添加隐藏数据
                            GroupPersonBean addHide = new GroupPersonBean();
                            addHide.setCan_action(1);
                            memberList.add(addHide);
                        }
                    }
                    break;
                }

                //筛选数据显示
                List<GroupPersonBean> shortCutMember = shaiXuanMembers(memberList);
                // The view receives both the full list, placeholders included, and the trimmed
                // shortcut list.
                groupInfoView.showMember(memberList, shortCutMember);
            }
        }
    }

    //筛选群成员数据
    private List<GroupPersonBean> shaiXuanMembers(List<GroupPersonBean> memberList)
    {
        // Works on a copy, so the full list shown alongside it stays untouched. Real members are
        // trimmed so that they fit into 12 slots together with the trailing placeholders.
        List<GroupPersonBean> list = new ArrayList<>();
        if (memberList != null && memberList.size() > 0)
        {
            list.addAll(memberList);

            int count = 0;
            // Walks backwards so that removals do not shift indexes still to be visited. It also
            // means the placeholders at the tail are counted before the members ahead of them are
            // judged.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                GroupPersonBean groupPersonBean = list.get(i);
                int action = groupPersonBean.getCan_action();
                switch (action)
                {
                    case 0:
                        // A member at index i stays only if i + 1 plus the placeholders counted so
                        // far is at most 12. Example with 15 members and 2 placeholders (17
                        // entries): count reaches 2, indexes 14 down to 10 are removed
                        // (10+1+2=13), and index 9 stays (9+1+2=12), leaving 10 members and 2
                        // placeholders.
                        if (i + 1 + count > 12)
                        {
                            list.remove(i);
                        }
                        break;
                    // Placeholders are never removed; they only raise the number of slots reserved
                    // at the end.
                    case 1:
                        count++;
                        break;
                    case 2:
                        count++;
                        break;
                }
            }
        }
        return list;
    }

    /**
     * 进入个人信息界面、邀请成员或删除成员
     */
    public void clickMemberAdapterItem(Activity context, int position, String group_chat_id, GroupPersonBean groupPersonBean)
    {
        // can_action 0 is taken as a real member; 1 and 2 are the placeholders added in
        // showGroupMembers.
        int action = groupPersonBean.getCan_action();
        switch (action)
        {
            case 0://进入个人信息详情
                UserDetailPresent.getPerson(context, groupPersonBean.getUser_uniq(), 4);
                break;
            case 1://邀请成员
                // The invite screen is started without a result, so nothing here refreshes the
                // member list after an invite.
                Intent intent = AddGroupMemberActivity.startIntent(group_chat_id);
                context.startActivity(intent);
                break;
            case 2://删除成员
                Intent deleteIntent = new Intent(context, DeleteGroupMemberActivity.class);
                deleteIntent.putExtra("group_chat_id", group_chat_id);
                // The delete screen returns the removed ids, which onActivityResult handles under
                // this request code.
                context.startActivityForResult(deleteIntent, ConstansUtil.SKIP_GROUP_DELETE_MEMBER_ACTIVITY_REQUEST_CODE);
                break;

        }
    }

    //查看所有群成员
    public void skipToScanGroupMember(Context context, String group_chat_id)
    {
        // An empty group id opens nothing.
        if (!StringUtils.isEmpty(group_chat_id))
        {
            Intent intent = new Intent(context, GroupMemberScanActivity.class);
            intent.putExtra("group_chat_id", group_chat_id);
            context.startActivity(intent);
        }
    }

    /**
     * 显示群号
     *
     * @param group_chat_id
     */
    private void showGroupNumber(String group_chat_id)
    {
        // An empty id leaves the previously shown number in place.
        if (!TextUtils.isEmpty(group_chat_id))
        {
            groupInfoView.showNumber(group_chat_id);
        }
    }

    /**
     * 显示群图标
     */
    public void showGroupIcon(String iconUrl)
    {
        groupInfoView.showIcon(iconUrl);
    }

    public void skipToExchangeGroupIcon(Activity context, String con_id, String user_role, String iconUrl)
    {
        // The condition is true exactly when user_role is "1" or "2". Owners and managers go to
        // the icon editor for a result; anyone else sees the current icon full screen, as a
        // one-image gallery opened at index 0.
        if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
        {
            Intent intent = new Intent(context, GroupIconActivity.class);
            intent.putExtra("con_id", con_id);
            context.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_ICON_ACTIVITY_REQUEST_CODE);//更换群头像
        }
        else
        {
            List<String> imgList = new ArrayList<>();
            imgList.add(iconUrl);
            ImagePagerActivity.startImagePagerActivity(context, imgList, 0, null, 100);
        }
    }

    /**
     * 显示群名称
     */
    private void showGroupName(String group_name)
    {
        // An empty name leaves the previously shown name in place.
        if (!TextUtils.isEmpty(group_name))
        {
            groupInfoView.showName(group_name);
        }
    }

    /**
     * 显示群名称修改入口
     */
    private void showIntoGroupName(String user_role)
    {
        // Any role other than "3", including null or an unknown value, shows the entry.
        if ("3".equals(user_role))//普通用户
        {
            groupInfoView.showIntoName(false);
        }
        else
        {
            groupInfoView.showIntoName(true);
        }
    }

    /**
     * 跳转群名称
     */
    public void skipToGroupName(Activity context, String con_Id, String group_name, String user_role)
    {
        // Only roles "1" and "2" open the name editor; others get no reaction. The new name comes
        // back through onActivityResult, which then submits it.
        if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
        {
            Intent intent = new Intent(context, GroupNameActivity.class);
            intent.putExtra("con_id", con_Id);
            intent.putExtra("group_name", group_name);
            context.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_NAME_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * 显示二维码
     *
     * @param group_id
     */
    public void skipToGroupQRCode(Activity activity, String group_id, String group_name, String icon_url, String introduce)
    {
        // Passes everything the QR code screen displays; no result is expected.
        Intent intent = new Intent(activity, GroupQRCodeActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("group_name", group_name);
        intent.putExtra("group_icon", icon_url);
        intent.putExtra("group_introduce", introduce);
        activity.startActivity(intent);//二维码
    }

    /**
     * 显示群公告
     */
    private void notice(String notice_content)
    {
        // Unlike the name and the introduction, an empty notice hides the notice area, so clearing
        // the notice removes it from this screen.
        if (!TextUtils.isEmpty(notice_content))
        {
            groupInfoView.showNotice(notice_content);
        }
        else
        {
            groupInfoView.hideNotice();
        }
    }

    /**
     * 跳转群公告
     */
    public void skipToGroupNotice(Activity activity, String con_id, String user_role, boolean showDetail)
    {
        // showDetail chooses between the notice viewer and the editor. The viewer gets can_edit
        // true for roles "1" and "2"; the editor opens only for those roles. Both use the same
        // request code, so either result goes through notice().
        if (showDetail)
        {
            Intent intent = new Intent(activity, GroupNoticeActivity.class);
            intent.putExtra("con_id", con_id);
            if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
            {
                intent.putExtra("can_edit", true);
            }
            else
            {
                intent.putExtra("can_edit", false);
            }
            activity.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE);
        }
        else
        {
            if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
            {
                Intent intent = new Intent(activity, GroupNoticeEditActivity.class);
                intent.putExtra("con_id", con_id);
                activity.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * 显示群简介
     */
    private void showGroupIntroduce(String introduce_content)
    {
        // An empty introduction leaves the previous text; the view is not cleared.
        if (!TextUtils.isEmpty(introduce_content))
        {
            groupInfoView.showIntroduce(introduce_content);
        }
    }

    /**
     * 跳转群简介
     *
     * @param context
     */
    public void skipToGroupIntroduce(Activity context, String con_id, String introduce_content, String user_role)
    {
        // With existing text, the viewer opens, with can_edit true for roles "1" or "2". With no
        // text, only those roles go straight to the editor and others get no reaction. Both share
        // one request code, handled by showGroupIntroduce.
        if (!StringUtils.isEmpty(introduce_content))
        {
            Intent intent = new Intent(context, GroupIntroduceActivity.class);
            intent.putExtra("con_id", con_id);
            if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
            {
                intent.putExtra("can_edit", true);
            }
            else
            {
                intent.putExtra("can_edit", false);
            }
            context.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE);
        }
        else
        {
            if (!StringUtils.isEmpty(user_role) && "1".equals(user_role) || "2".equals(user_role))
            {
                Intent intent = new Intent(context, GroupIntroduceEditActivity.class);
                intent.putExtra("con_id", con_id);
                context.startActivityForResult(intent, ConstansUtil.SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * 设置聊天置顶
     */
    private void setTopGroupChat(String group_id)
    {
        // "con_top_ids" holds the ids of pinned conversations; PushMessage adds and removes
        // entries when results arrive.
        ArrayList<String> ids = (ArrayList<String>) SpUtils.getObject("con_top_ids");
        boolean isTop = false;
        if (ids != null && ids.size() > 0 && ids.contains(group_id))
        {
            isTop = true;
        }
        groupInfoView.setTopChat(isTop);
    }

    /**
     * 群名片申请置顶
     */
    public void requestTopGroupChat(String group_id, boolean isTop)
    {
        // Only sends the request. The switch and the stored list change in PushMessage when a type
        // 19 message reports the outcome.
        groupInfoMoudle.requestChatTop(group_id, isTop);
    }

    /**
     * 显示群管理
     */
    private void showGroupManager(String user_role)
    {
        // Only the owner, role "1", sees group management.
        if (!StringUtils.isEmpty(user_role) && "1".equals(user_role))
        {
            groupInfoView.showManager(true);
        }
        else
        {
            groupInfoView.showManager(false);
        }
    }

    /**
     * 跳转群管理
     */
    public void skipToGroupManage(Activity activity, String gourp_id)
    {
        // The current user's id is sent as the owner id; the entry that leads here is shown only
        // for role "1".
        Intent intent = new Intent(activity, GroupManagerActivity.class);
        intent.putExtra("group_chat_id", gourp_id);
        intent.putExtra("group_master_id", MyApp.getMyInfo().getUser_uniq());
        activity.startActivity(intent);
    }

    /**
     * 设置消息免打扰
     */
    private void setNoDistrub(String group_id)
    {
        // Same scheme as setTopGroupChat, using the "con_dnd_ids" list.
        ArrayList<String> ids = (ArrayList<String>) SpUtils.getObject("con_dnd_ids");
        boolean isNoDistrub = false;
        if (ids != null && ids.size() > 0 && ids.contains(group_id))
        {
            isNoDistrub = true;
        }
        groupInfoView.setNoDistrub(isNoDistrub);
    }

    /**
     * 申请消息免打扰
     */
    public void requestNoDistrub(String group_id, boolean isChecked)
    {
        // As with requestTopGroupChat, the result is applied in PushMessage.
        groupInfoMoudle.requestNoDistrub(group_id, isChecked);
    }

    /**
     * 清除聊天记录
     */
    public void requestDeleteRecords(String group_id)
    {
        // Uses the IM library's GROUP conversation type. Only a toast reports the outcome; the
        // view is not touched.
        groupInfoMoudle.requestDeleteChatRecords(new IGroupRequestCallBack()
        {
            @Override
            public void onSuccess(Object o)
            {
                ToastUtil.setToast("清除消息记录成功!");
            }

            @Override
            public void onFail()
            {
                ToastUtil.setToast("清除消息记录失败!");
            }
        }, Conversation.ConversationType.GROUP, group_id);
    }

    /**
     * 显示退出群聊按钮
     */
    private void showExitButton(String user_role)
    {
        // True exactly for "2" or "3", so managers and ordinary members get the exit button and
        // the owner does not.
        if (!StringUtils.isEmpty(user_role) && "2".equals(user_role) || "3".equals(user_role))
        {
            groupInfoView.showExitBtn(true);
        }
        else
        {
            groupInfoView.showExitBtn(false);
        }
    }

    /**
     * 申请退出群聊
     */
    public void requestExitGroup(String groupId)
    {
        groupInfoMoudle.requestExitGroup(new IGroupRequestCallBack()
        {
            @Override
            public void onSuccess(Object o)
            {
                // The module is told first, then the view if it is still attached; the view call
                // is skipped after onDestroy.
                groupInfoMoudle.pushExitGroupSuccess();
                if (groupInfoView != null)
                {
                    groupInfoView.exitGroupSuccess();
                }
            }

            @Override
            public void onFail()
            {
                ToastUtil.setToast("退出群组失败!");
            }
        }, groupId);
    }

    /**
     * 接收Activity返回Result<p>
     * requestCode 700 更换群头像
     * requestCode 701 更改群名称
     * requestCode 702 群公告改变
     * requestCode 703 群简介状态改变
     * requestCode 704 删除群成员
     * </p>
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, List<GroupPersonBean> memberList)
    {
        // Results that are not RESULT_OK are ignored, and so is any result without data.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case ConstansUtil.SKIP_GROUP_ICON_ACTIVITY_REQUEST_CODE:
                    if (data != null)
                    {
                        String group_icon_url = data.getStringExtra("group_icon_url");
                        // The returned URL is handed straight to the view, without the host prefix
                        // added in getGroupInfo.
                        showGroupIcon(group_icon_url);
                    }
                    break;
                case ConstansUtil.SKIP_GROUP_NAME_ACTIVITY_REQUEST_CODE:
                    if (data != null)
                    {
                        String group_id = data.getStringExtra("group_id");
                        String group_name = data.getStringExtra("group_name");
                        // The name editor only returns the new name. The change is submitted here,
                        // and the view shows the name only after the request succeeds.
                        groupInfoMoudle.requestChangeGroupName(new IGroupRequestCallBack()
                        {
                            @Override
                            public void onSuccess(Object o)
                            {
                                if (groupInfoView != null)
                                {
                                    groupInfoView.showName(group_name);
                                }
                                ToastUtil.setToast("群名称修改成功!");
                            }

                            @Override
                            public void onFail()
                            {
                                ToastUtil.setToast("群名称修改失败!");
                            }
                        }, group_id, group_name);
                    }
                    break;
                case ConstansUtil.SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE:
                    if (data != null)
                    {
                        String group_notice = data.getStringExtra("change_notice");
                        // Routed through notice(), so an empty returned notice hides the area.
                        notice(group_notice);
                    }
                    break;
                case ConstansUtil.SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE:
                    if (data != null)
                    {
                        String introduce_content = data.getStringExtra("change_introduce");
                        // An empty returned introduction leaves the old text shown.
                        showGroupIntroduce(introduce_content);
                    }
                    break;
                case ConstansUtil.SKIP_GROUP_DELETE_MEMBER_ACTIVITY_REQUEST_CODE:
                    if (data != null)
                    {
                        ArrayList<String> deleteIds = data.getStringArrayListExtra("delete_group_members_id");
                        if (memberList != null && memberList.size() > 0)
                        {
                            // Walks backwards so that removing an entry does not skip the one
                            // after it. Each entry is compared with every deleted id.
                            for (int i = memberList.size() - 1; i >= 0; i--)
                            {
                                GroupPersonBean groupPersonBean = memberList.get(i);
                                String user_uniq = groupPersonBean.getUser_uniq();
                                if (deleteIds != null && deleteIds.size() > 0)
                                {
                                    for (int j = 0; j < deleteIds.size(); j++)
                                    {
                                        // Entries with an empty id are never matched.
                                        if (!StringUtils.isEmpty(user_uniq))
                                        {
                                            if (user_uniq.equals(deleteIds.get(j)))
                                            {
                                                if (groupPersonBean != null && memberList.contains(groupPersonBean))
                                                {
                                                    memberList.remove(groupPersonBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //筛选数据显示
                            List<GroupPersonBean> shortCutMember = shaiXuanMembers(memberList);
                            // The caller's list is changed in place. It goes back to the view
                            // together with a freshly trimmed shortcut list, and the placeholders
                            // stay in it.
                            groupInfoView.showMember(memberList, shortCutMember);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 推送消息进行判断<p>
     * 按type进行推送处理
     * 18 群头像改变
     * 19 聊天设置返回请求
     * </p>
     */
    public void PushMessage(MessageModel model)
    {
        if (model != null)
        {
            int type = model.getType();
            switch (type)
            {
                case 18://群头像改变
                    // Type 18 carries a map. Concatenating its group_icon_url value with an empty
                    // string turns it into text, so a missing key becomes the text "null".
                    Map object = (Map) model.getObject();
                    showGroupIcon(object.get("group_icon_url") + "");
                    break;
                case 19://聊天设置请求返回
                    Map map = (Map) model.getObject();
                    String group_id = map.get("request_group_id") + "";
                    ArrayList<String> conTopIds = (ArrayList<String>) SpUtils.getObject("con_top_ids");
                    ArrayList<String> conNoDistrubIds = (ArrayList<String>) SpUtils.getObject("con_dnd_ids");
                    if (conTopIds == null)
                    {
                        conTopIds = new ArrayList<>();
                    }
                    if (conNoDistrubIds == null)
                    {
                        conNoDistrubIds = new ArrayList<>();
                    }

                    String request_result = map.get("request_result") + "";
                    // The group id and result fields are read as text the same way.
                    // Boolean.valueOf gives true only for "true" in any letter case, so a missing
                    // value counts as false.
                    boolean request_result_content = Boolean.valueOf(map.get("request_result_content") + "");
                    // request_result_content is the state that was asked for. On success the
                    // switch takes that state and the stored list gains or loses the id. On
                    // failure the switch is set back to the opposite state and nothing is stored.
                    if ("request_top_chat_success".equals(request_result))//置顶成功
                    {
                        if (request_result_content)
                        {
                            ToastUtil.setToast("打开置顶成功");
                            groupInfoView.setTopChat(true);
                            conTopIds.add(group_id);
                        }
                        else
                        {
                            ToastUtil.setToast("关闭置顶成功");
                            groupInfoView.setTopChat(false);
                            conTopIds.remove(group_id);
                        }
                        // Saved in both branches, so setTopGroupChat sees the change the next time
                        // the info loads.
                        SpUtils.putObject("con_top_ids", conTopIds);
                    }
                    else if ("request_top_chat_fail".equals(request_result))//置顶失败
                    {
                        if (request_result_content)
                        {
                            ToastUtil.setToast("打开置顶失败");
                            groupInfoView.setTopChat(false);
                        }
                        else
                        {
                            ToastUtil.setToast("关闭置顶失败");
                            groupInfoView.setTopChat(true);
                        }
                    }
                    else if ("request_nodistrub_success".equals(request_result))//免打扰成功
                    {
                        if (request_result_content)
                        {
                            ToastUtil.setToast("消息免打扰成功");
                            groupInfoView.setNoDistrub(true);
                            conNoDistrubIds.add(group_id);
                        }
                        else
                        {
                            ToastUtil.setToast("消息免打扰取消成功");
                            groupInfoView.setNoDistrub(false);
                            conNoDistrubIds.remove(group_id);
                        }
                        SpUtils.putObject("con_dnd_ids", conNoDistrubIds);
                    }
                    else if ("request_nodistrub_fail".equals(request_result))//免打扰失败
                    {
                        if (request_result_content)
                        {
                            ToastUtil.setToast("消息免打扰失败");
                            groupInfoView.setNoDistrub(false);
                        }
                        else
                        {
                            ToastUtil.setToast("消息免打扰取消失败");
                            groupInfoView.setNoDistrub(true);
                        }
                    }
                    break;
            }

            // Runs for every non-null message of any type, so both switch spinners stop even for
            // type 18 or unknown types.
            groupInfoView.showSwitchTopChatLoad(false);
            groupInfoView.showSwitchNoDistrubLoad(false);
        }
    }


    public void onDestroy()
    {
        // After this, the callbacks that check groupInfoView stop updating the screen.
        if (groupInfoView != null)
        {
            groupInfoView = null;
        }
    }
}
