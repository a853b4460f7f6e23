/*
 * Binds health-circle feed items into recycler rows, showing the author, a date, the text and a
 * body picked by the item type: "0" shows plan check-in photos, "1" shows shared images or a
 * video, and any other type shows no body. Praise, comment, reply, comment deletion and post
 * deletion go to the server through RetrofitHttp, and each success handler calls
 * setPraiseAndCommentAdapter again on the same holder to redraw that row. The view fields are
 * reassigned at the start of every bind, so setDate and setContentText always write into the
 * holder being bound. Comment deletion takes two steps: a tap stores the holder, bean and comment
 * id in the myDelete fields, and a later DeleteCommentEvent, delivered on the main thread,
 * performs the deletion. The constructors register with EventBus, so unreigterEventBus must be
 * called when the adapter is dropped. Video first frames are decoded on worker threads and handed
 * back to the UI through mHandler.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wechatsmallvideoview.SurfaceVideoView;
import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthplan.view.TodayplanDetailsDialog;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockTodayActivity;
import selrenix.cn.com.activity.healthycircle.activity.ImagePagerActivity;
import selrenix.cn.com.activity.healthycircle.activity.ScanRideoActivity;
import selrenix.cn.com.activity.healthycircle.bean.DeleteCommentEvent;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.bean.PhotoBean;
import selrenix.cn.com.activity.healthycircle.bean.PraiseStatusBean;
import selrenix.cn.com.activity.healthycircle.listener.ISpanClick;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.activity.healthycircle.util.DateUtil;
import selrenix.cn.com.activity.healthycircle.util.SpannableTextUtil;
import selrenix.cn.com.activity.healthycircle.view.CommentListView;
import selrenix.cn.com.activity.healthycircle.view.MultiImageView;
import selrenix.cn.com.activity.healthycircle.view.PraiseListView;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareScanUtil;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row adapter over HealthCircleListBean; mContext, remove and the call into onBindItemHolder are
 * used here without being declared, so they come from BaseRvAdapter.
 */
public class CircleHealthyAdapter extends BaseRvAdapter<HealthCircleListBean> {

    /**
     * These views belong to the holder currently being bound and are overwritten on every
     * onBindItemHolder call, so helpers that read them must run inside that bind.
     */
    private RoundImageView mHeadIv;
    private TextView mYearTv;
    private TextView mNameIv;
    private TextView mContentTv;
    private MultiImageView mCircleImg;
    private TextView mTimeTv;
    private TextView mAddressTv;
    private KeyBoradListenner keyBoradListenner;
    /**
     * Holds the latest full comment list returned by comment or replyComment, which also replaces
     * the item's own list.
     */
    private List<HealthCircleListBean.CommentListBean> mCommentStatusBeans;
    private PraiseStatusBean mPraiseStatusBean;
    private DeleteCircleClickListener deleteCircleClickListener;
    /**
     * When true, setDate switches the row to the year-header layout: it shows the year and a
     * date-only label and hides the avatar, name and relative time.
     */
    private boolean isScanOther;
    private TextView mOtherIdTv;
    private LinearLayout ll_no_plan;
    private RelativeLayout rl_plan_skan;
    private LinearLayout plan_item;
    private SurfaceVideoView mScanVideoSurface;
    private ImageView mVideoFirstImg;
    private Bitmap firstFrame;
    /**
     * Sent with every praise request; the three-argument constructor leaves it null.
     */
    private String circleType;
    /**
     * The pending comment deletion, set when the user taps one of their own comments and read by
     * onDeleteCommentEvent; a second tap before the event arrives overwrites the first.
     */
    private BaseViewHolder myDeleteHolder;
    private HealthCircleListBean myDeleteHealthCircleListBean;
    private String myDeleteId;

    /**
     * Registers with EventBus so that onDeleteCommentEvent receives events, and keeps the caller's
     * list reference in myListData for the index-based writes in setPraiseAndCommentAdapter.
     */
    public CircleHealthyAdapter(int layoutResId, List<HealthCircleListBean> data,boolean isScanOther) {
        super(layoutResId, data);
        myListData=data;
        EventBus.getDefault().register(this);
        this.isScanOther=isScanOther;
    }

    /**
     * Same as the other constructor, but also stores the circle type that praiseStatus sends with
     * each request.
     */
    public CircleHealthyAdapter(int layoutResId, List<HealthCircleListBean> data,boolean isScanOther,String type) {
        super(layoutResId, data);
        myListData=data;
        EventBus.getDefault().register(this);
        this.isScanOther=isScanOther;
        this.circleType=type;
    }

    /**
     * Handles the what == 1 message posted by setFirstFrameDrawable. It shows the bitmap carried
     * in the message on that holder's screenshot view.
     */
    private WeakHandler mHandler=new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; setFirstFrameDrawable always posts that code, whether
            // decoding succeeded or failed.
            if(msg.what==1){
                Pair<BaseViewHolder, Bitmap> result = (Pair<BaseViewHolder, Bitmap>) msg.obj;
                BaseViewHolder holder= result.first;
                Bitmap frame = result.second;
                // The view is looked up on the holder when the message arrives, not when the
                // worker thread started, so the bitmap goes to whatever that holder is showing at
                // that moment.
                if(holder.getView(R.id.surface_video_screenshot)!=null&&frame!=null){
                    ((ImageView)holder.getView(R.id.surface_video_screenshot)).setImageBitmap(frame);
                }
            }

        }
    };
    /**
     * Binds one row in this order: view lookup, the empty-plan shortcut, header (name, date,
     * address, delete button, shared card, avatar), the type-specific body, and finally the praise
     * and comment area with its two click handlers.
     */
    @Override
    public void onBindItemHolder(BaseViewHolder holder,HealthCircleListBean item) {
        mHeadIv = (RoundImageView) holder.getView(R.id.headIv);
        mYearTv = (TextView) holder.getView(R.id.tv_year);
        mOtherIdTv = (TextView) holder.getView(R.id.tv_otherid_date);
        mNameIv = (TextView) holder.getView(R.id.nameTv);
        mContentTv = (TextView) holder.getView(R.id.contentTv);
        mCircleImg = (MultiImageView) holder.getView(R.id.circleImg);
        mTimeTv = (TextView) holder.getView(R.id.timeTv);
        mAddressTv = (TextView) holder.getView(R.id.addressTv);
        mScanVideoSurface= (SurfaceVideoView) holder.getView(R.id.surface_video_view);
        mVideoFirstImg= (ImageView) holder.getView(R.id.surface_video_screenshot);
        ll_no_plan= (LinearLayout) holder.getView(R.id.ll_no_plan);
        plan_item= (LinearLayout) holder.getView(R.id.plan_item);
        rl_plan_skan=(RelativeLayout)holder.getView(R.id.rl_plan_skan);

        // id keys mMap; plan_id and create_time feed the plan row; user_uniq drives the profile
        // clicks, the delete check and the plan-photo owner check.
        final String id = item.getId();
        final String plan_id = item.getPlan_id();
        String address = item.getAddress();
        String avatar = item.getAvatar();
        String content = item.getContent();
        final String create_time = item.getCreate_time();
        item.getDate();
        String real_name = item.getReal_name();
        String nickname = item.getNickname();
        final String type=item.getType();
        String update_time = item.getUpdate_time();
        final String user_uniq = item.getUser_uniq();
        final Friend expert= item.getExpert();//分享的数据
        List<HealthCircleListBean.ContentListBean> content_list = item.getContent_list();//打卡计划
        final List<HealthCircleListBean.ClockListBean> clockList = item.getClockList();//计划完成情况

        HealthCircleListBean.DifferenceBean difference = item.getDifference();//左下角是否显示计划
        List<HealthCircleListBean.CommentListBean> commentList = item.getCommentList();//评论
        List<HealthCircleListBean.PraiseListBean> praiseList = item.getPraiseList();//点赞状态
        List<HealthCircleListBean.ShareListBean> shareList = item.getShareList();//分享

        // Overwrites any earlier holder stored for this id; because holders are recycled, one
        // holder can end up stored under several ids.
        mMap.put(id, holder);
        //未设置计划情况
        if(item.isNull()){
            plan_item.setVisibility(View.GONE);
            ll_no_plan.setVisibility(View.VISIBLE);
            return;
        }
        plan_item.setVisibility(View.VISIBLE);
        ll_no_plan.setVisibility(View.GONE);
        mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipOtherDetail(user_uniq);
            }
        });
        Log.e("yingzi", "position is " + holder.getPosition() + ",content is " + content);
        // An empty text hides the view; for type "0" the text can still be replaced below by the
        // joined plan lines.
        if (!TextUtils.isEmpty(content)) {
            setContentText(content);
        } else {
            mContentTv.setVisibility(View.GONE);
        }
        // update_time wins over create_time when present; both are epoch seconds in string form,
        // which dateFormat parses.
        if (!TextUtils.isEmpty(update_time)) {
            setDate(holder.getPosition(), update_time);
        } else {
            setDate(holder.getPosition(), create_time);
        }
        if (!TextUtils.isEmpty(address)) {
            mAddressTv.setText(address);
            mAddressTv.setVisibility(View.VISIBLE);
        } else {
            mAddressTv.setVisibility(View.GONE);
        }
        // Display name falls back in order: real_name, then nickname, then the raw user_uniq.
        String name="";
        if(TextUtils.isEmpty(real_name)){
            if(TextUtils.isEmpty(nickname)){
                name=user_uniq;
            }else{
                name=nickname;
            }
        }else{
            name=real_name;
        }
        mNameIv.setText(name);
        mNameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipOtherDetail(user_uniq);
            }
        });
        setDeleteCircle(holder,item);
        showSharePersonalCard(holder,expert);
        // The avatar path is relative and is appended to a fixed host prefix before loading.
        ImgUtils.gildeOptions(mContext, "https://c.healthcircle.example" + avatar,mHeadIv);
        // Declared final because showPicture's click listener captures the list and reads it
        // later, when an image is tapped.
        final List<PhotoBean> photos=new ArrayList<>();
        Log.e("yingzi", "postion is --->" + holder.getPosition() + ",type is " + type);
        // Type "0" is a plan check-in: its content_list values replace the text, the video area is
        // hidden, and the photos come from the clock list matched against the plan.
        if ("0".equals(type)) {
            // The values are joined with newlines, so ["Walk", "Drink"] becomes "Walk\nDrink".
            if (content_list != null && content_list.size() > 0) {
                int content_list_size = content_list.size();
                String content_str = "";
                for (int i = 0; i < content_list_size; i++) {
                    HealthCircleListBean.ContentListBean contentListBean = content_list.get(i);
                    String val = contentListBean.getVal();
                    if (TextUtils.isEmpty(content_str)) {
                        content_str = val;
                    } else {
                        content_str = content_str + "\n" + val;
                    }
                }
                setContentText(content_str);
            }
            holder.getView(R.id.surface_video_container).setVisibility(View.GONE);
            //左下角是否显示计划
            if(!TextUtils.isEmpty(create_time)){
                // create_time is in seconds, so it is multiplied by 1000 to get milliseconds
                // before being formatted as a day string for the plan dialog; a non-numeric value
                // throws here.
                setTextScanPlan(holder,difference,plan_id, AbDateUtil.getStringByFormat(Long.parseLong(create_time)*1000L, "yyyy-MM-dd"));
            }

            //传过来的是当天本来要打卡的照片和是否打过卡
            List<PhotoBean> clock_photos=getClockPhotos(clockList,difference);
            // photos was created empty a few lines up, so this clear has nothing to remove on this
            // path.
            if(photos.size()>0){
                photos.clear();
            }
            photos.addAll(clock_photos);

            showPicture(photos,holder,item);

        } else if("1".equals(type) && shareList != null && shareList.size() > 0){
            holder.getView(R.id.rl_plan_skan).setVisibility(View.GONE);
            // Each image share appends to photos and calls showPicture again, so two image shares
            // end with one grid showing both; a video share hides the grid, and when shares are
            // mixed the last one processed decides which container stays visible.
            for (int i = 0; i < shareList.size(); i++) {
                HealthCircleListBean.ShareListBean shareListBean = shareList.get(i);
                shareListBean.getId();
                final String share_type = shareListBean.getType();
                String share_url = shareListBean.getShare_url();
                Log.e("yingzi", "postion is --->" + holder.getPosition() + ",shareType is " + share_type);

                if (("0").equals(share_type)) {//Type 0是图片 1是视频
                    //没有视频就需要将surface_video_container容器隐藏起来
                    holder.getView(R.id.surface_video_container).setVisibility(View.GONE);
                    // Built with photo type 0, so a tap in showPicture always opens the
                    // full-screen pager for these images.
                    photos.add(new PhotoBean(0, "0", "0", "https://c.healthcircle.example"+share_url, false, ""));
                    showPicture(photos, holder, item);
                } else if (("1").equals(share_type)) {//视频
                    //有视频内容就要显示surface_video_container容器，并且隐藏图片容器
                    holder.getView(R.id.surface_video_container).setVisibility(View.VISIBLE);
                    holder.getView(R.id.circleImg).setVisibility(View.GONE);
                    final String video_url = share_url;
                    // The surface and the play button both open ScanRideoActivity with the same
                    // raw share URL.
                    mScanVideoSurface.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //视频放大效果
                            Intent intent1 = new Intent(mContext, ScanRideoActivity.class);
                            intent1.putExtra("video_url",video_url);
                            mContext.startActivity(intent1);
                        }
                    });
                    holder.getView(R.id.surface_video_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(mContext, ScanRideoActivity.class);
                            intent1.putExtra("video_url",video_url);
                            mContext.startActivity(intent1);
                        }
                    });
                    // The raw share_url is passed without the host prefix that the image shares
                    // receive.
                    setFirstFrameDrawable(holder,share_url);//展示图片
                }
            }
        }else{
            //隐藏视频、图片和计划容器
            holder.getView(R.id.surface_video_container).setVisibility(View.GONE);
            holder.getView(R.id.circleImg).setVisibility(View.GONE);
            holder.getView(R.id.rl_plan_skan).setVisibility(View.GONE);
        }
        ImageView commentImg =(ImageView) holder.getView(R.id.img_comment);
        final ImageView praiseImg = (ImageView) holder.getView(R.id.img_praise);
        // The praise icon is set first; the list area below also writes this item back into
        // myListData.
        praiseImgSet(holder,praiseList);
        setPraiseAndCommentAdapter(holder,praiseList,commentList,item);
        commentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyBoradListenner!=null){
                    // is_reply 0 with a null comment bean marks a new top-level comment; a tap on
                    // another user's comment passes 1 together with that comment.
                    keyBoradListenner.keyBoradVisiable(holder,item,null,0);
                }

            }
        });


        praiseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞，取消点赞的操作
                praiseStatus(holder,item);
            }
        });

    }
    //这里是评论后加载数据
    public void setPraiseAndCommentAdapter(BaseViewHolder holder,final List<HealthCircleListBean.PraiseListBean> praiseList,final List<HealthCircleListBean.CommentListBean> commentList,final HealthCircleListBean healthCircleListBean) {

        // Holder positions run one ahead of data indices here, so holder position 3 writes data
        // index 2. deleteCircle uses the same minus-one mapping. A holder whose position no longer
        // maps to this item leaves the data untouched.
        int dataIndex = holder.getPosition()-1;
        // A stale holder position or an id mismatch skips the write but still redraws the views
        // below.
        if (dataIndex >= 0 && dataIndex < myListData.size() && TextUtils.equals(myListData.get(dataIndex).getId(), healthCircleListBean.getId())) {
            myListData.set(dataIndex,healthCircleListBean);
        }
        LinearLayout digCommentBody = (LinearLayout) holder.getView(R.id.digCommentBody);

        PraiseListView priaseListView = (PraiseListView) holder.getView(R.id.favortListTv);
        // A new PraiseAdapter is built on every call, so the praise list shown always matches the
        // list argument.
        if (praiseList != null && praiseList.size() > 0) {
            digCommentBody.setVisibility(View.VISIBLE);
            priaseListView.setVisibility(View.VISIBLE);
            PraiseAdapter praiseAdapter = new PraiseAdapter();
            praiseAdapter.setDatas(praiseList);
            priaseListView.setAdapter(praiseAdapter);
            praiseAdapter.notifyDataSetChanged();
        } else {
            priaseListView.setVisibility(View.GONE);
        }
        CommentListView commentListView = (CommentListView) holder.getView(R.id.commentList);
        if (commentList != null && commentList.size() > 0) {
            digCommentBody.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(mContext);
            commentAdapter.setDatas(commentList);
            commentListView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentListView.setVisibility(View.GONE);
        }

        // The combined body is hidden only when both lists are null or empty; the two branches
        // above may each set it visible before this final decision.
        if ((praiseList == null || praiseList.size() <= 0) && (commentList == null || commentList.size() <= 0)) {
            digCommentBody.setVisibility(View.GONE);
        } else {
            digCommentBody.setVisibility(View.VISIBLE);
        }

        // A tap on your own comment starts deletion; a tap on anyone else's comment opens the
        // keyboard for a reply.
        commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (commentList != null && commentList.size() > 0) {
                    HealthCircleListBean.CommentListBean commentListBean = commentList.get(position);
                    String user_uniq = commentListBean.getUser_uniq();
                    if (user_uniq.equals(MyApp.getMyInfo().getUser_uniq())) {
                        //点击自己的评论则删除自己的评论
                        Log.e("ws", "deleteComment is called");
                        // The holder, bean and comment id are stored because the deletion runs
                        // later, when onDeleteCommentEvent fires, and not inside this click.
                        myDeleteHolder=holder;
                        myDeleteHealthCircleListBean=healthCircleListBean;
                        myDeleteId=commentListBean.getId();
                        Intent intent = new Intent(mContext, ClockDialogActivity.class);
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        stringArrayList.add("删除我的评论");
                        stringArrayList.add("删除");
                        intent.putStringArrayListExtra("text", stringArrayList);
                        // Type 2 and the holder position go to ClockDialogActivity; the deletion
                        // itself waits for a DeleteCommentEvent.
                        intent.putExtra("type", 2);
                        intent.putExtra("position",holder.getPosition());
                        mContext.startActivity(intent);
                    } else {
                        Log.e("ws", "replyComment is called");
                        if(keyBoradListenner!=null){
                            keyBoradListenner.keyBoradVisiable(holder,healthCircleListBean,commentListBean,1);
                        }
                    }
                }
            }
        });
        // A long press offers copy only: the text goes through CommonUtils.convertCommentContent
        // and is passed as copy_content with type 0.
        commentListView.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                String content = commentList.get(position).getContent();
                content = CommonUtils.convertCommentContent(content);
                Intent intent = new Intent(mContext, ClockDialogActivity.class);
                ArrayList arrayList = new ArrayList();
                arrayList.add("复制");
                intent.putExtra("text", arrayList);
                intent.putExtra("type", 0);
                intent.putExtra("copy_content", content);
                mContext.startActivity(intent);
            }
        });
        // A tap on a praiser's name only shows a toast with that nickname and its list position.
        priaseListView.setSpanClickListener(new ISpanClick() {
            @Override
            public void onClick(int position) {
                Toast.makeText(mContext, praiseList.get(position).getNickname() + " &position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The event's contents are not read; deletion uses the fields stored by the most recent tap on
     * an own comment, and it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent event){
        deleteComment(myDeleteHolder,myDeleteHealthCircleListBean,myDeleteId);
    }


    public void setKeyBoradListenner(KeyBoradListenner keyBoradListenner) {
        this.keyBoradListenner = keyBoradListenner;
    }
    public void setDeleteCircleClickListener(DeleteCircleClickListener deleteCircleClickListener) {
        this.deleteCircleClickListener = deleteCircleClickListener;
    }
    /**
     * Must be called by the owner when the adapter is discarded, or EventBus keeps a reference to
     * this adapter through the constructor's registration.
     */
    public void unreigterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the comment button with is_reply 0 and no bean, and by a tap on another user's
     * comment with is_reply 1 and that comment.
     */
    public interface KeyBoradListenner {
        void keyBoradVisiable(BaseViewHolder holder,HealthCircleListBean item,HealthCircleListBean.CommentListBean bean,int is_reply);
    }
    /**
     * Declared and stored through a setter, but nothing in this adapter calls it.
     */
    public interface DeleteCircleClickListener{
        void deleteCircleClick(String user_uniq);
    }

    /**
     * This initializer runs before the constructor body, and the constructor then replaces the
     * list with the caller's data list.
     */
    private List<HealthCircleListBean> myListData=new ArrayList<>();
    /**
     * Rebuilds the plan row from a freshly inflated layout each time; with a null difference the
     * row is hidden and its link gets no listener.
     */
    private void setTextScanPlan(BaseViewHolder holder,HealthCircleListBean.DifferenceBean difference,String plan_id,String date){
        RelativeLayout rl_plan_skan = (RelativeLayout) holder.getView(R.id.rl_plan_skan);
        View view=addSkanPlanLayout(holder);

        TextView tv_plan_name_date = (TextView) view.findViewById(R.id.tv_plan_name_date);
        TextView tv_skip_scan_plan = (TextView) view.findViewById(R.id.tv_skip_scan_plan);
        if(difference != null){
            rl_plan_skan.setVisibility(View.VISIBLE);
            String difDate = difference.getDifDate();
            String title = difference.getTitle();
            // The label is the plan title followed by the day number difDate.
            tv_plan_name_date.setText(title+" 第"+difDate+"天");
            tv_skip_scan_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the plan id, the formatted day, the title and the day
                    // number; its check button only logs these values and dismisses.
                    TodayplanDetailsDialog todayplanDetailsDialog = new TodayplanDetailsDialog(mContext,plan_id,date,title,difDate) {
                        @Override
                        public void onCheckClick() {
                            Log.d("yingzi","plan_id is "+plan_id+",date is "+date+",titile is "+title+",difDate is "+difDate);
                            dismiss();
                        }
                    };
                    todayplanDetailsDialog.setCanceledOnTouchOutside(false);
                    todayplanDetailsDialog.show();
                }
            });
        }else{
            rl_plan_skan.setVisibility(View.GONE);
        }
    }
    /**
     * removeAllViews runs before inflating, so rebinding a recycled holder replaces the old plan
     * row instead of stacking a second one beneath it.
     */
    private View addSkanPlanLayout(BaseViewHolder holder) {
        View inflate = null;
        RelativeLayout share = (RelativeLayout) holder.getView(R.id.rl_plan_skan);
        share.removeAllViews();
        inflate = View.inflate(mContext, R.layout.item_skan_plan_add, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        inflate.setLayoutParams(params);
        share.addView(inflate);
        return inflate;
    }
    /**
     * First marks each plan entry whose dates and key both equal a clock record as clocked,
     * copying that record's file path and name onto the entry; then it emits one PhotoBean per
     * plan entry. The output size therefore follows the plan, not the clock list: three entries
     * with one matching clock record give three photos, one of them clocked. The entries are
     * changed in place, so the marks stay on the item for later binds.
     */
    private List<PhotoBean> getClockPhotos(List<HealthCircleListBean.ClockListBean> clock_list,HealthCircleListBean.DifferenceBean difference){
        List<PhotoBean> photos_clock=new ArrayList<>();
        List<HealthCircleListBean.DifferenceBean.ContentBean> content_difference= difference != null ? difference.getContent() : null;
        if(clock_list!=null&&clock_list.size()>0){
            for(int i=0;i<clock_list.size();i++){
                HealthCircleListBean.ClockListBean clockListBean=clock_list.get(i);
                String file_path = clockListBean.getFile_path();
                clockListBean.getIs_clock();
                String dates = clockListBean.getDates();
                final String key = clockListBean.getKey();
                clockListBean.getType();
                String name = clockListBean.getName();
                if(content_difference!=null&&content_difference.size()>0){
                    for(int j=0;j<content_difference.size();j++){
                        HealthCircleListBean.DifferenceBean.ContentBean contentBean = content_difference.get(j);
                        String dates1 = contentBean.getDates();
                        String key1 = contentBean.getKey();
                        if(dates1.equals(dates)&&key1.equals(key)){
                            contentBean.setPhotoPath(file_path);
                            contentBean.setClock(true);
                            contentBean.setName(name);
                        }
                    }
                }
            }
        }
        if(content_difference!=null&&content_difference.size()>0){
            for(int j=0;j<content_difference.size();j++){
                HealthCircleListBean.DifferenceBean.ContentBean contentBean = content_difference.get(j);
                // Photo type comes from difference.getType() parsed as an int and throws on a
                // non-numeric value; every path gets the host prefix.
                PhotoBean photoBean = new PhotoBean(Integer.parseInt(difference.getType()),difference.getSecType(),contentBean.getType(), "https://c.healthcircle.example"+contentBean.getPhotoPath(),contentBean.getIsClock(),contentBean.getName());
                photos_clock.add(photoBean);
            }
        }
        Log.e("wss","photos_clock.size is "+photos_clock.size());
        return photos_clock;
    }
    /**
     * Shows the grid only when photos is non-empty. A tap on a clocked photo, or on any photo of
     * type 0, opens the pager over all paths, starting at the tapped index; a tap on an unclocked
     * plan photo opens today's plan only when the post belongs to the current user.
     */
    private void showPicture(final List<PhotoBean> photos,final BaseViewHolder holder, final HealthCircleListBean item) {

        final MultiImageView mCircleImg= (MultiImageView) holder.getView(R.id.circleImg);
        //未打卡的计划图片点击后跳转今日打卡，其余查看大图
        if (photos.size() > 0) {
            mCircleImg.setVisibility(View.VISIBLE);
            mCircleImg.setList(photos);
            mCircleImg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PhotoBean photoBean=photos.get(position);
                    boolean isClock = photoBean.isClock();
                    int type = photoBean.getType();
                    Log.e("wss", "position is "+position+",clock is "+isClock+",type is "+type);

                    if (isClock||type==0) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ArrayList<String> urls = new ArrayList<String>();
                        for (int i=0;i<photos.size();i++) {
                            urls.add(photos.get(i).getPath());
                        }
                        ImagePagerActivity.startImagePagerActivity(mContext, urls, position, imageSize,type);
                    } else {
                        Log.e("yingzi","item user id is "+item.getUser_uniq()+",my user id is "+MyApp.getMyInfo().getUser_uniq());
                        if(item.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq())){
                            getTodayHealthPlan(item);
                        }

                    }
                }
            });
        } else {
            mCircleImg.setVisibility(View.GONE);
        }

    }

    /**
     * 分享视频加载首帧图片
     * @param holder,url
     */
    private void setFirstFrameDrawable(final BaseViewHolder holder,final String url){
        // Each call starts its own thread, because opening a remote video and decoding a frame
        // would block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                try {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    String video_url = url;
                    Log.d("ws" ,"video_url = " + video_url);
                    String loadUrl = video_url;
                    Log.d("ws" ,"loadUrl = " + loadUrl);
                    // Opens the URL with an empty header map; getFrameAtTime with no argument
                    // returns a frame near the start of the video.
                    retr.setDataSource(loadUrl, new HashMap());
                    //获得第一帧图片
                    frame = retr.getFrameAtTime();
                } catch (Exception e) {
                    Log.e("yingzi","setFirstFrameDrawable exception is "+e.toString());
                    // Any failure, including a bad URL, falls back to the launcher icon so that
                    // the screenshot view still gets an image.
                    frame = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.ic_launcher);
                }finally {
                    Message message=Message.obtain();
                    message.what=1;
                    message.obj=new Pair<>(holder, frame);
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 设置点赞图片
     *
     * @param holder
     * @param priaseList
     */
    private void praiseImgSet(BaseViewHolder holder,List<HealthCircleListBean.PraiseListBean> priaseList) {
        // Chooses the liked icon when the current user's id appears in the praise list and the
        // unliked icon otherwise.
        ImageView praiseImg = (ImageView) holder.getView(R.id.img_praise);
        boolean isPraise = false;
        // A null priaseList is treated as empty.
        for (HealthCircleListBean.PraiseListBean listBean : priaseList != null ? priaseList : new ArrayList<HealthCircleListBean.PraiseListBean>()) {
            String praise_user_uinq = listBean.getUser_uniq();
            if (MyApp.getMyInfo().getUser_uniq().equals(praise_user_uinq)) {
                isPraise = true;
                break;
            }
        }
        if(isPraise){
            praiseImg.setImageResource(R.drawable.circleofhealth_itemcard_liked);
        }else{
            praiseImg.setImageResource(R.drawable.circleofhealth_itemcard_dislike);
        }
    }
    /**
     * 点赞
     *
     * @param holder
     */
    private void praiseStatus(final BaseViewHolder holder,final HealthCircleListBean healthCircleListBean) {
        // The response carries the item's praise list, which replaces the local one before the row
        // is redrawn; errors are only printed, so the icon stays unchanged.
        final String id = healthCircleListBean.getId();
        RetrofitHttp.getInstance().praiseYet(Integer.parseInt(id),MyApp.getMyInfo().getUser_uniq(),circleType).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    mPraiseStatusBean = (PraiseStatusBean) data;
                    List<HealthCircleListBean.PraiseListBean> list = mPraiseStatusBean.getList();
                    healthCircleListBean.setPraiseList(list);
                    List<HealthCircleListBean.CommentListBean> commentList = healthCircleListBean.getCommentList();
                    setPraiseAndCommentAdapter(holder,list,commentList,healthCircleListBean);
                    praiseImgSet(holder,list);
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }
    /**
     * 评论
     *content	评论内容
     * target_user_uniq	评论对象
     */
    public void comment(final BaseViewHolder holder,final HealthCircleListBean bean,String content,String target_user_uniq){
        // Sends 0 as the first argument and the post id parsed as an int; the response is the full
        // comment list, which replaces the item's list before the redraw.
        String id = bean.getId();
        RetrofitHttp.getInstance().comment(0,Integer.parseInt(id),MyApp.getMyInfo().getUser_uniq(),content,target_user_uniq)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    Log.e("ws","data--->"+data.toString());
                    mCommentStatusBeans = (List<HealthCircleListBean.CommentListBean>) data;
                    bean.setCommentList(mCommentStatusBeans);
                    setPraiseAndCommentAdapter(holder,bean.getPraiseList(),mCommentStatusBeans,bean);

                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

    /**
     * 回复评论
     */
    public void replyComment(final BaseViewHolder holder,final HealthCircleListBean bean,HealthCircleListBean.CommentListBean listBean,String content){
        // The reply targets the author of the tapped comment and reuses that comment's circle
        // type.
        String id = bean.getId();
        String user_uniq = listBean.getUser_uniq();
        RetrofitHttp.getInstance().replyComment(0, Integer.parseInt(id), MyApp.getMyInfo().getUser_uniq(), user_uniq, content, listBean.getCircle_type())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    mCommentStatusBeans = (List<HealthCircleListBean.CommentListBean>) data;
                    bean.setCommentList(mCommentStatusBeans);
                    setPraiseAndCommentAdapter(holder,bean.getPraiseList(),mCommentStatusBeans,bean);
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

    /**
     * 删除评论
     * @param commentId
     */
    private void deleteComment(final BaseViewHolder holder,final HealthCircleListBean bean,final String commentId){
        // The list is read before the request so that the success handler can edit it; after the
        // server confirms, only the last entry with a matching id is removed.
        final List<HealthCircleListBean.CommentListBean> commentList = bean.getCommentList();
        RetrofitHttp.getInstance().deleteComment(Integer.parseInt(commentId))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    for(int i=commentList.size()-1;i>=0;i--){
                        HealthCircleListBean.CommentListBean commentListBean = commentList.get(i);
                        if(commentId.equals(commentListBean.getId())){
                            commentList.remove(i);
                            break;
                        }
                    }
                    bean.setCommentList(commentList);
                    setPraiseAndCommentAdapter(holder,bean.getPraiseList(),commentList,bean);
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

    /**
     * 获取今日健康计划信息
     * @param bean
     */
    private void getTodayHealthPlan(final HealthCircleListBean bean){
        // Finds the plan whose id equals the item's plan_id among today's plans and opens
        // ClockTodayActivity with it; when nothing matches, nothing happens.
        RetrofitHttp.getInstance().getHealthCirclePlanTodayList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(data -> {
                   //更新界面
                    System.out.println(data.toString());
                    ArrayList<HealthPlanBean> healthPlanBeans = (ArrayList<HealthPlanBean>) data;
                    if(healthPlanBeans!=null&&healthPlanBeans.size()>0){
                        for(int i=0;i<healthPlanBeans.size();i++){
                            HealthPlanBean healthPlanBean = healthPlanBeans.get(i);
                            String plan_id = healthPlanBean.getId();
                            if(bean.getPlan_id().equals(plan_id)){
                                Intent intent = new Intent(mContext, ClockTodayActivity.class);
                                intent.putExtra("plan_detail", healthPlanBean);
                                intent.putExtra("plan_id", bean.getPlan_id());
                                mContext.startActivity(intent);
                                break;
                            }
                        }
                    }
                }, throwable -> {
                    ToastUtil.setToast(throwable.toString());
                    System.out.println(throwable.toString());
                });
    }

    /**
     * 删除我的圈子
     */
    private void deleteCircle(final int position,HealthCircleListBean circleBean){
        // The position was captured when the row was bound; on a "success" response the item at
        // position - 1 is removed, using the same one-off mapping as setPraiseAndCommentAdapter.
        String id = circleBean.getId();
        RetrofitHttp.getInstance().deleteHealthyCircle(MyApp.getMyInfo().getUser_uniq(),id)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(data -> {
                    System.out.println(data.toString());
                    String response = (String) data;
                    if("success".equals(response)){
                        remove(position-1);
                    }
                }, throwable -> {
                    ToastUtil.setToast(throwable.toString());
                    System.out.println(throwable.toString());
                });
    }

    /**
     * Maps each item id to the last holder bound for it; filled in onBindItemHolder.
     */
    public Map<String, BaseViewHolder> mMap = new HashMap<>();
    //已显示过的年份及其所在位置
    private List<String> mYearsList=new ArrayList<>();
    private List<Integer> mYearsPositionList=new ArrayList<>();
    /**
     * The year is the current year minus the gap from DateUtil, with a gap of 0 labeled as this
     * year. In scan mode, the first position bound for a year shows the header; a later position
     * with the same year hides it unless it is already recorded. If positions 1 and 2 share a
     * year, 1 shows the header and 2 does not, and rebinding 1 shows it again because position 1
     * is recorded.
     */
    private void setDate(int position, String date) {
        String format = dateFormat(date);
        long yearLong = DateUtil.getYearJianGe(format);//与今年相差的年数，0 为今年
        String jiange_year = (Long.parseLong(""+DateUtil.getCurrentYear()) - yearLong)+"";//所在年份
        if(isScanOther){
            if(!mYearsList.contains(jiange_year)){
                mYearsList.add(jiange_year);
                if(!mYearsPositionList.contains(position)){
                    mYearsPositionList.add(position);
                }
                mYearTv.setVisibility(View.VISIBLE);
            }else{
                if(mYearsPositionList.contains(position)){
                    mYearTv.setVisibility(View.VISIBLE);
                }else{
                    mYearTv.setVisibility(View.GONE);
                }
            }
            mOtherIdTv.setVisibility(View.VISIBLE);
            mHeadIv.setVisibility(View.GONE);
            mNameIv.setVisibility(View.GONE);
            mTimeTv.setVisibility(View.GONE);
        }else{
            mYearTv.setVisibility(View.GONE);
            mOtherIdTv.setVisibility(View.GONE);
            mHeadIv.setVisibility(View.VISIBLE);
            mNameIv.setVisibility(View.VISIBLE);
            mTimeTv.setVisibility(View.VISIBLE);
        }

        // The first interval fills the normal time label; the second feeds the spanned date label
        // used in scan mode.
        String timeInterval = DateUtil.getTimeInterval(format);
        String timeInterval2=DateUtil.getTimeInterval2(format);
        if(yearLong==0){
            mYearTv.setText("今年");
        }else{
            mYearTv.setText(jiange_year+"年");
        }
        mTimeTv.setText(timeInterval);

        mOtherIdTv.setText(SpannableTextUtil.getSpanCircleDate(timeInterval2));
    }
    /**
     * Treats the input as epoch seconds, multiplies by 1000 and formats in the default time zone;
     * a null or non-numeric string throws NumberFormatException.
     */
    private String dateFormat(String old_date){
        Long times_date = Long.parseLong(old_date);
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = date_format.format(new Date(times_date*1000));
        return d ;
    }
    private void skipOtherDetail(String user_uniq) {
        UserDetailPresent.getPerson(mContext, user_uniq, 3);
    }
    private void setContentText(String content) {
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }
    /**
     * 设置显示删除
     */
    private void setDeleteCircle(final BaseViewHolder holder,final HealthCircleListBean healthCircleListBean){
        String user_uniq = healthCircleListBean.getUser_uniq();
        String type = healthCircleListBean.getType();
        TextView deleteBtn = (TextView) holder.getView(R.id.deleteBtn);
        final int position = holder.getPosition();
        if(user_uniq.equals(MyApp.getMyInfo().getUser_uniq())&&"1".equals(type)){
            deleteBtn.setVisibility(View.VISIBLE);
        }else{
            deleteBtn.setVisibility(View.GONE);
        }
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDeleteDialog(position,healthCircleListBean);
            }
        });
    }
    /**
     * Confirming deletes and then dismisses; the title is set after show() is called.
     */
    public void ensureDeleteDialog(final int position,final HealthCircleListBean healthCircleListBean){
        CommonMiddleDialog dialog = new CommonMiddleDialog(mContext) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                deleteCircle(position,healthCircleListBean);
                dismiss();
            }
        };
        dialog.show();
        dialog.setTextTitle("确认删除该内容吗?");
    }

    /**
     * Inflates a new card on every bind, even when the card stays hidden. When the expert has a
     * medical type, it first removes the first LinearLayout child whose id is ll_share_add and
     * then appends the new card to the right of the header frame; setMargins takes pixels.
     */
    public void showSharePersonalCard(BaseViewHolder holder, final Friend expert){
        RelativeLayout content = (RelativeLayout) holder.getView(R.id.share_content);
        FrameLayout fl_header= (FrameLayout) holder.getView(R.id.fl_header);
        View inflate = View.inflate(mContext, R.layout.item_share_content_add_right, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF,R.id.fl_header);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(20,20,20,20);
        inflate.setLayoutParams(params);
        if(expert!=null&& !TextUtils.isEmpty(expert.getMedical_type())){
            //显示出来
            content.setVisibility(View.VISIBLE);
            for(int i=0;i<content.getChildCount();i++){
                View childAt = content.getChildAt(i);
                if(childAt instanceof LinearLayout){
                    if(childAt.getId()==R.id.ll_share_add){
                        content.removeView(childAt);
                        break;
                    }
                }
            }
            content.addView(inflate);
            //加载数据
            showShareExpertPersonalCard(holder,inflate,expert);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击名片进行跳转
                    clickSharePersonalCard(expert.getUser_uniq());
                }
            });
        }else{
            content.setVisibility(View.GONE);
        }
    }

    /**
     * 显示专家分享名片
     * @param holder
     * @param view
     * @param friend
     */
    private void showShareExpertPersonalCard(BaseViewHolder holder,View view,Friend friend){
        RoundImageView img_share_header=(RoundImageView)holder.getView(R.id.img_share_header);
        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
        //加载头像
        String avatar = friend.getAvatar();
        ImgUtils.gildeOptions(mContext,"https://c.healthcircle.example"+avatar,img_share_header);
        //加载昵称
        String nickname = friend.getNickname();
        tv_01.setVisibility(View.VISIBLE);
        tv_01.setText(nickname);
        //加载权威认证的全部信息
        String medical_type = friend.getMedical_type();
        String medical_title = friend.getMedical_title();
        String major_desc = friend.getMajor_desc();
        String workUnit = friend.getWork_unit();
        showShareTypeHeader(holder,medical_type);
        showShareDec(view,medical_type,medical_title,major_desc,workUnit);
    }

    /**
     * Types "1", "2", and "3" or "4" each set a corner badge; any other value leaves the previous
     * drawable from an earlier bind in place.
     */
    private void showShareTypeHeader(BaseViewHolder holder,String typeId){
        RoundImageView img_share_type_header=(RoundImageView)holder.getView(R.id.img_share_type_header);
        if("1".equals(typeId)){
            img_share_type_header.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert));
        }else if("2".equals(typeId)){
            img_share_type_header.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert));
        }else if("3".equals(typeId)||"4".equals(typeId)){
            img_share_type_header.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert));
        }else if("4".equals(typeId)){
            img_share_type_header.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert));
        }

    }

    /**
     * Views are only made visible, never hidden, so empty fields keep the visibility they have in
     * the freshly inflated layout; ll_content02 appears when either the title or the work unit is
     * present.
     */
    private void showShareDec(View view,String medical_type,String medical_title,String major_desc,String workUnit){
        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
        LinearLayout ll_content02 = (LinearLayout) view.findViewById(R.id.ll_content02);
        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
        if(!TextUtils.isEmpty(major_desc)){
            tv_02.setVisibility(View.VISIBLE);
            tv_02.setText(major_desc);
        }
        if(!TextUtils.isEmpty(medical_title)){
            ll_content02.setVisibility(View.VISIBLE);
            tv_03.setVisibility(View.VISIBLE);
            tv_03.setText(medical_title);
        }
        if(!TextUtils.isEmpty(workUnit)){
            ll_content02.setVisibility(View.VISIBLE);
            tv_04.setVisibility(View.VISIBLE);
            tv_04.setText(workUnit);
        }

    }

    /**
     * Opens the shared user's detail page, passing the current user's id together with the target
     * id.
     */
    public void clickSharePersonalCard(String user_unit) {
        //跳转详情页
        ShareScanUtil.skipUserDetail(mContext, MyApp.getMyInfo().getUser_uniq(),user_unit);
    }

}
