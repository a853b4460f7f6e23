/*
 * Lists a group's managers and ordinary members so that one can be chosen as the new owner, and
 * then performs the transfer. getGroupDetailInfo sorts managers and members separately and puts
 * all managers first. It overwrites each manager's letter with "管理员", so they form one section.
 * The owner is not added to the list. search_group_member scrolls to the first match. PushMessage
 * type 122 sends changeGroupKing for the chosen member, pushes type 120 and closes the screen.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupMasterChangeActivityPresentListener;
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

import io.reactivex.functions.Consumer;

public class GroupMasterChangeActivityPresent {
    Activity activity;
    GroupMasterChangeActivityPresentListener listener;
    String groupId;
    GroupInfo groupInfo;
    public GroupMasterChangeActivityPresent(Activity activity, String groupId, GroupMasterChangeActivityPresentListener listener) {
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
                groupInfo.getMembers().getGroup_master();
                // getMembers() must be non-null here, because it is used without a check.
                List<GroupPersonBean> group_manager=groupInfo.getMembers().getGroup_manager();
                List<GroupPersonBean> group_member=groupInfo.getMembers().getGroup_member();
                List<GroupPersonBean> datas=new ArrayList<>();

                //先添加群管理员
                if(group_manager!=null){
                    // Sorting managers on their own keeps them as one block ahead of the members.
                    // For example, managers Z and A become A, Z, and then the sorted members
                    // follow.
                    List<GroupPersonBean> group_manager_paixu=UserUtils.sortGroupMember(group_manager, CharacterParser.getInstance());
                    for (GroupPersonBean groupPersonBean : group_manager_paixu) {
                        // This changes the beans in place. After it, a one-letter search no longer
                        // matches managers through their letter, only through a nickname that
                        // contains the query.
                        groupPersonBean.setLetter("管理员");
                        datas.add(groupPersonBean);
                    }
                }

                //再添加群员
                if(group_member!=null){
                    List<GroupPersonBean> group_member_paixu=UserUtils.sortGroupMember(group_member, CharacterParser.getInstance());
                    datas.addAll(group_member_paixu);
                }
                // The listener receives managers followed by members, with the owner left out.
                listener.setGroupInfo(datas);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                UtilsLog.e("   ", throwable);
            }
        });
    }


    //通过名字搜索用户
    public void search_group_member(List<GroupPersonBean> datas,RecyclerView recyclerView,String content){
        if(StringUtils.isEmpty(content)){
            return;
        }
        String name;
        CharacterParser characterParser=CharacterParser.getInstance();
        String result=characterParser.convert(content);
        for(int i = 0;i<datas.size();i++){
            GroupPersonBean group=datas.get(i);
            name = group.getNickname();
            // A match is a nickname containing the query. It is also a match when the single
            // converted character equals the member's letter, ignoring case. Only the first match
            // is scrolled to.
            if(name.contains(content) || ((result.length() == 1) & result.equalsIgnoreCase(group.getLetter()))){
                recyclerView.scrollToPosition(i);
                LinearLayoutManager linearLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(i,0);
                break;
            }
        }
    }

    /**
     * 上推消息
     */
    public void  PushMessage(MessageModel message){
        // No confirmation dialog is shown here; the transfer request goes out as soon as a type
        // 122 message arrives.
        if(message.getType()==122){
            // For type 122 the message object must be a GroupPersonBean, or the cast throws.
            GroupPersonBean groupPersonBean=(GroupPersonBean)message.getObject();
            // The arguments are in the order current user id, group id, new owner id. This differs
            // from the argument order of removeGroupManager.
            RetrofitHttp.getInstance().changeGroupKing(MyApp.getMyInfo().getUser_uniq(),groupId,groupPersonBean.getUser_uniq()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object body) throws Exception {
                    //修改群主
                    PushUtils.PushMessage(new MessageModel(120,null));
                    // The screen closes only on success; a failure is just logged and the list
                    // stays open.
                    activity.finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    UtilsLog.e("   ", throwable);
                }
            });
        }
    }


}
