/*
 * Pages a ViewPager through a list of drawable resource ids, one image per page. Pages are
 * inflated on demand in instantiateItem and removed in destroyItem, and the page view itself is
 * the key the pager compares in isViewFromObject. Only the last page reacts to a tap: it opens
 * NewLoginActivity and finishes the hosting activity.
 */
package selrenix.cn.com.activity.more.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomAdapter extends PagerAdapter{

    /**
     * Starts empty, so a null constructor argument yields zero pages instead of a
     * NullPointerException in getCount.
     */
    private List<Integer> imgList = new ArrayList<>();
    private Activity activity;

    public WelcomAdapter(Activity activity, List<Integer> list) {
        this.activity = activity;
        if(list != null){
            imgList = list;
        }
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This holds only because instantiateItem returns the page view itself as its key object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated with a null root and added to the container on the next lines.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_image, null);
        ImageView img = (ImageView) view.findViewById(R.id.welcome_img);
        img.setImageDrawable(activity.getResources().getDrawable(imgList.get(position)));
        container.addView(view);
        // With three images, only position 2 passes (2 + 1 == 3). Finishing the activity takes the
        // welcome pages off the back stack, so Back does not return to them.
        if(position + 1 == imgList.size()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
