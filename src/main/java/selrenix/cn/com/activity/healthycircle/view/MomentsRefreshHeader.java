/*
 * A pull-to-refresh header for a feed list that the list drives through the IRefreshHeader
 * callbacks onMove, onRelease, onRefreshing and refreshComplete. As the user pulls, the header's
 * layout height grows and a refresh icon slides down and turns. Releasing past a threshold enters
 * state 2, where a handler loop keeps the icon spinning. refreshComplete later moves to state 3,
 * which slides the icon back up and, after a delay, returns to state 0. The header also shows a
 * background image, an avatar, a name, a clock button and a new-notice banner, and passes their
 * clicks to optional listener interfaces. mHeaderViewHeight, the measured resting height, is the
 * floor for every height change.
 */
package selrenix.cn.com.activity.healthycircle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.R;
import selrenix.cn.com.util.ImgUtils;

public class MomentsRefreshHeader extends FrameLayout implements IRefreshHeader {

    private Context mContext;
    private FrameLayout mFlHeader;
    private ImageView mBackGround;
    private ImageView mHeader;
    private ImageView mRefreshView;

    private TextView mTvMyName;
    private Button mBtnClock;
    private RelativeLayout mBtnRecieveNewNotice;
    private RoundImageView mImgRecieveHeader;
    private TextView mTvRecieveNotice;

    /**
     * Resting height taken from measureLayout. setHeaderViewHeight never goes below it, and
     * getVisibleHeight reports only the height above it.
     */
    private int  mHeaderViewHeight;
    private final WeakHandler mHandler = new WeakHandler();
    /**
     * State codes: onReset sets 0, onPrepare 1, onRefreshing and onRelease 2, and refreshComplete
     * 3 after a delay.
     */
    private int state = 0;
    /**
     * Running rotation angle shared by dragging and the spin loop. It is never reset, so the icon
     * keeps its last angle between refreshes.
     */
    private float mRotateAngle;
    /**
     * Translation bounds for the refresh icon, both computed once in initView from the icon's
     * measured height.
     */
    private float mRefreshShowTranslationY;
    private float mRefreshHideTranslationY;
    private ClockClickListener clockClickListener;
    private NewNoticeClickListener newNoticeClickListener;
    private BackGroundClickListener backGroundClickListener;
    private HeaderClickListener headerClickListener;


    public MomentsRefreshHeader(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MomentsRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }

    /**
     * The layout must be inflated before measureLayout runs, because measuring needs the children
     * that set the resting height and the icon size.
     */
    private void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        setLayoutParams(layoutParams);
        setPadding(0,0,0,0);
        inflate(getContext(), R.layout.circle_header,this);
        mFlHeader = findViewById(R.id.fl_header);
        mBackGround = findViewById(R.id.iv_header);
        mHeader = findViewById(R.id.iv_icon);
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener!=null){
                    headerClickListener.clickHeader();
                }
            }
        });
        mBackGround.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backGroundClickListener!=null){
                    backGroundClickListener.backgroundclick();
                }
            }
        });
        mRefreshView = findViewById(R.id.iv_refresh);
        mRefreshView.setImageResource(R.drawable.circleofhealth_refresh);
        mTvMyName = findViewById(R.id.tv_my_name);
        mBtnClock = findViewById(R.id.btn_clock);
        mBtnClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clockClickListener!=null){
                    clockClickListener.clickClock();
                }
            }
        });
        mBtnRecieveNewNotice = findViewById(R.id.btn_recieve_new_notice);
        mBtnRecieveNewNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newNoticeClickListener!=null){
                    newNoticeClickListener.clickNewNotice();
                }
            }
        });
        mImgRecieveHeader = findViewById(R.id.img_recieve_header);
        mTvRecieveNotice = findViewById(R.id.tv_recieve_notices);
        View mViewlein = findViewById(R.id.deline);
        measureLayout();
        // Example: if the icon measures 60 px, hide is -80 and show is 60, so the icon travels 140
        // px in all.
        mRefreshHideTranslationY = -mRefreshView.getMeasuredHeight() - 20;
        mRefreshShowTranslationY = mRefreshView.getMeasuredHeight();
        Log.d("yingzi","mRefreshHideTranslationY is " + mRefreshHideTranslationY + ",mRefreshShowTranslationY is " + mRefreshShowTranslationY );
    }

    /**
     * Repeated states are ignored, which keeps a second spin loop from starting. State 2 snaps the
     * icon to its shown position and starts spinning, state 3 starts the reset, and other values
     * are only recorded. this.state is assigned after refreshing() posts its runnable, and that
     * runnable checks state only after 50 ms.
     */
    public void setState(int state) {
        if (state == this.state) return;
        if (state == 2) {
            mRefreshView.setTranslationY(mRefreshShowTranslationY);
            refreshing();
        } else if (state == 3) {
            reset();
        }
        this.state = state;
    }

    @Override
    public void refreshComplete() {
        // A 200 ms pause before the icon starts sliding away.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(3);
            }
        }, 200);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        // Only the part of the header pulled open beyond the resting height counts as visible.
        return getHeight() - mHeaderViewHeight;
    }

    @Override
    public int getVisibleWidth() {
        return 0;
    }

    /**
     * This is the height requested in the layout params, not the measured height.
     */
    private int getHeaderViewHeight(){
        return getLayoutParams().height;
    }

    private void setHeaderViewHeight(int height){
        // Clamps to the resting height, so the header never shrinks below its natural size.
        int startPosition = height<mHeaderViewHeight? mHeaderViewHeight :height;
        getLayoutParams().height = startPosition;
        requestLayout();
    }


    @Override
    public void onReset() {
        setState(0);
    }

    @Override
    public void onPrepare() {
        setState(1);
    }

    @Override
    public void onRefreshing() {
        setState(2);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        // A negative offSet means a downward pull, so the height grows by -offSet. For example,
        // with height 300 and offSet -10 the new height is 310. Growing happens only while the
        // header sits at the top (top == 0). Shrinking happens only while the header is still
        // taller than its resting height.
        int top = getTop();
        int currentHeight = getHeaderViewHeight();
        int startPosition = currentHeight - (int) offSet;
        Log.e("ws","top is " + top +  ",currentHeight is " + currentHeight + ",offSet is " + offSet + ",sumOffSet is " + sumOffSet + ",mHeaderViewHeight is " + mHeaderViewHeight );
        if(offSet<0 && top==0){
            setHeaderViewHeight(startPosition);
            refreshTranslation(currentHeight, offSet);
        }else if(offSet>0 && currentHeight >mHeaderViewHeight){
            // Applies the new bounds right away instead of waiting for the next layout pass.
            layout(getLeft(), 0, getRight(), startPosition);
            setHeaderViewHeight(startPosition);
            refreshTranslation(currentHeight, offSet);
        }
    }

    /**
     * Sends a synthetic ACTION_CANCEL to the RecyclerView so it ends the touch gesture in
     * progress.
     */
    public static void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
    }
    /**
     * The icon follows the drag at half speed, but only while half of the extra height is smaller
     * than the icon's travel range. Its position is clamped between the hidden and shown bounds.
     * With a range of 140, movement stops once the extra height reaches 280 px, and an offSet of
     * -10 moves the icon down by 5.
     */
    private void refreshTranslation(int currentHeight, float offSet) {
        if((currentHeight - mHeaderViewHeight)/2 < mRefreshShowTranslationY - mRefreshHideTranslationY ){
            float nextTranslation = mRefreshView.getTranslationY() - offSet / 2;
            if(nextTranslation > mRefreshShowTranslationY){
                nextTranslation = mRefreshShowTranslationY;
            }else if(nextTranslation < mRefreshHideTranslationY){
                nextTranslation = mRefreshHideTranslationY;
            }
            if(Math.abs(nextTranslation) != mRefreshView.getTranslationY()){
                mRefreshView.setTranslationY(nextTranslation);
            }
        }
        // Rotation follows every move, even after the icon has stopped travelling. A downward pull
        // (negative offSet) increases the angle.
        mRefreshView.setRotation(mRotateAngle-=offSet);
    }

    /**
     * The return value tells the list whether a refresh started. The height always animates back
     * to rest when the header is open, and the icon is hidden again unless a refresh began.
     */
    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        int currentHeight = getLayoutParams().height;
        if(currentHeight>mHeaderViewHeight){
            // Refresh starts when half the extra height, after integer division, exceeds the icon
            // range and no refresh is running. With a range of 140, that takes an extra height of
            // at least 282 px.
            if((currentHeight - mHeaderViewHeight)/2 > mRefreshShowTranslationY - mRefreshHideTranslationY && state<2){
                setState(2);
                isOnRefresh = true;
            }
            headerRest();
        }
        if(!isOnRefresh && mRefreshView.getTranslationY() != mRefreshHideTranslationY){
            refreshRest();
        }
        return isOnRefresh;
    }

    /**
     * The 500 ms delay outlasts the icon's 60 ms start delay plus its 300 ms slide, so state 0 is
     * set after the icon is hidden.
     */
    public void reset() {
        refreshRest();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(0);
            }
        }, 500);
    }

    private void headerRest(){
        // Animates the layout height from its current value back to the resting height over 300
        // ms. It cancels as soon as the height already equals the resting height.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getLayoutParams().height, mHeaderViewHeight);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(getLayoutParams().height == mHeaderViewHeight){
                    animation.cancel();
                }else {
                    setHeaderViewHeight((Integer) animation.getAnimatedValue());
                }
            }
        });
    }


    /**
     * Another way to collapse the header, using a view Animation with a 60 ms start offset.
     */
    private void headerRest1(){
        HeaderResetAnimation resetAnimation = new HeaderResetAnimation();
        resetAnimation.setStartOffset(60);
        resetAnimation.setDuration(300);
        startAnimation(resetAnimation);
    }

    /**
     * Each frame reads the current height again and removes interpolatedTime of the remaining gap.
     * The approach therefore speeds up toward the end rather than moving linearly.
     */
    public class HeaderResetAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int currentHeight = getHeaderViewHeight();
            int startPosition = currentHeight - mHeaderViewHeight;
            setHeaderViewHeight((int)(currentHeight - startPosition * interpolatedTime));
            super.applyTransformation(interpolatedTime, t);
        }
    }

    /**
     * Like headerRest1, but each update uses the animated fraction of the remaining gap, measured
     * from the current height.
     */
    private void headerRest2(){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeaderViewHeight(), mHeaderViewHeight);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = getHeaderViewHeight();
                int startPosition = currentHeight - mHeaderViewHeight;
                setHeaderViewHeight((int)(currentHeight - startPosition * animation.getAnimatedFraction()));
            }
        });
    }
    /**
     * After 50 ms, the runnable turns the icon 8 degrees and posts itself again for as long as
     * state stays 2. The loop ends once state leaves 2. The spin rate depends on how often the
     * main looper runs the message, not on a fixed interval.
     */
    private void refreshing() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == 2) {
                    mRefreshView.setRotation(mRotateAngle += 8f);
                    mHandler.post(this);
                }
            }
        }, 50);
    }

    /**
     * Slides the icon from where it is to the hidden position, after a 60 ms delay and over 300
     * ms. It cancels early if the icon is already hidden.
     */
    private void refreshRest() {
        ValueAnimator animator = ValueAnimator.ofFloat(mRefreshView.getTranslationY(),mRefreshHideTranslationY);
        animator.setStartDelay(60);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(mRefreshView.getTranslationY() == mRefreshHideTranslationY){
                    animation.cancel();
                }else {
                    mRefreshView.setTranslationY((Float) animation.getAnimatedValue());
                }
            }
        });
    }

    public void setClockClickListener(ClockClickListener clockClickListener) {
        this.clockClickListener = clockClickListener;
    }

    public void setNewNoticeClickListener(NewNoticeClickListener newNoticeClickListener) {
        this.newNoticeClickListener = newNoticeClickListener;
    }

    public void setBackGroundClickListener(BackGroundClickListener backGroundClickListener) {
        this.backGroundClickListener = backGroundClickListener;
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setUserName(String name){
        mTvMyName.setText(name);
    }

    /**
     * Loads the background with Glide, cropped to fill, with no disk caching and the same drawable
     * for placeholder and error.
     */
    public void setHeaderBgImgReds(String URL){
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.drawable.embrace_life).error(R.drawable.embrace_life).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext)
                .load(URL)
                .apply(options)
                .into(mBackGround);
    }

    public void setHeaderImgReds(String URL){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.embrace_life)
                .error(R.drawable.embrace_life)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The avatar is loaded through ImgUtils.gildeOptions.
        ImgUtils.gildeOptions(mContext,URL,mHeader);
    }

    public void setBtnClockVisiable(boolean visiable) {
        if (visiable) {
            mBtnClock.setVisibility(VISIBLE);
        } else {
            mBtnClock.setVisibility(GONE);
        }
    }

    /**
     * Showing or hiding the banner changes the natural height, so the header is measured again and
     * its height snapped to the new resting value.
     */
    public void setNewNoticeVisible(boolean visiable) {
        if (visiable) {
            mBtnRecieveNewNotice.setVisibility(VISIBLE);
        } else {
            mBtnRecieveNewNotice.setVisibility(GONE);
        }
        measureLayout();
        Log.d("yingzi","setNewNoticeVisible " + visiable + ",getHeaderViewHeight is " + getHeaderViewHeight() + ",mHeaderViewHeight is " + mHeaderViewHeight);
        setHeaderViewHeight(mHeaderViewHeight);
    }

    public void setmTvRecieveNotice(String content) {
        // An empty count or "0" leaves the previous text in place. Any other value gets a suffix
        // meaning "new messages" appended.
        if(!TextUtils.isEmpty(content)&&!"0".equals(content)){
            mTvRecieveNotice.setText(content + "条新消息");
        }
    }

    /**
     * Despite its name, the argument is passed straight to ImgUtils.gildeOptions as the image to
     * load into the banner avatar.
     */
    public void setmImgRecieveHeader(String mImgRecieveHeaderId) {
        ImgUtils.gildeOptions(mContext,mImgRecieveHeaderId,mImgRecieveHeader);
    }

    public interface HeaderClickListener {
        void clickHeader();
    }

    public interface BackGroundClickListener {
        void backgroundclick();
    }

    public interface ClockClickListener {
        void clickClock();
    }

    public interface NewNoticeClickListener {
        void clickNewNotice();
    }

    /**
     * Stores the measured height as the resting height that every height clamp, getVisibleHeight
     * and onRelease use. Call it again whenever the content changes the header's natural size.
     */
    public void measureLayout(){
        this.measure(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        mHeaderViewHeight =this.getMeasuredHeight();
    }
}
