/*
 * Loads a group's details from the server and uses them to set two switches for the invite and
 * search settings. It also sends changes to those settings and lets the user dissolve the group
 * after a confirmation dialog. getGroupDetailInfo is the only place that sets groupInfo, and
 * setGroupInfoBuyNetData reads that field, so the switch method must run after a fetch has
 * delivered its result. PushMessage runs the fetch again when a message of type 120 or 121
 * arrives. Results reach the screen through the listener, and errors only go to the log.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.widget.Switch;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupManagerActivityPresentListener;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import io.reactivex.functions.Consumer;

public class GroupManagerActivityPresent {
    Activity activity;
    GroupManagerActivityPresentListener listener;
    String groupId;
    GroupInfo groupInfo;
    public GroupManagerActivityPresent(Activity activity, String groupId, GroupManagerActivityPresentListener listener) {
        this.activity = activity;
        this.groupId=groupId;
        this.listener = listener;
    }

    /**
     * 获取群详情
     */
    public void getGroupDetailInfo() {
        // The request passes through RetrofitHandler.ioTransformer and handleResponseT, which
        // unwraps the response into a GroupInfo. The first consumer runs on success and the second
        // on any error.
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), groupId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<GroupInfo>handleResponseT()).subscribe(new Consumer<GroupInfo>() {
            @Override
            public void accept(GroupInfo body) throws Exception {
                groupInfo=body;
                if(groupInfo!=null){
                    // A non-null result is also handed to ConversationAdapterPresent.putGroupInfo,
                    // so that presenter holds the same group data.
                    ConversationAdapterPresent.putGroupInfo(groupInfo);
                }
                // The listener is called even when body is null, so setGroupInfo must accept null.
                listener.setGroupInfo(groupInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                UtilsLog.e("   ", throwable);
            }
        });
    }


    /**
     * 获取显示到ui上的数据
     */
    public void setGroupInfoBuyNetData(Switch sw_group_invi,Switch sw_group_search){
        // Only the exact string "1" counts as enabled. For example, "1" checks sw_group_invi,
        // while "0" or null unchecks it.
        if("1".equals(groupInfo.getGroup_member_allow())){
            sw_group_invi.setChecked(true);
        }else{
            sw_group_invi.setChecked(false);
        }

        if("1".equals(groupInfo.getCan_be_search())){
            sw_group_search.setChecked(true);
        }else{
            sw_group_search.setChecked(false);
        }
    }

    //修改群的邀请和搜索设置
    public void changeGroupInviOrSearchStatus(String can_be_search,final String group_member_allow) {
        // Both flags are sent in one request together with the group id and the current user id.
        // Nothing happens on success, and a failure is only logged.
        RetrofitHttp.getInstance().changeGroupInviOrSearchStatus(groupId,can_be_search,group_member_allow,
                MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object body) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                UtilsLog.e("   ", throwable);
            }
        });
    }


    /**
     * Only the OK button sends the dissolve request (groupDis). The cancel button and a tap
     * outside the dialog just close it.
     */
    public void tv_cencel_gorup(){
        CommonMiddleDialog dialog =new CommonMiddleDialog(activity){
            @Override
            public void onCheckClick() {
                this.dismiss();
            }

            @Override
            public void onOkClick() {
                this.dismiss();
                RetrofitHttp.getInstance().groupDis(MyApp.getMyInfo().getUser_uniq(), groupId).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object body) throws Exception {
                        // After a successful dissolve, a type 21 message is broadcast through
                        // PushUtils and then this screen is finished.
                        PushUtils.PushMessage(new MessageModel(21,null));
                        activity.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UtilsLog.e("   ", throwable);
                    }
                });
            }
        };

        dialog.setTextTitle("解散后将会失去与群友的联系，确认要解散吗？");
        dialog.setTextcancel(activity.getString(R.string.cancel));
        dialog.setTextok(activity.getString(R.string.submit));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    /**
     * Types 120 and 121 both trigger a fresh getGroupDetailInfo, and every other type is ignored.
     * The presenters below push type 120 after manager or owner changes.
     */
    public void  PushMessage(MessageModel message){
        if(message.getType()==120){
            getGroupDetailInfo();
        }else if(message.getType()==121){
            getGroupDetailInfo();
        }
    }

}
