/*
 * Renders a full overlay panel on the home screen that fades in and out. It shows today's health
 * plans in a sideways-scrolling list, with up to three plans on each page, and offers buttons to
 * create a plan, post text, take a photo or video, or pick from the album. Construction inflates
 * the layout, binds the views and attaches the adapter to a list of pages that is kept for the
 * view's lifetime. setMySelfVisibility toggles the panel: it records the visibility before the
 * toggle and runs a 500 ms alpha animation. The animation's start triggers a network reload, and
 * its end sets the final visibility. Each action button opens its screen and then toggles the
 * panel.
 */
package selrenix.cn.com.activity.more.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.activity.AddplanTypeActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthySendTextActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.more.adapter.HomeCenterMoreViewAdapter;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterMoreView extends RelativeLayout implements  Animation.AnimationListener {
    private Context context;
    /**
     * True from animation start to animation end; setMySelfVisibility ignores calls while it is
     * set, so a second toggle cannot interrupt a fade.
     */
    private boolean isAnimate;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.ll_build_new_plan)
    protected LinearLayout ll_build_new_plan;
    @BindView(R.id.tv_create_plan)
    TextView tv_create_plan;

    /**
     * Each element is one page of up to three plans. The adapter holds this same instance, so
     * loadNetDate clears and refills it in place and then calls notifyDataSetChanged instead of
     * replacing it.
     */
    private List<ArrayList<HealthPlanBean>> list = new ArrayList<>();
    private HomeCenterMoreViewAdapter mAdapter;

    /**
     * The visibility at toggle time. onAnimationEnd needs it because setMySelfVisibility forces
     * the view VISIBLE in both branches before animating.
     */
    private int present_visible;


    public HomeCenterMoreView(Context context) {
        super(context);
        init();
    }

    public HomeCenterMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeCenterMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HomeCenterMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors call this. Inflating into this view must come before ButterKnife.bind
     * so the bound ids exist, and initView needs the bound recyclerView.
     */
    private void init() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.layout_home_center_more, this);
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal, so each page of three plans is one item and the user scrolls sideways
        // between pages.
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new HomeCenterMoreViewAdapter(list, getContext());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Requests today's plans for the current user and rebuilds the page list on each success. On
     * error it only logs, leaving the previous pages and visibility untouched.
     */
    private void loadNetDate() {
        UtilsLog.e("loadNetDate 1");
        RetrofitHttp.getInstance().getHealthCirclePlanTodayList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(response -> {
                    ArrayList<HealthPlanBean> data = (ArrayList<HealthPlanBean>) response;
                    UtilsLog.e(new Gson().toJson(response));
                    list.clear();
                    // 每页显示三条计划
                    int size = 3;
                    // With plans present, the list and the create-plan text show and the
                    // empty-state block hides; a null or empty response does the reverse.
                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_build_new_plan.setVisibility(View.GONE);
                        tv_create_plan.setVisibility(VISIBLE);
                        // Splits the plans into pages of size. For example, 7 plans give i = 0, 3,
                        // 6 and pages [0,1,2], [3,4,5], [6]; the j < data.size() check keeps the
                        // last page short instead of reading past the end.
                        for (int i = 0; i < data.size(); i += size) {
                            ArrayList<HealthPlanBean> entity = new ArrayList<>();
                            for (int j = i; j < i + size; j++) {
                                if (j < data.size()) {
                                    entity.add(entity.size(), data.get(j));
                                }
                            }
                            if (entity.size() > 0) {
                                list.add(list.size(), entity);
                            }
                        }
                        UtilsLog.e(new Gson().toJson(list));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_build_new_plan.setVisibility(View.VISIBLE);
                        tv_create_plan.setVisibility(GONE);
                    }
                }, throwable -> {
                    UtilsLog.e("今日计划报错" + throwable);
                });
        UtilsLog.e("loadNetDate 2");
    }

    /*
            新建计划
             */
    @OnClick(R.id.tv_create_plan)
    protected void tv_create_plan(View view) {
        UtilsLog.e("tv_create_plan");
        // Uses the stored context to start the plan-type screen, then toggles the panel;
        // tv_build_new_plan below does the same from the empty-state block.
        Intent intent = new Intent(getContext(), AddplanTypeActivity.class);
        context.startActivity(intent);
        setMySelfVisibility();
    }

    /*
        发一段文字
         */
    @OnClick(R.id.ll_home_more_word)
    protected void ll_home_more_word(View view) {
        UtilsLog.e("ll_home_more_word");
        skipSendText();
        setMySelfVisibility();
    }

    /*
    拍照发图片视频
     */
    @OnClick(R.id.ll_home_more_picture_vodie)
    protected void ll_home_more_picture_vodie(View view) {
        UtilsLog.e("ll_home_more_picture_vodie");
        skipSendPicOrVideo();
        setMySelfVisibility();
    }


    /*
    从相册选择 多张或一张（图 or 视频）
     */
    @OnClick(R.id.ll_home_more_img)
    protected void ll_home_more_img(View view) {

        UtilsLog.e("ll_home_more_img");
        skipChooseAblum();
        setMySelfVisibility();
    }

    /*
        关闭更多中心按钮
         */
    @OnClick(R.id.img_close_Home_more)
    protected void img_close_Home_more(View view) {
        UtilsLog.e("img_close_Home_more   name  = " + Thread.currentThread().getName());

        // The panel is visible when this button is tapped, so the toggle fades it out.
        setMySelfVisibility();
    }

    /**
     * 新建计划
     */
    @OnClick(R.id.tv_build_new_plan)
    protected void tv_build_new_plan(View view) {
        UtilsLog.e("新建计划");
        Intent intent = new Intent(getContext(), AddplanTypeActivity.class);
        context.startActivity(intent);
        setMySelfVisibility();
    }

    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While visible, the panel makes itself clickable so touches on its empty areas are
        // consumed by it rather than reaching views behind it. While not visible, it turns
        // clickability off and returns true to take every event.
        boolean present = isClickable();
        if (getVisibility() == VISIBLE) {
            if (!present) {
                setClickable(true);
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            if (present) {
                setClickable(false);
            }
            return true;
        }
    }


    public void setMySelfVisibility() {
        if (isAnimate) {// 正在执行动画不能点击
            return;
        }
        // Captured before the setVisibility calls below, because both branches make the view
        // visible so that the fade can be seen.
        present_visible = getVisibility();

        if (getVisibility() == View.VISIBLE) {
            // Hiding fades from 0.98 to 0; showing, in the other branch, fades from 0 to 0.98.
            setAlpha(0.98f);
            setVisibility(View.VISIBLE);
            setMyanimal(0.98f, 0f);
        } else {
            setAlpha(0.98f);
            setVisibility(View.VISIBLE);
            setMyanimal(0.0f, 0.98f);
        }
    }


    private void setMyanimal(float start, float end) {
        UtilsLog.e("start = " + start + "  end  = " + end);

        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(500);
        // With fill-after off, the view does not stay at the end alpha. Hiding therefore relies on
        // onAnimationEnd setting GONE.
        animation.setFillAfter(false);
        animation.setAnimationListener(this);
        startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs on every toggle, whether the panel is showing or hiding, so the plans are refetched
        // each time.
        loadNetDate();
        isAnimate = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isAnimate = false;
        // If the panel was visible before the toggle, this was a fade-out and it ends GONE;
        // otherwise it stays VISIBLE.
        if (present_visible == View.VISIBLE) {
            UtilsLog.e("onAnimationEnd =  1");
            setVisibility(View.GONE);
        } else {
            UtilsLog.e("onAnimationEnd = 2");
            setVisibility(View.VISIBLE);
        }
        UtilsLog.e("onAnimationEnd =  3" + (getVisibility() == GONE ? true : false));

    }

    private void skipSendText() {
        Intent intent = new Intent(context, HealthySendTextActivity.class);
        context.startActivity(intent);
    }

    private void skipSendPicOrVideo() {
        // Only the storage permission is checked, but storage and camera are both requested with
        // request code 1. When the permission is missing, this call opens no screen, and the
        // caller still toggles the panel.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivityFromView(this), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("action","拍摄");
            intent.putExtra("postion",-1);
            intent.putExtra("activity_type", -1);
            intent.putExtra("select_pic", false);
            context.startActivity(intent);
        }
    }

    private void skipChooseAblum() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivityFromView(this), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent(context, PhotoSelectActivity.class);
            // Passes 9 under PhotoSelectActivity.IMAGE_NUM, together with the same select_pic and
            // activity_type extras that the camera screen gets.
            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 9);
            intent.putExtra("select_pic", false);
            intent.putExtra("activity_type", -1);
            context.startActivity(intent);
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null for a null view, or when the chain ends without an Activity.
     */
    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
}
