/*
 * Shows the user's orders as swipeable pages under a tab strip. The presenter fills the fragment
 * list, the adapter turns it into ViewPager pages, and the TabLayout mirrors those pages. Each tab
 * gets a custom view that the presenter builds from the matching entry in titles. Tab selection is
 * handled by a listener the presenter owns, and an incoming pushed message of type 7 moves the
 * pager to the page index it carries.
 */
package selrenix.cn.com.activity.order.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.adapter.OrderDetailActivityAdapter;
import selrenix.cn.com.activity.order.presenter.OrderManagerActivitypresenter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单管理
 */

public class OrderManagerActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.tabLayout_order_title)
    protected TabLayout tabLayout_order_title;
    /**
     * Filled in place by the presenter in initData; its size sets how many pages and tabs appear.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();
    /**
     * Tab labels indexed by tab position; with five entries, at most five pages can be labelled
     * without an index error in initData.
     */
    private String[] titles = {"全部", "待支付", "服务中", "待评价", "已完成"};
    private OrderDetailActivityAdapter adapter;
    /**
     * The presenter lives in this field, not in the base class, since loadPresenter returns null.
     */
    private OrderManagerActivitypresenter orderDetailActivitypresenter = new OrderManagerActivitypresenter();

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        // From API 21 the content is drawn under a transparent status bar with dark icons, so the
        // title bar is pushed down by the status bar height. On API 19 and 20 a separate helper
        // handles the status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            // The cast requires the title bar's parent to be a LinearLayout; any other parent
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_title_pp.getLayoutParams();
            params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            rl_title_pp.setLayoutParams(params);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        orderDetailActivitypresenter.getListFragment(fragmentlist);
        adapter = new OrderDetailActivityAdapter(getSupportFragmentManager(), fragmentlist, this);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below must run after it
        // to find tabs to customise.
        tabLayout_order_title.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout_order_title.getTabCount(); i++) {
            // titles[i] throws if the presenter supplied more than five fragments.
            tabLayout_order_title.getTabAt(i).setCustomView(orderDetailActivitypresenter.getTabView(this, titles[i]));
        }
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout_order_title.addOnTabSelectedListener(orderDetailActivitypresenter.myOnTabSelectedListener);
    }

    @Override
    protected void initView() {
        hideTitle();
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not rebuild fragments.
        viewPager.setOffscreenPageLimit(titles.length);

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity() {
        finish();
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        switch (messageModel.getType()) {
            case 7:
                // The message object must be an Integer page index; null throws on unboxing and
                // any other type throws ClassCastException.
                viewPager.setCurrentItem(((Integer) messageModel.getObject()));
                break;
        }
    }
}
