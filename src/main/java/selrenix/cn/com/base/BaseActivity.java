/*
 * Base class for the app's screens. It wraps each subclass layout in a shared template with a
 * title bar, routes the title bar's clicks to overridable hooks, and manages status-bar styling, a
 * loading dialog, fragment navigation and analytics. onCreate registers the activity with the push
 * observer, an activity stack and a local "action_kickoff" receiver, then creates and attaches the
 * presenter. setContentView then builds the view tree, binds ButterKnife and runs initView,
 * initListener and initData in that order, and onDestroy undoes the registrations and detaches the
 * presenter. The kickoff receiver clears stored user data and sends the user to NewLoginActivity,
 * getResources forces the default font scale, and each resume forces portrait orientation.
 */
package selrenix.cn.com.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.fragment.FragmentStack;
import selrenix.cn.com.http.HttpDialog;
import selrenix.cn.com.util.ActivityManager;
import selrenix.cn.com.util.AppActivityManager;
import selrenix.cn.com.util.ConvertUtils;
import selrenix.cn.com.util.KeyboardUtils;
import selrenix.cn.com.util.PushOberver;
import selrenix.cn.com.util.PushObserverListener;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.WeakReferenceUtil;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 *
 * 所有的activity基类
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements PushObserverListener, BaseView, View.OnClickListener {
    /**
     * Parent inside the template layout that receives the subclass layout in NOTYPE mode; it is
     * set by setContentView, so it stays null until that call.
     */
    public RelativeLayout rl_content;
    public RelativeLayout mFmBaselayout;

    /**
     * Title bar container; hideTitle hides it, and on API 21+ it is padded at the top by the
     * status bar height so its content sits below the status bar.
     */
    public RelativeLayout mRelBaseLayoutTitle;
    public TextView mTvBaseLayoutTitle;
    private ImageView mImgIconBack;
    public TextView mTvBaseLayoutRight;
    public TextView mTvBaseLayoutLeft;
    private ImageView mImgBaseLayoutRight;
    private ImageView mImgBaseLayoutRight1;
    LinearLayout ll_no_network;
    public TextView tv_Timer;
    /**
     * ButterKnife binding created in setContentView and released in onDestroy; it stays null if
     * setContentView is never called, which onDestroy checks for.
     */
    private Unbinder unbinder;
    private BaseActivity oContext;
    /**
     * Loading dialog built in onCreate and shown or hidden by showDialog, dismissDialog and
     * onBackPressed.
     */
    public HttpDialog httpDialog;
    /**
     * Scroll container from the template, made visible and filled only in HAVETYPE mode.
     */
    public ScrollView mSllvContainer;
    public FragmentManager fm;

    /**
     * Values for the second argument of setContentView; any other value still inflates the layout
     * but attaches it nowhere.
     */
    protected final int NOTYPE = 0;//使用布局文件传递进来的布局
    protected final int HAVETYPE = 1;//已套如iv_Test 滚动容器的布局文件
    /**
     * Mode from the last setContentView call; hideTitle and showTitle branch on it.
     */
    private int currentType;
    /**
     * Created by loadPresenter in onCreate; it may be null, and both attach and detach check for
     * that.
     */
    protected P mPresenter;

    // fragment回退
    private FragmentStack fragmentStack;
    /**
     * Root of the inflated subclass layout; hideTitle and showTitle replace its layout params.
     */
    protected View view;
    /**
     * Simple class names at which the reflective superclass walk stops when it looks for the
     * FragmentManager field.
     */
    private String[] activityClassName = new String[]{"Activity", "FragmentActivity"};
    /**
     * Cached FragmentManager instance and noteStateNotSaved method, filled on the first successful
     * lookup so later saves skip the reflection search.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;


    /**
     * The presenter is attached here, before setContentView runs the init hooks, so those hooks
     * can use mPresenter when a subclass calls setContentView after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpDialog = new HttpDialog(getWeakContext());
        UtilsLog.e("进入  "+getClass().getSimpleName());
        // 注册消息监听
        PushOberver.add(this);
        // Pushed to AppActivityManager here, while setContentView pushes to ActivityManager;
        // onDestroy pops only from ActivityManager.
        AppActivityManager.getIns().pushActivity(this);
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        // containerId() is read only once, here; a subclass that hosts fragments must override it,
        // because the default is -1.
        fragmentStack = new FragmentStack(this, getSupportFragmentManager(), containerId());
        // Paired with unregisterReceiver in onDestroy; only local broadcasts with this exact
        // action reach mKickoffReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mKickoffReceiver, new IntentFilter("action_kickoff"));
        mPresenter = loadPresenter();
        initCommonData();

    }

    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Every plain setContentView call from a subclass goes through the template in NOTYPE mode.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, NOTYPE);
    }


    public void setContentView(int layoutResID, int currentType) {


        this.currentType = currentType;
        // The template becomes the real content view and the given layout is only inflated below
        // and attached inside it, so the findViewById calls here find template views.
        super.setContentView(R.layout.base_activity_layout);

        tv_Timer = findViewById(R.id.timer);
        mFmBaselayout = findViewById(R.id.fm_baselayout);
        mRelBaseLayoutTitle = findViewById(R.id.ind_base_layout_title);
        rl_content = findViewById(R.id.rl_content);


        mImgIconBack = findViewById(R.id.img_icon_back);
        mTvBaseLayoutTitle = findViewById(R.id.tv_base_layout_title);
        mTvBaseLayoutRight = findViewById(R.id.tv_base_layout_right);
        mSllvContainer = findViewById(R.id.sllv_container);
        mImgBaseLayoutRight = findViewById(R.id.img_base_layout_right);
        mTvBaseLayoutLeft = findViewById(R.id.tv_base_layout_left);
        mImgBaseLayoutRight1 = findViewById(R.id.img_base_layout_right1);
        ll_no_network = findViewById(R.id.ll_no_network);

        // All title bar views share this activity as their listener; onClick tells them apart by
        // id.
        mImgIconBack.setOnClickListener(this);
        mTvBaseLayoutLeft.setOnClickListener(this);
        mTvBaseLayoutTitle.setOnClickListener(this);
        mTvBaseLayoutRight.setOnClickListener(this);
        mImgBaseLayoutRight.setOnClickListener(this);
        mImgBaseLayoutRight1.setOnClickListener(this);


        // Inflated with a null parent, so the root's own layout params are not kept; the switch
        // below sets new ones.
        view = View.inflate(this, layoutResID, null);
        switch (currentType) {

            case NOTYPE://使用布局文件传递进来的布局
                RelativeLayout.LayoutParams matchparentparans = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Index 0 puts it first among rl_content's children, so it draws beneath any
                // template children already there.
                rl_content.addView(view, 0, matchparentparans);
                break;
            case HAVETYPE://已套如iv_Test 滚动容器的布局文件
                // The scroll container stays hidden in NOTYPE mode and is shown only here.
                mSllvContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams outscrollerparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                mSllvContainer.addView(view, outscrollerparams);
                break;

            default:
                break;
        }


        oContext = this;
        // This stack is popped in onDestroy and cleared by removeALLActivity and by the kickoff
        // receiver.
        ActivityManager.getActivityManager().pushActivity2Stack(oContext);
        // Binding runs after the subclass view is attached, so ButterKnife can find its views; the
        // three hooks then run in this fixed order.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        // Sets FLAG_TRANSLUCENT_STATUS on API 19+; the branch below then styles the bar for API
        // 21+, or through StatusBarUtil on API 19 and 20.
        applyKitKatTranslucency();
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);//调整statusbar字体颜色
            // Content is laid out under the status bar with dark status icons, which is why the
            // title bar gets a top padding equal to the status bar height.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            mRelBaseLayoutTitle.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }

    }

    /**
     * 4.4以上版本 沉浸式
     */
    protected void applyKitKatTranslucency() {
        // KitKat translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * Changes only the FLAG_TRANSLUCENT_STATUS bit: OR sets it, AND with its complement clears it,
     * and every other window flag keeps its value until setAttributes applies the result.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * SetStatusBarColor.
     */
    protected void setStatusBarColor() {
        // On API 21+ the translucent flags are cleared and the window draws the bar backgrounds
        // itself, with a transparent status bar and a fixed navigation bar colour; on API 19 and
        // 20 only the translucent status flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(0xFF000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Hides the title bar and gives the content root match-parent params with a top margin of 0.
     * In HAVETYPE mode the params class is chosen from the root view's own type, with
     * RelativeLayout params as the fallback.
     */
    public void hideTitle() {

        mRelBaseLayoutTitle.setVisibility(View.GONE);

        switch (currentType) {

            case NOTYPE://使用布局文件传递进来的布局

                RelativeLayout.LayoutParams matchparentparans = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                matchparentparans.topMargin = 0;
                view.setLayoutParams(matchparentparans);
                break;
            case HAVETYPE://已套如iv_Test 滚动容器的布局文件

                if (view instanceof FrameLayout) {

                    FrameLayout.LayoutParams outscrollerparams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    outscrollerparams.topMargin = 0;
                    view.setLayoutParams(outscrollerparams);
                } else if (view instanceof LinearLayout) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = 0;
                    view.setLayoutParams(params);

                } else if (view instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = 0;
                    view.setLayoutParams(params);
                } else if (view instanceof TableLayout) {
                    TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = 0;
                    view.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = 0;
                    view.setLayoutParams(params);
                }
                break;
            default:
                break;
        }


    }

    /**
     * Shows the title bar. In NOTYPE mode it gives the content a top margin of 48dp, converted to
     * pixels, so the content starts below the bar. In HAVETYPE mode it leaves the layout params
     * unchanged.
     */
    public void showTitle() {

        mRelBaseLayoutTitle.setVisibility(View.VISIBLE);

        switch (currentType) {

            case NOTYPE://使用布局文件传递进来的布局
                RelativeLayout.LayoutParams matchparentparans = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                matchparentparans.topMargin = ConvertUtils.dp2px(this, 48);
                view.setLayoutParams(matchparentparans);
                break;
            case HAVETYPE://已套如iv_Test 滚动容器的布局文件


                break;
            default:
                break;
        }


    }



    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public int getPhoneWidth(Context context) {
        // Reads the pixel size of the default display from the window manager of the given
        // context; getPhoneHeight below does the same for the height.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public int getPhoneHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }


    /**
     * 创建Presenter
     */
    protected abstract P loadPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听对象
     */
    protected abstract void initListener();

    /**
     * 初始化控件
     */
    protected abstract void initView();


    /**
     * 移除所有的activity
     */

    public void removeALLActivity() {
        // Clears only the ActivityManager stack; AppActivityManager, which onCreate also pushes
        // to, is left as it is.
        ActivityManager.getActivityManager().popAllActivityFromStack();
    }


    /**
     * 设置页面标题文字
     *
     * @param strResId 字符串资源id
     */
    public void setPageTitleText(int strResId) {
        mTvBaseLayoutTitle.setText(strResId);
    }



    /**
     * 设置页面标题右侧文字
     *
     * @param text 文字内容
     */
    public void setPageRightText(CharSequence text) {
        // Setting the text also makes it visible, so callers need not call
        // setTitleRightTextVisibility first; setTitleRightImgResource does the same for the image.
        mTvBaseLayoutRight.setVisibility(View.VISIBLE);
        mTvBaseLayoutRight.setText(text);
    }

    /**
     * 设置页面标题右侧文字是否可点击
     *
     * @param clickable 是否可点击
     */
    public void setPageRightClickable(boolean clickable) {
        mTvBaseLayoutRight.setClickable(clickable);
    }


    /**
     * 设置页面标题右侧文字颜色
     *
     * @param textColor 颜色值
     */
    public void setPageRightTextColor(int textColor) {
        mTvBaseLayoutRight.setTextColor(textColor);
    }

    /**
     * 设置页面标题文字
     *
     * @param text 文字内容
     */
    public void setPageTitleText(String text) {
        mTvBaseLayoutTitle.setText(text);
    }


    /**
     * 设置页面标题文字颜色
     *
     * @param textColorRes 颜色值
     */
    public void setPageTitleTextColor(int textColorRes) {
        // The value goes straight to setTextColor, so it must be a colour int, not a resource id.
        mTvBaseLayoutTitle.setTextColor(textColorRes);
    }


    /**
     * 设置页面标题右侧图片是否可见
     *
     * @param visibility 可见性状态
     */
    public void setTitleRightImgVisibility(int visibility) {
        mImgBaseLayoutRight.setVisibility(visibility);
    }



    /**
     * 设置页面标题右侧文字是否可见
     *
     * @param visibility 可见性状态
     */
    public void setTitleRightTextVisibility(int visibility) {
        mTvBaseLayoutRight.setVisibility(visibility);
    }

    /**
     * 设置标题右侧图片资源
     *
     * @param imgResID 图片资源id
     */
    public void setTitleRightImgResource(int imgResID) {
        mImgBaseLayoutRight.setVisibility(View.VISIBLE);
        mImgBaseLayoutRight.setImageResource(imgResID);
    }


    /**
     * 设置标题左侧图片资源
     */
    public void setTitleLeftImgResource(int resID) {
        mImgIconBack.setImageResource(resID);
    }


    /**
     * 设置标题左侧图片可见性
     */
    public void setTitleLeftImgvisibility(int visibility) {
        mImgIconBack.setVisibility(visibility);
    }

    /**
     * 设置标题左侧TV可见性
     *
     * @param visibility
     */
    public void setTitleLeftTVvisibility(int visibility) {
        mTvBaseLayoutLeft.setVisibility(visibility);
    }


    /**
     * 设置标题左侧TV 文本
     *
     * @param text
     */
    public void setTitleLeftTvText(String text) {
        mTvBaseLayoutLeft.setText(text);
    }



    /**
     * 标题左侧图片点击
     */
    protected void onTitleLeftImgClick() {
        // By default the left icon acts like the back key, so it also closes the dialog and pops
        // fragments through onBackPressed.
        onBackPressed();
    }

    /**
     * 标题右侧图片点击
     */
    protected void onTitleRightImgClick() {

    }

    /**
     * Empty hooks for subclasses to override; onClick calls each one for its matching title view.
     */
    protected void onTitleRightImg1Click() {

    }

    protected void onTitleRightTvClick() {

    }


    protected void onTitleLeftTvClick() {

    }


    protected void onTitleTvClick() {

    }

    /**
     * Receives clicks for any view whose id is not a title bar id, which happens when a subclass
     * registers this activity as the listener of its own views.
     */
    protected void otherViewClick(View view) {

    }

    /**
     * Runs on every click that goes through onClick. It hides the soft keyboard first, then
     * vibrates with FLAG_IGNORE_GLOBAL_SETTING so the feedback happens even when haptic feedback
     * is turned off system-wide.
     */
    public void setKeyboard(View v) {
        //先关闭输入法
        KeyboardUtils.hideSoftInput(this);
        //再触发触感反馈
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }


    /**
     * Hides the keyboard of the window that owns the given token; a null token is ignored.
     */
    private void HideSoftInput(IBinder iBinder) {
        if (iBinder != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Gives out this activity through WeakReferenceUtil; onCreate uses it for the loading dialog.
     */
    protected Context getWeakContext() {
        return new WeakReferenceUtil<Context>(this).getWeakT();
    }

    /**
     * Every click first closes the keyboard, then goes by view id to the matching hook.
     */
    @Override
    public void onClick(View view) {
        // 统一做了关闭键盘事件
        setKeyboard(view);
        switch (view.getId()) {
            // 统一对标题栏进行处理
            case R.id.img_icon_back:// 左返回键
                onTitleLeftImgClick();
                break;
            case R.id.img_base_layout_right:// 右侧按钮
                onTitleRightImgClick();
                break;
            case R.id.tv_base_layout_title:// 标题
                onTitleTvClick();
                break;
            case R.id.tv_base_layout_right:// 右文字提示
                onTitleRightTvClick();
                break;
            case R.id.tv_base_layout_left:// 左文字提示
                onTitleLeftTvClick();
                break;
            case R.id.img_base_layout_right1:// 右图片
                onTitleRightImg1Click();
                break;
            default:
                otherViewClick(view);
                break;
        }
    }


    /**
     * Both overloads forward to ToastUtil, one with text and one with a string resource id.
     */
    public void toast(String msg){
        ToastUtil.setToast(msg);
    }
    public void toast(int resid){
        ToastUtil.setToast(resid);
    }

    /**
     * Teardown mirrors onCreate and setContentView: the push observer, view bindings, activity
     * stack entry and kickoff receiver are released before super.onDestroy, and the presenter is
     * detached after it.
     */
    @Override
    protected void onDestroy() {
        PushOberver.remove(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManager.getActivityManager().popActivityStack(this);
        System.gc();
        if (mKickoffReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mKickoffReceiver);
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }


    /**
     * When the new configuration has a font scale other than 1, getResources is called so its
     * override resets the scale before super handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 使Activity中的字体大小强制不随系统字体变化而变化
     */
    @Override
    public Resources getResources() {
        // Any fontScale other than 1, for example 1.3 from large system text, leads to a reset: a
        // default Configuration with fontScale 1 is applied to these resources, so text inside the
        // app keeps its designed size. With fontScale already at 1, the resources are returned
        // unchanged.
        Resources res = super.getResources();
        //防止系统字体改变后影响APP内的文字大小，默认非默认大小，自动调整
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }

        return res;
    }


    /**
     * After super saves state, the FragmentManager's saved flag is cleared again, so fragment
     * transactions committed afterwards are not rejected by the support library's state-loss
     * check.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
        System.gc();
    }

    /**
     * Does nothing below API 11. The first call finds the manager by walking up the superclasses
     * of the runtime class to one named Activity or FragmentActivity, reads its mFragments field
     * and looks up noteStateNotSaved; later calls reuse that cached pair. Any reflection failure
     * is swallowed, which leaves the flag as it was.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        // 通过反射调用 FragmentManager 的 noteStateNotSaved，重置状态已保存标记
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class cls = getClass();
            // The walk starts at the direct superclass; for an AppCompatActivity subclass it meets
            // FragmentActivity before Activity.
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1]
                    .equals(cls.getSimpleName())));

            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception e) {

        }
    }

    // 准备field
    private Field prepareField(Class<?> topInheritedClass, String fieldName) throws NoSuchFieldException {
        // Returns the named field declared on the given class, made accessible so a private field
        // can be read; a null class ends in NoSuchFieldException.
        while (true) {
            if (topInheritedClass == null) {
                throw new NoSuchFieldException();
            }
            try {
                Field localField = topInheritedClass.getDeclaredField(fieldName);
                localField.setAccessible(true);
                return localField;
            } finally {
                topInheritedClass = topInheritedClass.getSuperclass();
            }
        }
    }

    /**
     * Searches the object's class and each superclass below Object for a declared method with this
     * name and these parameter types. It returns the first match, or null if none is found, and
     * ignores the exception from each class that lacks the method. Called with no types, it
     * matches only a no-argument method.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;

        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * Portrait is forced before super.onResume, and the check skips setRequestedOrientation when
     * the activity is already portrait.
     */
    @Override
    protected void onResume() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // The page key is the full class name, and onPause passes the same name to onPageEnd.
        MobclickAgent.onResume(this);//统计时长
        MobclickAgent.onPageStart(this.getClass().getName()); // 手动统计页面(通常放在onResume中或其他合适的地放中，必须与onPageEnd成对调用，否则统计数据将会出错。)
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 提交添加一个fragment 到容器
     */
    public void replace(Fragment fragment) {
        // Both methods delegate to the FragmentStack built in onCreate from containerId(), so they
        // need that override to name a real container.
        fragmentStack.replace(fragment);
    }

    /**
     * 提交添加一个fragment 到容器 使用addfragment
     */
    public void push(Fragment fragment) {
        fragmentStack.push(fragment);
    }

    /**
     * The default of -1 means there is no fragment container; subclasses that call replace or push
     * override it with their container view id.
     */
    public int containerId() {
        return -1;
    }

    /**
     * 消息监听 如果需要详情监听 再重写
     */
    @Override
    public void PushMessage(MessageModel message) {
    }

    /**
     * On the local kickoff broadcast, it clears the stored friend data and the current user, logs
     * out of RongIM, empties the ActivityManager stack and removes the JPush alias with sequence
     * 1. It then opens NewLoginActivity in a new task that is excluded from recents and finishes
     * this activity.
     */
    BroadcastReceiver mKickoffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("action_kickoff".equals(intent.getAction())) {
                UtilsLog.e("被 其他 账号挤掉 ");
                // 清楚好友信息
                SpUtils.remove("friendbean");
                // 清楚账号信息
                MyApp.removerUser();
                // 退出融云登录
                RongIM.getInstance().logout();

                Intent it = new Intent();
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                ActivityManager.getActivityManager().popAllActivityFromStack();
                it.setClass(BaseActivity.this, NewLoginActivity.class);
                JPushInterface.deleteAlias(BaseActivity.this, 1);
                startActivity(it);
                finish();

            }
        }
    };

    /**
     * A null or empty message keeps the dialog's previous text.
     */
    public void setDialog(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            httpDialog.setMessage(msg);
        }
    }

    /**
     * The isShowing check avoids showing the dialog twice; an exception from show is only printed.
     */
    public void showDialog() {
        try {
            if (httpDialog != null && !httpDialog.isShowing()) {
                httpDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a dialog that is showing gets dismissed; failures are printed instead of thrown.
     */
    public void dismissDialog() {
        try {
            if (httpDialog != null && httpDialog.isShowing()) {
                httpDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * A showing loading dialog is closed first. FragmentStack.back() then gets the press, and only
     * when it returns false does the activity's default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (httpDialog != null && httpDialog.isShowing()) {
            httpDialog.dismiss();
        }
        if (fragmentStack.back()) {
        } else {
            super.onBackPressed();
        }

    }


}
