/*
 * Shows one slot of a three-image grid, where an item with an empty path is the add-photo
 * placeholder. setDate shows either the placeholder or the image and loads the path unchanged. The
 * delete icon broadcasts message 102 with the slot's ImageItem. Tapping the image opens
 * PhotoSelectActivity for an empty slot and reloads the image otherwise. Both click handlers read
 * the ImageItem from the item view's tag.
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

import java.util.List;

/**
 * 专属客服
 */
public class ContactServerActivityAdapterHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.img_servicer)
    ImageView img_servicer;
    @BindView(R.id.img_delect)
    ImageView img_delect;
    Activity activity;
    List<ImageItem> imageItemList;

    public ContactServerActivityAdapterHolder(@NonNull View itemView, Activity activity, List<ImageItem> imageItemList) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        this.imageItemList = imageItemList;
    }

    @Override
    public void setDate(Object object) {
        ImageItem imageItem = (ImageItem) object;

        if (StringUtils.isEmpty(imageItem.path)) {
            img_delect.setVisibility(View.GONE);
            img_servicer.setImageResource(R.drawable.qarace_uploadphoto);
        } else {
            img_delect.setVisibility(View.VISIBLE);
            // Unlike the expert holder, the path gets no host prefix, so it must already be
            // loadable as given.
            ImgUtils.gildeOptions(activity, imageItem.path, img_servicer);
        }
    }

    @OnClick(R.id.img_delect)
    void img_delect(View view) {
        UtilsLog.e("删除图片");
        PushUtils.PushMessage(new MessageModel(102, itemView.getTag()));
    }

    @OnClick(R.id.img_servicer)
    void img_servicer(View view) {
        ImageItem imageItem = (ImageItem) itemView.getTag();
        String path = imageItem.path;
        if (StringUtils.isEmpty(path)) {
            // Remaining picks out of three, with an empty placeholder at the end of the list not
            // counted. Example: one photo plus the placeholder gives 3 - 2 + 1 = 2. The list must
            // hold at least one entry.
            int imageNum = 3 - imageItemList.size();
            if (StringUtils.isEmpty(imageItemList.get(imageItemList.size() - 1).path)) imageNum += 1;

            Intent intent = new Intent(activity, PhotoSelectActivity.class);
            intent.putExtra("activity_type", 5);
            intent.putExtra("select_pic", true);
            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, imageNum);
            activity.startActivity(intent);
        } else {
            ImgUtils.gildeOptions(activity, path, img_servicer);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
