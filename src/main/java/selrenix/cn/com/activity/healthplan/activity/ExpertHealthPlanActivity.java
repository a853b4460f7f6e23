/*
 * Shows a tab strip above a ViewPager whose pages and tab titles come from two lists handed to
 * MyPagerAdapter. The strip is styled first and then bound to the pager with setViewPager.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/*
* 专家健康计划
*
* */
public class ExpertHealthPlanActivity extends BaseActivity {

    /**
     * Tab titles are read by position in getPageTitle, so this list needs one entry for each
     * fragment.
     */
    List<String> title=new ArrayList<>(); // 标题
    ViewPager vp;
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_plan_list);
    }

    @Override
    protected void initView() {
        setPageTitleText("我的健康计划");
        setPageRightText("创建");
        ArrayList fragments = new ArrayList();  // 碎片
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        vp=(ViewPager)findViewById(R.id.vp);
        pagerSlidingTabStrip=(PagerSlidingTabStrip)findViewById(R.id.pst);
        FragmentManager foldfm = getSupportFragmentManager();
        // The adapter keeps these list references, so the page count follows the fragments list.
        MyPagerAdapter adapterfold = new MyPagerAdapter(foldfm, fragments,title);
        vp.setAdapter(adapterfold);
        vp.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one instead of destroying them when
        // they go off screen.
        vp.setOffscreenPageLimit(3);
        pagerSlidingTabStrip.setTextSize(40);//设置文本大小
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.color_42A3F7);//设置下划线颜色
        pagerSlidingTabStrip.setIndicatorHeight(5);//下划线高度
        pagerSlidingTabStrip.setUnderlineHeight(1);//底部线高度
        pagerSlidingTabStrip.setIndicatorinFollower(true);//设置下划线跟随内容长度
        pagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));//选中的文字颜色
        pagerSlidingTabStrip.setViewPager(vp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Pages are served straight from the given lists: getCount is the fragment count, and getItem
     * and getPageTitle index into the lists by position. A title list shorter than the fragment
     * list makes getPageTitle throw IndexOutOfBoundsException.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        List<String> titles;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
