/*
 * Shows a grid of thumbnails for items being prepared for a post, with one string per cell drawn
 * by a rule chosen through the adapter's type. Type 1 loads each path with Glide and draws the
 * upload-photo drawable for the ADD_PIC marker, type 2 shows a video cover and reveals img_video,
 * and any other type shows only the drawable. Each row is inflated once and reused through a
 * Holder kept in its tag. For a video with no cover given, a worker thread reads a frame into a
 * shared field, then posts the Holder to a WeakHandler that sets the frame.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.R;

import java.util.List;

public class SubmitAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy, so its current size is the cell count and each cell's
     * string is read live in getView.
     */
    private List<String> data;
    private LayoutInflater inflater;
    private int number;
    /**
     * Picks the drawing rule in getView: 1 for images, 2 for video, and any other value for the
     * placeholder only.
     */
    private int type;

    private GridView mGridView;
    private int imageViewH;
    private int gridViewH;

    /**
     * Cover image location for the video; when null or empty, getView pulls a frame out of the
     * video instead.
     */
    private String firstFrame="";
    /**
     * A single field that every extraction thread writes and the handler reads, so the handler
     * shows whatever it holds when a message arrives, and it stays null until one extraction
     * succeeds.
     */
    private Bitmap firstFrameBitmap;


    public SubmitAdapter(Context context, List<String> data, int type, GridView gridView, String firstFrame) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.mGridView = gridView;
        this.firstFrame=firstFrame;
        this.number=number;

        inflater = LayoutInflater.from(context);
        // The height is read once here; the cast requires the GridView's layout params to be
        // RelativeLayout params, otherwise a ClassCastException is thrown while the adapter is
        // being built.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        gridViewH = ((RelativeLayout.LayoutParams) params).height;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its two ImageViews are cached in a Holder stored as the view
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.grid_send_healthy_item, null);

            holder.imageView = convertView.findViewById(R.id.imageView1);
            holder.imgVideo = convertView.findViewById(R.id.img_video);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (type == 1) {
            // ADD_PIC is a marker entry, not a path: it gets the upload-photo drawable instead of
            // a Glide load.
            if (data.get(position).equals("ADD_PIC")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qarace_uploadphoto);
                holder.imageView.setImageBitmap(bitmap);
            } else {
                Glide.with(context).load(data.get(position)).into(holder.imageView);
            }
        } else if (type == 2) {
            // With no cover, frame extraction for this position's video starts in the background
            // and the image is set later by the handler; otherwise Glide loads the cover at once.
            if(firstFrame==null||TextUtils.isEmpty(firstFrame)) {
                setFirstFrameDrawable(holder,data.get(position));
            }else{
                Glide.with(context).load(firstFrame)
                        .into(holder.imageView);
            }

            // img_video is made visible only in this video branch.
            holder.imgVideo.setVisibility(View.VISIBLE);
        } else {
            // Any type other than 1 or 2 ignores the list entries and shows the same drawable in
            // every cell.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qarace_uploadphoto);
            holder.imageView.setImageBitmap(bitmap);
        }
        return convertView;
    }


    // 根据图片数量调整GridView高度
    private void setGridView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
        if (number == 4) {
            if (data.size() < 4) {
                params.height = gridViewH;
            }
        }
        if (number == 8) {
            if (data.size() < 4) {
                params.height = gridViewH;
            } else if (data.size() < number) {
                params.height = gridViewH * 2 - (gridViewH - imageViewH) / 2;
            } else {
                params.height = gridViewH * 3 - (gridViewH - imageViewH);
            }
        }
        mGridView.setLayoutParams(params);
    }


    /**
     * Cached child views of one row, also sent through the handler message to say which cell gets
     * the extracted frame.
     */
    class Holder {
        private ImageView imageView;
        private ImageView imgVideo;
    }


    // 在后台线程取视频帧，再交给mHandler显示到holder.imageView
    private void setFirstFrameDrawable(final Holder holder,final String url) {

        // Extraction reads the video source and can block, so each call runs it on a new thread
        // rather than in getView.
        new Thread(new Runnable() {
            public void run() {
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(url);
                    // The time is in microseconds: 1 with OPTION_CLOSEST_SYNC asks for the sync
                    // frame nearest the very start of the video.
                    firstFrameBitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC); // 取得视频的第一帧
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // 发送消息
                    Message msg = Message.obtain();
                    // Sent from finally, so a message goes out even after an exception; the
                    // handler then finds firstFrameBitmap as it was before, null if no extraction
                    // has worked yet.
                    msg.what = 1;
                    msg.obj = holder;
                    // The ImageView is changed in handleMessage, not on this worker thread.
                    mHandler.sendMessage(msg);
                }
            }
        }).start();

    }
    // 消息处理
    private WeakHandler mHandler = new WeakHandler(){
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Holder holder=(Holder) msg.obj;
                    // Only a non-null bitmap is applied, so a failed extraction leaves the cell's
                    // image unchanged.
                    if(holder.imageView!=null){
                        if(firstFrameBitmap!=null){
                            holder.imageView.setImageBitmap(firstFrameBitmap);
                        }
                    }


                    break;
            }
        }
    };
}
