/*
 * Binds health-circle posts into list rows, renders them, and handles praise, comment, reply and
 * delete actions by calling the server and then rebinding the praise and comment area.
 * onBindItemHolder first stores the row's views in adapter fields, which setDate and
 * setContentText then write to, so those helpers only affect the row being bound at that moment.
 * Clock-in posts build photos from the plan's content entries, and share posts show either images
 * or a video whose first frame is decoded on a background thread and handed back through mHandler.
 * Deleting a comment is split across two steps: a comment tap stores the pending deletion in
 * fields, and a later DeleteCommentEvent on EventBus performs it. Both constructors register with
 * EventBus, so unreigterEventBus must be called when the adapter is no longer used.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailAdapter extends BaseRvAdapter<HealthCircleListBean> {

    /**
     * Views of the row currently being bound; each field is overwritten on every onBindItemHolder
     * call, so only code that runs during that call may rely on them.
     */
    private RoundImageView mHeadIv;
    private TextView mOtherIdTv;
    private ImageView mVideoFirstImg;
    private SurfaceVideoView mScanVideoSurface;
    private TextView mNameIv;
    private TextView mContentTv;
    private MultiImageView mCircleImg;
    private TextView mTimeTv;
    private TextView mAddressTv;
    private LinearLayout ll_no_plan;
    private RelativeLayout rl_plan_skan;
    /**
     * When true, setDate shows only the other-id/date label and hides the avatar, name and time
     * views.
     */
    private boolean isScanOther;
    /**
     * Holds the last praise-status response. It is kept only for reading inside praiseStatus.
     */
    private PraiseStatusBean mPraiseStatusBean;
    /**
     * Holds the last comment list returned by comment or replyComment, which is then set on the
     * post.
     */
    private List<HealthCircleListBean.CommentListBean> mCommentStatusBeans;
    private Bitmap firstFrame;
    /**
     * Receives comment and reply requests from the rows; while it is null, the comment button and
     * reply taps do nothing.
     */
    private KeyBoradListenner keyBoradListenner;
    /**
     * Carries frames decoded by setFirstFrameDrawable's worker thread back to the row's screenshot
     * view.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=1 is posted only by setFirstFrameDrawable. obj holds the holder, its frame and
            // the video url; the frame is shown only if the holder still shows that url.
            if (msg.what == 1) {
                // The array order is fixed by setFirstFrameDrawable: holder, then Bitmap (which
                // may be the launcher icon fallback), then the url string used as the tag key.
                Object[] data = (Object[]) msg.obj;
                BaseViewHolder holder = (BaseViewHolder) data[0];
                Bitmap frame = (Bitmap) data[1];
                ImageView screenshot = (ImageView) holder.getView(R.id.surface_video_screenshot);
                if (screenshot != null && frame != null && TextUtils.equals((String) data[2], (CharSequence) screenshot.getTag(R.id.surface_video_screenshot))) {
                    screenshot.setImageBitmap(frame);
                }
            }
        }
    };

    public void setKeyBoradListenner(KeyBoradListenner keyBoradListenner) {
        this.keyBoradListenner = keyBoradListenner;
    }

    /**
     * Sent with praise requests. Only the four-argument constructor sets it; with the
     * three-argument one it stays null.
     */
    private String circle_type;

    /**
     * Registers with EventBus at once so that onDeleteCommentEvent can receive deletions. Pair
     * every instance with an unreigterEventBus call.
     */
    public CommentDetailAdapter(int layoutResId, List<HealthCircleListBean> data, boolean isScanOther) {
        super(layoutResId, data);
        EventBus.getDefault().register(this);
        this.isScanOther = isScanOther;
    }

    /**
     * Unregisters from EventBus. Until this is called, the default EventBus keeps a reference to
     * the adapter and keeps delivering events to it.
     */
    public void unreigterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same as the three-argument constructor, but also stores the circle type that praiseStatus
     * sends.
     */
    public CommentDetailAdapter(int layoutResId, List<HealthCircleListBean> data, boolean isScanOther, String circle_type) {
        super(layoutResId, data);
        EventBus.getDefault().register(this);
        this.isScanOther = isScanOther;
        this.circle_type = circle_type;
    }

    /**
     * Container of the plan-post layout. It is toggled against ll_no_plan depending on whether the
     * post is empty.
     */
    LinearLayout plan_item;

    /**
     * Runs for every row shown and must reset every view it touches, because holders are recycled.
     * It shows header fields, body text, time and address. It then shows either clock-in photos
     * and the plan bar, or share images or video. Last, it refreshes praise and comment state and
     * wires the comment and praise buttons.
     */
    @Override
    public void onBindItemHolder(final BaseViewHolder holder, HealthCircleListBean item) {
        // These fields must be assigned before setContentText and setDate run further down,
        // because both helpers write through them.
        mHeadIv = (RoundImageView) holder.getView(R.id.headIv);
        mOtherIdTv = (TextView) holder.getView(R.id.tv_otherid_date);
        mNameIv = (TextView) holder.getView(R.id.nameTv);
        mContentTv = (TextView) holder.getView(R.id.contentTv);
        mCircleImg = (MultiImageView) holder.getView(R.id.circleImg);
        mTimeTv = (TextView) holder.getView(R.id.timeTv);
        mAddressTv = (TextView) holder.getView(R.id.addressTv);
        mScanVideoSurface = (SurfaceVideoView) holder.getView(R.id.surface_video_view);
        mVideoFirstImg = (ImageView) holder.getView(R.id.surface_video_screenshot);

        ll_no_plan = (LinearLayout) holder.getView(R.id.ll_no_plan);
        plan_item = (LinearLayout) holder.getView(R.id.plan_item);
        rl_plan_skan = (RelativeLayout) holder.getView(R.id.rl_plan_skan);

        final String id = item.getId();
        final String plan_id = item.getPlan_id();
        final String address = item.getAddress();
        String avatar = item.getAvatar();
        final String content = item.getContent();
        String create_time = item.getCreate_time();
        String date = item.getDate();
        String real_name = item.getReal_name();
        String nickname = item.getNickname();
        String type = item.getType();
        final String update_time = item.getUpdate_time();
        final String user_uniq = item.getUser_uniq();
        Friend expert = item.getExpert();
        List<HealthCircleListBean.ContentListBean> content_list = item.getContent_list();
        List<HealthCircleListBean.ClockListBean> clockList = item.getClockList();
        final HealthCircleListBean.DifferenceBean difference = item.getDifference();
        final List<HealthCircleListBean.CommentListBean> commentList = item.getCommentList();
        List<HealthCircleListBean.PraiseListBean> praiseList = item.getPraiseList();
        final List<HealthCircleListBean.ShareListBean> shareList = item.getShareList();

        // An empty post shows only the no-plan card and returns early, so none of the header,
        // media or praise views are rebound for it.
        if (item.isNull()) { // 没有健康计划 分享卡片
            plan_item.setVisibility(View.GONE);
            ll_no_plan.setVisibility(View.VISIBLE);
            return;
        }

        plan_item.setVisibility(View.VISIBLE); // 有健康计划 显示健康计划
        ll_no_plan.setVisibility(View.GONE);

        mHeadIv.setOnClickListener(new View.OnClickListener() { // 进入用户主页
            @Override
            public void onClick(View v) {
                skipOtherDetail(user_uniq);
            }
        });

        // holder.getPosition() reports the adapter position at bind time and is used here only for
        // logging.
        Log.e("circle_detail", "position is " + holder.getPosition() + ",content is " + content);
        // An empty body hides the text view. Clock-in posts may still set it again below from
        // their content_list entries.
        if(!TextUtils.isEmpty(content)){
            setContentText(content);
        }else{
            mContentTv.setVisibility(View.GONE);
        }

        // A non-empty update time takes precedence over the creation time. Both are epoch seconds
        // as strings, parsed in setDate.
        if(!TextUtils.isEmpty(update_time)){
            setDate(update_time);
        }else{
            setDate(create_time);
        }


        // The visibility is reset in both branches so that a recycled row never shows the address
        // of an earlier post.
        if (!TextUtils.isEmpty(address)) { // 地址
            mAddressTv.setText(address);
            mAddressTv.setVisibility(View.VISIBLE);
        } else {
            mAddressTv.setVisibility(View.GONE);
        }

        // The display name falls back from real_name to nickname, and then to the user id if both
        // are empty.
        if (TextUtils.isEmpty(real_name)) {
            if (TextUtils.isEmpty(nickname)) {
                real_name = user_uniq;
            } else {
                real_name = nickname;
            }
        }

        mNameIv.setText(real_name);

        mNameIv.setOnClickListener(new View.OnClickListener() { // 进入用户主页
            @Override
            public void onClick(View v) {
                skipOtherDetail(user_uniq);
            }
        });

        // Shows or hides the expert card first. It reuses holder views that are separate from the
        // main avatar.
        showSharePersonalCard(holder,expert);
        // The avatar field holds a relative path, so the server base is prepended before the image
        // is loaded.
        ImgUtils.gildeOptions(mContext, "https://c.healthapp.example" + avatar, mHeadIv);

        // A fresh list per bind. The clock-in and share branches fill it and pass it to
        // showPicture, which keeps a reference to it for clicks.
        List<PhotoBean> photos = new ArrayList<>();

        Log.e("circle_detail", "postion is --->" + holder.getPosition() + ",type is " + type);

        // Type "0" is a clock-in post. Its text is the concatenation of every content_list value
        // without separators, for example values "a" and "b" become "ab".
        if ("0".equals(type)) { //打卡
            if (content_list != null && content_list.size() > 0) { //文本
                int size = content_list.size();
                String str = "";
                for (int i = 0; i < size; i++) {
                    String val = content_list.get(i).getVal();
                    str += val ;
                }
                setContentText(str);
            }

            // Clock-in posts never show video, so the container is hidden in case this holder last
            // showed a shared video.
            holder.getView(R.id.surface_video_container).setVisibility(View.GONE);

            // The blue plan bar is built only when create_time is present, and its date comes from
            // create_time, not from update_time.
            if (!TextUtils.isEmpty(create_time)) { //底部蓝色框

                // create_time is in seconds and AbDateUtil expects milliseconds, so 1000 seconds
                // becomes 1000000 ms. Parsing throws NumberFormatException if the value is not
                // numeric.
                long diff_time = Long.parseLong(create_time) * 1000;

                String d_date = AbDateUtil.getStringByFormat(diff_time, "yyyy-MM-dd");
                setTextScanPlan(holder, difference, plan_id, d_date);
            }

            //图片
            List<PhotoBean> photos_old = getClockPhotos(clockList, difference);

            // The clock-in photos replace whatever the list holds, so the picture grid shows only
            // plan content images for this post.
            if (photos.size() > 0) {
                photos.clear();
            }

            photos.addAll(photos_old);

            // The grid is hidden inside showPicture when the plan has no content entries.
            showPicture(photos, holder, item);

        } else if ("1".equals(type) && shareList != null && shareList.size() > 0) { // 分享

            // Share posts have no plan bar. When shareList is empty or missing, a type "1" post
            // falls through to the final branch, which hides all media.
            rl_plan_skan.setVisibility(View.GONE);
            // Entries are handled in order. Each image entry adds a photo and redraws the grid
            // with the photos gathered so far. A video entry hides the grid and wires both the
            // surface and the play button to the same player screen.
            for (int i = 0; i < shareList.size(); i++) {
                HealthCircleListBean.ShareListBean shareListBean = shareList.get(i);

                final String share_id = shareListBean.getId();
                String shareType = shareListBean.getType();
                final String shareUrl = shareListBean.getShare_url();

                Log.e("circle_detail", "postion is --->" + holder.getPosition() + ",shareType is " + shareType);
                if ("0".equals(shareType)) { // 分享图片
                    holder.getView(R.id.surface_video_container).setVisibility(View.GONE);
                    // Shared images use type 0 and are not marked as clocked, so a tap on them in
                    // showPicture always opens the image pager.
                    photos.add(new PhotoBean(0, "0", "0", "https://c.healthapp.example" + shareUrl, false, ""));
                    showPicture(photos, holder, item);

                } else if ("1".equals(shareType)) { //分享视频
                    holder.getView(R.id.surface_video_container).setVisibility(View.VISIBLE);
                    holder.getView(R.id.circleImg).setVisibility(View.GONE);

                  // Both the surface and the play button open ScanRideoActivity with the raw share
                  // url, without the server base prefix used for images.
                  mScanVideoSurface.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          Intent intent = new Intent(mContext, ScanRideoActivity.class);
                          intent.putExtra("video_url", shareUrl);
                          mContext.startActivity(intent);
                      }
                  });

                    holder.getView(R.id.surface_video_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ScanRideoActivity.class);
                            intent.putExtra("video_url", shareUrl);
                            mContext.startActivity(intent);
                        }
                    });

                    // Tags the screenshot with this url before decoding starts, so that a frame
                    // arriving after the holder has been rebound to another video is dropped.
                    setFirstFrameDrawable(holder, shareUrl);
                }
            }
        } else {
            // Any other type, or a share post with no entries, hides video, grid and plan bar so
            // that no content from a recycled holder remains.
            holder.getView(R.id.surface_video_container).setVisibility(View.GONE);
            holder.getView(R.id.circleImg).setVisibility(View.GONE);
            holder.getView(R.id.rl_plan_skan).setVisibility(View.GONE);
        }

        final ImageView commentBtn = (ImageView) holder.getView(R.id.img_comment); // 评论-底部视图
        final ImageView praiseBtn = (ImageView) holder.getView(R.id.img_praise); // 点赞-底部视图

        // Sets the praise icon from whether the current user appears in praiseList, then redraws
        // the praise and comment lists.
        praiseImgSet(holder, praiseList);

        setPraiseAndCommentAdapter(holder, praiseList, commentList, item);

        // A new top-level comment passes a null comment and 0; the reply path in
        // setPraiseAndCommentAdapter passes the target comment and 1.
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoradListenner != null) {
                    keyBoradListenner.keyBoradVisiable(holder, item, null, 0);//show评论弹框
                }
            }
        });

        // The praise button does not toggle the icon locally. It waits for the server's praise
        // list, and praiseStatus redraws from that list.
        praiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseStatus(holder, item); // 点赞
            }
        });
    }

    /**
     * Pending deletion captured when the user taps their own comment. onDeleteCommentEvent reads
     * these three fields, so a second tap before the event arrives replaces the target.
     */
    private HealthCircleListBean myDeleteHealthCircleListBean;
    private BaseViewHolder myDeleteHolder;
    private String myDeleteId;

    /**
     * Rebuilds both lists with new adapters on every call, so it can be used both at bind time and
     * after any server update. The surrounding body is visible when at least one list is
     * non-empty. For example, zero praises and two comments show the body and comments and hide
     * the praise line.
     */
    public void setPraiseAndCommentAdapter(final BaseViewHolder holder, final List<HealthCircleListBean.PraiseListBean> praiseList, final List<HealthCircleListBean.CommentListBean> commentList, final HealthCircleListBean healthCircleListBean) {
        LinearLayout digCommentBody = (LinearLayout) holder.getView(R.id.digCommentBody);
        PraiseListView favortListView = (PraiseListView) holder.getView(R.id.favortListTv);

        // Visibility is set in both branches because the holder may be recycled from a post whose
        // lists were non-empty.
        if (praiseList != null && praiseList.size() > 0) {
            digCommentBody.setVisibility(View.VISIBLE);
            favortListView.setVisibility(View.VISIBLE);
            PraiseAdapter adapter = new PraiseAdapter();
            adapter.setDatas(praiseList);
            favortListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            favortListView.setVisibility(View.GONE);
        }

        final CommentListView commentListView = (CommentListView) holder.getView(R.id.commentList);

        if (commentList != null && commentList.size() > 0) {
            digCommentBody.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            CommentAdapter adapter = new CommentAdapter(mContext);
            adapter.setDatas(commentList);
            commentListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            commentListView.setVisibility(View.GONE);
        }

        // This final check decides the body's visibility, overriding the VISIBLE set above when
        // both lists are empty.
        if ((praiseList != null && praiseList.size() > 0) || (commentList != null && commentList.size() > 0)) {
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            digCommentBody.setVisibility(View.GONE);
        }

        // A tap on one's own comment opens a delete confirmation. A tap on anyone else's comment
        // opens the reply keyboard for that comment.
        commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (commentList != null && commentList.size() > 0) {
                    HealthCircleListBean.CommentListBean commentListBean = commentList.get(position);
                    // Ownership is decided by comparing the comment's user_uniq with the current
                    // user's id. A null user_uniq on the comment would throw here.
                    if (commentListBean.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq())) {
                        Log.e("ws", "deleteComment is called");

                        // These fields must be set before the dialog starts, because the deletion
                        // later runs from onDeleteCommentEvent using them.
                        myDeleteHolder = holder;
                        myDeleteHealthCircleListBean = healthCircleListBean;
                        myDeleteId = commentListBean.getId();

                        // Dialog type 2 with two strings is the delete confirmation; the row's
                        // position is passed with it.
                        Intent intent = new Intent(mContext, ClockDialogActivity.class);
                        ArrayList<String> text = new ArrayList<>();
                        text.add("删除我的评论");
                        text.add("删除");
                        intent.putStringArrayListExtra("text", text);
                        intent.putExtra("type", 2);
                        intent.putExtra("position", holder.getPosition());
                        mContext.startActivity(intent);
                    } else {
                        Log.e("ws", "replyComment is called");
                        if (keyBoradListenner != null) {
                            keyBoradListenner.keyBoradVisiable(holder, healthCircleListBean, commentListBean, 1);//show评论弹框
                        }
                    }
                }
            }
        });

        // A long press opens the same dialog activity as type 0 with a single copy option and the
        // comment text converted for copying.
        commentListView.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // This listener does not check commentList for null or empty, unlike the tap
                // listener above.
                HealthCircleListBean.CommentListBean commentListBean = commentList.get(position);

                Intent intent = new Intent(mContext, ClockDialogActivity.class);
                ArrayList<String> text = new ArrayList<>();
                text.add("复制");
                // Unlike the delete path, the list is put through putExtra as a Serializable
                // rather than with putStringArrayListExtra.
                intent.putExtra("text", text);
                intent.putExtra("type", 0);
                String content = commentListBean.getContent();
                String s = CommonUtils.convertCommentContent(content);
                intent.putExtra("copy_content", s);
                mContext.startActivity(intent);
            }
        });

        // A tap on a praising name only shows a toast with that nickname and its index in
        // praiseList.
        favortListView.setSpanClickListener(new ISpanClick() {
            @Override
            public void onClick(int position) {
                HealthCircleListBean.PraiseListBean praiseListBean = praiseList.get(position);
                Toast.makeText(mContext, praiseListBean.getNickname() + " &position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, and deletes whatever comment was last
     * stored by a tap on one's own comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent deleteCommentEvent) {
        deleteComment(myDeleteHolder, myDeleteHealthCircleListBean, myDeleteId);
    }


    /**
     * Clears the plan-bar container and inflates a new bar into it, so repeated binds never stack
     * several bars in one row.
     */
    private View addSkanPlanLayout(final BaseViewHolder holder) {
        RelativeLayout rl_plan_skan = (RelativeLayout) holder.getView(R.id.rl_plan_skan);
        rl_plan_skan.removeAllViews();

        View item_skan_plan_add = View.inflate(mContext, R.layout.item_skan_plan_add, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        item_skan_plan_add.setLayoutParams(layoutParams);
        rl_plan_skan.addView(item_skan_plan_add);
        return item_skan_plan_add;
    }

    /**
     * Shows the plan bar with the plan title and day number from difference, and opens the day's
     * plan dialog on tap. With no difference the bar is hidden.
     */
    private void setTextScanPlan(final BaseViewHolder holder, final HealthCircleListBean.DifferenceBean difference, final String plan_id, final String date) {
        RelativeLayout rl_plan_skan = (RelativeLayout) holder.getView(R.id.rl_plan_skan);

        // The bar is rebuilt before the null check, so even a hidden container holds a fresh
        // child.
        View item_skan_plan_add = addSkanPlanLayout(holder);

        final TextView tv_plan_name_date = (TextView) item_skan_plan_add.findViewById(R.id.tv_plan_name_date);
        final TextView tv_skip_scan_plan = (TextView) item_skan_plan_add.findViewById(R.id.tv_skip_scan_plan);

        if (difference != null) {
            rl_plan_skan.setVisibility(View.VISIBLE);
            final String difDate = difference.getDifDate();
            final String title = difference.getTitle();
            // For example, a title "Run" with difDate "5" gives "Run" followed by the day label
            // for day 5.
            tv_plan_name_date.setText(title + " " + "第" + difDate + "天");

            tv_skip_scan_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives plan_id, the yyyy-MM-dd date derived from create_time,
                    // the title and the day. Its check action only logs and closes.
                    TodayplanDetailsDialog mTodayplanDetailsDialog = new TodayplanDetailsDialog(mContext, plan_id, date, title, difDate) {
                        @Override
                        public void onCheckClick() {
                            Log.d("circle_detail", "plan_id is " + plan_id + ",date is " + date + ",titile is " + title + ",difDate is " + difDate);
                            dismiss();
                        }
                    };
                    mTodayplanDetailsDialog.setCanceledOnTouchOutside(false);
                    mTodayplanDetailsDialog.show();
                }
            });
        } else {
            rl_plan_skan.setVisibility(View.GONE);
        }
    }

    /**
     * Marks each plan content entry that has a matching clock-in record, then returns one photo
     * per content entry, clocked or not. The content beans are changed in place, so the marks stay
     * on the post's difference object.
     */
    private List<PhotoBean> getClockPhotos(List<HealthCircleListBean.ClockListBean> clockList, HealthCircleListBean.DifferenceBean differenceBean) {
        List<PhotoBean> photos = new ArrayList<>();
        // With no difference there are no content entries, so the result is empty and the grid
        // gets hidden.
        List<HealthCircleListBean.DifferenceBean.ContentBean> contentBeanList = differenceBean != null ? differenceBean.getContent() : null;

        //打卡图片
        if (clockList != null && clockList.size() > 0) {
            // Every clock record is compared against every content entry, in O(clocks × entries)
            // steps. A record applies to all entries with equal dates and key, not just the first
            // one.
            for (int i = 0; i < clockList.size(); i++) {
                HealthCircleListBean.ClockListBean clockListBean = clockList.get(i);
                String file_path = clockListBean.getFile_path();
                String is_clock = clockListBean.getIs_clock();
                String clock_dates = clockListBean.getDates();
                String clock_key = clockListBean.getKey();
                String clock_type = clockListBean.getType();
                String clock_name = clockListBean.getName();

                if (contentBeanList != null && contentBeanList.size() > 0) {
                    for (int j = 0; j < contentBeanList.size(); j++) {
                        HealthCircleListBean.DifferenceBean.ContentBean contentBean = contentBeanList.get(j);
                        String dates = contentBean.getDates();
                        String key = contentBean.getKey();

                        // dates and key of the content entry are dereferenced directly, so both
                        // must be non-null. The clock-side values may be null.
                        if (dates.equals(clock_dates) && key.equals(clock_key)) {
                            contentBean.setPhotoPath(file_path);
                            contentBean.setClock(true);
                            contentBean.setName(clock_name);
                        }
                    }
                }
            }
        }

        //计划内容对应的图片
        if (contentBeanList != null && contentBeanList.size() > 0) {
            // Photo types come from the difference object (its type parsed as int, plus its
            // sub-type) and from the entry's own type. Unclocked entries keep whatever photo path
            // they already held.
            for (int i = 0; i < contentBeanList.size(); i++) {
                HealthCircleListBean.DifferenceBean.ContentBean contentBean = contentBeanList.get(i);
                photos.add(new PhotoBean(Integer.parseInt(differenceBean.getType()), differenceBean.getSecType(), contentBean.getType(), "https://c.healthapp.example" + contentBean.getPhotoPath(), contentBean.getIsClock(), contentBean.getName()));
            }
        }

        Log.e("wss", "photos_clock.size is " + photos.size());

        return photos;
    }

    /**
     * Shows the grid when there are photos. A tap on a clocked or type-0 photo opens the pager on
     * all paths. A tap on another photo opens quick clock-in, but only when the post belongs to
     * the current user.
     */
    private void showPicture(final List<PhotoBean> photos, final BaseViewHolder holder, final HealthCircleListBean item) {
        MultiImageView multiImageView = (MultiImageView) holder.getView(R.id.circleImg);
        if (photos.size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            // The listener captures this bind's photos list, so taps always see the photos of the
            // bind that set it.
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) { // 打卡图片点击需要跳转至卡计划
                    PhotoBean photoBean = photos.get(position);
                    boolean is_clock = photoBean.isClock();
                    int type = photoBean.getType();

                    Log.e("wss", "position is " + position + ",clock is " + is_clock + ",type is " + type);

                    // For example, a plan photo with isClock false and type 2 falls through to the
                    // else branch, while any shared image (type 0) always opens the pager.
                    if (is_clock || type == 0) { //点击多图片 ImagePagerActivity
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ArrayList<String> photoList = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            photoList.add(photos.get(i).getPath());
                        }
                        // All photo paths are passed with the tapped index, so the pager can start
                        // at that photo and page through the rest.
                        ImagePagerActivity.startImagePagerActivity(mContext, photoList, position, imageSize, type);
                    } else {
                        Log.e("circle_detail", "item user id is " + item.getUser_uniq() + ",my user id is " + MyApp.getMyInfo().getUser_uniq());
                        // For a user viewing someone else's post, unclocked photos do nothing when
                        // tapped.
                        if (item.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq())) { // 如果是自己查询自己的计划 则跳转至快捷打卡页面
                            getTodayHealthPlan(item);
                        }
                    }
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the first frame of the video off the main thread and hands it to mHandler. A message
     * is always sent from the finally block, even after a failure.
     */
    private void setFirstFrameDrawable(final BaseViewHolder holder, final String video_url) {
        ImageView screenshot = (ImageView) holder.getView(R.id.surface_video_screenshot);
        if (screenshot != null) {
            // The tag is set synchronously before the thread starts, so it already reflects the
            // newest url when a late frame is checked.
            screenshot.setTag(R.id.surface_video_screenshot, video_url);
        }
        // One new thread per bind of a video row. Threads are neither pooled nor cancelled when
        // the holder is recycled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    //根据url获取缩略图
                    Log.d("ws", "video_url = " + video_url);
                    String loadUrl = video_url;
                    Log.d("ws", "loadUrl = " + loadUrl);
                    // An empty header map is passed with the url. This call performs network I/O,
                    // which is why it must stay off the main thread.
                    mmr.setDataSource(loadUrl, new HashMap<String, String>());
                    //获得第一帧图片
                    frame = mmr.getFrameAtTime();

                } catch (Exception e) {
                    Log.e("circle_detail", "setFirstFrameDrawable exception is " + e.toString());
                    // On any failure the app launcher icon is used, so the screenshot never stays
                    // blank after an error.
                    frame = BitmapFactory.decodeResource(mContext.getResources(),
                            R.mipmap.ic_launcher);

                } finally {
                    // Message.obtain reuses pooled messages. The what value 1 is the only case
                    // mHandler handles.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = new Object[]{holder, frame, video_url};
                    mHandler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Shows the liked icon if the current user's id appears anywhere in praiseList. A null or
     * empty list shows the not-liked icon.
     */
    private void praiseImgSet(BaseViewHolder holder, List<HealthCircleListBean.PraiseListBean> praiseList) {
        ImageView praise_Btn = (ImageView) holder.getView(R.id.img_praise);
        boolean isPraises = false;
        //是否已点过赞 列表中是否含有自己
        if (praiseList != null) {
            // The loop stops at the first match. Duplicate entries for the same user change
            // nothing.
            for (HealthCircleListBean.PraiseListBean bean : praiseList) {
                String user_uniq = bean.getUser_uniq();
                if (MyApp.getMyInfo().getUser_uniq().equals(user_uniq)) {
                    isPraises = true;
                    break;
                }
            }
        }

        if (isPraises) {
            praise_Btn.setImageResource(R.drawable.circleofhealth_itemcard_liked);
        } else {
            praise_Btn.setImageResource(R.drawable.circleofhealth_itemcard_dislike);
        }
    }


    /**
     * Sends the praise toggle for this post and user. The server returns the whole current praise
     * list, which replaces the post's list and redraws both the lists and the icon.
     */
    private void praiseStatus(final BaseViewHolder holder, final HealthCircleListBean item) {
        final String id = item.getId();
        // The post id is parsed to int, so a non-numeric id throws before any request is made.
        RetrofitHttp.getInstance().praiseYet(Integer.parseInt(id), MyApp.getMyInfo().getUser_uniq(), circle_type)
                .compose(RetrofitHandler.<PraiseStatusBean>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    // The response is cast to PraiseStatusBean; the list it returns is the one
                    // used for the update.
                    mPraiseStatusBean = (PraiseStatusBean) response;
                    ArrayList<HealthCircleListBean.PraiseListBean> praiseList = mPraiseStatusBean.getList();

                    // The list is stored on the post so that a later rebind of this row shows the
                    // updated praises.
                    item.setPraiseList(praiseList);

                    List<HealthCircleListBean.CommentListBean> commentList = item.getCommentList();
                    // Uses the holder captured when the button was tapped. If the row was rebound
                    // to another post since then, that row's views are drawn with this post's
                    // lists.
                    setPraiseAndCommentAdapter(holder, praiseList, commentList, item);
                    praiseImgSet(holder, praiseList);

                }, error -> {
                    System.out.println(error.toString());
                });
    }


    /**
     * Posts a new top-level comment. The server answers with the full comment list, which replaces
     * the post's list before the comment area is redrawn.
     */
    public void comment(final BaseViewHolder holder, final HealthCircleListBean item, String content, String circle_type) {
        String id = item.getId();
        // The leading 0 and the circle_type argument are passed as given; this method uses its own
        // circle_type parameter, not the adapter field.
        RetrofitHttp.getInstance().comment(0, Integer.parseInt(id), MyApp.getMyInfo().getUser_uniq(), content, circle_type)
                .compose(RetrofitHandler.<List<HealthCircleListBean.CommentListBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    Log.e("ws", "data--->" + response.toString());
                    // The unchecked cast relies on handleResponseT having been typed for a list of
                    // comments.
                    mCommentStatusBeans = (List<HealthCircleListBean.CommentListBean>) response;
                    item.setCommentList(mCommentStatusBeans);
                    setPraiseAndCommentAdapter(holder, item.getPraiseList(), mCommentStatusBeans, item);
                }, error -> {
                    System.out.println(error.toString());
                });
    }


    /**
     * Replies to an existing comment. The target user and circle type come from that comment, and
     * the full list returned replaces the post's comments.
     */
    public void replyComment(final BaseViewHolder holder, final HealthCircleListBean item, final HealthCircleListBean.CommentListBean comment, String content) {
        String id = item.getId();
        String targetUserId = comment.getUser_uniq();
        // The reply uses the circle type stored on the target comment, not the adapter's
        // circle_type.
        RetrofitHttp.getInstance().replyComment(0, Integer.parseInt(id), MyApp.getMyInfo().getUser_uniq(), targetUserId, content, comment.getCircle_type())
                .compose(RetrofitHandler.<List<HealthCircleListBean.CommentListBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    mCommentStatusBeans = (List<HealthCircleListBean.CommentListBean>) response;
                    item.setCommentList(mCommentStatusBeans);
                    setPraiseAndCommentAdapter(holder, item.getPraiseList(), mCommentStatusBeans, item);
                }, error -> {
                    System.out.println(error.toString());
                });
    }


    /**
     * Deletes one comment on the server, then removes it from the post's own list in place and
     * redraws. The list is read before the request, so a null comment list throws inside the
     * success handler.
     */
    private void deleteComment(final BaseViewHolder holder, final HealthCircleListBean item, final String commentId) {
        // commentId is parsed to int for the request, so it must be numeric. A null id, as before
        // any own-comment tap, throws.
        final List<HealthCircleListBean.CommentListBean> commentList = item.getCommentList();
        RetrofitHttp.getInstance().deleteComment(Integer.parseInt(commentId))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    // Scanning from the end removes only the last entry with this id, and the
                    // break keeps the indices valid after the removal.
                    for (int i = commentList.size() - 1; i >= 0; i--) {
                        HealthCircleListBean.CommentListBean commentListBean = commentList.get(i);
                        if (commentId.equals(commentListBean.getId())) {
                            commentList.remove(i);
                            break;
                        }
                    }

                    // Because the list was changed in place, setting it again leaves the same
                    // object on the post.
                    item.setCommentList(commentList);
                    setPraiseAndCommentAdapter(holder, item.getPraiseList(), commentList, item);
                }, error -> {
                    System.out.println(error.toString());
                });
    }


    /**
     * Fetches the current user's plans for today and opens quick clock-in for the one whose id
     * equals the post's plan_id. If none matches, nothing happens.
     */
    private void getTodayHealthPlan(final HealthCircleListBean item) {//获取今日要完成的
        // Here ioTransformer is applied before handleResponseT, the reverse of the order in the
        // other requests.
        RetrofitHttp.getInstance().getHealthCirclePlanTodayList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(response -> {
                    System.out.println(response.toString());
                    ArrayList<HealthPlanBean> data = (ArrayList<HealthPlanBean>) response;
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            HealthPlanBean healthPlanBean = data.get(i);
                            String swapId = healthPlanBean.getId();
                            // item.getPlan_id() is dereferenced, so a post without a plan id
                            // throws inside the handler. Only the first match opens a screen.
                            if (item.getPlan_id().equals(swapId)) {

                                // Both the whole plan bean and the plan id are passed to
                                // ClockTodayActivity.
                                Intent intent = new Intent(mContext, ClockTodayActivity.class);
                                intent.putExtra("plan_detail", healthPlanBean);
                                intent.putExtra("plan_id", item.getPlan_id());
                                mContext.startActivity(intent);

                                break;
                            }
                        }
                    }

                }, error -> {
                    ToastUtil.setToast(error.toString());
                    System.out.println(error.toString());
                });
    }

    /**
     * Writes a relative-age label into both time views of the row being bound. Calendar fields of
     * the post time and of now decide the month and year units; raw second differences decide
     * days, hours, minutes and seconds. Any parsing failure is swallowed, leaving both labels as
     * they were.
     */
    private void setDate(String dateStr) {
        // Only the visibility depends on isScanOther; the text below is written to both views
        // either way.
        if (isScanOther) {
            mOtherIdTv.setVisibility(View.VISIBLE);
            mHeadIv.setVisibility(View.GONE);
            mNameIv.setVisibility(View.GONE);
            mTimeTv.setVisibility(View.GONE);
        } else {
            mOtherIdTv.setVisibility(View.GONE);
            mHeadIv.setVisibility(View.VISIBLE);
            mNameIv.setVisibility(View.VISIBLE);
            mTimeTv.setVisibility(View.VISIBLE);
        }

        // Now is in whole seconds, to match the second-based stored timestamps.
        long time = System.currentTimeMillis()/1000;
        String afterTime = String.valueOf(time);

        try {
            ArrayList<Integer> arrayList_before = new ArrayList<>();
            // With an empty or null dateStr the list stays empty and the get(0) below throws,
            // which the catch absorbs.
            if (dateStr != null && !TextUtils.isEmpty(dateStr)) {
                arrayList_before = dateFormat(dateStr);
            }

            ArrayList<Integer> arrayList_after = dateFormat(afterTime);

            int b_year = arrayList_before.get(0);
            int a_year = arrayList_after.get(0);

            int b_month = arrayList_before.get(1);
            int a_month = arrayList_after.get(1);

            int b_day = arrayList_before.get(2);
            int a_day = arrayList_after.get(2);

            int b_hour = arrayList_before.get(3);
            int a_hour = arrayList_after.get(3);

            int b_minutes = arrayList_before.get(4);
            int a_minutes = arrayList_after.get(4);

            int b_seconds = arrayList_before.get(5);
            int a_seconds = arrayList_after.get(5);

            // Only the largest unit, from years down to seconds, of which at least one whole unit
            // has elapsed is shown. If less than one second has elapsed, no text is set.
            long mDiff = time - Long.parseLong(dateStr);
            // Months count by calendar and are reduced by one when the day and time of the current
            // month have not yet reached the post's. For example, a post on day 20 of month 1 at
            // 10:00 and now on day 5 of month 3 at 09:00 gives 2, reduced to 1, so one month ago
            // is shown.
            int mMonths = (a_year - b_year) * 12 + (a_month - b_month);
            // The time of day is compared in seconds since midnight, for example 09:00:00 is 32400
            // and 10:00:00 is 36000.
            if (a_day < b_day || (a_day == b_day && (a_hour * 3600 + a_minutes * 60 + a_seconds) < (b_hour * 3600 + b_minutes * 60 + b_seconds))) {
                mMonths--;
            }
            // Integer division yields whole years, so 14 months show as one year.
            int mYear = mMonths / 12;
            if (mYear > 0) {
                mOtherIdTv.setText(mYear + "年前");
                mTimeTv.setText(mYear + "年前");
            } else {
                int mMonth = mMonths;
                if (mMonth > 0) {

                    mOtherIdTv.setText(mMonth + "月前");
                    mTimeTv.setText(mMonth + "月前");
                } else {
                    // Below one month, days come from the raw difference, for example 200000
                    // seconds gives 2 days. A difference under 86400 falls through to hours.
                    long mDay = mDiff / 86400;
                    if (mDay > 0) {

                        mOtherIdTv.setText(mDay + "天前");
                        mTimeTv.setText(mDay + "天前");
                    } else {
                        long mHour = mDiff / 3600;
                        if (mHour > 0) {
                            mOtherIdTv.setText(mHour + "小时前");
                            mTimeTv.setText(mHour + "小时前");
                        } else {
                            long mMinute = mDiff / 60;
                            if (mMinute > 0) {
                                mOtherIdTv.setText(mMinute + "分钟前");
                                mTimeTv.setText(mMinute + "分钟前");
                            } else {
                                // A zero or negative difference, such as a future timestamp,
                                // leaves the labels unchanged.
                                long mSecond = mDiff;
                                if (mSecond > 0) {
                                    mOtherIdTv.setText(mSecond + "秒前");
                                    mTimeTv.setText(mSecond + "秒前");
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 将秒级时间戳拆分为年、月、日、时、分、秒
     */
    private ArrayList<Integer> dateFormat(String time) {

        // Returns six ints in the order year, month (1 to 12), day, hour (0 to 23), minute,
        // second, all in the device's default time zone.
        ArrayList<Integer> arr = new ArrayList<>();

        Long timestampL = Long.parseLong(time);

        // The pattern must match the splits below: three parts on "/", then day and time on the
        // space, then three parts on ":".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String format_time = format.format(new Date(timestampL * 1000L));
        // Splitting on "/" leaves the day, the space and the time together in the third part,
        // which is split again below.
        String[] splits = format_time.split("/");

        String yearText = splits[0];
        String monthText = splits[1];
        String dayAndTime = splits[2];
        Log.d("circle_detail_date", "beforeTime is " + format_time + ",index 1 " + yearText + ",index 2 " + monthText + ",index 3 " + dayAndTime);

        arr.add(Integer.parseInt(yearText));
        arr.add(Integer.parseInt(monthText));

        // The third part holds the day and the time separated by a single space.
        String[] dayAndTimeParts = dayAndTime.split(" ");
        String dayText = dayAndTimeParts[0];
        String timeText = dayAndTimeParts[1];

        Log.d("circle_detail_date", "s1 is " + dayText + ",s2 is " + timeText);

        arr.add(Integer.parseInt(dayText));

        // The time splits into exactly three parts on ":", for example "14:07:09" gives hours 14,
        // minutes 7 and seconds 9.
        String[] timeParts = timeText.split(":");
        String hourText = timeParts[0];
        String minuteText = timeParts[1];
        String secondText = timeParts[2];
        Log.d("circle_detail_date", "s3 is " + hourText + ",s4 is " + minuteText + ",s5 is " + secondText);
        arr.add(Integer.parseInt(hourText));
        arr.add(Integer.parseInt(minuteText));
        arr.add(Integer.parseInt(secondText));

        return arr;
    }

    /**
     * Opens the author's profile through UserDetailPresent with mode 3; both the avatar and the
     * name use it.
     */
    private void skipOtherDetail(String user_uniq) { // 跳转至用户主页
        UserDetailPresent.getPerson(mContext, user_uniq, 3);
    }

    /**
     * Writes to the row currently being bound, so it is only valid during onBindItemHolder.
     */
    private void setContentText(String content) { // 正文
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }

    /**
     * When the post carries an expert with a medical type, shows a freshly inflated expert card to
     * the right of the header and makes the whole share area open that expert's profile. Otherwise
     * the share area is hidden.
     */
    public void showSharePersonalCard(BaseViewHolder holder, Friend expert){
        RelativeLayout share_content = (RelativeLayout) holder.getView(R.id.share_content);
        FrameLayout fl_header = (FrameLayout) holder.getView(R.id.fl_header);

        // A new card is inflated on every bind, so every field in it starts from the layout's
        // default visibility.
        LinearLayout cardLayout = (LinearLayout) View.inflate(mContext, R.layout.item_share_content_add_right, null);

        // The card sits to the right of fl_header, centered vertically, with 20-pixel margins on
        // each side.
        RelativeLayout.LayoutParams cardlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        cardlLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fl_header);
        cardlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL); //垂直居中

        cardlLayoutParams.setMargins(20,20,20,20);

        cardLayout.setLayoutParams(cardlLayoutParams);
        // An expert without a medical type counts as no expert, and the share area is hidden.
        if (expert != null && !TextUtils.isEmpty(expert.getMedical_type())) {
            share_content.setVisibility(View.VISIBLE);

            // Removes the first LinearLayout child with id ll_share_add before adding the new
            // card, so rebinding a recycled holder does not keep an earlier card with that id.
            for (int i = 0; i < share_content.getChildCount(); i++) {
                View childAt = share_content.getChildAt(i);
                if (childAt instanceof LinearLayout) {
                    if (childAt.getId() == R.id.ll_share_add) {
                        share_content.removeView(childAt);
                        break;
                    }
                }
            }

            // The card must be attached before it is filled, although filling only depends on its
            // own child views.
            share_content.addView(cardLayout);
            showShareExpertPersonalCard(holder, cardLayout,expert);
            // The listener captures this bind's expert, and its user_uniq is read only at tap
            // time.
            share_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickSharePersonalCard(expert.getUser_uniq());
                }
            });
        } else {
            share_content.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card with the expert's avatar, nickname, type badge and description lines. The
     * avatar and badge are holder views outside the card.
     */
    private void showShareExpertPersonalCard(BaseViewHolder holder, View view, Friend friend) {
        RoundImageView mShareHeaderIv = (RoundImageView) holder.getView(R.id.img_share_header);
        TextView mShareTitleTv = (TextView) view.findViewById(R.id.tv_01);
        String avatar = friend.getAvatar();

        // The avatar path is relative, just like the post author's, and gets the same server
        // prefix.
        ImgUtils.gildeOptions(mContext, "https://c.healthapp.example" + avatar, mShareHeaderIv);

        String nickname = friend.getNickname();

        mShareTitleTv.setVisibility(View.VISIBLE);
        mShareTitleTv.setText(nickname);

        String medical_type = friend.getMedical_type();
        String medical_title = friend.getMedical_title();
        String major_desc = friend.getMajor_desc();
        String work_unit = friend.getWork_unit();

        // The badge depends only on medical_type, while the description lines depend on which text
        // fields are non-empty.
        showShareTypeHeader(holder, medical_type);
        showShareDec(view, medical_type, medical_title, major_desc, work_unit);
    }

    /**
     * Picks the corner badge from medical_type "1", "2", or "3" and "4". Any other value leaves
     * the badge image as the holder last had it.
     */
    private void showShareTypeHeader(BaseViewHolder holder, String type) {
        RoundImageView mTypeIv = (RoundImageView) holder.getView(R.id.img_share_type_header);

        if ("1".equals(type)) { //西医师
            mTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert));
        } else if ("2".equals(type)) {
            mTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert));
        } else if ("3".equals(type) || "4".equals(type)) {
            mTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert));
        } else if ("4".equals(type)) {
            mTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert));
        }
    }

    /**
     * Turns on each description line only when its text is non-empty. The second-row container is
     * shown when the title or the work unit is present. Nothing is set back to GONE here, since
     * the card is newly inflated on every bind.
     */
    private void showShareDec(View view, String medical_type, String medical_title, String major_desc, String work_unit) {

        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
        LinearLayout ll_content02 = (LinearLayout) view.findViewById(R.id.ll_content02);

        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);

        // The medical_type "1" branch and the other branch perform the same steps in the same
        // order.
        if ("1".equals(medical_type)) {
            if (!TextUtils.isEmpty(major_desc)) {
                tv_02.setVisibility(View.VISIBLE);
                tv_02.setText(major_desc);
            }

            if (!TextUtils.isEmpty(medical_title)) {
                ll_content02.setVisibility(View.VISIBLE);

                tv_03.setVisibility(View.VISIBLE);
                tv_03.setText(medical_title);
            }

            if (!TextUtils.isEmpty(work_unit)) {
                ll_content02.setVisibility(View.VISIBLE);

                tv_04.setVisibility(View.VISIBLE);
                tv_04.setText(work_unit);
            }
        } else {

            if (!TextUtils.isEmpty(major_desc)) {

                tv_02.setVisibility(View.VISIBLE);
                tv_02.setText(major_desc);
            }

            if (!TextUtils.isEmpty(medical_title)) {
                ll_content02.setVisibility(View.VISIBLE);
                tv_03.setVisibility(View.VISIBLE);
                tv_03.setText(medical_title);
            }

            if (!TextUtils.isEmpty(work_unit)) {
                ll_content02.setVisibility(View.VISIBLE);
                tv_04.setVisibility(View.VISIBLE);
                tv_04.setText(work_unit);
            }
        }
    }


    /**
     * Opens the profile of toUserUniq, passing the current user's id as the viewer.
     */
    public void clickSharePersonalCard(String toUserUniq){
        ShareScanUtil.skipUserDetail(mContext, MyApp.getMyInfo().getUser_uniq(), toUserUniq);
    }

    /**
     * Called when the comment keyboard should appear. The comment bean and the int tell a new
     * comment (null and 0) from a reply to an existing comment (that comment and 1).
     */
    public interface KeyBoradListenner {
        void keyBoradVisiable(BaseViewHolder holder, HealthCircleListBean item, HealthCircleListBean.CommentListBean commentBean, int poi);
    }
}
