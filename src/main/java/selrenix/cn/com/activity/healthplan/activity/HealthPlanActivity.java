/*
 * Shows the user's health plans in four fixed tabs, each one a PlanListFragment whose arg is its
 * position plus one (1 to 4). initView builds the pages, reuses any fragment the FragmentManager
 * restored, and binds a FragmentPagerAdapter and the tab strip. onActivityResult reacts to plan
 * operations (1458) and plan creation (1358) by switching tabs and calling refreshData on the
 * affected pages. The create-plan button starts the 1358 flow.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.fament.PlanListFragment;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.api.Intent_Config;

import java.util.ArrayList;
import java.util.List;

public class HealthPlanActivity extends BaseActivity {
    PagerSlidingTabStrip pagerSlidingTabStrip;
    ViewPager vp;
    MyPagerAdapter myPagerAdapter;
    int type=0;
    ImageView establish_plan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_plan_list);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setPageTitleText("我的健康计划");
        type = getIntent().getIntExtra("type", -1);
        mTargetId = getIntent().getStringExtra("mTargetId");
        ArrayList<Fragment> fragments=new ArrayList<>();
        establish_plan = (ImageView) findViewById(R.id.establish_plan);
        // A type of 1 hides the create-plan button. The same type is passed to each fragment.
        if(type==1){
            establish_plan.setVisibility(View.GONE);
        }
        setPageRightTextColor(getResources().getColor(R.color.color_73BE36));
        List<String> title=new ArrayList<>();
        title.add("执行中");
        title.add("已完成");
        title.add("已放弃");
        title.add("计划库");
        vp = (ViewPager) findViewById(R.id.vp);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst);
        for (int i=1;i<=4;i++){
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>".
            // Reusing a restored fragment keeps the list in step with what the manager already
            // shows after recreation. Example: i=1 looks up the tag ending ":0".
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + (i - 1));
            if (restored != null) {
                fragments.add(restored);
                continue;
            }
            PlanListFragment fragment=new PlanListFragment(type,mTargetId);
            Bundle bundle = new Bundle();
            // Tab i gets arg i, so position 0 has arg 1 and position 3 has arg 4.
            bundle.putInt("arg", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(fm,fragments,title);
        vp.setAdapter(myPagerAdapter);
        //默认选择第一页
        vp.setCurrentItem(0);
        // With four pages, a limit of three keeps every page alive, so the pages refreshed from
        // onActivityResult stay attached.
        vp.setOffscreenPageLimit(3);
        pagerSlidingTabStrip.setShouldExpand(true);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.color_73BE36);
        pagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));
        pagerSlidingTabStrip.setIndicatorHeight(10);
        pagerSlidingTabStrip.setUnderlineHeight(1);
        pagerSlidingTabStrip.setIndicatorinFollower(true);
        pagerSlidingTabStrip.setViewPager(vp);
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
    }

    @Override
    protected void initData() {

    }
    String mTargetId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            if(requestCode==1458){
                int type = data.getIntExtra(Intent_Config.OPERATION_TYPE, -1);
                switch (type){
                    case 1:
                        // Types 1 and 2 show the last tab (index 3) and reload it with
                        // refreshData(0,1).
                        vp.setCurrentItem(3);
                        ((PlanListFragment)myPagerAdapter.getItem(3)).refreshData(0,1);
                        break;
                    case 2:
                        vp.setCurrentItem(3);
                        ((PlanListFragment)myPagerAdapter.getItem(3)).refreshData(0,1);
                        break;
                    case 3:
                        vp.setCurrentItem(0);
                        // The loop covers indices 0 to 2, so the i==3 branch does not run. Each of
                        // the first three tabs gets refreshData(i+1, 2); for example, index 0 gets
                        // refreshData(1,2).
                        for (int i=0;i<3;i++){
                            PlanListFragment f = (PlanListFragment) myPagerAdapter.getItem(i);
                            if (i==3){
                                f.refreshData(0,1);
                            }else {
                                f.refreshData(i + 1, 2);
                            }
                        }
                        break;
                    case 4:
                        vp.setCurrentItem(0);
                        for (int i=0;i<3;i++){
                            PlanListFragment f = (PlanListFragment) myPagerAdapter.getItem(i);
                            if (i==3){
                            }else {
                                f.refreshData(i + 1, 2);
                            }
                        }
                        break;
                    case 5:
                        // Goes to index 2 and reloads only tabs 0 and 2, with refreshData(1,2) and
                        // refreshData(3,2).
                        vp.setCurrentItem(2);
                        PlanListFragment inProgressTab = (PlanListFragment) myPagerAdapter.getItem(0);
                        inProgressTab.refreshData(1, 2);
                        PlanListFragment givenUpTab = (PlanListFragment) myPagerAdapter.getItem(2);
                        givenUpTab.refreshData(3, 2);
                        break;
                    case 8:
                        finish();
                        break;
                }
            }
            if (requestCode==1358){
                // After a plan is created, the last tab is shown and reloaded in the same way as
                // types 1 and 2.
                vp.setCurrentItem(3);
                ((PlanListFragment)myPagerAdapter.getItem(3)).refreshData(0,1);
            }
        }
    }
    @Override
    protected void initListener() {
        establish_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getWeakContext(), AddplanTypeActivity.class),1358);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * getItem returns the prebuilt list entry for each position. FragmentPagerAdapter calls it
     * only when no fragment with that position's tag exists yet.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<String> titles;
        ArrayList<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments, List<String> titles) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Builds an explicit intent carrying the type and mTargetId extras that initView reads.
     */
    public static Intent startIntent(int type, String mTargetId){
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("mTargetId", mTargetId);
        intent.setClass(SelreNixInstance.C(), HealthPlanActivity.class);
        return intent;
    }
}
