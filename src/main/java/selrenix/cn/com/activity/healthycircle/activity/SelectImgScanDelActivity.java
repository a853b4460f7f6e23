package selrenix.cn.com.activity.healthycircle.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import uk.co.senab.photoview.PhotoView;

/**
 * Pages through the post's images ("list", starting at "select_position") with "n/total" in the
 * title. 删除 removes the current image and posts ImageMsg(remaining, "SelectImgScanDelActivity_delete")
 * so HealthySendActivity rebuilds its grid; the screen closes when no image remains.
 */
public class SelectImgScanDelActivity extends BaseActivity {
    private ViewPager viewPager;
    private final List<String> list = new ArrayList<>();
    private PagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img_scan_del);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_img_scan_del);
        setPageRightText("删除");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        int position = 0;
        if (bundle != null) {
            List<String> paths = (List<String>) bundle.getSerializable("list");
            if (paths != null) {
                list.addAll(paths);
            }
            position = bundle.getInt("select_position", 0);
        }
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(SelectImgScanDelActivity.this).load(list.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a deletion.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        updateTitle();
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
    }

    private void updateTitle() {
        int total = list.size();
        setPageTitleText(total == 0 ? "0/0" : (viewPager.getCurrentItem() + 1) + "/" + total);
    }

    @Override
    protected void onTitleRightTvClick() {
        if (list.isEmpty()) {
            finish();
            return;
        }
        int index = viewPager.getCurrentItem();
        list.remove(index);
        EventBus.getDefault().post(new ImageMsg(new ArrayList<>(list), "SelectImgScanDelActivity_delete"));
        if (list.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(Math.min(index, list.size() - 1), false);
        updateTitle();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
