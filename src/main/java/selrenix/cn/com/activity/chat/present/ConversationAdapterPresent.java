/*
 * Keeps process-wide static caches of friends, groups and group members keyed by IM id, and fills
 * conversation-list rows from them. Storing or reading a cached friend also pushes its display
 * name and avatar into RongIM's user-info cache, and storing a group also hands it to UserUtils.
 * setDate and setGroupData call the row listener at once from the cache, then again after a server
 * reload, whether that reload succeeds or fails.
 */
package selrenix.cn.com.activity.chat.present;

import android.net.Uri;
import android.text.TextUtils;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.listener.ConversationListAdapterHolderListener;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ConversationAdapterPresent {
    /**
     * 缓存联系人信息
     */
    private static Map<String, Friend> friendMap = new HashMap<>();
    /**
     * Keyed by group_id; entries are replaced, never removed, and clear leaves this map alone.
     */
    private static Map<String, GroupInfo> groupInfoMap = new java.util.HashMap<>();
    private static Map<String, GroupPersonBean> groupUserInfoMap = new java.util.HashMap<>();

    /**
     * Returns null on a miss; on a hit it also makes this group the current one in UserUtils
     * before returning it.
     */
    public static GroupInfo getGroupInfo(String con_id) {
        GroupInfo groupInfo = groupInfoMap.get(con_id);
        if (groupInfo != null) {
            UserUtils.setGroupInfo(groupInfo);
        }
        return groupInfoMap.get(con_id);
    }

    public static void putGroupInfo(GroupInfo groupIn) {
        if (groupIn != null) {
            groupInfoMap.put(groupIn.getGroup_id(), groupIn);
            UserUtils.setGroupInfo(groupIn);
        }
    }

    /**
     * Keyed by i_user_id; on a hit it refreshes RongIM's name and avatar for that user so list
     * rows show current data.
     */
    public static Friend getFriend(String userId) {
        Friend friend = friendMap.get(userId);
        if (friend != null) {
            refreshUserInfoCache(friend);
        }
        return friendMap.get(userId);
    }

    public static GroupPersonBean getGroupUserInfo(String imId) {
        GroupPersonBean groupUserInfo = groupUserInfoMap.get(imId);
        return groupUserInfo;
    }


    /**
     * A later entry with the same im_id replaces the earlier one.
     */
    public static void putGroupUserInfo(GroupPersonBean groupUserInfo) {
        groupUserInfoMap.put(groupUserInfo.getIm_id(), groupUserInfo);
    }

    public static void putFriend(Friend friend) {
        if (friend != null) {
            friendMap.put(friend.getI_user_id(), friend);
            refreshUserInfoCache(friend);
        }
    }

    /**
     * Skips friends with an empty i_user_id. The name falls back to the nickname when the real
     * name is empty, and the avatar path is appended to a fixed host prefix, giving an empty URI
     * when there is no avatar.
     */
    private static void refreshUserInfoCache(Friend friend) {//刷新用户信息
        if (friend != null && !TextUtils.isEmpty(friend.getI_user_id())) {
            String userName = friend.getReal_name();
            if (StringUtils.isEmpty(userName)) {
                userName = friend.getNickname();
            }
            Uri usetIcon = null;
            try {
                usetIcon = Uri.parse((TextUtils.isEmpty(friend.getAvatar()) ? "" : ("https://static.example" + friend.getAvatar())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                    friend.getI_user_id(),
                    userName,
                    usetIcon));
        }
    }

    /**
     * Empties only the friend cache; group and group-member entries stay.
     */
    public static void clear() {
        friendMap.clear();
    }

    public static void setGroupData(ConversationListAdapterHolderListener listener, UIConversation uiConversation) {
        String con_id = uiConversation.getConversationTargetId();
        // Called for its side effect: a cached group is set in UserUtils before the first draw.
        getGroupInfo(con_id);
        listener.setDate(uiConversation);
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), con_id).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    GroupInfo groupInfo = (GroupInfo) o;
                    if (groupInfo != null)
                        putGroupInfo(groupInfo);
                    listener.setDate(uiConversation);
                }, o -> {
                    listener.setDate(uiConversation);
                    UtilsLog.e("   ", o);
                });
    }

    /**
     * The row is drawn at once, then again after any reload. A cached friend with status "2" or
     * "5", or with a type other than "2", is used without a request; a friend of type "2" or one
     * missing from the cache is fetched and cached first.
     */
    public static void setDate(ConversationListAdapterHolderListener listener, UIConversation uiConversation) {
        String con_id = uiConversation.getConversationTargetId();
        if (MyApp.getMyInfo().getI_user_id().equals(uiConversation.getConversationSenderId())) {
            con_id = uiConversation.getConversationTargetId();
        }
        listener.setDate(uiConversation);
        Friend friend = ConversationAdapterPresent.getFriend(con_id);
        if (friend != null) {
            if ("2".equals(friend.getStatus()) || "5".equals(friend.getStatus())) {
                listener.setDate(uiConversation);
            } else {
                if ("2".equals(friend.getType())) {
                    RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), null, con_id).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(
                            o -> {
                                if (o != null)
                                    ConversationAdapterPresent.putFriend((Friend) o);
                                listener.setDate(uiConversation);
                            },
                            o -> listener.setDate(uiConversation));
                } else {
                    listener.setDate(uiConversation);
                }
            }
        } else {
            RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), null, con_id).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(
                    o -> {
                        if (o != null)
                            ConversationAdapterPresent.putFriend((Friend) o);
                        listener.setDate(uiConversation);
                    },
                    o -> {
                        listener.setDate(uiConversation);
                        UtilsLog.e("   ", o);
                    });
        }
    }
}
