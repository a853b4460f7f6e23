/*
 * Hosts the create-group screen: a ViewPager with two fragment pages, one for picking people and
 * one for creating by group name, under a PagerSlidingTabStrip that shows their titles. The pages
 * are built once in initView and served by MyPagerAdapter from parallel fragment and title lists.
 * Activity results are passed on to the group-name page.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.frament.GroupNameCreateFrament;
import selrenix.cn.com.activity.group.frament.PickCreateGroupFrament;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.group_pst)
    PagerSlidingTabStrip group_pst;
    @BindView(R.id.group_vp)
    ViewPager group_vp;
    /**
     * Kept as a field, unlike the picker page, so onActivityResult can reach it.
     */
    GroupNameCreateFrament groupNameCreateFrament;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_group_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        setPageTitleText("创建群聊");
        List<String> titles = new ArrayList<String>();
        titles.add("选人创建");
        titles.add("按群名称创建");
        PickCreateGroupFrament pickCreateGroupFrament = new PickCreateGroupFrament();
        Bundle bundle1 = new Bundle();
        // Each page gets an "arg" bundle value: 1 for the picker page and 2 for the group-name
        // page.
        bundle1.putInt("arg",1);
        pickCreateGroupFrament.setArguments(bundle1);
        list.add(pickCreateGroupFrament);
        groupNameCreateFrament = new GroupNameCreateFrament();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("arg",2);
        groupNameCreateFrament.setArguments(bundle2);
        list.add(groupNameCreateFrament);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(mFragmentManager,list,titles);
        //设置使用适配器
        group_vp.setAdapter(myPagerAdapter);
        //设置默认显示项
        group_vp.setCurrentItem(0);
        //设置tab样式
        group_pst.setShouldExpand(true);
        group_pst.setIndicatorColorResource(R.color.color_73BE36);
        group_pst.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));
        group_pst.setIndicatorHeight(10);
        group_pst.setUnderlineHeight(1);
        // Linked last, after the adapter is set, so the strip can take its tab count and titles
        // from the pager's adapter.
        group_pst.setViewPager(group_vp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    MyPagerAdapter myPagerAdapter;
    /**
     * Index i of fragments pairs with index i of titles. getCount follows fragments, so titles
     * must hold at least as many entries or getPageTitle throws. As a FragmentPagerAdapter, it has
     * getItem called only for positions the FragmentManager has not created yet.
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
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the group-name page receives the forwarded result, and only once that page exists;
        // the picker page gets nothing through this path.
        if(groupNameCreateFrament != null){
            groupNameCreateFrament.onActivityResult(requestCode,resultCode,data);
        }
    }
}
