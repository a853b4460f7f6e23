/*
 * Loads the groups the current user belongs to for the send-to-group screen and adds them to a
 * list owned by the caller. Sending the chosen item is inherited from SelectSendPresent. The
 * server returns two group sets: joined groups are added first, followed by the my_king_group set.
 * The listener is told after any successful reply, but not after an error.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.listener.SendGroupActivityPresentListener;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.MyGroupBean;
import selrenix.cn.com.bean.MyGroupListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SendGroupActivityPresent extends SelectSendPresent{
    SendGroupActivityPresentListener listener;
    public SendGroupActivityPresent(Activity activity, SendGroupActivityPresentListener listener) {
        this.activity = activity;
        this.listener=listener;
    }

    /**
     * Appends to all_list without clearing it, so a second call adds the rows again. For example,
     * two joined groups and one from the other set append three rows, with the joined groups
     * first.
     */
    public void getAllDateList(List<ConversationShowBean> all_list) {
        // The success lambda reaches the listener through this reference.
        final SendGroupActivityPresent sendGroupActivityPresent = this;
            RetrofitHttp.getInstance().getMyGroupInfo(MyApp.getMyInfo().getUser_uniq())
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe(
                            (o)->{
                                MyGroupListBean myGroupListBean = (MyGroupListBean)o;
                                if(myGroupListBean!=null){
                                    MyGroupListBean.KingGroup my_join_group = myGroupListBean.getMy_join_group();
                                    MyGroupListBean.KingGroup my_king_group = myGroupListBean.getMy_king_group();
                                    // A null set, or a null or empty group list, adds nothing.
                                    if(my_join_group != null && my_join_group.getGroup_info() != null && my_join_group.getGroup_info().size()>0){
                                        for(MyGroupBean myGroupBean : my_join_group.getGroup_info()){
                                            ConversationShowBean conversationShowBean = new ConversationShowBean();
                                            conversationShowBean.setName(myGroupBean.getGroup_name());
                                            conversationShowBean.setPhoto_uri(myGroupBean.getGroup_pic());
                                            // Each row is marked GROUP and uses the group id as
                                            // its chat id, so the picker treats every entry as a
                                            // group conversation.
                                            conversationShowBean.setConversationType(Conversation.ConversationType.GROUP);
                                            conversationShowBean.setChat_im_id(myGroupBean.getGroup_id());
                                            all_list.add(conversationShowBean);
                                        }
                                    }
                                    if(my_king_group != null && my_king_group.getGroup_info() != null && my_king_group.getGroup_info().size()>0){
                                        for(MyGroupBean myGroupBean : my_king_group.getGroup_info()){
                                            ConversationShowBean conversationShowBean = new ConversationShowBean();
                                            conversationShowBean.setName(myGroupBean.getGroup_name());
                                            conversationShowBean.setPhoto_uri(myGroupBean.getGroup_pic());
                                            conversationShowBean.setConversationType(Conversation.ConversationType.GROUP);
                                            conversationShowBean.setChat_im_id(myGroupBean.getGroup_id());
                                            all_list.add(conversationShowBean);
                                        }
                                    }
                                }
                                // Runs even when the reply is null, in which case the listener
                                // sees the list unchanged.
                                sendGroupActivityPresent.listener.getAllData();
                            },
                            (o)->{
                                // On error the failure is only logged and the listener is not
                                // called.
                                UtilsLog.e(o.toString(),(Throwable)o);
                            }
                    );
    }
}
