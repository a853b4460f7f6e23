/*
 * Shows two circle feeds in a tab bar over a pager that cannot be swiped, with the health circle
 * at index 0 and the friend circle at index 1, and restyles the header as the user scrolls.
 * onCreate registers with EventBus and then runs init, which reads the profile from the
 * "user_detail" Friend extra, passes it to both fragments in one Bundle, and builds the tabs, the
 * adapter and the custom tab views. Two pieces of shared state, onTop and tab_select_position,
 * feed setTitleStyle. That method runs on tab selection, on fragment scroll callbacks, from
 * setTabSelect and from posting events. A send-success event switches to the tab the content was
 * posted to.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.MyCircleViewTabPagerAdapter;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.fragment.NewFriendCircleFragment;
import selrenix.cn.com.activity.healthycircle.fragment.NewHealthCircleFragment;
import selrenix.cn.com.activity.healthycircle.view.NoScrollViewPager;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthyCircleNewActivity extends AppCompatActivity implements View.OnClickListener {
    private NoScrollViewPager mCircleNewViewpager;
    private RelativeLayout mRlNewCircleTop;
    private ImageView mImgNewBackCircle;
    private TabLayout mCircleNewTabs;
    private ImageView mImgNewTakePic;

    /**
     * Starts true and is then overwritten by whichever fragment last reports its scroll state;
     * true selects the white-on-transparent header style in setTitleStyle.
     */
    private boolean onTop = true;
    /**
     * Index of the tab drawn bold with its indicator shown; written by the tab listener,
     * setUpTabBadge and setTabSelect.
     */
    private int tab_select_position = 0;
    private NewFriendCircleFragment mNewFriendCircleFragment;
    private NewHealthCircleFragment mNewHealthCircleFragment;
    private MyCircleViewTabPagerAdapter mNewCircleViewPagerAdapter;
    /**
     * Title order must match the fragment order in initFragments, because the send-success handler
     * maps type "1" to index 0 and "2" to index 1.
     */
    private String[] mTabTitles = {"健康圈", "朋友圈"};
    private List<String> mTabTitleLists = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * One badge count per tab, handed to the adapter by reference.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * Keeps the empty default when no Friend extra arrives, and initImgTakePic calls equals on it.
     */
    private String mRecieveUserId = "";
    private String mRecieveNickName;
    private String mHeaderUrl;
    private String mHeaderbgUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_circle_new);
        // Registered before init so posting events reach this screen as soon as it exists; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Order matters: initViews assigns the view fields, bindViewPager inside initDatas needs the
     * pager and tabs, and setUpTabBadge in initEvents needs the adapter built by initDatas.
     */
    private void init() {
        initViews();
        initDatas();
        initEvents();
    }

    private void initViews() {
        //设置状态栏透明
        setStatusBarColor();
        //设置沉浸式状态栏
        applyKitKatTranslucency();
        //5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏颜色 5.0以上
            StatusBarUtil.setStatusBarUpperAPI21(HealthyCircleNewActivity.this);
            //设置状态栏模式：沉浸式状态栏的布局(设置fitsSystemWindow=true)和系统状态栏字体颜色有关。
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(HealthyCircleNewActivity.this, R.color.transparent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏颜色 4.4
            StatusBarUtil.setStatusBarUpperAPI19(HealthyCircleNewActivity.this);
        }

        //头部布局适配刘海屏
        initTopLayout();

        // initTopLayout runs before these assignments, so it looks the header up itself into a
        // local variable.
        mCircleNewViewpager = findViewById(R.id.circle_new_viewpager);
        mRlNewCircleTop = findViewById(R.id.rl_new_circle_top);
        mImgNewBackCircle = findViewById(R.id.img_back_health_circle_new);
        mCircleNewTabs = findViewById(R.id.circle_new_tabs);
        mImgNewTakePic = findViewById(R.id.img_new_take_pic);
    }


    private void initDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the extra or the Friend, the fragments receive an empty user id and null
            // name and image URLs.
            Friend friend = (Friend) bundle.getSerializable("user_detail");
            if (friend != null) {
                mRecieveUserId = friend.getUser_uniq();
                mRecieveNickName = friend.getNickname();
                mHeaderUrl = friend.getAvatar();
                mHeaderbgUrl = friend.getPicture();
            }
        }

        //初始化tabs
        initTabs();
        //初始化fragments
        initFragments();
        //初始化badge设置
        initBadges();
        //绑定viewpager
        bindViewPager();


    }


    private void initEvents() {
        mImgNewBackCircle.setOnClickListener(this);
        mImgNewTakePic.setOnClickListener(this);
        //设置tab的自定义视图
        setUpTabBadge();

        //设置右上角按钮显示和隐藏
        initImgTakePic();
    }

    private void initTabs() {
        // Clearing first means a repeated call rebuilds the titles instead of appending a second
        // copy.
        if (mTabTitleLists != null && mTabTitleLists.size() > 0) {
            mTabTitleLists.clear();
        }
        for (int i = 0; i < mTabTitles.length; i++) {
            String tabTitle = mTabTitles[i];
            mTabTitleLists.add(tabTitle);
        }

    }

    private void initFragments() {
        mNewFriendCircleFragment = new NewFriendCircleFragment();
        mNewHealthCircleFragment = new NewHealthCircleFragment();

        //----------bundle 传值过去
        Bundle bundle = new Bundle();
        // The same Bundle instance becomes the arguments of both fragments, so both see the same
        // profile keys.
        bundle.putString("user_id", mRecieveUserId);
        bundle.putString("nick_name", mRecieveNickName);
        bundle.putString("header_url", mHeaderUrl);
        bundle.putString("headerbg_url", mHeaderbgUrl);
        mNewFriendCircleFragment.setArguments(bundle);
        mNewHealthCircleFragment.setArguments(bundle);

        // Both fragments write the shared onTop, and each callback restyles the header at once.
        mNewFriendCircleFragment.setTopScrollListener(new NewFriendCircleFragment.TopScrollListener() {
            @Override
            public void isTop(boolean isTop) {
                onTop = isTop;
                setTitleStyle();
            }
        });

        mNewHealthCircleFragment.setTopScrollListener(new NewHealthCircleFragment.TopScrollListener() {
            @Override
            public void isTop(boolean isTop) {
                onTop = isTop;
                setTitleStyle();
            }
        });

        if (mFragments != null && mFragments.size() > 0) {
            mFragments.clear();
        }
        // Insertion order defines tab positions: health circle is 0, friend circle is 1.
        mFragments.add(mNewHealthCircleFragment);
        mFragments.add(mNewFriendCircleFragment);
    }

    /**
     * 头部布局适配刘海屏
     */
    private void initTopLayout() {
        RelativeLayout mRlNewCircleTop = findViewById(R.id.rl_new_circle_top);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is the status bar height plus 132 raw pixels, since LayoutParams take pixels; for
        // a 72 px status bar the header becomes 204 px tall, and the trailing + 0 changes nothing.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(HealthyCircleNewActivity.this) + 132 + 0;//132 + 手机顶部状态栏高度
        mRlNewCircleTop.setLayoutParams(layoutParams);
    }

    /**
     * 初始化badge设置
     */
    private void initBadges() {
        if (mBadgeCountList != null && mBadgeCountList.size() > 0) {
            mBadgeCountList.clear();
        }
        // Both tabs start with a zero badge, one entry per title.
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
    }


    /**
     * 初始化tab选中的状态
     */
    private void initTabSelectListenner() {
        // Installed after setupWithViewPager in bindViewPager, so a tap records the new index and
        // restyles titles and header.
        mCircleNewTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tab_select_position = position;
                setTitleStyle();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 绑定viewpager
     */
    private void bindViewPager() {
        // The adapter receives the same list instances, so later changes to titles, fragments or
        // badges are seen by it without copying.
        mNewCircleViewPagerAdapter = new MyCircleViewTabPagerAdapter(HealthyCircleNewActivity.this, getSupportFragmentManager(), mFragments, mTabTitleLists, mBadgeCountList);
        mCircleNewViewpager.setAdapter(mNewCircleViewPagerAdapter);
        mCircleNewTabs.setupWithViewPager(mCircleNewViewpager);
        //初始化tab选中的状态
        initTabSelectListenner();
        //禁止viewpager左右滑动切换
        mCircleNewViewpager.setScroll(false);
    }

    private void initImgTakePic() {
        // The top-right button is shown only when the profile's user id equals the signed-in
        // user's id from MyApp.
        if (mRecieveUserId.equals(MyApp.getMyInfo().getUser_uniq())) {//自己
            mImgNewTakePic.setVisibility(View.VISIBLE);
        } else {
            mImgNewTakePic.setVisibility(View.GONE);
        }
    }


    /**
     * 设置tabs的下面的badge
     */
    public void setUpTabBadge() {
        // For each tab, any existing custom view is first detached from its parent so the view
        // built by the adapter can replace it on repeated calls.
        if (null != mTabTitleLists && mTabTitleLists.size() > 0) {
            for (int i = 0; i < mTabTitleLists.size(); i++) {
                TabLayout.Tab tabTest = mCircleNewTabs.getTabAt(i);
                View customView = tabTest.getCustomView();
                if (null != customView) {
                    ViewParent parent = customView.getParent();
                    if (null != parent) {
                        ViewGroup tabStripTest = (ViewGroup) parent;

                        tabStripTest.removeView(customView);
                    }
                }
                // setTabTextStyle later looks for R.id.textview and R.id.tabIndicator inside this
                // view, so the adapter's tab layout must contain both.
                View tab = mNewCircleViewPagerAdapter.getTabItemView(i);
                tabTest.setCustomView(tab);
            }
        }
        // The selected position is read after the custom views are attached, so the first styling
        // pass has views to work on.
        tab_select_position = mCircleNewTabs.getSelectedTabPosition();
        setTitleStyle();
    }

    public void setTabSelect(int position) {
        // Indexes at or past the title count fall back to tab 0, so position 5 with two titles
        // selects 0; negative values pass this check unchanged.
        if (position < mTabTitleLists.size()) {//不越界
            mCircleNewViewpager.setCurrentItem(position);

            tab_select_position = position;
            setTitleStyle();

        } else {
            mCircleNewViewpager.setCurrentItem(0);
            tab_select_position = 0;
            setTitleStyle();
        }
    }


    /**
     * Each tab is restyled in turn, and the header background and icons are set on every pass with
     * the same values. Example: onTop true and position 1 gives tab 0 white, not bold, with its
     * indicator hidden, and tab 1 white, bold, with its indicator visible.
     */
    private void setTitleStyle() {
        for (int index = 0; index < mTabTitleLists.size(); index++) {
            // These starting colors are overwritten in both branches below.
            String textColor = "#4A4A4A";
            String selectIndiColor = "#1AAD19";
            if (onTop) {
                textColor = "#ffffff";
                selectIndiColor = "#ffffff";
                boolean selectBold = index == tab_select_position;
                setTabTextStyle(index, textColor, selectIndiColor, selectBold);
                mRlNewCircleTop.setBackgroundColor(Color.TRANSPARENT);//透明
                mImgNewBackCircle.setImageResource(R.drawable.tittlebar_back_white);
                mImgNewTakePic.setImageResource(R.drawable.circleofhealth_tittlebar_commentlist);
            } else {
                textColor = "#4A4A4A";
                selectIndiColor = "#1AAD19";
                boolean selectBold = index == tab_select_position;
                setTabTextStyle(index, textColor, selectIndiColor, selectBold);
                mRlNewCircleTop.setBackgroundColor(Color.argb(255, 255, 255, 255));//白色
                mImgNewBackCircle.setImageResource(R.drawable.tittlebar_back);
                mImgNewTakePic.setImageResource(R.drawable.circleofhealth_tittlebar_commentlist_black);
            }
        }
    }


    /**
     * Requires setUpTabBadge to have set the custom view first; getCustomView returns null before
     * that.
     */
    private void setTabTextStyle(int index, String textColor, String indicatorColor, boolean selectBold) {
        TabLayout.Tab tabAt = mCircleNewTabs.getTabAt(index);
        View customView = tabAt.getCustomView();
        TextView tvTitle = customView.findViewById(R.id.textview);
        View tab_indicator = customView.findViewById(R.id.tabIndicator);

        tvTitle.setTextColor(Color.parseColor(textColor));
        // The indicator color is applied even when the indicator is about to be hidden, so it is
        // already right when that tab becomes selected.
        tab_indicator.setBackgroundColor(Color.parseColor(indicatorColor));
        if (selectBold) {
            tab_indicator.setVisibility(View.VISIBLE);
            tvTitle.getPaint().setFakeBoldText(true);
        } else {
            tab_indicator.setVisibility(View.GONE);
            tvTitle.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 显示摄影的选项
     */
    private void showSelectTakePic() {
        // Starts ClockDialogActivity with the option labels under "text" plus the type, position
        // and activity type extras; how they are read is decided by that activity.
        Intent intent = new Intent(HealthyCircleNewActivity.this, ClockDialogActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add("发表文字");
        list.add("拍摄");
        list.add("");
        list.add("从手机相册选择");
        intent.putExtra("text", list);
        intent.putExtra("text", list);
        intent.putExtra("type", 1);
        intent.putExtra("postion", -1);
        intent.putExtra("activity_type", 103);
        startActivity(intent);
    }


    /**
     * 设置沉浸式状态栏
     */
    protected void applyKitKatTranslucency() {
        //KitKat is first SDK version with translucency APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent-status bit and AND with its complement clears it, leaving
            // the other window flags untouched.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置顶部：电池，信号，所在位置的背景色
     */
    protected void setStatusBarColor() {
        // 19以下不设置
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // 清除原有标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The layout flags let content extend under the status and navigation bars, which is
            // why initTopLayout pads the header by the status bar height.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置状态栏颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);

            window.setNavigationBarColor(Color.BLACK);// 底部导航栏设置颜色为黑色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//21以下，19以上
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//实现状态栏透明
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon closes this screen, and the top-right icon opens the comment message list.
        switch (v.getId()) {
            case R.id.img_back_health_circle_new://返回键
                finish();
                break;
            case R.id.img_new_take_pic://评论消息列表
                Intent intent = new Intent(HealthyCircleNewActivity.this, CommentMessageListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 新发送事件---发表成功
     * @param sendSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent sendSuccessEvent) {
        // send_type "1" selects tab 0 and "2" selects tab 1; any other value or a null event
        // changes nothing, and the tab check skips the switch when the views are not yet found.
        if (null != sendSuccessEvent) {
            String send_type = sendSuccessEvent.getSend_type();
            if (null!=mCircleNewTabs){
                if ("1".equals(send_type)){//发表到 健康圈
                    setTabSelect(0);
                }else if ("2".equals(send_type)){//发表到 朋友圈
                    setTabSelect(1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops delivery of posting events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
