/*
 * Welcome pager shown until its preference flag is set. onCreate styles the status bar, starts the
 * Baidu location helper and reads "isFristtoWelcomActivity". When that flag is "true" the activity
 * goes straight to NewLoginActivity and finishes. Otherwise it stores "true", so later launches
 * skip the pages. initData then fills the ViewPager with four welcome drawables through
 * WelcomAdapter.
 */
package selrenix.cn.com.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.more.adapter.WelcomAdapter;
import selrenix.cn.com.util.BaiduLocatinUtils;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

/*
 *欢迎页面
 */
public class WelcomActivity extends BaseActivity {

    @BindView(R.id.viewpage)
    protected ViewPager viewPager;
    private WelcomAdapter adapter;
    /**
     * Holds drawable resource ids in page order; WelcomAdapter is given this same list.
     */
    private List<Integer> imagelist = new ArrayList<>();

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcom);

        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏文字颜色为深色
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
        // Location starts before the flag check, so it runs even when the activity forwards
        // straight to login.
        BaiduLocatinUtils.getInstance().start();

        hideTitle();
        // Defaults to "false", so when no value is stored the pages are shown; any stored value
        // other than exactly "true" shows them too.
        String isFristtoWelcomActivity = BaseSharedPreferencesUtil.getString("isFristtoWelcomActivity", "false");
        if (isFristtoWelcomActivity.equals("true")) {
            UtilsLog.e(isFristtoWelcomActivity);
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
            // return stops the rest of onCreate, which finish() alone would not do.
            return;
        } else {
            // The flag is written before any page is viewed, so leaving midway still counts as
            // having seen the pages.
            BaseSharedPreferencesUtil.putString("isFristtoWelcomActivity","true");
        }
    }

    @Override
    public void initData() {
        // Insertion order is page order: icon_welcom_1 is page 0 and icon_welcom_4 is page 3.
        imagelist.add(R.drawable.icon_welcom_1);
        imagelist.add(R.drawable.icon_welcom_2);
        imagelist.add(R.drawable.icon_welcom_3);
        imagelist.add(R.drawable.icon_welcom_4);

        adapter = new WelcomAdapter(this, imagelist);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                imagelist.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void baiduLocation() {

    }

    private void getInitImage() {

    }


    @Override
    protected void initView() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
