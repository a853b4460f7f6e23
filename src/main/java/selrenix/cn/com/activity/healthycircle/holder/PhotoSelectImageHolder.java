/*
 * Shows one photo cell in a picker grid and handles its two taps. Selection state lives in the
 * static AbImageUtil.selectImageMap, keyed by image url and shared by every cell. Cropped versions
 * are looked up in AbImageUtil.cutmageMap. A checkbox tap adds or removes the cell's url, capped
 * by the IMAGE_NUM intent extra, then posts a MessageModel(6, null) through PushUtils. An image
 * tap opens SelectImgPreviewAllNewActivity with every cell's path. The adapter must store the
 * cell's SelectImgVideoBean as the itemView tag, because both handlers read it from there.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.healthycircle.activity.SelectImgPreviewAllNewActivity;
import selrenix.cn.com.activity.healthycircle.bean.SelectImgVideoBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.AbImageUtil;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectImageHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.image_mCheckBox)
    ImageView image_mCheckBox;
    @BindView(R.id.image_ll)
    LinearLayout image_ll;
    @BindView(R.id.image_iv)
    ImageView image_iv;
    private Activity activity;
    private List<SelectImgVideoBean> selectImgVideoBeans;
    /**
     * The maximum number of selected images, read from the IMAGE_NUM extra. With the default of 0,
     * no new image can be checked.
     */
    private int intExtra;
    /**
     * activity_type and position (read from the "postion" extra) are only forwarded to the preview
     * screen.
     */
    private int activity_type;
    private int position;
    public PhotoSelectImageHolder(@NonNull View itemView, Activity activity, List<SelectImgVideoBean> selectImgVideoBeans) {
        super(itemView);
        this.activity=activity;
        this.selectImgVideoBeans=selectImgVideoBeans;
        intExtra = activity.getIntent().getIntExtra(PhotoSelectActivity.IMAGE_NUM,0);
        activity_type = activity.getIntent().getIntExtra("activity_type",-1);
        position = activity.getIntent().getIntExtra("postion",-1);
        ButterKnife.bind(this,itemView);
    }
    public void setData(SelectImgVideoBean date) {

        SelectImgVideoBean selectImgVideoBean = date;
        String path_shear=selectImgVideoBean.getUrl();

        // A crop entry with a non-empty path_shear_uri replaces the original url as the thumbnail
        // source.
        ImageItem itemAbImage = AbImageUtil.cutmageMap.get(path_shear);
        // The check mark reflects the shared selection map, not the bean, so it survives recycling
        // and scrolling.
        if(AbImageUtil.selectImageMap.get(selectImgVideoBean.getUrl())!=null){
            image_mCheckBox.setImageResource(R.drawable.floatingbtn_checkmark_checked);
        }else {
            path_shear=selectImgVideoBean.getUrl();
            image_mCheckBox.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
        }
        if(itemAbImage!=null && !StringUtils.isEmpty(itemAbImage.path_shear_uri)){
            path_shear=itemAbImage.path_shear_uri;
        }
        // Loads with the context held in BaseSharedPreferencesUtil rather than with the activity
        // field.
        Glide
                .with(BaseSharedPreferencesUtil.context)
                .load(path_shear)
                .into(image_iv);
    }
    @OnClick(R.id.image_mCheckBox)
    protected void image_mCheckBox(View view) {
        UtilsLog.e("选择框  点击");
        // Relies on the adapter having set this bean as the itemView tag.
        SelectImgVideoBean itemInfo = (SelectImgVideoBean) itemView.getTag();
        ImageItem item = AbImageUtil.selectImageMap.get(itemInfo.getUrl());
        if(item != null){
            image_mCheckBox.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
            AbImageUtil.selectImageMap.remove(itemInfo.getUrl());
        }else {
            // 没有超过最大允许选择数
            if (AbImageUtil.selectImageMap.size() < intExtra) {
                image_mCheckBox.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                ImageItem itemAdd = new ImageItem();
                itemAdd.path = itemInfo.getUrl();
                // Stores the crop uri so that the selection carries any cropped version.
                itemAdd.path_shear_uri=itemInfo.getUri_cut();
                AbImageUtil.selectImageMap.put(itemAdd.path, itemAdd);
            } else {
                image_mCheckBox.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                Toast.makeText(BaseSharedPreferencesUtil.context, "您已选择" + intExtra + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        // Posted after every tap, including rejected ones, so listeners can refresh counts.
        PushUtils.PushMessage(new MessageModel(6,null));
    }
    @OnClick(R.id.image_ll)
    protected void image_ll(View view) {
        UtilsLog.e("图片点击");
        SelectImgVideoBean itemInfo = (SelectImgVideoBean) itemView.getTag();
        List<String> urlList = new ArrayList<>();
        int select_index = 0;
        // Builds one path per cell, preferring the crop uri. select_index ends at the last cell
        // whose url matches the tapped one, or 0 if none match.
        for(int i=0;i<selectImgVideoBeans.size();i++){
            SelectImgVideoBean selectImgVideoBean = selectImgVideoBeans.get(i);
            if(!StringUtils.isEmpty(selectImgVideoBean.getUri_cut())){
                urlList.add(selectImgVideoBean.getUri_cut());
            }else {
                urlList.add(selectImgVideoBean.getUrl());
            }
            if(itemInfo.getUrl().equals(selectImgVideoBean.getUrl())){
                select_index = i;
            }
        }
        Intent intent_photo_look = new Intent(activity, SelectImgPreviewAllNewActivity.class);
        // The activity's own extras are reused and extended, or a new bundle when it has none.
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // urlList is an ArrayList, which makes the Serializable cast hold.
        extras.putSerializable("list", (Serializable) urlList);
        extras.putString("select_type", "select_add");
        extras.putInt("position_select",select_index);
        extras.putInt(PhotoSelectActivity.IMAGE_NUM, intExtra);
        extras.putInt("position",position);
        extras.putInt("activity_type",activity_type);
        intent_photo_look.putExtras(extras);
        // The preview result returns to the activity's onActivityResult under request code 0x42.
        activity.startActivityForResult(intent_photo_look, 0x42);
    }
}
