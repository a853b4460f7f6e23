/*
 * Fragment presenting seven RelativeLayout menu entries from healthy_fragment. initView finds each
 * entry by id, and initEvent attaches click listeners to two of them. Tapping the health-care
 * circle entry opens HealthyCircleActivity with the current user's details as extras.
 */
package selrenix.cn.com.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleActivity;

public class HealthyFragment extends BaseFragment {

    RelativeLayout rl_health_care_circle;
    RelativeLayout rl_mans_plan;
    RelativeLayout rl_health_care_class;
    RelativeLayout rl_health_service;
    RelativeLayout rl_quzi;
    RelativeLayout rl_measuring_one_test;
    RelativeLayout rl_shopping_mall;
    @Override
    protected void init() {
         setLayoutId(R.layout.healthy_fragment);
    }

    @Override
    protected void initView() {
        // These lookups must run before initEvent, which dereferences rl_quzi and
        // rl_health_care_circle.
        rl_health_care_circle = (RelativeLayout) findView(R.id.rl_health_care_circle);
        rl_mans_plan = (RelativeLayout) findView(R.id.rl_mans_plan);
        rl_health_care_class = (RelativeLayout) findView(R.id.rl_health_care_class);
        rl_health_service = (RelativeLayout) findView(R.id.rl_health_service);
        rl_quzi = (RelativeLayout) findView(R.id.rl_quzi);
        rl_measuring_one_test = (RelativeLayout) findView(R.id.rl_measuring_one_test);
        rl_shopping_mall = (RelativeLayout) findView(R.id.rl_shopping_mall);
    }

    @Override
    protected void initEvent() {

        rl_quzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl_health_care_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are circle type 0, the user id, the nickname, and avatar and
                // background-picture addresses made by prefixing the stored values with a fixed
                // media base.
                Intent intent=new Intent(getContext(), HealthyCircleActivity.class);
                intent.putExtra("into_circle_type",0);
                // The profile is read from MyApp at click time, so the extras describe whoever is
                // signed in when the entry is tapped.
                intent.putExtra("user_id",MyApp.getMyInfo().getUser_uniq());
                intent.putExtra("nick_name",MyApp.getMyInfo().getNickname());
                intent.putExtra("header_url","https://media.example"+MyApp.getMyInfo().getAvatar());
                intent.putExtra("headerbg_url","https://media.example"+MyApp.getMyInfo().getPicture());
                getWeakActivity().startActivity(intent);
            }
        });

    }
}
