/*
 * Shows one video cell in a picker grid, with a Glide thumbnail and the bean's size text. Tapping
 * opens SelectVideoPreviewActivity with the video's url, unless the "select_pic" intent extra was
 * true, in which case a toast is shown instead. The adapter must set the cell's SelectImgVideoBean
 * as the itemView tag.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.SelectVideoPreviewActivity;
import selrenix.cn.com.activity.healthycircle.bean.SelectImgVideoBean;
import selrenix.cn.com.util.UtilsLog;

public class PhotoSelectVideoHolder extends RecyclerView.ViewHolder{

    @OnClick(R.id.video_ll)
    protected void image_ll(View view) {
        UtilsLog.e("视频点击");
        // Reads the bean the adapter stored as the itemView tag.
        SelectImgVideoBean itemInfo = (SelectImgVideoBean) itemView.getTag();
        if(!flag){
            Intent videoIntent = new Intent(activity, SelectVideoPreviewActivity.class);
            videoIntent.putExtra("videopath", itemInfo.getUrl());
            videoIntent.putExtra("select_type", "select_add");
            activity.startActivity(videoIntent);
        }else {
            Toast.makeText(activity,"您已选择图片",Toast.LENGTH_SHORT).show();
        }

    }
    private Activity activity;
    /**
     * Read once in the constructor from "select_pic". While true, video preview is blocked.
     */
    private boolean flag;
    public PhotoSelectVideoHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        flag=activity.getIntent().getBooleanExtra("select_pic",false);
        ButterKnife.bind(this,itemView);
    }

    @BindView(R.id.video_iv)
    ImageView video_iv;
    @BindView(R.id.video_time)
    TextView video_time;
    public void setData(SelectImgVideoBean date) {
        SelectImgVideoBean selectImgVideoBean = date;
        Glide
                .with(activity)
                .load(selectImgVideoBean.getUrl())
                .into(video_iv);
        // The label shows getVideosize unchanged, with no formatting applied here.
        video_time.setText(selectImgVideoBean.getVideosize());
    }
}
