package selrenix.cn.com.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushOberver;
import selrenix.cn.com.util.PushObserverListener;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.WeakReferenceUtil;

/**
 * 所有fragment的基类
 * <p>
 * Each time the view is made: init() (sets the layout with setLayoutId and may register listeners),
 * the layout is inflated and bound by ButterKnife, then, once getView() is set, initView() and
 * initEvent(). While the view
 * exists the fragment receives the app's messages through PushMessage (see BaseActivity).
 */
public abstract class BaseFragment extends Fragment implements PushObserverListener {

    protected Context mContext;
    private int layoutId;
    private View rootView;
    private Unbinder unbinder;

    /** 设置布局 (called from init()) */
    protected abstract void init();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化监听 */
    protected abstract void initEvent();

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilsLog.e("进入  " + getClass().getSimpleName());
        layoutId = 0;
        init();
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            start();
        }
        return rootView;
    }

    /** initView runs once getView() is set, as the subclasses expect. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start();
    }

    private void start() {
        initView();
        initEvent();
        // 注册消息监听
        PushOberver.add(this);
    }

    @Override
    public void onDestroyView() {
        PushOberver.remove(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /** The view with this id in the fragment's layout, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View root = rootView != null ? rootView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    /** The hosting activity, held weakly (null once the fragment is detached). */
    public Activity getWeakActivity() {
        return new WeakReferenceUtil<Activity>(getActivity()).getWeakT();
    }

    /** The host screen's loading dialog (BaseActivity's). */
    public void showDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    /**
     * 消息监听 如果需要详情监听 再重写
     */
    @Override
    public void PushMessage(MessageModel message) {
    }
}
