/*
 * Presenter contract: attach a view of type V, detach it, and read the current view back as a
 * plain BaseView.
 */
package selrenix.cn.com.base;

public interface IPresenter<V extends BaseView> {

  public void attachView(V view);

  public void detachView();

  public BaseView getView();
}
