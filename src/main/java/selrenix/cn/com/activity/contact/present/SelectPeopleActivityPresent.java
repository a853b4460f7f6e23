/*
 * Lists recent IM conversations for the recipient picker and builds the intents that open
 * SelectPeopleActivity with the item to share. getAllDateList fills a list owned by the caller and
 * then notifies the listener. searchDateList filters that same list by name. Each startIntent
 * overload stores its payload under a key that the inherited changeMessage in SelectSendPresent
 * later reads, together with the "type" extra that selects how the item is sent.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;
import android.content.Intent;

import selrenix.cn.com.activity.SelectPeopleActivity;
import selrenix.cn.com.activity.contact.listener.SelectPeopleActivityPresentListener;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.api.SelreNixInstance;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleActivityPresent extends SelectSendPresent {
    SelectPeopleActivityPresentListener listener;


    /**
     * Sets the inherited activity field, whose intent changeMessage reads when sending.
     */
    public SelectPeopleActivityPresent(Activity activity, SelectPeopleActivityPresentListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    /**
     * Clears and refills the caller's list in place, and only when at least one conversation comes
     * back. A null or empty result leaves the list untouched and does not call the listener.
     */
    public void getAllDateList(List<ConversationShowBean> all_list){
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if(conversations != null && conversations.size() >0 ){
                    all_list.clear();
                    for(Conversation conversation : conversations){
                        ConversationShowBean conversationShowBean = new ConversationShowBean();
                        // The display name is taken from the conversation's sender user name, so
                        // searchDateList matches against that value.
                        conversationShowBean.setName(conversation.getSenderUserName());
                        conversationShowBean.setPhoto_uri(conversation.getPortraitUrl());
                        conversationShowBean.setConversationType(conversation.getConversationType());
                        conversationShowBean.setChat_im_id(conversation.getTargetId());
                        all_list.add(conversationShowBean);
                    }
                    listener.getAllData();
                }else{
                    ToastUtil.setToast("最近无会话");

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.setToast("获取会话列表失败");
            }
        });
    }
    /**
     * Matching is a case-sensitive substring test, and entries with an empty name never match.
     * When nothing matches, the full list itself is returned. For example, searching "zz" over
     * names "Ann" and "Bob" returns both entries.
     */
    public List<ConversationShowBean> searchDateList(String s,List<ConversationShowBean> all_list){
        List<ConversationShowBean> temp_list = new ArrayList<>();
        for(ConversationShowBean conversationShowBean : all_list){
            final String name = conversationShowBean.getName();
            if(!StringUtils.isEmpty(name) && name.contains(s)){
                temp_list.add(conversationShowBean);
            }
        }
        if(temp_list.size() == 0){
            return all_list;
        }
        return temp_list;
    }
    /**
     * Puts no "type" extra, so changeMessage reads -1 and falls through to shareHealth, which
     * reads "id", "starttime" and "plantype".
     */
    public static Intent startIntent(String id,String startTime, String planType){
        Intent intent = new Intent();

        intent.putExtra("id",id);
        intent.putExtra("starttime",startTime);
        intent.putExtra("plantype",planType);
        Class cls = SelectPeopleActivity.class;
        intent.setClass(SelreNixInstance.C(), cls);
        return intent;
    }
    /**
     * Pair with type 2: shareArchives reads "userMembersBean" and indexes its body entries 0 to 8.
     */
    public static Intent startIntent(UserMembersBean userMembersBean,int type){
        Intent intent = new Intent();
        intent.putExtra("userMembersBean",userMembersBean);
        intent.putExtra("type",type);
        Class cls = SelectPeopleActivity.class;
        intent.setClass(SelreNixInstance.C(), cls);
        return intent;
    }public static Intent startIntent(String imgPath,int type){
        Intent intent = new Intent();
        intent.putExtra("imgPath",imgPath);
        intent.putExtra("type",type);
        Class cls = SelectPeopleActivity.class;
        intent.setClass(SelreNixInstance.C(), cls);
        return intent;
    }public static Intent startIntent(Friend friend,int type){
        Intent intent = new Intent();
        intent.putExtra("friend",friend);
        intent.putExtra("type",type);
        Class cls = SelectPeopleActivity.class;
        intent.setClass(SelreNixInstance.C(), cls);
        return intent;
    }public static Intent startIntent(ExpertDetailBean expertDetailBean,int type){
        Intent intent = new Intent();
        intent.putExtra("expertDetail",expertDetailBean);
        intent.putExtra("type",type);
        Class cls = SelectPeopleActivity.class;
        intent.setClass(SelreNixInstance.C(), cls);
        return intent;
    }

}
