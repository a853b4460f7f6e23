/*
 * Declares an empty presenter class with no fields or methods.
 */
package selrenix.cn.com.activity.mine.presenter;

public class ServiceSettingActivityPresenter {
}
