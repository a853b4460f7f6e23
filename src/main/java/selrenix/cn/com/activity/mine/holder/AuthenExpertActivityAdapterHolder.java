/*
 * Shows one slot of an image grid for expert proof uploads, where an item with an empty path is
 * the add-photo placeholder. setDate shows either the placeholder or the image. Tapping the delete
 * icon broadcasts message 114 with the proof type and the slot's item. Tapping a placeholder opens
 * PhotoSelectActivity with how many more photos may be picked. Both click handlers read the slot's
 * ImageItem from the item view's tag, so the tag must be set before a tap.
 */
package selrenix.cn.com.activity.mine.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenExpertActivityAdapterHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.img_servicer)
    ImageView img_servicer;
    @BindView(R.id.img_delect)
    ImageView img_delect;
    Activity activity;
    List<ImageItem> imageItemList;
    private String expert_img_type;//证明类型

    public AuthenExpertActivityAdapterHolder(@NonNull View itemView, Activity activity, List<ImageItem> imageItemList, String expert_img_type) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        this.imageItemList = imageItemList;
        this.expert_img_type = expert_img_type;

    }

    @Override
    public void setDate(Object object) {
        ImageItem imageItem = (ImageItem) object;
        String path = imageItem.path;
        if (StringUtils.isEmpty(path)) {
            img_delect.setVisibility(View.GONE);
            img_servicer.setImageResource(R.drawable.qarace_uploadphoto);
        } else {
            String url = path;
            // Paths under /storage are local files and load as they are; anything else is treated
            // as relative and gets the host prefix.
            if (!path.startsWith("/storage")) {
                url = "https://c.images.example" + path;
            }
            img_delect.setVisibility(View.VISIBLE);
            ImgUtils.gildeOptions(activity, url, img_servicer);
        }
    }

    @OnClick(R.id.img_delect)
    void img_delect(View view) {
        UtilsLog.e("删除图片");
        Map<String, Object> map = new HashMap<>();
        map.put("expert_img_type", expert_img_type);
        map.put("imageItem", itemView.getTag());
        PushUtils.PushMessage(new MessageModel(114, map));
    }

    @OnClick(R.id.img_servicer)
    void img_servicer(View view) {
        ImageItem imageItem = (ImageItem) itemView.getTag();
        itemView.getTag();
        String path = imageItem.path;
        if (StringUtils.isEmpty(path)) {
            // Free slots out of three: the list counts the filled images plus, when the last entry
            // has an empty path, the placeholder, which is added back. Example: two entries whose
            // last is the placeholder give 3 - 2 + 1 = 2. The list must not be empty.
            int imageNum = 3 - imageItemList.size();
            if (StringUtils.isEmpty(imageItemList.get(imageItemList.size() - 1).path)) imageNum += 1;

            Intent intent = new Intent(activity, PhotoSelectActivity.class);
            intent.putExtra("activity_type", 6);
            intent.putExtra("select_pic", true);
            intent.putExtra("expert_img_type", expert_img_type);
            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, imageNum);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
