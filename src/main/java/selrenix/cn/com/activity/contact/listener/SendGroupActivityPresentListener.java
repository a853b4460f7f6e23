/*
 * Presenter contract exposing a single no-argument call that loads all data.
 */
package selrenix.cn.com.activity.contact.listener;

public interface SendGroupActivityPresentListener {
    void getAllData();
}
