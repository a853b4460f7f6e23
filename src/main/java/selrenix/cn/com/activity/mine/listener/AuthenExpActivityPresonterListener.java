/*
 * Callback the presenter calls to hand its view the loaded Friend.
 */
package selrenix.cn.com.activity.mine.listener;

import selrenix.cn.com.bean.Friend;

public interface AuthenExpActivityPresonterListener {
    void setAuthenExpInfo(Friend friend);
}
