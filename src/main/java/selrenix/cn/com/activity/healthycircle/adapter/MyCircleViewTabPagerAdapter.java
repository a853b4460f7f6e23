/*
 * Pages through a fixed list of fragments and builds a custom tab view for each one, with a title
 * and a badge dot. Fragments, titles and badge counts are three parallel lists read at the same
 * position. Titles and counts therefore need at least as many entries as there are fragments.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.view.BadgeView;

import java.util.List;

public class MyCircleViewTabPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mPageTitleList;
    private List<Integer> mBadgeCountList;

    /**
     * The three lists are stored as given, so changes made to them after construction are seen by
     * later calls.
     */
    public MyCircleViewTabPagerAdapter(Context context, FragmentManager fm,
                                       List<Fragment> fragmentList,
                                       List<String> pageTitleList,
                                       List<Integer> list) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mPageTitleList = pageTitleList;
        mBadgeCountList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleList.get(position);
    }

    /**
     * Inflates a new view with no parent on every call; the caller must attach it.
     */
    public View getTabItemView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        view.findViewById(R.id.tabIndicator);
        textView.setText(mPageTitleList.get(position));
        View targetView = view.findViewById(R.id.badgeview_target);
        // The badge attaches itself to the badgeview_target view. Its text comes from
        // formatBadgeNumber, so a count of 3 gives an empty string (a bare dot) and a count of 0
        // gives null.
        BadgeView badgeview = new BadgeView(mContext);
        badgeview.setTargetView(targetView);
        badgeview.setBadgeMargin(0, 6, 10, 0);
        badgeview.setTextSize(5);
        badgeview.setText(formatBadgeNumber(mBadgeCountList.get(position)));
        return view;
    }

    // 数量大于0时返回空字符串，只显示小圆点；否则返回null，不显示数字
    public static String formatBadgeNumber(int number) {
        String badgeNumber = "";
        if (number <= 0) {
            badgeNumber = null;
        }

        return badgeNumber;
    }

}
