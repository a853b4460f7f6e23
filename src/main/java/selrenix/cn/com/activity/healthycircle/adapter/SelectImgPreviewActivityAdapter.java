/*
 * Shows ImageItem entries as swipeable, zoomable pages, each a PhotoView filled by Glide. A page
 * loads the item's own path unless AbImageUtil.cutmageMap holds an entry for that path; then it
 * loads the entry's crop path, or the entry's own path when the crop path is empty. Pages are the
 * inflated views, so adding, matching and removing all work on the same object.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.AbImageUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SelectImgPreviewActivityAdapter extends PagerAdapter {
    private List<ImageItem> viewList;
    private Activity activity;

    public SelectImgPreviewActivityAdapter(List<ImageItem> viewList, Activity activity) {
        this.viewList = viewList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the list size on every call; the list must not be null, and changes to it need
        // notifyDataSetChanged.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UtilsLog.e("position = " + position);
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_scan_one, container, false);
        PhotoView viewById = view.findViewById(R.id.image_simpledraweeview);
        String path = viewList.get(position).path;
        // If an item's path maps to an entry with a non-empty path_shear_uri, that URI is loaded;
        // if path_shear_uri is empty, the entry's path is loaded; with no entry, the item's path
        // is kept.
        ImageItem imageItem = AbImageUtil.cutmageMap.get(viewList.get(position).path);
        if (imageItem!=null){
            if (!StringUtils.isEmpty(imageItem.path_shear_uri)){//判斷裁剪後的圖片是否存在
                path = imageItem.path_shear_uri;
            }else {
                path = imageItem.path;
            }
        }
        Glide.with(activity).load(path).into(viewById);
        container.addView(view);
        return view;
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        UtilsLog.e("setPrimaryItem position is "+position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        UtilsLog.e("destroyItem position is "+position);
        // The object passed in is the view returned by instantiateItem, so the cast always
        // matches.
        container.removeView((View) object);
    }

    /**
     * 重写方法刷新数据
     */
    @Override
    public int getItemPosition(Object object) {
        //重写该方法，返回被重新添加的位置，否则同一items，notifyDataSetChanged()不会生效的
        return POSITION_NONE;
    }
}
