/*
 * Hosts a two-tab header over a pager of two child fragments and restyles the title bar and tab
 * labels between a transparent, white-text look and an opaque white look with grey text and a
 * green indicator. init registers for EventBus events and reads the starting tab. initEvent, which
 * uses the views bound in initView, builds the page, title and badge lists, the adapter and the
 * tab listener. Badge counts arrive through PushMessage and pass through setRedTip and
 * showCircleFragmentRedTip to setUpTabBadge, which rebuilds each tab's custom view and then
 * reapplies styling through setTitleStyle. Every styling call looks up children of a tab's custom
 * view, so setUpTabBadge must run before any tab is styled.
 */
package selrenix.cn.com.activity.healthycircle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.adapter.MyCircleViewTabPagerAdapter;
import selrenix.cn.com.activity.healthycircle.bean.CircleScollEvent;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.RedTipBean;
import selrenix.cn.com.activity.healthycircle.view.NoScrollViewPager;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康圈
 */

public class CircleFragment extends BaseFragment {

    private String type;
    private List<String> titles;
    private List<Fragment> fragments;
    private List<Integer> mBadgeCountList;
    private String clock_num="0";
    /**
     * Badge count for the health tab kept as text; showCircleFragmentRedTip parses it with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    private String health_num="0";
    /**
     * Badge count for the friend tab, kept and parsed the same way as health_num.
     */
    private String circle_num="0";
    /**
     * True selects the transparent header with white tab text; CircleScollEvent updates it, and
     * every styling branch reads it.
     */
    private boolean onTop = true;
    /**
     * Index of the tab that gets the indicator and bold text; seeded from arguments, updated by
     * the tab listener, and read by setTitleStyle when it restyles all tabs.
     */
    private int tab_select_position = 0;
    FriendCircleFragment friendCircleFragment;
    HealthCircleFragment healthCircleFragment;
    MyCircleViewTabPagerAdapter myCircleViewPagerAdapter;
    private RedTipBean mCircleRedTipBean;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        setLayoutId(R.layout.fragment_circle);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so the health tab is the default.
            tab_select_position = bundle.getInt("select_insex");
        }
    }

    RelativeLayout mRlCircleTop;
    ImageView mImgTakePic;//右侧发表内容按钮
    ImageView mImgClockFloat;//悬浮按钮

    TabLayout mTabCircle;
    NoScrollViewPager mVpCircle;

    @Override
    protected void initView() {
        mRlCircleTop = (RelativeLayout) findView(R.id.rl_circle_top);
        mImgTakePic = (ImageView) findView(R.id.img_make_content);
        mImgClockFloat = (ImageView) findView(R.id.img_clock_float);
        mTabCircle = (TabLayout) findView(R.id.circle_tabs);
        mVpCircle = (NoScrollViewPager) findView(R.id.circle_viewpager);

    }


    @Override
    protected void initEvent() {
        //标题栏高度 = 自身测量高度 + 状态栏高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mRlCircleTop.measure(w, h);
        int height = mRlCircleTop.getMeasuredHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header grows by the status bar height so its content sits below the status bar, e.g.
        // a 48px measured height plus a 24px status bar gives 72px.
        layoutParams.height = height + StatusBarUtil.getStatusBarHeight((Activity) getWeakActivity());
        mRlCircleTop.setLayoutParams(layoutParams);

        type = MyApp.getMyInfo().getType();
        titles = new ArrayList();
        fragments = new ArrayList<>();
        mBadgeCountList = new ArrayList<>();
        titles.add("健康圈");
        titles.add("朋友圈");
        // The badge list runs parallel to titles and fragments: index 0 is the health tab and
        // index 1 is the friend tab, and both counts start at zero.
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        healthCircleFragment = new HealthCircleFragment();
        fragments.add(healthCircleFragment);
        friendCircleFragment = new FriendCircleFragment();
        fragments.add(friendCircleFragment);
        // The adapter receives the badge list itself; setUpTabBadge later asks it for a fresh tab
        // view per index after counts change.
        myCircleViewPagerAdapter = new MyCircleViewTabPagerAdapter(mContext, getChildFragmentManager(), fragments, titles, mBadgeCountList);
        mVpCircle.setAdapter(myCircleViewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page; custom views are attached
        // afterwards by setUpTabBadge.
        mTabCircle.setupWithViewPager(mVpCircle);
        mTabCircle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected position is stored so that a later setTitleStyle pass keeps the
                // indicator on this tab.
                tab_select_position = tab.getPosition();
                if (onTop) {
                    setTabTextStyle(tab_select_position, "#ffffff", "#ffffff", true);
                } else {
                    setTabTextStyle(tab_select_position, "#4A4A4A", "#1AAD19", true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection keeps the current colour scheme but has its indicator
                // hidden and its bold text removed.
                int position = tab.getPosition();
                if (onTop) {
                    setTabTextStyle(position, "#ffffff", "#ffffff", false);
                } else {
                    setTabTextStyle(position, "#4A4A4A", "#1AAD19", false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mVpCircle.setScroll(false);
        // This must come before setTabSelect because setTabTextStyle reads the textview and
        // tabIndicator children of each tab's custom view.
        setUpTabBadge();
        setTabSelect(tab_select_position);


        /**
         * 悬浮按钮
         */
        mImgClockFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClockDialogActivity with an empty text list and type 4.
                Intent intent = new Intent(mContext, ClockDialogActivity.class);
                ArrayList<String> portList = new ArrayList<>();
                intent.putExtra("text", portList);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });

        /**
         * 发表内容
         */
        mImgTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClockDialogActivity as a four-entry menu under the extra "text", with type
                // 1 and position -1.
                Intent intent = new Intent(mContext, ClockDialogActivity.class);
                ArrayList<String> portList = new ArrayList<>();
                portList.add("发表文字");
                portList.add("拍照");
                portList.add("");
                portList.add("从手机相册选择");
                intent.putExtra("text", portList);
                intent.putExtra("type", 1);
                intent.putExtra("postion", -1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent event) {
        // A send_type of "1" switches to the health tab and "2" to the friend tab; any other value
        // is ignored. The mTabCircle check skips events that arrive before the views are bound.
        if (event != null) {
            String send_type = event.getSend_type();
            if (mTabCircle != null) {
                if ("1".equals(send_type)) {
                    setTabSelect(0);
                } else if ("2".equals(send_type)) {
                    setTabSelect(1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleScrollEvent(CircleScollEvent event) {
        if (event != null) {
            // Only the flag is taken from the event; the whole header, including every tab, is
            // then restyled from it.
            onTop = event.isOnTop();
            setTitleStyle();
        }
    }

    /**
     * 设置默认选项
     *
     * @param position
     */
    public void setTabSelect(int position) {
        // An index at or beyond the tab count falls back to tab 0, which is styled white whatever
        // onTop is.
        if (titles != null && position < titles.size()) {
            mVpCircle.setCurrentItem(position);
            mTabCircle.getTabAt(position).select();
            // Styling is applied here as well as in the listener, because select() on a tab that
            // is already selected reaches onTabReselected, which does nothing.
            if (onTop) {
                setTabTextStyle(position, "#ffffff", "#ffffff", true);
            } else {
                setTabTextStyle(position, "#4A4A4A", "#1AAD19", true);
            }
        } else {
            mVpCircle.setCurrentItem(0);
            mTabCircle.getTabAt(0).select();
            setTabTextStyle(0, "#ffffff", "#ffffff", true);
        }
    }

    public void setRedTip() {
        // Pushes both stored counts, health as "3" and friend as "4". Each call rebuilds the tab
        // views, so the tabs are rebuilt twice.
        showCircleFragmentRedTip("3", health_num);
        showCircleFragmentRedTip("4", circle_num);
    }

    public void showCircleFragmentRedTip(String type, String largress_new_msg_status) {
        // "3" writes badge index 0 and "4" writes index 1; e.g. type "4" with "5" turns [0, 0]
        // into [0, 5]. The size checks leave the list untouched until initEvent has filled it, but
        // the tabs are rebuilt in every case.
        if ("3".equals(type)) {
            if (fragments != null && fragments.size() > 0 && mBadgeCountList != null && mBadgeCountList.size() > 0) {
                mBadgeCountList.set(0, Integer.parseInt(largress_new_msg_status));
            }
        } else if ("4".equals(type)) {
            if (fragments != null && fragments.size() > 1 && mBadgeCountList != null && mBadgeCountList.size() > 1) {
                mBadgeCountList.set(1, Integer.parseInt(largress_new_msg_status));
            }
        }
        setUpTabBadge();
    }

    /**
     * 为每个tab重新设置自定义视图，设置前先把旧视图从父布局中移除
     */
    public void setUpTabBadge() {
        // Loops over pages rather than tabs; this relies on setupWithViewPager having made one tab
        // per fragment.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                TabLayout.Tab tabAt = mTabCircle.getTabAt(i);
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    ViewParent parent = customView.getParent();
                    if (parent != null) {
                        ((ViewGroup)parent).removeView(customView);
                    }
                }
                tabAt.setCustomView(myCircleViewPagerAdapter.getTabItemView(i));
            }
        }
        // The fresh views from the adapter carry no state-dependent colours, so the current onTop
        // and selection styling is reapplied to all of them.
        setTitleStyle();
    }

    /**
     * 动态设置tab 文字和下划线样式
     *
     * @param position
     * @param textColor
     * @param indicatorColor
     * @param visable
     */
    private void setTabTextStyle(int position, String textColor,String indicatorColor, boolean visable) {
        // The tab at this position must exist and have a custom view containing R.id.textview and
        // R.id.tabIndicator. The colour strings are parsed with Color.parseColor, e.g. "#1AAD19"
        // becomes an opaque green.
        View customView = mTabCircle.getTabAt(position).getCustomView();
        TextView mTab = (TextView) customView.findViewById(R.id.textview);
        View indicatorView = customView.findViewById(R.id.tabIndicator);
        mTab.setTextColor(Color.parseColor(textColor));
        indicatorView.setBackgroundColor(Color.parseColor(indicatorColor));
        // A selected tab shows its indicator and uses fake-bold text; an unselected tab hides the
        // indicator with GONE and drops the bold.
        if (visable) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        if (visable) {
            mTab.getPaint().setFakeBoldText(true);
        } else {
            mTab.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 设置标题栏整体风格
     */
    private void setTitleStyle() {
        if (onTop) {
            // Colour 0 is fully transparent ARGB, so the content scrolled beneath shows through
            // the header.
            mRlCircleTop.setBackgroundColor(0);
            mImgTakePic.setImageResource(R.drawable.circleofhealth_tittlebar_post_float);
            mImgClockFloat.setVisibility(View.GONE);
            for (int i = 0; i < titles.size(); i++) {
                if (i != tab_select_position) {
                    setTabTextStyle(i, "#ffffff", "#ffffff", false);
                } else {
                    setTabTextStyle(i, "#ffffff", "#ffffff", true);
                }
            }
        } else {
            // Opaque white, paired with the non-float post icon and grey text with a green
            // indicator.
            mRlCircleTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mImgTakePic.setImageResource(R.drawable.circleofhealth_tittlebar_post);
            // The float button is hidden in this state as well as in the transparent one.
            mImgClockFloat.setVisibility(View.GONE);
            for (int i = 0; i < titles.size(); i++) {
                if (i != tab_select_position) {
                    setTabTextStyle(i, "#4A4A4A","#1AAD19", false);
                } else {
                    setTabTextStyle(i, "#4A4A4A","#1AAD19", true);
                }
            }
        }
    }

    /**
     * 根据 mTabLayout 修改TabLayout的指示器的宽度
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicatorWidh(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads the tab strip by name through reflection; getDeclaredField looks only at
            // fields declared on the runtime class itself, not on its superclasses.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics, e.g. 10dip at density 3.0 gives
        // 30px; the cast truncates any fraction.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab share the strip equally, and the left and
            // right margins then narrow each tab, which also narrows the indicator under it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init; after this no events reach this instance, even if
        // a new view is later created without init running again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The child fragments' onDestroy is invoked directly, then the list and both references
        // are cleared before the parent's own onDestroy runs.
        if (friendCircleFragment != null) {
            friendCircleFragment.onDestroy();
        }
        if (healthCircleFragment != null) {
            healthCircleFragment.onDestroy();
        }
        if (fragments != null) {
            fragments.clear();
        }
        friendCircleFragment = null;
        healthCircleFragment = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void PushMessage(MessageModel model) {
        super.PushMessage(model);
        // Type 11 carries a full map of counts keyed "2", "3" and "4"; type 9 carries a single
        // update with "type" and "num" entries.
        if (model.getType() == 11) {//红点
            Map<String,Object> map = (Map<String, Object>) model.getObject();
            // Each value is kept as its string form through concatenation. A key that is absent
            // counts as 0, as setRedTip parses the two tab counts.
            clock_num =map.get("2")+"";
            health_num =map.get("3") == null ? "0" : map.get("3")+"";
            circle_num =map.get("4") == null ? "0" : map.get("4")+"";
            setRedTip();
        }else if (model.getType() == 9) {
            UtilsLog.e("");
            Map<String,Object> map = (Map<String, Object>) model.getObject();
            // Both values are turned to text by concatenation with an empty string.
            String type = map.get("type")+"";
            String num = map.get("num")+"";
            // "3" and "4" set the health and friend counts to num, while "6" and "5" reset the
            // health and friend counts to "0". Any other type leaves both counts as they were, and
            // the tabs are still rebuilt.
            if ("3".equals(type)) {
                health_num = num;
            } else if ("4".equals(type)) {
                circle_num = num;
            } else if("6".equals(type)){
                health_num="0";
            }else if("5".equals(type)){
                circle_num="0";
            }
            setRedTip();
        }
    }



}
