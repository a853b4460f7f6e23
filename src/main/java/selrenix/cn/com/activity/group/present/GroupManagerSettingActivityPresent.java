/*
 * Builds the list for the manager settings screen from fresh group details and handles removing a
 * manager. The list holds the owner, an added "manager count" row, every manager, and then an
 * added removal row. The two added rows are beans with no user id, told apart by user_role "1023"
 * and "1024". PushMessage type 119 carries the manager to remove and opens a confirmation. A
 * successful removal pushes type 120, which this class handles by fetching again, so the list is
 * rebuilt after each change.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupManagerSettingActivityPresentListener;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class GroupManagerSettingActivityPresent {
    Activity activity;
    GroupManagerSettingActivityPresentListener listener;
    String groupId;
    GroupInfo groupInfo;
    public GroupManagerSettingActivityPresent(Activity activity, String groupId, GroupManagerSettingActivityPresentListener listener) {
        this.activity = activity;
        this.groupId=groupId;
        this.listener = listener;
    }

    /**
     * 获取群详情
     */
    public void getGroupDetailInfo() {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), groupId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<GroupInfo>handleResponseT()).subscribe(new Consumer<GroupInfo>() {
            @Override
            public void accept(GroupInfo body) throws Exception {
                groupInfo=body;
                if(groupInfo!=null){
                    ConversationAdapterPresent.putGroupInfo(groupInfo);
                }
                // getMembers() is used without a check, so it must return non-null here.
                List<GroupPersonBean> group_manager=groupInfo.getMembers().getGroup_manager();

                GroupPersonBean group_master=groupInfo.getMembers().getGroup_master();
                List<GroupPersonBean> datas=new ArrayList<>();
                if(group_master!=null){
                    //群主
                    datas.add(group_master);
                }
                //增加管理员
                GroupPersonBean item_add_manger = new GroupPersonBean();
                // Role "1023" marks the count row; it is not a real member and has no user_uniq.
                item_add_manger.setUser_role("1023");
                // The label shows the current manager total over a fixed 15. For example, it reads
                // "管理员 (3/15)" when getGroupMangerTotal returns 3.
                item_add_manger.setNickname("管理员 ("+UserUtils.getGroupMangerTotal(groupInfo)+"/15)");
                datas.add(item_add_manger);
                //所有的管理员
                if(group_manager!=null){
                    datas.addAll(group_manager);
                }
                //增加移除
                GroupPersonBean item_remove_maanger = new GroupPersonBean();
                // Role "1024" marks the closing row, which has no nickname.
                item_remove_maanger.setUser_role("1024");
                datas.add(item_remove_maanger);

                // With an owner and two managers the list has 5 entries: owner, count row,
                // manager, manager, removal row.
                listener.setGroupInfo(datas);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                UtilsLog.e("   ", throwable);
            }
        });
    }

    /**
     * Only OK sends removeGroupManager, with the arguments in the order group id, target user id,
     * current user id.
     */
    private void deleteManger(final GroupPersonBean groupPersonBean) {
        CommonMiddleDialog dialog =new CommonMiddleDialog(activity){
            @Override
            public void onCheckClick() {
                this.dismiss();
            }

            @Override
            public void onOkClick() {
                this.dismiss();
                RetrofitHttp.getInstance().removeGroupManager(groupId, groupPersonBean.getUser_uniq(), MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object body) throws Exception {
                        // Pushing type 120, rather than editing the list locally, makes every
                        // presenter that handles 120 fetch again, this one included.
                        PushUtils.PushMessage(new MessageModel(120,null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UtilsLog.e("   ", throwable);
                    }
                });
            }
        };

        dialog.setTextTitle("确定要删除"+ groupPersonBean.getNickname()+"的管理员身份吗？");
        dialog.setTextcancel(activity.getString(R.string.cancel));
        dialog.setTextok(activity.getString(R.string.submit));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void  PushMessage(MessageModel message){
        if(message.getType()==119){
            // For type 119 the message object must be a GroupPersonBean, or the cast throws.
            GroupPersonBean groupPersonBean=(GroupPersonBean)message.getObject();
            deleteManger(groupPersonBean);
        }else if(message.getType()==120){
            getGroupDetailInfo();
        }
    }


}
