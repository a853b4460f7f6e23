/*
 * Pages through a fixed list of fragments: getItem logs the class name of the fragment at the
 * position and returns that same instance, a null list yields zero pages, and no page has a title.
 */
package selrenix.cn.com.activity.order.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import selrenix.cn.com.util.UtilsLog;

import java.util.List;

public class OrderDetailActivityAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private Activity activity;

    public OrderDetailActivityAdapter(FragmentManager fm, List<Fragment> list, Activity activity) {
        super(fm);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        UtilsLog.e(list.get(position).getClass().getSimpleName());
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

}
