package selrenix.cn.com.activity.healthycircle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.BaseActivity;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen viewer of a post's pictures (or a group's icon): pages through the urls starting at
 * the tapped one, with "n/total" below when there is more than one; a tap on a picture closes it.
 * The size of the tapped thumbnail, when given, is loaded first as a low-resolution preview.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";
    public static final String INTENT_TYPE = "type";

    private ViewPager viewPager;
    private TextView tvIndicator;
    private final List<String> imgUrls = new ArrayList<>();
    private ImageSize imageSize;

    /**
     * @param imageSize size of the tapped thumbnail, or null
     * @param type      kind of the pictures (PhotoBean type; 100 = group icon), passed on as "type"
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position,
                                               ImageSize imageSize, int type) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS,
                imgUrls != null ? new ArrayList<>(imgUrls) : new ArrayList<String>());
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        intent.putExtra(INTENT_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    protected void initView() {
        hideTitle();
        viewPager = findViewById(R.id.vp_image_pager);
        tvIndicator = findViewById(R.id.tv_image_pager_indicator);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        List<String> urls = intent.getStringArrayListExtra(INTENT_IMGURLS);
        if (urls != null) {
            imgUrls.addAll(urls);
        }
        imageSize = (ImageSize) intent.getSerializableExtra(INTENT_IMAGESIZE);
        int position = intent.getIntExtra(INTENT_POSITION, 0);
        if (position < 0 || position >= imgUrls.size()) {
            position = 0;
        }
        viewPager.setAdapter(new ImageAdapter());
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        if (imgUrls.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText((position + 1) + "/" + imgUrls.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String url = imgUrls.get(position);
            RequestBuilder<android.graphics.drawable.Drawable> request =
                    Glide.with(ImagePagerActivity.this).load(url);
            if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
                request = request.thumbnail(Glide.with(ImagePagerActivity.this).load(url)
                        .override(imageSize.getWidth(), imageSize.getHeight()));
            }
            request.into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Width and height in pixels of the thumbnail the viewer was opened from. */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
