/*
 * Empty marker interface that declares no methods for implementers.
 */
package selrenix.cn.com.activity.contact.listener;

public interface PeopleSourceSettingActivityListener {
}
