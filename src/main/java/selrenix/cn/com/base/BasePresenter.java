package selrenix.cn.com.base;

/** The presenter an activity may attach (BaseActivity.loadPresenter). */
public abstract class BasePresenter<V extends BaseView> implements IPresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
