/*
 * Presenter contract with two calls: load all data and search data.
 */
package selrenix.cn.com.activity.contact.listener;

public interface SelectPeopleActivityPresentListener {
    void getAllData();

    void searchData();
}
