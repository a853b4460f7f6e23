/*
 * Generic presenter contract bound to an IBaseGroupView type, with paired attachView and
 * detachView calls.
 */
package selrenix.cn.com.activity.group.listener;

public interface IBaseGroupPresenter<V extends IBaseGroupView>{

    void attachView(V baseView);

    void detachView();
}
