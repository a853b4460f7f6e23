/*
 * Callback contract that receives one Friend object through setData.
 */
package selrenix.cn.com.activity.contact.listener;

import selrenix.cn.com.bean.Friend;

public interface UserDetailForPlatformFriendActivityPresentListent {
    public void setData(Friend friend);
}
