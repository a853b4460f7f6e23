/*
 * Full-screen black popup that shows one portrait in a PhotoView and closes when the image is
 * tapped. The constructor requires API 21 or higher, per its annotation. The portrait argument is
 * a path appended to the media host.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.R;

public class ShowPortraitPop extends PopupWindow {
    PhotoView mImageView;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShowPortraitPop(Activity context, String portrait) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_portrait, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        mImageView = view.findViewById(R.id.img);
        mImageView.enable();
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on the image closes the popup.
                ShowPortraitPop.this.dismiss();
            }
        });
        // centerInside follows centerCrop in the chain; one default drawable covers loading and
        // failure, and with disk caching off the image is fetched again on each open.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.avatar_default_128)
                .centerInside()
                .error(R.drawable.avatar_default_128)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load("https://media.example" + portrait)
                .apply(options)
                .into(mImageView);
    }
}
