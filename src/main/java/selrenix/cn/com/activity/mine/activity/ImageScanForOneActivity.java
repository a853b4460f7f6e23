/*
 * A full-screen pager that shows a list of images and opens at a chosen one. initView reads the
 * ImageItem list from the "imgUrls" serializable extra and the starting index from "position". It
 * then hands the list to ImageScanForOneActivityAdapter on the bound ViewPager.
 */
package selrenix.cn.com.activity.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.adapter.ImageScanForOneActivityAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.StatusBarUtil;

import java.util.List;

public class ImageScanForOneActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
        /**
         * Taken from the launching intent; the adapter receives this same list.
         */
        private List<ImageItem> image_list;

        @Override
        protected void otherViewClick(View v) {

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_image_scan_for_one);
            // From API 21 the content draws under a transparent status bar with dark icons, and no
            // top padding is added here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setStatusBarUpperAPI21(this);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setStatusBarUpperAPI19(this);
            }
        }


        @Override
        protected BasePresenter loadPresenter() {
            return null;
        }

        @Override
        protected void initData() {

        }

        @Override
        protected void initView() {
            hideTitle();
            image_list =(List<ImageItem>) getIntent().getSerializableExtra("imgUrls");

            ImageScanForOneActivityAdapter adapter = new ImageScanForOneActivityAdapter(image_list,ImageScanForOneActivity.this);
            viewPager.setAdapter(adapter);
            // Without a "position" extra the pager opens at index 0, the first image.
            viewPager.setCurrentItem(getIntent().getIntExtra("position",0));

        }

        @Override
        protected void initListener() {

        }


}
