/*
 * Fetches a group's details and flattens the owner, managers and members into one list for the
 * member-scan screen. It also scrolls a RecyclerView to the first search match and turns an
 * owner-transfer push into a server request. The search works on whatever list the caller passes
 * in, which is normally the one handed to the listener.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupMemberScanActivityPresentListener;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GroupMemberScanActivityPresent {
    Activity activity;
    String groupId;
    GroupInfo groupInfo;
    GroupMemberScanActivityPresentListener listener;
    public GroupMemberScanActivityPresent(Activity activity, String groupId,
                                          GroupMemberScanActivityPresentListener listener) {

        this.activity =activity;
        this.groupId =groupId;
        this.listener=listener;
    }

    /**
     *  群详情列表初始化页面
     */
    public void getGroupDetailInfo(){
        // The response goes through the shared response handler and IO transformer. On error only
        // a log line is written and the listener is never called.
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(),groupId)
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                groupInfo =(GroupInfo) o;
                if(groupInfo != null){
                    ConversationAdapterPresent.putGroupInfo(groupInfo);
                }
                GroupPersonBean group_master = groupInfo.getMembers().getGroup_master();
                List<GroupPersonBean> group_manager = groupInfo.getMembers().getGroup_manager();
                List<GroupPersonBean>  group_member = groupInfo.getMembers().getGroup_member();
                // The list order is: the owner first, then the managers sorted by UserUtils, then
                // the ordinary members sorted the same way.
                List<GroupPersonBean>  listData = new ArrayList<>();
                if (group_master != null) {
                    // The owner gets the owner-and-manager heading text as its letter, and each
                    // manager gets the manager heading. Those rows therefore group under headings
                    // instead of an alphabet letter.
                    group_master.setLetter("群主、管理员");
                    listData.add(group_master);
                }
                if (group_manager != null) {
                    List<GroupPersonBean> group_managerlist = UserUtils.sortGroupMember(group_manager, CharacterParser.getInstance());
                    for (GroupPersonBean item : group_managerlist) {
                        item.setLetter("管理员");
                    }
                    listData.addAll(group_managerlist);
                }
                if (group_member != null) {
                    listData.addAll(UserUtils.sortGroupMember(group_member, CharacterParser.getInstance()));
                }
                listener.setGroupInfo(listData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                UtilsLog.e("   ", e);
            }
        });
    }
    /**
     * 查找群成员
     */
    public void search_group_member(List<GroupPersonBean> list, RecyclerView rv_group_menmber, String input){
        // Empty input returns at once, and the list keeps its current scroll position.
        if(StringUtils.isEmpty(input)){
            return;
        }
        String convert = CharacterParser.getInstance().convert(input);
        GroupPersonBean att = null;
        for (int i =0;i<list.size();i++){
            att =list.get(i);
            // A row matches when its nickname contains the raw input, or when the converted input
            // is one character equal to the row's letter ignoring case. For example, a converted
            // "a" matches letter "A". The owner and manager headings are longer than one
            // character, so those rows are found only by nickname.
            if(att.getNickname().contains(input)||(convert.length()==1&convert.equalsIgnoreCase(att.getLetter()))){
                rv_group_menmber.scrollToPosition(i);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rv_group_menmber.getLayoutManager();
                // An offset of 0 puts the matched row at the top of the view. The loop stops at
                // the first match.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }
    public void PushMessage(MessageModel messageModel) {
        // Only type 122 is handled; any other type does nothing.
        switch (messageModel.getType()) {
            case 122://转让群主广播
                final GroupPersonBean  person = (GroupPersonBean) messageModel.getObject();
                // The new owner is the GroupPersonBean carried as the message object. On success,
                // a type-120 message with no object is broadcast and this screen closes. On
                // failure the error is only logged.
                RetrofitHttp.getInstance().changeGroupKing(MyApp.getMyInfo().getI_user_id(), groupId, person.getUser_uniq())
                        .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(
                                new Action1<Object>() {
                                    @Override
                                    public void call(Object object) {
                                        MessageModel message = new MessageModel(120, null);
                                        PushUtils.PushMessage(message);
                                        activity.finish();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        UtilsLog.e("   ", e);
                                    }
                                });
                break;
        }
    }
}
