/*
 * Shows a screen with two tabs, one for adding friends and one for adding groups, with each page's
 * fragment held in a ViewPager that is linked to a tab strip. onCreate sets the layout and binds
 * the views with ButterKnife. initView then builds the fragment and title lists and connects the
 * adapter and the tab strip, so it relies on the bound fields. Activity results are passed to
 * QRCodePresent, which turns a finished scan into a profile, group or web screen.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.QRCodePresent;
import selrenix.cn.com.activity.contact.fragment.AddFriendsFrament;
import selrenix.cn.com.activity.contact.fragment.AddGroupFrament;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友添加类
 */

public class AddFriendsActivity extends BaseActivity {
    /**
     * Assigned by AddFriendsActivity_ViewBinding during ButterKnife.bind, and null again after
     * unbind.
     */
    @BindView(R.id.group_or_friends)
    PagerSlidingTabStrip group_or_friends;
    @BindView(R.id.vp_group_or_friends)
    ViewPager vp_group_or_friends;


    MyPagerAdapter myPagerAdapter;

  @Override
  protected BasePresenter loadPresenter() {
    return null;
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_and_friends_activity);
        // Binding has to happen before initView touches group_or_friends or vp_group_or_friends,
        // or those fields are still null.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setPageTitleText(R.string.add_friend_and_group);
        /*fragmen 的列表*/
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        /*名称*/
        List<String> pagertitles = new ArrayList<>();

        // Title order must match fragment order, because the adapter uses the same position in
        // both lists: 0 is friends and 1 is groups.
        pagertitles.add("添加好友");
        pagertitles.add("添加群");
        /*好友*/
        AddFriendsFrament fragment_my_friend = new AddFriendsFrament();
        Bundle bundle0 = new Bundle();
        // The fragments receive "arg" values 1 and 2 to tell their two roles apart.
        bundle0.putInt("arg", 1);
        fragment_my_friend.setArguments(bundle0);
        fragments.add(fragment_my_friend);
        /*群*/
        AddGroupFrament fragment_my_group = new AddGroupFrament();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("arg", 2);
        fragment_my_group.setArguments(bundle2);
        fragments.add(fragment_my_group);


        FragmentManager fragmentManager = getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(fragmentManager, fragments, pagertitles);
        vp_group_or_friends.setAdapter(myPagerAdapter);
        vp_group_or_friends.setCurrentItem(0);
        group_or_friends.setShouldExpand(true);
        group_or_friends.setIndicatorColorResource(R.color.color_73BE36);
        group_or_friends.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));
        group_or_friends.setIndicatorHeight(10);
        group_or_friends.setUnderlineHeight(1);
        // setViewPager is called last, after the adapter is set, so the tab strip can read page
        // titles and the page count from it.
        group_or_friends.setViewPager(vp_group_or_friends);



    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Serves fragments and titles by position from two parallel lists. getCount follows the
     * fragment list, so the title list must be at least that long, or getPageTitle throws.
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
    /*二维码扫码回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, and QRCodePresent ignores those with null data or a request
        // code that is not the scanner's.
        QRCodePresent.onActivityResult(this, requestCode, resultCode, data);
    }

}
