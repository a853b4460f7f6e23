/*
 * Drives the screen for a group the user has not joined. getGroupInfo fetches the group through
 * the model and fills the view with a short owner/manager list, their total count, the name, the
 * introduction and the join-state button text. addManagerImg builds one avatar view per person in
 * such a list. clickBtn uses the join state to either show the apply popup or go straight into the
 * group chat, and a type-20 push switches the view to its waiting-for-review popup.
 */
package selrenix.cn.com.activity.group.present;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerScanActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupNotInsideMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupNotInsideMoudle;
import selrenix.cn.com.activity.group.view.IGroupNotInsideView;
import selrenix.cn.com.activity.healthycircle.util.ScreenSizeUtils;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class GroupNotInsidePresenterImp implements IGroupNotInsidePresenter {

    private IGroupNotInsideMoudle groupNotInsideMoudle;
    private IGroupNotInsideView groupNotInsideView;

    public GroupNotInsidePresenterImp(GroupInfoNotInsideActivity groupInfoNotInsideActivity) {
        groupNotInsideView = groupInfoNotInsideActivity;
        groupNotInsideMoudle = new GroupNotInsideMoudleImp();
    }

    @Override
    public void getGroupInfo(String groupId) {
        groupNotInsideMoudle.getGroupInfo(new IGroupRequestCallBack<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                String groupName = groupInfo.getGroup_name();
                String groupIntroduce = groupInfo.getGroup_summary();

                showManagers(groupInfo);//显示管理员和管理员人数
                showGroupName(groupName);
                showGroupIntroduce(groupIntroduce);
                groupNotInsideView.showGroupBean(groupInfo);
            }

            @Override
            public void onFail() {
                // On failure only a toast is shown; the view keeps whatever it showed before.
                ToastUtil.setToast("获取群信息失败!");
            }
        }, groupId);
    }

    /**
     * 展示群显示文字
     *
     * @param groupInfo 群信息bean类
     */
    private void showManagers(GroupInfo groupInfo) {
        // managers holds at most three people for display, while memeberTotal counts every
        // non-null owner and manager. For example, an owner plus five managers gives a list of the
        // owner and two managers with a count of 6. Five managers and no owner give the first
        // three with a count of 5.
        List<GroupPersonBean> managers = new ArrayList<>();
        // A null group skips all three view updates.
        if (groupInfo != null) {
            int memeberTotal = 0;
            String inGroup = groupInfo.getIn_group();//此用户是否加入群
            GroupInfo.MembersBean membersBean = groupInfo.getMembers();
            // With no members object, the view still gets an empty list, a count of 0 and the join
            // state.
            if (membersBean != null) {
                GroupPersonBean groupMaster = membersBean.getGroup_master();//群主
                if (groupMaster != null) {
                    managers.add(groupMaster);
                    memeberTotal++;
                }

                List<GroupPersonBean> groupManagers = membersBean.getGroup_manager();//管理员
                if (groupManagers != null && groupManagers.size() > 0) {
                    for (int i = 0; i < groupManagers.size(); i++) {
                        GroupPersonBean groupPersonBean = groupManagers.get(i);
                        if (groupPersonBean != null) {
                            if (memeberTotal < 3) {
                                managers.add(groupPersonBean);
                            }
                            memeberTotal++;
                        }
                    }
                }
            }
            groupNotInsideView.showManagers(managers);//显示群管理员
            groupNotInsideView.showManagerCount(memeberTotal);//显示群主和管理员人数
            groupNotInsideView.showBtnText(inGroup);//按钮显示加群状态
        }
    }

    public void addManagerImg(List<GroupPersonBean> managers) {

        // Old avatar views are removed first, so repeated calls do not stack up rows.
        groupNotInsideView.removeManagerViews();

        ScreenSizeUtils screenSizeUtils = ScreenSizeUtils.getInstance(MyApp.getAppContext());
        // Each avatar is a 50dp square converted to pixels. setMargins takes pixels, so the 5-unit
        // side margins are raw pixels and do not scale with screen density.
        int width = screenSizeUtils.dip2px(MyApp.getAppContext(), 50);//转换dp
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, width);
        layoutParams.setMargins(5, 0, 5, 0);
        for (int i = 0; i < managers.size(); i++) {
            GroupPersonBean manager = managers.get(i);
            // Null entries are skipped, so no empty avatar view is added.
            if (manager != null) {
                String upic = manager.getAvatar();
                String medicalType = manager.getMedical_type();
                View view = View.inflate(MyApp.getAppContext(), R.layout.item_group_member, null);
                CircleImageView circleImageView = view.findViewById(R.id.img_user_photo);
                ImageView imageView = view.findViewById(R.id.img_doctor_type);
                // The avatar path from the bean is appended to a fixed media host prefix to form
                // the image URL.
                ImgUtils.gildeOptions(MyApp.getAppContext(),
                        "https://media.example" + upic, circleImageView);
                showTypeHeader(imageView, medicalType);
                view.setLayoutParams(layoutParams);
                groupNotInsideView.addManagerViews(view);
            }
        }
    }

    /**
     * 群角标
     *
     * @param image
     * @param type
     */
    private void showTypeHeader(ImageView image, String type) {
        //1西医，2中医，3营养，4运动
        Drawable drawable;
        // Any type other than "1" to "4", null included, leaves the badge image as the inflated
        // layout set it.
        if ("1".equals(type)) {
            drawable = MyApp.getAppContext().getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert);
            image.setImageDrawable(drawable);
        } else if ("2".equals(type)) {
            drawable = MyApp.getAppContext().getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert);
            image.setImageDrawable(drawable);
        } else if ("3".equals(type)) {
            drawable = MyApp.getAppContext().getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert);
            image.setImageDrawable(drawable);
        } else if ("4".equals(type)) {
            drawable = MyApp.getAppContext().getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert);
            image.setImageDrawable(drawable);
        }
    }

    /**
     * 显示群名称
     *
     * @param groupName
     */
    private void showGroupName(String groupName) {
        // Empty names are skipped, so the view keeps its previous text.
        if (!StringUtils.isEmpty(groupName)) {
            groupNotInsideView.showGroupName(groupName);
        }
    }

    /**
     * 显示群简介
     *
     * @param groupIntro
     */
    private void showGroupIntroduce(String groupIntro) {
        // Same rule as the name: an empty introduction is not passed to the view.
        if (!StringUtils.isEmpty(groupIntro)) {
            groupNotInsideView.showGroupIntroduce(groupIntro);
        }
    }

    public void clickBtn(Context context, String groupId, String groupName, String state) {
        // Only the exact string "0" counts as not yet joined; any other state, null included,
        // opens the group chat.
        if ("0".equals(state)) {//申请群聊
            groupNotInsideView.showApplyJoinPop();
        } else {//直接聊天
            RongIM.getInstance().startGroupChat(context, groupId, groupName);
        }
    }

    public void clickManager(Context context, String conId) {
        Intent intent = new Intent(context, GroupManagerScanActivity.class);
        // The group id is passed under the "con_id" extra key to the manager list screen.
        intent.putExtra("con_id", conId);
        context.startActivity(intent);
    }

    public void PushMessage(MessageModel messageModel) {
        // Null messages and any type other than 20 are ignored.
        if (messageModel != null && messageModel.getType() == 20) {//申请入群成功
            groupNotInsideView.showWaitCheckPop();
        }
    }
}
