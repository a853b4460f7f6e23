/*
 * Declares one callback, sure(), which takes no arguments and returns nothing.
 */
package selrenix.cn.com.view.listener;

public interface DeleteFriendDialogListener {
    void sure();

}
