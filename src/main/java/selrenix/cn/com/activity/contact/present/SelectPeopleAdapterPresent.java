/*
 * Fills conversation rows in the recipient picker using a cache-then-fetch pattern backed by
 * ConversationAdapterPresent's group and friend caches. Group rows use cached group info, or fetch
 * the group's details on a cache miss. Person rows look up the friend and may fetch the person
 * from the server. Every path ends in listener.setDate with the same bean, whether a fetch
 * succeeds or fails. The row is therefore redrawn once the cache holds fresher data, and one row
 * may be drawn more than once.
 */
package selrenix.cn.com.activity.contact.present;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.contact.listener.SelectPeopleAdapterHolderListener;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

public class SelectPeopleAdapterPresent {
    /**
     * A cache hit draws the row at once. A miss fetches the group details, caches a non-null
     * result, and then draws the row. On error the row is drawn with whatever the bean already
     * holds.
     */
    public static void setGroupData(SelectPeopleAdapterHolderListener listener, ConversationShowBean conversationShowBean) {
        String conversationShowBean_chat_im_id = conversationShowBean.getChat_im_id();
        if (ConversationAdapterPresent.getGroupInfo(conversationShowBean_chat_im_id) != null) {
            listener.setDate(conversationShowBean);
        } else {
            RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), conversationShowBean_chat_im_id)
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe(
                            (o)->{
                                GroupInfo groupInfo_get = (GroupInfo) o;
                                if(groupInfo_get != null){
                                    ConversationAdapterPresent.putGroupInfo(groupInfo_get);
                                }
                                listener.setDate(conversationShowBean);
                            },
                            (o)->{
                                listener.setDate(conversationShowBean);
                                UtilsLog.e("   ",(Throwable)o);
                            }
                    );
        }
    }

    public static void setDate(SelectPeopleAdapterHolderListener listener, ConversationShowBean conversationShowBean) {
        String conversationShowBean_chat_im_id = conversationShowBean.getChat_im_id();
        if(MyApp.getMyInfo().getI_user_id().equals(conversationShowBean.getChat_im_id())){
            conversationShowBean_chat_im_id =conversationShowBean.getChat_im_id();
        }
        // The row is drawn immediately from current data before any lookup, so each branch below
        // draws it a second time. For example, a cached friend with status "2" produces two
        // setDate calls and no request.
        listener.setDate(conversationShowBean);
        Friend friend = ConversationAdapterPresent.getFriend(conversationShowBean_chat_im_id);
        if(friend != null){
            // Status "2" or "5" skips the server request entirely.
            if("2".equals(friend.getStatus()) || "5".equals(friend.getStatus())){
                listener.setDate(conversationShowBean);//直接返回
                return;
            }
            // For a cached friend of type "2", the person is fetched again and the cache is
            // refreshed. Any other type stays with the cached data.
            if("2".equals(friend.getType())){
                // Here ioTransformer is applied before handleResponseT, the reverse of the order
                // used for the group fetch above.
                RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), null, conversationShowBean_chat_im_id)
                        .compose(RetrofitHandler.ioTransformer)
                        .compose(RetrofitHandler.handleResponseT())
                        .subscribe((o)->{
                            Friend friend_temp = (Friend)o;
                            // The check is on o, which is the same object as friend_temp, so only
                            // a non-null person is cached.
                            if(o != null){
                                ConversationAdapterPresent.putFriend(friend_temp);
                            }
                            listener.setDate(conversationShowBean);
                        },(o)->{//如果获取出现问题，直接返回默认信息
                            listener.setDate(conversationShowBean);
                        });
            }else{
                listener.setDate(conversationShowBean);
            }
        }else{
            // A friend cache miss always fetches the person. Success caches it; failure only logs.
            // Both paths redraw the row.
            RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(),null,conversationShowBean_chat_im_id)
                    .compose(RetrofitHandler.ioTransformer)
                    .compose(RetrofitHandler.handleResponseT())
                    .subscribe(
                            (o)->{
                               Friend friend_temp =(Friend)o;
                                if(o != null){
                                    ConversationAdapterPresent.putFriend(friend_temp);
                                }
                                listener.setDate(conversationShowBean);
                            },
                            (o)->{
                                listener.setDate(conversationShowBean);
                                UtilsLog.e("   ",(Throwable)o);
                            }
                    );
        }
    }
}
