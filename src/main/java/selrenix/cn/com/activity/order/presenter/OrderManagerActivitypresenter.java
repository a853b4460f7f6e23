/*
 * Supplies the parts of a tabbed order manager screen. getTabView builds a tab view around a title
 * TextView, and the listener recolors that TextView as tabs gain or lose selection.
 * getListFragment fills the pages. The listener finds the text by tv_title_table, so it only
 * affects tabs whose custom view came from getTabView; tabs without a custom view are skipped.
 */
package selrenix.cn.com.activity.order.presenter;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.fragment.OrderDetailsAllFragment;
import selrenix.cn.com.activity.order.fragment.OrderDetailsCompaletedFragment;
import selrenix.cn.com.activity.order.fragment.OrderDetailsEvaluateFragment;
import selrenix.cn.com.activity.order.fragment.OrderDetailsNotPayFragment;
import selrenix.cn.com.activity.order.fragment.OrderDetailsServeringFragment;

import java.util.List;

public class OrderManagerActivitypresenter {
    public  View getTabView(Activity appCompatActivity ,String title) {

        // The view is inflated without a parent, so the root's layout params are not applied here.
        // The caller is expected to attach it as a tab's custom view.
        View v = LayoutInflater.from(appCompatActivity).inflate(R.layout.layout_table_layout_text, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title_table);
        tv.setText(title);
        return v;
    }
    public TabLayout.BaseOnTabSelectedListener myOnTabSelectedListener=
            new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A selected tab's title turns color_4A4A4A, and an unselected tab's title
                    // turns color_666666.
                    if (tab.getCustomView() != null) {
                        TextView text = (TextView) tab.getCustomView().findViewById(R.id.tv_title_table);
                        text.setTextColor( text.getContext().getResources().getColor(R.color.color_4A4A4A) );
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        TextView text = (TextView) tab.getCustomView().findViewById(R.id.tv_title_table);
                        text.setTextColor(text.getContext().getResources().getColor(R.color.color_666666));
                    }
                }

                // Reselecting the current tab changes nothing.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };

    /**
     * Appends five new fragments without clearing the list, so calling this twice gives ten. The
     * order (all, not paid, serving, evaluate, completed) must match the order in which tab titles
     * are added.
     */
    public void getListFragment(List<Fragment> fragments) {
        OrderDetailsAllFragment orderDetailsAllFragment=new OrderDetailsAllFragment();
        OrderDetailsNotPayFragment orderDetailsNotPayFragment=new OrderDetailsNotPayFragment();
        OrderDetailsServeringFragment orderDetailsServeringFragment=new OrderDetailsServeringFragment();
        OrderDetailsEvaluateFragment orderDetailsEvaluateFragment=new OrderDetailsEvaluateFragment();
        OrderDetailsCompaletedFragment orderDetailsCompaletedFragment=new OrderDetailsCompaletedFragment();

        fragments.add(orderDetailsAllFragment);
        fragments.add(orderDetailsNotPayFragment);
        fragments.add(orderDetailsServeringFragment);
        fragments.add(orderDetailsEvaluateFragment);
        fragments.add(orderDetailsCompaletedFragment);
    }

}
