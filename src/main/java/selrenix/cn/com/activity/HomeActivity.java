package selrenix.cn.com.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import selrenix.cn.com.R;
import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.healthycircle.bean.RedTipBean;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.activity.healthycircle.view.HomeBottomView;
import selrenix.cn.com.activity.more.present.HomeActivityPresent;
import selrenix.cn.com.activity.more.view.HomeCenterMoreView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.fragment.ExpertFragment;
import selrenix.cn.com.fragment.InquiryFragment;
import selrenix.cn.com.fragment.PresonalCenterFragment;
import selrenix.cn.com.fragment.UserFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Home: the bottom bar (HomeBottomView) with its four tabs and the centre button that opens the
 * centre panel (HomeCenterMoreView), and the tab fragments above it: 0 chats, 1 contacts (the
 * expert's own version for an expert), 2 health circle, 3 mine. The extra "bottom_positon" picks
 * the first tab.
 */
public class HomeActivity extends BaseActivity implements HomeBottomView.HomeBottomViewCall {
    private HomeBottomView homeBottomView;
    private HomeCenterMoreView centerMoreView;
    private HomeActivityPresent present;
    private final Fragment[] tabs = new Fragment[4];
    private int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initView() {
        hideTitle();
        present = new HomeActivityPresent(this);
        centerMoreView = findViewById(R.id.home_center_more);
        homeBottomView = new HomeBottomView(this, findViewById(R.id.ll_home_bottom), this);
        int position = getIntent().getIntExtra("bottom_positon", 0);
        homeBottomView.setPosition(position);
        choose(position);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRedTipNum();
    }

    /** On start, on coming back and for a tab just made: the red-dot counts, posted as message 11 (keys "1" friends, "2" check-ins, "3" health, "4" circle). */
    private void getRedTipNum() {
        RetrofitHttp.getInstance().getRedTipNum(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    RedTipBean tip = (RedTipBean) o;
                    Map<String, Object> counts = new HashMap<>();
                    counts.put("1", tip.getFriend_num());
                    counts.put("2", tip.getClick_num());
                    counts.put("3", tip.getHealth_num());
                    counts.put("4", tip.getCircle_num());
                    PushUtils.PushMessage(new MessageModel(11, counts));
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initData() {
        present.isLoginRongYun();
        present.pushH5Params();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public int containerId() {
        return R.id.fl_home_content;
    }

    /** 0..3 show a tab; 100 (user) and 200 (expert) are the centre button. */
    @Override
    public void choose(int position) {
        if (position >= 0 && position < tabs.length) {
            showTab(position);
        } else if (position == 100 || position == 200) {
            centerMoreView.setMySelfVisibility();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && i != position) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            if (tabs[position] != null) {
                transaction.add(R.id.fl_home_content, tabs[position], "tab" + position);
                if (currentTab >= 0) getRedTipNum();
            }
        } else {
            transaction.show(tabs[position]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return new InquiryFragment();
            case 1:
                return "2".equals(MyApp.getMyInfo().getType()) ? new ExpertFragment() : new UserFragment();
            case 2:
                return new CircleFragment();
            default:
                return new PresonalCenterFragment();
        }
    }

    @Override
    public void PushMessage(MessageModel message) {
        super.PushMessage(message);
        if (homeBottomView != null) {
            homeBottomView.PushMessage(message);
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
