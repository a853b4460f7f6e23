/*
 * Pages through full-screen ImageItem pictures in a ViewPager, one PhotoView per page, loaded by
 * Glide from the item's path. The view returned by instantiateItem is itself the page key, which
 * is why isViewFromObject compares by identity and destroyItem removes the object as a view.
 * Tapping a photo finishes the hosting activity and so closes the preview.
 */
package selrenix.cn.com.activity.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageScanForOneActivityAdapter extends PagerAdapter {

    private List<ImageItem> viewList;
    private Activity activity;

    public ImageScanForOneActivityAdapter(List<ImageItem> viewList, Activity activity) {
        this.viewList = viewList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size is read directly, so the list passed in must not be null.
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_scan_one, container, false);
        PhotoView photoView = (PhotoView)view.findViewById(R.id.image_simpledraweeview);
        String imagepath = viewList.get(position).path;

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //单击图片关闭图片预览
                UtilsLog.e("关闭图片预览");
                activity.finish();
            }
        });

        Glide.with(activity).load(imagepath).into(photoView);
        // A PagerAdapter must add the page to the container itself; the pager only keeps the
        // returned object.
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        UtilsLog.e("setPrimaryItem position is " + position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        UtilsLog.e("destroyItem position is " + position);
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as stale. After notifyDataSetChanged the pager
        // therefore destroys and rebuilds all pages instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the inflated view as the page
        // object.
        return view == object;
    }
}
