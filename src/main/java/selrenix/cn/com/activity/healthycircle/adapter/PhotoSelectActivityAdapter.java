/*
 * Lists selectable media, where each SelectImgVideoBean gets either a video row or an image row.
 * At construction the items are also sorted into an image list and a video list. Only the image
 * list is passed on, to each image holder, along with the bean that holder shows. The view type is
 * 0 for video and 1 for image, decided per position from isvideo().
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.SelectImgVideoBean;
import selrenix.cn.com.activity.healthycircle.holder.PhotoSelectImageHolder;
import selrenix.cn.com.activity.healthycircle.holder.PhotoSelectVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivityAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<SelectImgVideoBean> list;
    private List<SelectImgVideoBean> imglist=new ArrayList<>();
    private List<SelectImgVideoBean> vidwolist=new ArrayList<>();
    private int intExtra=0;
    private int position=-1;
    private int activity_type;

    public PhotoSelectActivityAdapter(Activity context, List<SelectImgVideoBean> list) {
        this.context = context;
        this.list = list;
        refreshImg_video_list();
    }

    /**
     * Appends to imglist and vidwolist without clearing them, so each call adds every current item
     * again; a null list adds nothing.
     */
    public void refreshImg_video_list() {
        if (list!=null){
            for (int i = 0; i <list.size() ; i++) {
                SelectImgVideoBean bi = list.get(i);
                if (bi.isvideo()==false){
                    imglist.add(bi);
                }else {
                    vidwolist.add(bi);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // viewType comes from getItemViewType, so 0 here always goes with a bean whose isvideo()
        // is true.
        if (viewType == 0) {//video
            View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            vh = new PhotoSelectVideoHolder(view, context);
        } else {//image
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            vh = new PhotoSelectImageHolder(view, context,imglist);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputing the type from the same bean keeps the cast below matched to the holder that
        // was created for this position.
        int itemViewType = getItemViewType(position);
        SelectImgVideoBean bean = list.get(position);
        // The row view carries its bean as its tag, replacing the tag from any earlier bind.
        holder.itemView.setTag(bean);
        if (itemViewType == 0) {
            PhotoSelectVideoHolder videoHolder = (PhotoSelectVideoHolder) holder;
            videoHolder.setData(bean);
        } else {
            PhotoSelectImageHolder imageHolder = (PhotoSelectImageHolder) holder;
            imageHolder.setData(bean);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isvideo()) {
            return 0;
        } else {
            return 1;
        }
    }

}
