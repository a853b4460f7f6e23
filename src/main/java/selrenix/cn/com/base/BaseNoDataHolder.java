/*
 * List-row holder for the empty state: it shows one image and stretches the row to a set fraction
 * of the screen height.
 */
package selrenix.cn.com.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.util.ScreenUtils;

//无数据的时候用的是这个
public class BaseNoDataHolder extends BaseHolder {
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    Activity activity;
    float scale;
    int img_src;

    /**
     * scale is a fraction of the screen height and src a drawable resource id; ButterKnife binds
     * after super(view), so itemView is already set when the views are looked up.
     */
    public BaseNoDataHolder(@NonNull View view, Activity activity, float scale, int src) {
        super(view);
        this.activity = activity;
        this.scale = scale;
        this.img_src = src;
        ButterKnife.bind(this, view);
    }



    @Override
    public void setDate(Object dataList) {

        // The dataList argument is ignored. Height is screen height × scale, e.g. 1920 × 0.5 = 960
        // px, truncated by the int cast; adding 0f makes the multiply float. itemView must already
        // have layout params, because they are changed in place.
        itemView.getLayoutParams().height = (int) ((0f + ScreenUtils.getScreenHeight(activity)) * scale);
        img_no_data.setImageResource(img_src);

    }


}
