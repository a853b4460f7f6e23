/*
 * Runs the screen where a user checks off today's items of a health plan, adds text, images, a
 * location and a visibility choice, and publishes the result. initView reads the plan from the
 * launching Intent, and getPlanDetail loads server state and builds one row per sub-item and one
 * per saved text item. subContents, imgFilePath and contentViews are parallel lists indexed by
 * sub-item, and imgIndex links an image picker launched from a row to the EventBus events that
 * return the chosen path. Publishing runs in a fixed order: validation, then upload of any pending
 * images, then one-by-one deletion of removed text items, then sendDaka.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.ClockSelectPicSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.TakePicSuccessEvent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.bean.ClockList;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.bean.HealthPlanDetailBean;
import selrenix.cn.com.bean.ImagePathBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.bean.SubContent;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;

import io.rong.imkit.widget.CircleImageViews;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * 今日打卡的activity*/
public class ClockTodayActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_CheckIcon;
    TextView tv_AllreadyCheck, tv_CheckBox;
    RelativeLayout rl_CheckLayout;
    TextView tv_TitleName;
    ClearEditText cet_ContentInput;
    /**
     * Defaults to "0" and is replaced by the plan's source in initView; the visibility dialog
     * offers the experts option only when it equals "1".
     */
    String source = "0";
    TextView tv_Loc, tv_WhoCanSee, tv_SendDaka;
    TextView tv_ShowImg;
    CircleImageViews civ_ContentImg;
    String planId;
    HealthPlanBean healthPlanBean;
    ArrayList<HealthPlanBean> healthPlanBeans;
    /**
     * The plan's sub-items. isChecked is toggled in this session, while isAllReadyChecked is set
     * from the server's click list and marks items already done today.
     */
    ArrayList<SubContent> subContents = new ArrayList<>();
    LinearLayout ll_ContentsContainer;
    LinearLayout ll_ComTextContainer;
    View contentView, comView;
    TextView tv_ComText;
    LinearLayout.LayoutParams ll_Param;

    /**
     * Rows in the same order as subContents, so the picker events can find a row by imgIndex.
     */
    ArrayList<View> contentViews = new ArrayList<>();
    ArrayList<View> comViews = new ArrayList<>();
    /**
     * Saved text items from the server; indexes recorded in indexs_delete refer to positions in
     * this list.
     */
    ArrayList<HealthPlanDetailBean.KeyValue> comList = new ArrayList<>();
    HealthPlanDetailBean planDetailBean;
    /**
     * Running character count of the saved text items still shown; the send check adds the input
     * box text to it.
     */
    private int length = 0;
    /**
     * comList indexes the user removed, in removal order; deleteComlist deletes them on the server
     * one at a time at publish time.
     */
    private ArrayList<Integer> indexs_delete = new ArrayList<>();
    /**
     * One entry per sub-item, created empty in initView; a picker event sets the local path, and
     * uploadImgsFirst later sets the server URL.
     */
    ArrayList<ImagePathBean> imgFilePath = new ArrayList<>();
    /**
     * address and whocansee stay null until the user picks them in the child screens, and are sent
     * as they are.
     */
    String address, whocansee, jihuaType, sec_type;
    /**
     * The server's click list; sendDaka merges this session's checks into it and sends the whole
     * list.
     */
    ArrayList<ClockList> clockLists;
    /**
     * Row whose image picker was opened last; both picker events write into this row.
     */
    int imgIndex;
    /**
     * count is how many uploads were started, countTemp how many have answered; they are reset
     * each time uploadImgsFirst runs.
     */
    int count = 0, countTemp = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_clock);
        // Registered so the take-photo and select-photo events reach this screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Static reference to the live screen, cleared again in onDestroy.
        getInstance = this;
    }

    @Override
    protected void onTitleLeftImgClick() {
        finish();
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; every network call goes straight through RetrofitHttp.
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void initView() {
        mImgPlan = (ImageView) findViewById(R.id.img_plan);
        cet_ContentInput = (ClearEditText) findViewById(R.id.nick_input);
        tv_Loc = (TextView) findViewById(R.id.myloc);
        tv_WhoCanSee = (TextView) findViewById(R.id.whocansee);
        tv_SendDaka = (TextView) findViewById(R.id.senddaka);
        tv_Loc.setOnClickListener(this::onClick);
        tv_WhoCanSee.setOnClickListener(this::onClick);
        tv_SendDaka.setOnClickListener(this::onClick);
        ll_ContentsContainer = (LinearLayout) findViewById(R.id.content_container);
        ll_ComTextContainer = (LinearLayout) findViewById(R.id.common_container);
        // These two template views are inflated on their own; the rows that are shown are inflated
        // separately in getPlanDetail.
        contentView = LayoutInflater.from(this).inflate(R.layout.item_simple_file_items, null);
        comView = LayoutInflater.from(this).inflate(R.layout.item_circle_common, null);
        tv_TitleName = (TextView) contentView.findViewById(R.id.item_name);
        tv_AllreadyCheck = (TextView) contentView.findViewById(R.id.item_show_daka);
        tv_CheckBox = (TextView) contentView.findViewById(R.id.check_text);
        rl_CheckLayout = (RelativeLayout) contentView.findViewById(R.id.check_daka);
        iv_CheckIcon = (ImageView) contentView.findViewById(R.id.check_select);
        tv_ShowImg = (TextView) contentView.findViewById(R.id.show_iamge);
        civ_ContentImg = (CircleImageViews) contentView.findViewById(R.id.daka_img);
        tv_ComText = (TextView) comView.findViewById(R.id.circle_com_text);
        setPageTitleText("今日计划");
        // When extras exist, plan_detail must also be present, because its source, content and
        // type are read without a null check.
        if (getIntent() != null && getIntent().getExtras() != null) {
            planId = getIntent().getExtras().getString("plan_id");
            healthPlanBean = ((HealthPlanBean) (getIntent().getExtras().getSerializable("plan_detail")));
            source = healthPlanBean.getSource();
            subContents = healthPlanBean.getContent().getContent();
            jihuaType = healthPlanBean.getType();
            // Creates one empty image slot per sub-item, so that imgFilePath.get(i) matches
            // subContents.get(i); three sub-items give three empty slots.
            for (int i = 0; i < subContents.size(); i++) {
                imgFilePath.add(new ImagePathBean());
            }
            getPlanDetail();
        }
        // Shared by every inflated row: full width, height set by content, and a 15-pixel margin
        // on each side.
        ll_Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_Param.setMargins(15, 15, 15, 15);
    }

    /**
     * On success it marks done sub-items, builds filled rows and saved text rows, and restores
     * address and visibility labels. On failure it builds plain rows (isFilled 0) and no text
     * rows.
     */
    void getPlanDetail() {
        showDialog();
        RetrofitHttp.getInstance().getPlanProject(MyApp.getMyInfo().getUser_uniq(), planId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe((Object t) -> {
                    dismissDialog();
                    System.out.println(t);
                    planDetailBean = (HealthPlanDetailBean) t;
                    if (planDetailBean != null) {
                        // A click entry marks every sub-item with equal key and equal dates; for
                        // example, an entry with key K and dates D marks each sub-item holding K
                        // and D.
                        if (planDetailBean.getClick_list() != null && planDetailBean.getClick_list().size() > 0) {
                            clockLists = planDetailBean.getClick_list();
                            for (ClockList clockList : planDetailBean.getClick_list()) {
                                for (SubContent subContent : subContents) {
                                    if (clockList.getKey().equals(subContent.getKey()) && clockList.getDates().equals(subContent.getDates())) {
                                        subContent.setAllReadyChecked(true);
                                    }
                                }
                            }
                        }
                        // Cleared before rebuilding so the containers hold only the rows built
                        // from this response.
                        ll_ContentsContainer.removeAllViews();
                        ll_ComTextContainer.removeAllViews();
                        for (int i = 0; i < subContents.size(); i++) {
                            View v = LayoutInflater.from(this).inflate(R.layout.item_circle_content, null);
                            v.setLayoutParams(ll_Param);
                            forClickContent(v, i, 1);
                            ll_ContentsContainer.addView(v);
                            contentViews.add(v);
                        }
                        // The hint tells a first-time writer to start a note, or tells a user with
                        // saved text to continue it.
                        comList = planDetailBean.getContent_list();
                        if (comList == null || comList.size() <= 0) {
                            cet_ContentInput.setHint("写下你今天的感受,让每一天都活力满满~");
                        } else {
                            cet_ContentInput.setHint("继续描述你的感受或心情~");
                        }
                        // Each saved text row is bound through forClickCom, which also adds its
                        // characters to length.
                        for (int i = 0; comList != null && i < comList.size(); i++) {
                            View v = LayoutInflater.from(this).inflate(R.layout.item_circle_common, null);
                            v.setLayoutParams(ll_Param);
                            forClickCom(v, i);
                            ll_ComTextContainer.addView(v);
                            comViews.add(v);
                        }
                        if (!TextUtils.isEmpty(planDetailBean.getAddress())) {
                            tv_Loc.setText(planDetailBean.getAddress());
                        }
                        // Only the label is restored here; whocansee keeps its value until the
                        // user picks again, and an unknown limit leaves the label untouched.
                        if ("0".equals(planDetailBean.getLimit())) {
                            tv_WhoCanSee.setText("所有好友");
                        } else if ("1".equals(planDetailBean.getLimit())) {
                            tv_WhoCanSee.setText("仅自己");
                        } else if ("2".equals(planDetailBean.getLimit())) {
                            tv_WhoCanSee.setText("仅提供计划的专家");
                        }
                    }
                }, (Throwable t) -> {
                    // Without server data no sub-item is marked done, so every row offers the
                    // toggle.
                    dismissDialog();
                    ll_ContentsContainer.removeAllViews();
                    ll_ComTextContainer.removeAllViews();
                    for (int i = 0; i < subContents.size(); i++) {
                        View v = LayoutInflater.from(this).inflate(R.layout.item_circle_content, null);
                        v.setLayoutParams(ll_Param);
                        forClickContent(v, i, 0);
                        ll_ContentsContainer.addView(v);
                        contentViews.add(v);
                    }
                });
    }

    /**
     * @param view     内容item View
     * @param index    当前index
     * @param isFilled 是否已经读取
     */
    void forClickContent(View view, int index, int isFilled) {
        final TextView tvName = (TextView) view.findViewById(R.id.item_name);
        final TextView tvAllReady = (TextView) view.findViewById(R.id.item_show_daka);
        final TextView tv_CheckBox = (TextView) view.findViewById(R.id.check_text);
        final RelativeLayout rl_CheckLayout = (RelativeLayout) view.findViewById(R.id.check_daka);
        final ImageView iv_CheckIcon = (ImageView) view.findViewById(R.id.check_select);
        final TextView tv_ShowImg = (TextView) view.findViewById(R.id.show_iamge);
        final CircleImageViews civ_ContentImg = (CircleImageViews) view.findViewById(R.id.daka_img);
        // Path taken when the detail request failed, so clockLists is not used here.
        if (isFilled == 0) {
            // The toggle flips the sub-item's checked flag and redraws the row. Checking shows the
            // add-image button, and unchecking hides both the button and the thumbnail.
            tvName.setText(subContents.get(index).getName()); rl_CheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subContents.get(index).setChecked(!subContents.get(index).isChecked());
                    if (subContents.get(index).isChecked()) {
                        iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                        tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_ffffff));
                        tv_CheckBox.setText("已打卡");
                        rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                        tv_ShowImg.setVisibility(View.VISIBLE);

                    } else {
                        iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                        tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_73BE36));
                        tv_CheckBox.setText("未打卡");
                        rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
                        tv_ShowImg.setVisibility(View.GONE);
                        civ_ContentImg.setVisibility(View.GONE);
                    }
                }
            });
            // Every row starts drawn as unchecked, whatever its checked flag holds.
            iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
            tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_73BE36));
            tv_CheckBox.setText("未打卡");
            rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
            // Done sub-items hide the toggle and show the already-checked label instead.
            if (subContents.get(index).isAllReadyChecked()) {
                tvAllReady.setVisibility(View.VISIBLE);
                rl_CheckLayout.setVisibility(View.GONE);
            } else {
                tvAllReady.setVisibility(View.GONE);
                rl_CheckLayout.setVisibility(View.VISIBLE);
            }
            // Opens the choice screen with the take-photo and gallery options and the row index
            // under "postion", using request code 600. imgIndex is stored because the chosen path
            // comes back through an EventBus event, not through onActivityResult.
            tv_ShowImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add("拍照");
                    list.add("从手机相册选择");
                    intent.putStringArrayListExtra("text", list);
                    intent.putExtra("postion", index);
                    intent.putExtra("select_pic", true);
                    intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                    intent.putExtra("type", 0);
                    imgIndex = index;
                    startActivityForResult(intent, 600);
                }
            });
            // This overrides the visibility set just above, so on this path the already-checked
            // label always stays hidden.
            tvAllReady.setVisibility(View.GONE);
            civ_ContentImg.setVisibility(View.GONE);
            civ_ContentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add("拍照");
                    list.add("从手机相册选择");
                    intent.putStringArrayListExtra("text", list);
                    intent.putExtra("postion", index);
                    intent.putExtra("select_pic", true);
                    intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                    intent.putExtra("type", 0);
                    imgIndex = index;
                    startActivityForResult(intent, 600);
                }
            });
        } else {
            // Path taken after a successful detail load, where done sub-items can show their saved
            // image.
            tvAllReady.setText("已打卡");
            tvName.setText(subContents.get(index).getName());
            rl_CheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subContents.get(index).setChecked(!subContents.get(index).isChecked());
                    if (subContents.get(index).isChecked()) {
                        iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                        tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_ffffff));
                        tv_CheckBox.setText("已打卡");
                        rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                        tv_ShowImg.setVisibility(View.VISIBLE);
                    } else {
                        iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                        tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_73BE36));
                        tv_CheckBox.setText("未打卡");
                        rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
                        tv_ShowImg.setVisibility(View.GONE);
                        civ_ContentImg.setVisibility(View.GONE);
                    }
                }
            });
            iv_CheckIcon.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
            tv_CheckBox.setTextColor(ClockTodayActivity.this.getResources().getColor(R.color.color_73BE36));
            tv_CheckBox.setText("未打卡");
            rl_CheckLayout.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
            if (subContents.get(index).isAllReadyChecked()) {
                tvAllReady.setVisibility(View.VISIBLE);
                rl_CheckLayout.setVisibility(View.GONE);
            } else {
                tvAllReady.setVisibility(View.GONE);
                rl_CheckLayout.setVisibility(View.VISIBLE);
            }
            // The loop has no break, so when several click entries share this key and dates, the
            // last one wins.
            if (subContents.get(index).isAllReadyChecked()) {
                ClockList clockList = null;
                for (int j = 0; j < clockLists.size(); j++) {
                    if (clockLists.get(j).getKey().equals(subContents.get(index).getKey()) && clockLists.get(j).getDates().equals(subContents.get(index).getDates())) {
                        clockList = clockLists.get(j);
                    }
                }
                // A saved image replaces the add-image button with a thumbnail loaded from the
                // image host plus the stored path, and tapping the thumbnail opens the picker
                // again for this row.
                if (clockList != null && !TextUtils.isEmpty(clockList.getFile_path())) {
                    civ_ContentImg.setVisibility(View.VISIBLE);
                    tv_ShowImg.setVisibility(View.GONE);
                    Glide.with(ClockTodayActivity.this).load("https://images.example" + clockList.getFile_path()).into(civ_ContentImg);
                    civ_ContentImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            list.add("拍照");
                            list.add("从手机相册选择");
                            intent.putStringArrayListExtra("text", list);
                            intent.putExtra("postion", index);
                            intent.putExtra("select_pic", true);
                            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                            intent.putExtra("type", 0);
                            imgIndex = index;
                            startActivityForResult(intent, 600);
                        }
                    });
                } else {
                    // The toggle is hidden for done rows, so the add-image button keeps its layout
                    // visibility here.
                    civ_ContentImg.setVisibility(View.GONE);
                    tv_ShowImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            list.add("拍照");
                            list.add("从手机相册选择");
                            intent.putStringArrayListExtra("text", list);
                            intent.putExtra("postion", index);
                            intent.putExtra("select_pic", true);
                            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                            intent.putExtra("type", 0);
                            imgIndex = index;
                            startActivityForResult(intent, 600);
                        }
                    });
                }
            } else {
                // Not done yet: the thumbnail starts hidden, and both image views open the same
                // picker for this row.
                civ_ContentImg.setVisibility(View.GONE);
                civ_ContentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add("拍照");
                        list.add("从手机相册选择");
                        intent.putStringArrayListExtra("text", list);
                        intent.putExtra("postion", index);
                        intent.putExtra("select_pic", true);
                        intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                        intent.putExtra("type", 0);
                        imgIndex = index;
                        startActivityForResult(intent, 600);
                    }
                });
                tv_ShowImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add("拍照");
                        list.add("从手机相册选择");
                        intent.putStringArrayListExtra("text", list);
                        intent.putExtra("postion", index);
                        intent.putExtra("select_pic", true);
                        intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
                        intent.putExtra("type", 0);
                        imgIndex = index;
                        startActivityForResult(intent, 600);
                    }
                });
            }
        }
    }

    /**
     * Binds one saved text item. length adds up the characters of every bound item not yet removed,
     * and the send check adds the input box text to this total.
     */
    void forClickCom(View view, int index) {
        TextView tv_ComText = (TextView) view.findViewById(R.id.circle_com_text);
        ImageView iv_Del = (ImageView) view.findViewById(R.id.del);
        // Items are counted as they are bound; for example, items of 40 and 60 characters leave
        // length at 100.
        tv_ComText.setText(comList.get(index).getVal());
        length = (length + comList.get(index).getVal().length());
        iv_Del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal takes the row off the screen, records its comList index and drops its
                // characters from length. The server delete happens in deleteComlist when the user
                // publishes.
                indexs_delete.add(index);
                length = (length - comList.get(index).getVal().length());
                removeContentView(view);
            }
        });
    }

    /**
     * Only the view is removed. comList and comViews keep their entries, so the indexes already
     * stored in indexs_delete stay valid.
     */
    void removeContentView(View view) {
        ll_ComTextContainer.removeView(view);
    }

    /**
     * 逐条删除已移除的文字内容,全部删除后发布打卡
     */
    void deleteComlist(int count, int index) {
        // Chain of calls: each success moves to index + 1, and the success at count - 1 calls
        // sendDaka; with count 2 the path is 0, 1, then send. A failure stops the chain with a
        // toast and sends nothing. Rows can only be removed after a successful detail load, so
        // planDetailBean is set here.
        RetrofitHttp.getInstance().delPlanContent(comList.get(indexs_delete.get(index)).getKey(), planDetailBean.getToday_id())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe((Object t) -> {
                    System.out.println(t.toString());
                    if (index < count - 1) {
                        deleteComlist(count, index + 1);
                    } else if (index == count - 1) {
                        sendDaka();
                    }
                }, (Throwable t) -> {
                    System.out.println(t.toString());
                    ToastUtil.setToast("发布失败!");
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myloc:
                // The chosen place comes back in onActivityResult under request code 101.
                Intent intent = new Intent(ClockTodayActivity.this, NearLocationActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.whocansee:
                Intent intent2 = new Intent(ClockTodayActivity.this, ClockDialogActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // With source "1" the options are all friends and the plan's expert, otherwise all
                // friends and only me. The label picked comes back under request code 300, and an
                // empty source opens nothing.
                if (!StringUtils.isEmpty(source)) {
                    if ("1".equals(source)) {
                        list.add("所有好友");
                        list.add("仅提供计划的专家");
                    } else {
                        list.add("所有好友");
                        list.add("仅自己");
                    }
                    intent2.putExtra("type", 3);
                    intent2.putExtra("text", list);
                    startActivityForResult(intent2, 300);
                }
                break;
            case R.id.senddaka:
                // The limit covers the input box plus the saved text items not removed. For example, 120 typed
                // characters plus 200 saved gives 320, which is rejected.
                if (cet_ContentInput.getText().toString().length() + length > 300) {
                    ToastUtil.setToast("总体文字超过300字!");
                    break;
                }
                // At least one sub-item must be checked now or already done today.
                boolean checkAll = false;
                for (int i = 0; i < subContents.size(); i++) {
                    if (subContents.get(i).isChecked() || subContents.get(i).isAllReadyChecked()) {
                        checkAll = true;
                        break;
                    }
                }
                if (!checkAll) {
                    ToastUtil.setToast("请打卡");
                    break;
                }
                // Order of publishing: pending images are uploaded first, uploadImgsFirst then
                // runs the deletions or sends, and without pending images the deletions or the
                // send start here.
                boolean hasPic = false;
                for (int i = 0; i < imgFilePath.size(); i++) {
                    if (notUploaded(imgFilePath.get(i))) {
                        hasPic = true;
                        break;
                    }
                }
                if (hasPic) {
                    uploadImgsFirst();
                } else {
                    if (indexs_delete.size() > 0) {
                        deleteComlist(indexs_delete.size(), 0);
                    } else {
                        sendDaka();
                    }
                }
                break;
            case R.id.img_icon_back:
                finish();
                break;
        }
    }

    void sendDaka() {
        // First pass: items checked now and already done replace their matching entry in
        // clockLists, keeping that entry's server id and adding this session's image URL when
        // there is one.
        for (int i = 0; i < subContents.size(); i++) {
            if (subContents.get(i).isChecked() && subContents.get(i).isAllReadyChecked()) {
                ClockList clockList = null;
                //直接修改List表内容
                clockList = new ClockList();
                clockList.setDates(subContents.get(i).getDates());
                clockList.setKey(subContents.get(i).getKey());
                clockList.setName(subContents.get(i).getName());
                clockList.setType(subContents.get(i).getType());
                // The image slot shares the sub-item's index, so slot i belongs to sub-item i.
                if (imgFilePath.size() != 0 && !TextUtils.isEmpty(imgFilePath.get(i).getUrlImagePath())) {
                    clockList.setFile_path(imgFilePath.get(i).getUrlImagePath());
                }
                if (clockLists == null) {
                    clockLists = new ArrayList<ClockList>();
                    clockList.setId("");
                    clockLists.add(clockList);
                } else {
                    for (int j = 0; j < clockLists.size(); j++) {
                        if (clockLists.get(j).getDates().equals(clockList.getDates()) && clockLists.get(j).getKey().equals(clockList.getKey())) {
                            clockList.setId(clockLists.get(j).getId());
                            clockLists.set(j, clockList);
                        }
                    }
                }

            }
        }

        //补加新的clock_List
        for (int i = 0; i < subContents.size(); i++) {
            if (subContents.get(i).isChecked() && !subContents.get(i).isAllReadyChecked()) {
                ClockList clockList = new ClockList();
                clockList.setDates(subContents.get(i).getDates());
                clockList.setKey(subContents.get(i).getKey());
                clockList.setName(subContents.get(i).getName());
                clockList.setType(subContents.get(i).getType());
                clockList.setId("");
                if (imgFilePath.size() != 0 && !TextUtils.isEmpty(imgFilePath.get(i).getUrlImagePath())) {
                    clockList.setFile_path(imgFilePath.get(i).getUrlImagePath());
                }
                if (clockLists == null) {
                    clockLists = new ArrayList<ClockList>();
                    clockList.setId("");
                    clockLists.add(clockList);
                } else {
                    // The loop counts down so that removing an entry does not shift entries not
                    // yet visited.
                    for (int j = clockLists.size() - 1; j >= 0; j--) {
                        if (clockLists.get(j).getDates().equals(clockList.getDates()) && clockLists.get(j).getKey().equals(clockList.getKey())) {
                            clockLists.remove(j);
                        }
                    }
                    clockList.setId("");
                    clockLists.add(clockList);
                }

            }
        }
        Gson gson = new Gson();
        String json_ClockList = gson.toJson(clockLists);

        // Sends the input text, the JSON click list, address, whocansee, plan type and the plan's
        // sec_type, or a single space when the detail never loaded.
        RetrofitHttp.getInstance().setTodayHealthPlan(MyApp.getMyInfo().getUser_uniq(), planId, cet_ContentInput.getText().toString(), json_ClockList, address, whocansee, jihuaType,planDetailBean == null ?" " :planDetailBean.getSec_type())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe((Object t) -> {
                    System.out.println(t.toString());
                    ToastUtil.setToast("发布成功");
                    EventBus.getDefault().post(new HealthySendSuccessEvent("1"));
                    finish();
                }, (Throwable t) -> {
                    System.out.println(t.toString());
                });
    }

    /** An entry with a local image that has no URL from the server yet. */
    private static boolean notUploaded(ImagePathBean imagePathBean) {
        return !TextUtils.isEmpty(imagePathBean.getLocalImagePath()) && TextUtils.isEmpty(imagePathBean.getUrlImagePath());
    }

    /**
     * count is the number of entries with a local image not yet uploaded. The chain moves on only
     * after countTemp reaches that number of upload responses.
     */
    void uploadImgsFirst() {
        showDialog();
        count = 0;
        countTemp = 0;
        for (ImagePathBean imagePathBean : imgFilePath) {
            if (notUploaded(imagePathBean)) {
                count++;
            }
        }
        // flatMap merges the uploads, so their answers arrive in any order. Entries that need no
        // upload return an empty Observable, which produces no answer and adds nothing to
        // countTemp.
        Observable.from(imgFilePath).flatMap(new Func1<ImagePathBean, Observable<?>>() {
            @Override
            public Observable<ResponseBean<String>> call(ImagePathBean imagePathBean) {
                // Entries without a local image, or already uploaded, emit nothing, so they neither
                // upload nor add to countTemp.
                Observable observable = Observable.empty();
                if (notUploaded(imagePathBean)) {
                    File file = new File(imagePathBean.getLocalImagePath());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    observable = RetrofitHttp.getInstance().dealPic(body);
                }
                return observable;
            }
        }).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe((Object t) -> {
                    // Every answer dismisses the dialog, not only the last one.
                    dismissDialog();
                    System.out.println(t.toString());
                    // Each answer is stored in the lowest-index slot still without a URL, so the
                    // slots fill in index order as answers arrive.
                    for (int i = 0; i < imgFilePath.size(); i++) {
                        if (notUploaded(imgFilePath.get(i))) {
                            imgFilePath.get(i).setUrlImagePath(t.toString());
                            break;
                        }
                    }
                    countTemp++;
                    // Once all count answers have arrived, the publish chain moves on to the
                    // deletions or the send; an error only logs and stops it.
                    if (count == countTemp) {
                        if (indexs_delete.size() > 0) {
                            deleteComlist(indexs_delete.size(), 0);
                        } else {
                            sendDaka();
                        }
                    }
                }, (Throwable t) -> {
                    dismissDialog();
                    System.out.println(t.toString());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current location and visibility stay as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The nearby-place screen returns a BaiduPoiSearchBean, and its addr becomes
                    // both the label and the address sent.
                    BaiduPoiSearchBean baiduPoiSearchBean = (BaiduPoiSearchBean) data.getSerializableExtra("baiduPoiSearchBean");
                    tv_Loc.setText(baiduPoiSearchBean.getAddr());
                    address = baiduPoiSearchBean.getAddr();
                    break;
                case 500:
                    // Plain location text is taken as both the label and the address.
                    String mylocation = data.getStringExtra("location");
                    tv_Loc.setText(mylocation);
                    address = mylocation;
                    break;
                case 300:
                    // The label is mapped back to the limit code used by getPlanDetail: all
                    // friends gives "0", only me gives "1", and any other label gives "2".
                    String showPepole = data.getStringExtra("showPeople");
                    tv_WhoCanSee.setText(showPepole);
                    if (showPepole.equals("所有好友")) {
                        whocansee = "0";
                    } else if (showPepole.equals("仅自己")) {
                        whocansee = "1";
                    } else {
                        whocansee = "2";
                    }
                    break;
            }
        }

    }

    private ImageView mImgPlan, mImgPlanSingle;
    private RecyclerView mRecyclerTodayPlan;
    private TextView mTodayPlanCancle;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicSuccessEvent(TakePicSuccessEvent bean) {
        // Runs on the main thread and fills the row at imgIndex. A non-empty path clears the URL,
        // so the slot counts as not uploaded and is sent on publish; the row is also marked
        // checked and drawn as checked.
        if (bean != null) {
            String path = bean.getPath();
            if (!TextUtils.isEmpty(path)) {
                imgFilePath.get(imgIndex).setLocalImagePath(path);
                imgFilePath.get(imgIndex).setUrlImagePath("");
                CircleImageViews iv = (CircleImageViews) contentViews.get(imgIndex).findViewById(R.id.daka_img);
                contentViews.get(imgIndex).findViewById(R.id.show_iamge).setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                subContents.get(imgIndex).setChecked(true);
                TextView tvCheck = ((TextView) contentViews.get(imgIndex).findViewById(R.id.check_text));
                RelativeLayout rlCheck = ((RelativeLayout) contentViews.get(imgIndex).findViewById(R.id.check_daka));
                ((ImageView) contentViews.get(imgIndex).findViewById(R.id.check_select)).setImageResource(R.drawable.floatingbtn_checkmark_checked);
                tvCheck.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvCheck.setText("已打卡");
                rlCheck.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                Glide.with(ClockTodayActivity.this).load(new File(path)).into(iv);
            } else {
                // An empty path clears the slot and shows the add-image button again, but leaves
                // the checked flag unchanged.
                imgFilePath.get(imgIndex).setLocalImagePath(path);
                imgFilePath.get(imgIndex).setUrlImagePath("");
                CircleImageViews iv = (CircleImageViews) contentViews.get(imgIndex).findViewById(R.id.daka_img);
                ((TextView) contentViews.get(imgIndex).findViewById(R.id.show_iamge)).setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockSelectPicSuccessEvent(ClockSelectPicSuccessEvent bean) {
        // Same handling as a taken photo, for an image chosen from the gallery; the row again
        // comes from imgIndex, set when the picker was opened.
        if (bean != null) {
            String path = bean.getPath();
            if (!TextUtils.isEmpty(path)) {
                imgFilePath.get(imgIndex).setLocalImagePath(path);
                imgFilePath.get(imgIndex).setUrlImagePath("");
                CircleImageViews iv = (CircleImageViews) contentViews.get(imgIndex).findViewById(R.id.daka_img);
                ((TextView) contentViews.get(imgIndex).findViewById(R.id.show_iamge)).setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                subContents.get(imgIndex).setChecked(true);
                TextView tvCheck = ((TextView) contentViews.get(imgIndex).findViewById(R.id.check_text));
                RelativeLayout rlCheck = ((RelativeLayout) contentViews.get(imgIndex).findViewById(R.id.check_daka));
                ((ImageView) contentViews.get(imgIndex).findViewById(R.id.check_select)).setImageResource(R.drawable.floatingbtn_checkmark_checked);
                tvCheck.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvCheck.setText("已打卡");
                rlCheck.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                Glide.with(ClockTodayActivity.this).load(new File(path)).into(iv);
            } else {
                imgFilePath.get(imgIndex).setLocalImagePath(path);
                imgFilePath.get(imgIndex).setUrlImagePath("");
                CircleImageViews iv = (CircleImageViews) contentViews.get(imgIndex).findViewById(R.id.daka_img);
                ((TextView) contentViews.get(imgIndex).findViewById(R.id.show_iamge)).setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy, so it holds the screen only while it is alive.
     */
    public static ClockTodayActivity getInstance;

    @Override
    protected void onDestroy() {
        // Unregistering before the screen is destroyed stops picker events from reaching it
        // afterwards.
        EventBus.getDefault().unregister(this);
        if (getInstance != null) {
            getInstance = null;
        }
        super.onDestroy();
    }
}
