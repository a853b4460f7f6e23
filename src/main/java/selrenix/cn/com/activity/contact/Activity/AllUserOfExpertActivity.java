/*
 * Shows users under three tabs (checked in, not checked in, pending), each tab an
 * ExecutedPlansUserFrament in a ViewPager linked to a tab strip. onCreate binds views and, on API
 * 21 and above, draws a transparent light status bar with the title row padded below it. initView
 * hides the base title, builds the pages and styles the strip. The close icon finishes the
 * activity through the generated click binding.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.fragment.ExecutedPlansUserFrament;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllUserOfExpertActivity extends BaseActivity {

    @BindView(R.id.pst)
    PagerSlidingTabStrip pst;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.linear_total)
    LinearLayout linearTotal;
    MyPagerAdapter myPagerAdapter;
    @BindView(R.id.tv_close_activity)
    ImageView tvCloseActivity;
    @BindView(R.id.tv_mylocation)
    TextView tvMylocation;
    @BindView(R.id.rl_title_pp)
    RelativeLayout rlTitlePp;
    @BindView(R.id.rl_table)
    RelativeLayout rlTable;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alluser_of_expert);
        ButterKnife.bind(this);
        // From API 21 the layout extends under the status bar with dark icons. Padding the title
        // row by the status bar height keeps its content from being covered.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rlTitlePp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }


    }

    @Override
    protected void initView() {
        // The layout has its own title row (rl_title_pp) with the close icon, so the base title is
        // hidden.
        hideTitle();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        /*名称*/
        List<String> pagertitles = new ArrayList<>();
        pagertitles.add("已打卡");
        pagertitles.add("未打卡");
        pagertitles.add("待执行");

        // i starts at 1, so "已打卡" gets arg 1, "未打卡" gets 2 and "待执行" gets 3, and fragment i-1
        // lines up with title i-1.
        for (int i = 1; i <= pagertitles.size(); i++) {
            ExecutedPlansUserFrament fragment = new ExecutedPlansUserFrament();
            Bundle bundle = new Bundle();
            bundle.putInt("arg", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(fragmentManager, fragments, pagertitles);
        vp.setAdapter(myPagerAdapter);
        vp.setCurrentItem(0);
        // With three pages and a limit of 3, every page stays attached once created, so swiping
        // between tabs does not rebuild their fragments.
        vp.setOffscreenPageLimit(3);
        pst.setShouldExpand(true);
        pst.setIndicatorColorResource(R.color.color_73BE36);

        pst.setIndicatorHeight(5);
        pst.setUnderlineHeight(1);
        pst.setIndicatorinFollower(true);

        pst.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));
        // The strip is linked last, after the adapter and styling are set, so it reads the final
        // titles and colors.
        pst.setViewPager(vp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * The click is wired in AllUserOfExpertActivity_ViewBinding through a debouncing listener, not
     * by a listener set in this class.
     */
    @OnClick(R.id.tv_close_activity)
    public void onViewClicked() {
        finish();
    }


    /**
     * Gives out fragments and titles by position from two parallel lists. The count follows the
     * fragment list, so the title list must be at least that long.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<String> pagertitles;
        ArrayList<Fragment> fragmentArrayList;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList, List<String> pagertitles) {
            super(fm);
            this.pagertitles = pagertitles;
            this.fragmentArrayList = fragmentArrayList;

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagertitles.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }
}
