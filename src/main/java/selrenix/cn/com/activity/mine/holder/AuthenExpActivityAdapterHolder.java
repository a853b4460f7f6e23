/*
 * Shows one remote image per list row and opens ImageScanForOneActivity over the whole image set
 * when the row is tapped. setDate loads the row's relative path behind a fixed host prefix.
 * onClick rebuilds the prefixed list from the item view's tags and passes the tapped index. Before
 * a tap, the item view must carry a List<String> of paths under tag key R.id.img_scan and its own
 * path as its plain tag.
 */
package selrenix.cn.com.activity.mine.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.activity.ImageScanForOneActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

public class AuthenExpActivityAdapterHolder extends BaseHolder implements View.OnClickListener {
    private Activity activity;

    @BindView(R.id.img_scan)
    ImageView img_scan;

    public AuthenExpActivityAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object object) {
        // The bound object must be a String holding a path relative to the prefix below; any other
        // type throws ClassCastException.
        String httpUrl = (String) object;
        Glide.with(activity).load("https://c.images.example" + httpUrl)
                .into(img_scan);
    }

    @Override
    public void onClick(View view) {
        UtilsLog.e("点击图片 预览");
        Intent intent = new Intent(activity, ImageScanForOneActivity.class);
        ArrayList<ImageItem> imgUrls = new ArrayList<>();
        int position=0;
        List<String> imgStrs = (List<String>) view.getTag(R.id.img_scan);
        Object tag = view.getTag();

        for (int i = 0; i < imgStrs.size(); i++) {
            String httpUrl = imgStrs.get(i);
            ImageItem imageItem=new ImageItem();
            imageItem.path="https://c.images.example" + httpUrl;
            imgUrls.add(imageItem);
            // With no match the viewer opens at 0, and with duplicate paths the last match wins;
            // for example, paths [/a, /b] with tag /b give position 1.
            if (httpUrl.equals(tag))position=i;
        }
        intent.putExtra("imgUrls",imgUrls);

        intent.putExtra("position",position);
        activity.startActivity(intent);

    }
}
