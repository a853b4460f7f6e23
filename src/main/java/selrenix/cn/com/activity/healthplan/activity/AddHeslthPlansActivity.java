/*
 * Lets the user fill in one kind of health plan day by day over a date range, uploading each day
 * as they move between days and closing the screen once a final save succeeds on the server.
 * initView reads the launch extras and takes the day list from them, or builds it from starttime
 * and endtime with betweenDays. It then pads beanList and the cache list for the chosen plan kind
 * with one slot per day. initData adds the single editor view for plantype and attaches the day
 * strip adapter, whose click handler copies the editor into the cache, uploads that day with flag
 * 0 and loads the clicked day from the cache or, in edit mode, from getHealthDetailInfo. Saving
 * uploads the selected day with flag 1, which makes addOneDayPlan call healthDetailTempToFormal
 * and finish. Slposition, pidposition, timelist, beanList and the cache lists are state that all
 * of these methods share.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.view.ConvalescencePlanView;
import selrenix.cn.com.activity.healthplan.view.DietPlanView;
import selrenix.cn.com.activity.healthplan.view.MotionItemView;
import selrenix.cn.com.activity.healthplan.view.NourishingPlanItemView;
import selrenix.cn.com.activity.healthplan.view.SleepPlanItemView;
import selrenix.cn.com.activity.healthplan.view.TakeMedicineItemView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ChineseMedicineBean;
import selrenix.cn.com.bean.DietBean;
import selrenix.cn.com.bean.HealthDetailInfoBean;
import selrenix.cn.com.bean.MassageCuppingBean;
import selrenix.cn.com.bean.MotionBean;
import selrenix.cn.com.bean.MoxibustionBean;
import selrenix.cn.com.bean.NourishingBean;
import selrenix.cn.com.bean.PlanDaysBean;
import selrenix.cn.com.bean.SleppPlanBean;
import selrenix.cn.com.bean.WesternMedicineBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.PageRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.schedulers.Schedulers;

public class AddHeslthPlansActivity extends BaseActivity {
    /**
     * These bean fields are written only by setItemView, with the last day detail parsed from the
     * server. addPlanItemViews passes them to the editor constructors before any fetch has
     * returned, so every editor is built with null data.
     */
    ChineseMedicineBean chineseMedicineBean;
    DietBean dietBean;
    HealthDetailInfoBean healthDetailInfoBean;
    MassageCuppingBean massageCuppingBean;
    MotionBean motionBean;
    NourishingBean nourishingBean;
    SleppPlanBean sleppPlanBean;
    WesternMedicineBean westernMedicineBean;
    MoxibustionBean moxibustionBean;
    /**
     * id identifies the plan in every server call made here, and planname becomes the page title.
     */
    String id, planname;
    /**
     * A value of 2 makes day loading go through the server and makes the discard choice call
     * referUpdate. Any other value uses only the local caches and closes the screen on discard.
     */
    int type = 0;
    /**
     * Selects the editor view and the cache list: 1 DietPlanView, 2 TakeMedicineItemView, 3
     * MotionItemView, 4 ConvalescencePlanView, 5 NourishingPlanItemView, 6 SleepPlanItemView. Any
     * other value, including the -1 default, adds no editor, and saving and day clicks then upload
     * nothing.
     */
    int plantype = 0;
    String starttime, endtime;
    PageRecyclerView recyclerview_title; //计划时间
    LinearLayout ll_add_plan;
    /**
     * Splits plan kinds 2 and 4. For kind 2, 13 and 14 pick the Chinese or Western medicine bean,
     * and any other value caches and saves nothing. For kind 4, 15 picks moxibustion and any other
     * value picks massage cupping.
     */
    int subsettype;
    int time = 0;
    TakeMedicineItemView takeMedicineItemView;
    MotionItemView motionPlanView;
    ConvalescencePlanView convalescencePlanView;//康养
    NourishingPlanItemView nourishingPlanItemView;//调养
    DietPlanView dietPlanView;//饮食
    SleepPlanItemView sleepPlanItemViews;//睡眠
    /**
     * Kept so the click and share handlers can redraw day cells after changing their is_perfect or
     * is_open flags.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;
    /**
     * One entry per plan day. Its index is the key into beanList and every cache list, and the
     * adapter draws from this same list object.
     */
    List<PlanDaysBean> timelist = new ArrayList<>();
    /**
     * Slposition is the day whose data sits in the editor and which save uploads. pidposition is
     * the last clicked day and tells getHealthDetailInfo which beanList slot to fill. Both start
     * at 0, the day that edit mode loads first.
     */
    int Slposition = 0, pidposition = 0;

    /**
     * Per-day caches that initView pads to the length of timelist, so set(i) and get(i) stay in
     * range for any day index. Only the list matching plantype and subsettype is used. A null slot
     * means the day has been neither left in the editor nor filled by a share.
     */
    List<MotionBean> listmotion = new ArrayList<>();//运动
    List<WesternMedicineBean> listme = new ArrayList<>();//西药
    List<ChineseMedicineBean> listcm = new ArrayList<>();//中药
    List<NourishingBean> listcnoru = new ArrayList<>();//调养
    List<MoxibustionBean> listmox = new ArrayList<>();//康养
    List<MassageCuppingBean> listmas = new ArrayList<>();//康养
    List<DietBean> dietBeans = new ArrayList<>();//饮食
    List<SleppPlanBean> listslepp = new ArrayList<>();//睡眠
    /**
     * Holds the server detail for each day. initView fills it with empty beans so addOneDayPlan
     * can read a pid for any day, and getHealthDetailInfo overwrites the slot at pidposition.
     */
    List<HealthDetailInfoBean> beanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up ll_add_plan and recyclerview_time
        // with findViewById.
        setContentView(R.layout.activity_add_health_plan);
    }

    /**
     * This builds the launch intent, using the application context from SelreNixInstance as the
     * class context.
     */
    public static Intent startIntent(String id, int type, int plantype, String planname, int subsettype, String starttime, String endtime, int time, List<PlanDaysBean> timelist) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("plantype", plantype);
        intent.putExtra("planname", planname);
        intent.putExtra("subsettype", subsettype);
        intent.putExtra("starttime", starttime);
        intent.putExtra("endtime", endtime);
        intent.putExtra("time", time);
        // The day list travels in its own Bundle as a Serializable, so the list passed in must be
        // serializable. initView casts it back to List<PlanDaysBean>.
        Bundle bundle = new Bundle();
        bundle.putSerializable("timelist", (Serializable) timelist);
        intent.putExtras(bundle);
        intent.setClass(SelreNixInstance.C(), AddHeslthPlansActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        planname = getIntent().getStringExtra("planname");
        // A missing plantype gives -1, which matches no case anywhere in this class.
        plantype = getIntent().getIntExtra("plantype", -1);
        type = getIntent().getIntExtra("type", -1);//1新增 2 编辑
        subsettype = getIntent().getIntExtra("subsettype", -1);
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        time = getIntent().getIntExtra("time", -1);
        // This is null when the caller sent no list, and the check below handles that.
        timelist = (List<PlanDaysBean>) getIntent().getSerializableExtra("timelist");
        setPageTitleText(planname);
        setPageRightText("保存");
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        ll_add_plan = findViewById(R.id.ll_add_plan);
        //计划时间开始
        recyclerview_title = findViewById(R.id.recyclerview_time);
        // With no day list supplied, both ends are parsed as yyyy-MM-dd and betweenDays appends
        // one entry per calendar day to the fresh list.
        if (timelist == null || timelist.size() <= 0) {
            timelist = new ArrayList<>();
            betweenDays(AbDateUtil.getDateByFormat(starttime, "yyyy-MM-dd").getTime(), AbDateUtil.getDateByFormat(endtime, "yyyy-MM-dd").getTime());
        }
        // Each day gets an empty detail bean and a null slot in the cache for the chosen kind. For
        // example, 7 days with plantype 3 give 7 beans in beanList and 7 nulls in listmotion.
        for (int i = 0; i < timelist.size(); i++) {
            HealthDetailInfoBean healthDetailInfoBean = new HealthDetailInfoBean();
            beanList.add(healthDetailInfoBean);
            switch (plantype) {
                case 1:
                    dietBeans.add(null);
                    break;
                case 2:
                    if (subsettype == 13) listcm.add(null);
                    else if (subsettype == 14) listme.add(null);
                    break;
                case 3:
                    listmotion.add(null);
                    break;
                case 4:
                    if (subsettype == 15) listmox.add(null);
                    else listmas.add(null);
                    break;
                case 5:
                    listcnoru.add(null);
                    break;
                case 6:
                    listslepp.add(null);
                    break;
            }
        }
    }

    /**
     * Fetches one day's detail and always stores it at pidposition. Callers must therefore set
     * pidposition to the index of days first, and initData relies on its starting value 0 matching
     * timelist.get(0).
     */
    private void getHealthDetailInfo(String days) {
        showDialog();
        RetrofitHttp.getInstance().getHealthDetailInfo(MyApp.getMyInfo().getUser_uniq(), id, days, 1)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                    dismissDialog();
                    healthDetailInfoBean = (HealthDetailInfoBean) result;
                    // Storing the bean here lets a later addOneDayPlan for this day send the
                    // server's pid, because Slposition is moved to the same index after a click.
                    beanList.set(pidposition, healthDetailInfoBean);
                    setItemView();
                }, (error) -> {
                    // On failure the editor keeps whatever it showed before, and the message is
                    // both toasted and logged.
                    dismissDialog();
                    toast(error.getMessage());
                    UtilsLog.e(error.getMessage());
                });
    }

    /**
     * Pushes healthDetailInfoBean into the editor for the current plan kind. It reads only the
     * field, not the cache lists, so a fetched day is cached only when the user later leaves it.
     * The matching editor must already exist, which initData ensures by calling addPlanItemViews
     * before the first fetch.
     */
    public void setItemView() {
        switch (plantype) {
            case 1:
                Gson gson = new Gson();
                // Serialising the content and parsing it back as DietBean turns whatever structure
                // getContent returns into the typed bean. The same detail response therefore
                // serves every plan kind.
                dietBean = gson.fromJson(gson.toJson(healthDetailInfoBean.getContent()), DietBean.class);
                dietPlanView.setView(dietBean);
                break;
            case 2:
                if (subsettype == 13) {
                    Gson gs = new Gson();
                    chineseMedicineBean = gs.fromJson(gs.toJson(healthDetailInfoBean.getContent()), ChineseMedicineBean.class);
                    takeMedicineItemView.setData(null, chineseMedicineBean);
                } else if (subsettype == 14) {
                    Gson gs = new Gson();
                    westernMedicineBean = gs.fromJson(gs.toJson(healthDetailInfoBean.getContent()), WesternMedicineBean.class);
                    takeMedicineItemView.setData(westernMedicineBean, null);
                }
                break;
            case 3:
                Gson gson2 = new Gson();
                motionBean = gson2.fromJson(gson2.toJson(healthDetailInfoBean.getContent()), MotionBean.class);
                motionPlanView.setData(motionBean);
                break;
            case 4:
                if (subsettype == 15) {
                    Gson gs = new Gson();
                    moxibustionBean = gs.fromJson(gs.toJson(healthDetailInfoBean.getContent()), MoxibustionBean.class);
                    convalescencePlanView.initData(null, moxibustionBean);
                } else {
                    Gson gs = new Gson();
                    massageCuppingBean = gs.fromJson(gs.toJson(healthDetailInfoBean.getContent()), MassageCuppingBean.class);
                    convalescencePlanView.initData(massageCuppingBean, null);
                }
                break;
            case 5://调养
                Gson gsr = new Gson();
                nourishingBean = gsr.fromJson(gsr.toJson(healthDetailInfoBean.getContent()), NourishingBean.class);
                nourishingPlanItemView.setData(nourishingBean);
                break;
            case 6: //睡眠
                Gson gss = new Gson();
                sleppPlanBean = gss.fromJson(gss.toJson(healthDetailInfoBean.getContent()), SleppPlanBean.class);
                sleepPlanItemViews.setView(sleppPlanBean);
                break;
            default:
        }
    }

    //保存
    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Uploads only the selected day, with flag 1. The screen closes only after that upload and
        // healthDetailTempToFormal both succeed.
        PreservationData();
        // The result is set at once, so if an upload fails the screen stays open with RESULT_OK
        // already recorded.
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's choices
        // or a successful save do.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        showdialogs();
    }

    private void showdialogs() {
        CommonBottomDialog dialog = new CommonBottomDialog(this) {
            @Override
            public void onMenuOne() {
                // Saves exactly like the title button, and finishing follows from the upload chain
                // rather than from this handler.
                PreservationData();
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                dismiss();
                // In edit mode, discarding calls referUpdate, which closes the screen only if that
                // request succeeds. A new plan closes at once with RESULT_OK.
                if (AddHeslthPlansActivity.this.type == 2) {
                    referUpdate();//编辑
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onMenuThere() {
            }
        };
        dialog.setMenuOneTextColor(R.color.color_42A3F7);
        // Labels are set only for type 1 and 2, so other values keep whatever text
        // CommonBottomDialog shows by default.
        if (type == 2) {
            dialog.setMenuOneText("确认修改");
            dialog.setMenuTwoText("放弃修改");

        } else if (type == 1) {
            dialog.setMenuOneText("确认保存");
            dialog.setMenuTwoText("放弃保存");
        }
        dialog.setMenuTwoTextColor(R.color.color_red);
        dialog.setMenuThereTextColor(R.color.color_red);
        dialog.setCanelText(getString(R.string.cancel));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Reads the editor for the selected day, serialises it with Gson and uploads it with flag 1.
     * It does not touch the caches or is_perfect. Other days reach the server only through the
     * click handler's upload when the user moves away from them.
     */
    public void PreservationData() {
        switch (plantype) {
            case 1:
                DietBean dietBean = dietPlanView.getDiet();
                String data7 = new Gson().toJson(dietBean);
                addOneDayPlan(timelist.get(Slposition).getDays(), data7, 1);
                break;
            case 2:
                if (subsettype == 13) {//中药
                    ChineseMedicineBean chineseMedicineBean = takeMedicineItemView.getChineseMedicineBean();
                    String data = new Gson().toJson(chineseMedicineBean);
                    // The day is always timelist.get(Slposition), matching the pid that
                    // addOneDayPlan reads from beanList at the same index.
                    addOneDayPlan(timelist.get(Slposition).getDays(), data, 1);
                } else if (subsettype == 14) {
                    WesternMedicineBean westernMedicineBean = takeMedicineItemView.getWesternData();
                    String data2 = new Gson().toJson(westernMedicineBean);
                    addOneDayPlan(timelist.get(Slposition).getDays(), data2, 1);
                }
                break;
            case 3:
                MotionBean motionBean = motionPlanView.getMotion();
                String data3 = new Gson().toJson(motionBean);
                addOneDayPlan(timelist.get(Slposition).getDays(), data3, 1);
                break;
            case 4:
                if (subsettype == 15) {
                    MoxibustionBean moxibustionBean = convalescencePlanView.getMoxibustionBean();
                    String data4 = new Gson().toJson(moxibustionBean);
                    addOneDayPlan(timelist.get(Slposition).getDays(), data4, 1);
                } else {
                    MassageCuppingBean massageCuppingBean = convalescencePlanView.getMassageCuppingBean();
                    String data5 = new Gson().toJson(massageCuppingBean);
                    addOneDayPlan(timelist.get(Slposition).getDays(), data5, 1);
                }
                break;
            case 5:
                NourishingBean nourishingBean = nourishingPlanItemView.getNourishingBean();
                String data6 = new Gson().toJson(nourishingBean);
                addOneDayPlan(timelist.get(Slposition).getDays(), data6, 1);
                break;
            case 6:
                SleppPlanBean sleppPlanBean = sleepPlanItemViews.getSleppbean();
                String data8 = new Gson().toJson(sleppPlanBean);
                addOneDayPlan(timelist.get(Slposition).getDays(), data8, 1);
                break;
            default:
        }
    }


    @Override
    protected void initData() {
        // One row of seven columns, so each page of the strip shows a week of days.
        recyclerview_title.setPageSize(1, 7);//设置页码行和列
        recyclerview_title.setPageMargin(10);//设置横向滚动的左边和右边控件
        // The editor must exist before the detail request below returns, because setItemView
        // writes straight into it.
        addPlanItemViews();
        // Edit mode loads day 0 first. pidposition and Slposition are both 0 here, so the result
        // lands in beanList slot 0 and belongs to the day on screen.
        if (type == 2) getHealthDetailInfo(timelist.get(0).getDays());//编辑模式下 获取详情
        recyclerview_title.setAdapter(myAdapter = recyclerview_title.new PageAdapter(timelist, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.health_plan_time_view, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pidposition) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.time_title.setText((pidposition + 1) + "");
                Date date = AbDateUtil.getDateByFormat(timelist.get(pidposition).getDays(), "yyyy-MM-dd");
                myHolder.time_data.setText(AbDateUtil.getStringByFormat(date, "MM-dd"));
                myHolder.time_week.setText(timelist.get(pidposition).getWeek());
                // Only the cell at Slposition gets the highlighted style, with white number, blue
                // week and date, and the bottom line shown.
                if (pidposition == Slposition) {
                    // Icon rule: a closed day (is_open 0) shows the rest icon. An open day shows
                    // the dot while is_perfect is 0 and hides it once is_perfect is 1, so a
                    // completed open day shows no icon.
                    if (timelist.get(pidposition).getIs_open() == 0) {
                        myHolder.time_image.setVisibility(View.VISIBLE);
                        myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.healthplan_date_rest));
                    } else {
                        myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                        if (timelist.get(pidposition).getIs_perfect() == 0) {
                            myHolder.time_image.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.time_image.setVisibility(View.GONE);
                        }
                    }
                    myHolder.time_title.setTextColor(getResources().getColor(R.color.color_ffffff));
                    myHolder.time_title.setBackgroundResource(R.drawable.heslth_plan_time_bg);
                    myHolder.time_week.setTextColor(getResources().getColor(R.color.color_42A3F7));
                    myHolder.time_data.setTextColor(getResources().getColor(R.color.color_42A3F7));
                    myHolder.bottom_line.setVisibility(View.VISIBLE);
                } else {
                    // Unselected cells follow the same icon rule; only the colours and the bottom
                    // line differ.
                    if (timelist.get(pidposition).getIs_open() == 0) {
                        myHolder.time_image.setVisibility(View.VISIBLE);
                        myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.healthplan_date_rest));
                    } else {
                        myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                        if (timelist.get(pidposition).getIs_perfect() == 0) {
                            myHolder.time_image.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.time_image.setVisibility(View.GONE);
                        }
                    }
                    myHolder.time_title.setBackgroundResource(R.color.color_ffffff);
                    myHolder.time_title.setBackgroundResource(R.drawable.heslth_plan_time_bg_hui);
                    myHolder.time_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                    myHolder.time_week.setTextColor(getResources().getColor(R.color.standard_font_color));
                    myHolder.time_data.setTextColor(getResources().getColor(R.color.standard_font_color));
                    myHolder.bottom_line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int pidposition) {
                SoftKeyboardUtil.hideSoftKeyboard(AddHeslthPlansActivity.this);
                // Set before any fetch below, so getHealthDetailInfo writes the clicked day's
                // detail into the matching beanList slot.
                AddHeslthPlansActivity.this.pidposition = pidposition;
                MyHolder myHolder = (MyHolder) holder;
                // The clicked cell is styled at once by hand. The old cell is restyled later
                // through notifyItemChanged.
                myHolder.time_title.setTextColor(getResources().getColor(R.color.color_ffffff));
                myHolder.time_title.setBackgroundResource(R.drawable.heslth_plan_time_bg);
                myHolder.time_week.setTextColor(getResources().getColor(R.color.color_42A3F7));
                myHolder.time_data.setTextColor(getResources().getColor(R.color.color_42A3F7));
                myHolder.bottom_line.setVisibility(View.VISIBLE);
                switch (plantype) {
                    case 1:
                        DietBean dietBean = dietPlanView.getDiet();
                        dietBeans.set(Slposition, dietBean);
                        // For diet, completeness is whether the content list has any entries.
                        // is_open is not updated for this kind.
                        if (dietBean.getContent().size() > 0) timelist.get(Slposition).setIs_perfect(1);
                        else timelist.get(Slposition).setIs_perfect(0);
                        String data7 = new Gson().toJson(dietBean);
                        UtilsLog.e(data7);
                        // addOneDayPlan reads the pid at Slposition, which still points at the day
                        // being left, so the pid and the days string describe the same day. Flag 0
                        // means the upload does not close the screen.
                        addOneDayPlan(timelist.get(Slposition).getDays(), data7, 0);
                        // In edit mode the diet editor is always refilled from the server, even
                        // when the day was cached earlier.
                        if (type == 2)
                            getHealthDetailInfo(timelist.get(pidposition).getDays());
                        else
                            dietPlanView.setView(dietBeans.get(pidposition));
                        // The rebind runs on a later layout pass, after Slposition has moved to
                        // the clicked day, so the old cell redraws as unselected with its new
                        // icon.
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                    case 2: //用药计划
                        if (subsettype == 13) { //中药替换
                            ChineseMedicineBean chineseMedicineBean = takeMedicineItemView.getChineseMedicineBean();
                            listcm.set(Slposition, chineseMedicineBean);
                            // Completeness comes from the editor's own check, and is_open is
                            // copied from the bean so the cell can show the rest icon.
                            if (takeMedicineItemView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                            else timelist.get(Slposition).setIs_perfect(0);
                            timelist.get(Slposition).setIs_open(chineseMedicineBean.getIs_open());
                            String data9 = new Gson().toJson(chineseMedicineBean);
                            UtilsLog.e(data9);
                            addOneDayPlan(timelist.get(Slposition).getDays(), data9, 0);
                            // Edit mode: an open day with a cached bean is shown from the cache,
                            // and an open day without one is fetched. A closed day gets a blank
                            // bean with is_open 0 and no request. For example, first visiting open
                            // day 3 fetches it, and a later visit after leaving it reuses listcm
                            // slot 3. New mode shows the cache slot even when it is null.
                            if (type == 2) {
                                if (timelist.get(pidposition).getIs_open() == 1) {
                                    if (listcm.get(pidposition) != null)
                                        takeMedicineItemView.setData(null, listcm.get(pidposition));
                                    else getHealthDetailInfo(timelist.get(pidposition).getDays());
                                } else {
                                    ChineseMedicineBean chineseMedicineBean2 = new ChineseMedicineBean();
                                    chineseMedicineBean2.setIs_open(0);
                                    takeMedicineItemView.setData(null, chineseMedicineBean2);
                                }
                            } else {
                                takeMedicineItemView.setData(null, listcm.get(pidposition));
                            }
                        } else if (subsettype == 14) {//西药替换
                            // Western medicine follows the same save, upload and load steps as the
                            // Chinese branch, using listme.
                            WesternMedicineBean westernMedicineBean = takeMedicineItemView.getWesternData();
                            listme.set(Slposition, westernMedicineBean);
                            if (takeMedicineItemView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                            else timelist.get(Slposition).setIs_perfect(0);
                            timelist.get(Slposition).setIs_open(westernMedicineBean.getIs_open());
                            String data2 = new Gson().toJson(westernMedicineBean);
                            UtilsLog.e(data2);
                            addOneDayPlan(timelist.get(Slposition).getDays(), data2, 0);
                            if (type == 2) {
                                if (timelist.get(pidposition).getIs_open() == 1) {
                                    if (listme.get(pidposition) != null)
                                        takeMedicineItemView.setData(listme.get(pidposition), null);
                                    else getHealthDetailInfo(timelist.get(pidposition).getDays());
                                } else {
                                    WesternMedicineBean westernMedicineBean2 = new WesternMedicineBean();
                                    westernMedicineBean2.setIs_open(0);
                                    takeMedicineItemView.setData(westernMedicineBean2, null);
                                }
                            } else takeMedicineItemView.setData(listme.get(pidposition), null);
                        }
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                    case 3: //运动计划
                        // Motion uses the same pattern, with completeness taken from
                        // motionPlanView.getisPerfect and is_open from the bean.
                        MotionBean motionBean = motionPlanView.getMotion();
                        listmotion.set(Slposition, motionBean);
                        if (motionPlanView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                        else timelist.get(Slposition).setIs_perfect(0);
                        timelist.get(Slposition).setIs_open(motionBean.getIs_open());
                        String data3 = new Gson().toJson(motionBean);
                        addOneDayPlan(timelist.get(Slposition).getDays(), data3, 0);
                        if (type == 2) {
                            if (timelist.get(pidposition).getIs_open() == 1) {
                                if (listmotion.get(pidposition) != null)
                                    motionPlanView.setData(listmotion.get(pidposition));
                                else getHealthDetailInfo(timelist.get(pidposition).getDays());
                            } else {
                                MotionBean motionBean2 = new MotionBean();
                                motionBean2.setIs_open(0);
                                motionPlanView.setData(motionBean2);
                            }
                        } else
                            motionPlanView.setData(listmotion.get(pidposition));
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                    case 4://康养
                        if (subsettype == 15) {//艾灸贴
                            // Moxibustion and, in the else branch, massage cupping share
                            // ConvalescencePlanView and differ only in which initData argument
                            // carries the bean.
                            MoxibustionBean moxibustionBean = convalescencePlanView.getMoxibustionBean();
                            listmox.set(Slposition, moxibustionBean);
                            timelist.get(Slposition).setIs_open(moxibustionBean.getIs_open());
                            if (convalescencePlanView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                            else timelist.get(Slposition).setIs_perfect(0);
                            String data4 = new Gson().toJson(moxibustionBean);
                            addOneDayPlan(timelist.get(Slposition).getDays(), data4, 0);
                            if (type == 2) {
                                if (timelist.get(pidposition).getIs_open() == 1) {
                                    if (listmox.get(pidposition) != null)
                                        convalescencePlanView.initData(null, listmox.get(pidposition));
                                    else getHealthDetailInfo(timelist.get(pidposition).getDays());
                                } else {
                                    MoxibustionBean moxibustionBean2 = new MoxibustionBean();
                                    moxibustionBean2.setIs_open(0);
                                    convalescencePlanView.initData(null, moxibustionBean2);
                                }
                            } else
                                convalescencePlanView.initData(null, listmox.get(pidposition));
                        } else {
                            MassageCuppingBean massageCuppingBean = convalescencePlanView.getMassageCuppingBean();
                            listmas.set(Slposition, massageCuppingBean);
                            timelist.get(Slposition).setIs_open(massageCuppingBean.getIs_open());
                            if (convalescencePlanView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                            else timelist.get(Slposition).setIs_perfect(0);
                            String data5 = new Gson().toJson(massageCuppingBean);
                            addOneDayPlan(timelist.get(Slposition).getDays(), data5, 0);
                            if (type == 2) {
                                if (timelist.get(pidposition).getIs_open() == 1) {
                                    if (listmas.get(pidposition) != null)
                                        convalescencePlanView.initData(listmas.get(pidposition), null);
                                    else getHealthDetailInfo(timelist.get(pidposition).getDays());
                                } else {
                                    MassageCuppingBean massageCuppingBean2 = new MassageCuppingBean();
                                    massageCuppingBean2.setIs_open(0);
                                    convalescencePlanView.initData(massageCuppingBean2, null);
                                }
                            } else convalescencePlanView.initData(listmas.get(pidposition), null);
                        }
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                    case 5://调养
                        // Nourishing follows the same cache-or-fetch rule as the other kinds,
                        // using listcnoru.
                        NourishingBean nourishingBean = nourishingPlanItemView.getNourishingBean();
                        listcnoru.set(Slposition, nourishingBean);
                        timelist.get(Slposition).setIs_open(nourishingBean.getIs_open());
                        if (nourishingPlanItemView.getisPerfect()) timelist.get(Slposition).setIs_perfect(1);
                        else timelist.get(Slposition).setIs_perfect(0);
                        String data6 = new Gson().toJson(nourishingBean);
                        addOneDayPlan(timelist.get(Slposition).getDays(), data6, 0);
                        if (type == 2) {
                            if (timelist.get(pidposition).getIs_open() == 1) {
                                if (listcnoru.get(pidposition) != null)
                                    nourishingPlanItemView.setData(listcnoru.get(pidposition));
                                else getHealthDetailInfo(timelist.get(pidposition).getDays());
                            } else {
                                NourishingBean nourishingBean2 = new NourishingBean();
                                nourishingBean2.setIs_open(0);
                                nourishingPlanItemView.setData(nourishingBean2);
                            }
                        } else
                            nourishingPlanItemView.setData(listcnoru.get(pidposition));
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                    case 6: //睡眠
                        SleppPlanBean sleppbean = sleepPlanItemViews.getSleppbean();
                        listslepp.set(Slposition, sleppbean);
                        // For sleep, completeness is whether the content list has entries. In edit
                        // mode is_open is not consulted, so the day is shown from the cache when
                        // present and fetched otherwise.
                        if (sleppbean.getContent().size() > 0) timelist.get(Slposition).setIs_perfect(1);
                        else timelist.get(Slposition).setIs_perfect(0);
                        String data8 = new Gson().toJson(sleppbean);
                        addOneDayPlan(timelist.get(Slposition).getDays(), data8, 0);
                        if (type == 2) {
                            if (listslepp.get(pidposition) != null)
                                sleepPlanItemViews.setView(listslepp.get(pidposition));
                            else getHealthDetailInfo(timelist.get(pidposition).getDays());
                        } else
                            sleepPlanItemViews.setView(listslepp.get(pidposition));
                        myAdapter.notifyItemChanged(Slposition, 0);
                        break;
                }
                // Moved last so every step above still refers to the day being left.
                Slposition = pidposition;
            }

            @Override
            public void onItemLongClickListener(RecyclerView.ViewHolder holder, int position) {

            }
        }));

    }

    /**
     * Uploads one day's JSON along with the user, plan id, plan kind, subset, date and the pid of
     * beanList at Slposition. Callers must pass the days of the day at Slposition. A flag of 1
     * chains to healthDetailTempToFormal, while 0 only hides the progress dialog.
     */
    public void addOneDayPlan(String days, String data, int isPerfect) {
        showDialog();
        // A subsettype of 0 is sent as an empty string, and any other value is sent as its decimal
        // text.
        RetrofitHttp.getInstance().healthDetail(MyApp.getMyInfo().getUser_uniq(), id, plantype, subsettype == 0 ? "" : subsettype + "", days, data, beanList.get(Slposition).getPid())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                    dismissDialog();
                    if (isPerfect == 1) {
                        healthDetailTempToFormal();
                    }
                }, (error) -> {
                    // On failure the error is toasted. The caches and flags already changed by the
                    // caller stay as they are.
                    dismissDialog();
                    toast(error.getMessage());
                });
    }

    /**
     * No progress dialog is shown, and the screen closes only if the request succeeds.
     */
    public void referUpdate() {
        RetrofitHttp.getInstance().referUpdate(MyApp.getMyInfo().getUser_uniq(), id, plantype, subsettype)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                    finish();
                }, (error) -> {
                    toast(error.getMessage());
                });
    }

    /**
     * Success sets RESULT_OK and closes the screen. Failure only toasts, leaving the user on the
     * editor.
     */
    public void healthDetailTempToFormal() {
        RetrofitHttp.getInstance().healthDetailTempToFormal(MyApp.getMyInfo().getUser_uniq(), id, plantype, subsettype)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                    setResult(RESULT_OK);
                    finish();
                }, (error) -> {
                    toast(error.getMessage());
                });
    }

    /**
     * Builds the one editor for plantype and adds it to ll_add_plan. The medicine, motion and
     * nourishing editors override shareClick, and the sleep editor gets an OnShareListener; all of
     * them spread the selected day's plan across every day.
     */
    public void addPlanItemViews() {
        switch (plantype) {
            case 1:
                dietPlanView = new DietPlanView(this, dietBean) {
                };
                ll_add_plan.addView(dietPlanView);
                break;
            case 2:
                takeMedicineItemView = new TakeMedicineItemView(this, subsettype, westernMedicineBean, chineseMedicineBean) {
                    @Override
                    public void shareClick() {
                        if (AddHeslthPlansActivity.this.subsettype == 14) { //西药
                            WesternMedicineBean westernMedicineBean = takeMedicineItemView.getWesternData();
                            for (int i = 0; i < timelist.size(); i++) {
                                WesternMedicineBean westernMedicineBean1 = new WesternMedicineBean();
                                if (i == Slposition) westernMedicineBean1.setShare(westernMedicineBean.getShare());
                                else westernMedicineBean1.setShare(0);
                                westernMedicineBean1.setIs_open(westernMedicineBean.getIs_open());
                                westernMedicineBean1.setContent(westernMedicineBean.getContent());
                                listme.set(i, westernMedicineBean1);
                            }
                            // The selected editor's completeness is applied to every day, so every
                            // cell's dot changes together.
                            if (takeMedicineItemView.getisPerfect()) for (int i = 0; i < timelist.size(); i++)
                                timelist.get(i).setIs_perfect(1);
                            else for (int i = 0; i < timelist.size(); i++)
                                timelist.get(i).setIs_perfect(0);
                        } else if (AddHeslthPlansActivity.this.subsettype == 13) { //中药
                            ChineseMedicineBean chineseMedicineBean = takeMedicineItemView.getChineseMedicineBean();
                            for (int i = 0; i < timelist.size(); i++) {
                                ChineseMedicineBean chineseMedicineBean1 = new ChineseMedicineBean();
                                if (i == Slposition)
                                    chineseMedicineBean1.setShare(chineseMedicineBean.getShare());
                                else chineseMedicineBean1.setShare(0);
                                chineseMedicineBean1.setIs_open(chineseMedicineBean.getIs_open());
                                chineseMedicineBean1.setContent(chineseMedicineBean.getContent());
                                listcm.set(i, chineseMedicineBean1);
                            }
                            if (takeMedicineItemView.getisPerfect()) for (int i = 0; i < timelist.size(); i++) {
                                timelist.get(i).setIs_perfect(1);
                            }
                            else for (int i = 0; i < timelist.size(); i++) timelist.get(i).setIs_perfect(0);
                        }
                        // Every cell's flags may have changed, so the whole strip is redrawn
                        // rather than one item.
                        myAdapter.notifyDataSetChanged();
                    }
                };
                takeMedicineItemView.setVisibilitys();
                ll_add_plan.addView(takeMedicineItemView);
                break;
            case 3:
                motionPlanView = new MotionItemView(this, motionBean) {
                    @Override
                    public void shareClick() {
                        MotionBean motionBean = motionPlanView.getMotion();
                        for (int i = 0; i < timelist.size(); i++) {
                            MotionBean motionBean1 = new MotionBean();
                            if (i == Slposition) motionBean1.setShare(motionBean.getShare());
                            else motionBean1.setShare(0);
                            motionBean1.setIs_open(motionBean.getIs_open());
                            motionBean1.setContent(motionBean.getContent());
                            listmotion.set(i, motionBean1);
                        }
                        if (motionPlanView.getisPerfect()) for (int i = 0; i < timelist.size(); i++) {
                            timelist.get(i).setIs_perfect(1);
                        }
                        else for (int i = 0; i < timelist.size(); i++) timelist.get(i).setIs_perfect(0);
                        myAdapter.notifyDataSetChanged();
                    }
                };
                ll_add_plan.addView(motionPlanView);
                break;
            case 4:
                // The convalescence editor overrides nothing, so this kind has no copy-to-all
                // behaviour here.
                convalescencePlanView = new ConvalescencePlanView(this, subsettype, massageCuppingBean, moxibustionBean) {
                };
                ll_add_plan.addView(convalescencePlanView);
                break;
            case 5://调养
                nourishingPlanItemView = new NourishingPlanItemView(this, nourishingBean) {
                    @Override
                    public void shareClick() {
                        NourishingBean nourishingBean = nourishingPlanItemView.getNourishingBean();
                        for (int i = 0; i < timelist.size(); i++) {
                            NourishingBean nourishingBean1 = new NourishingBean();
                            if (i == Slposition) nourishingBean1.setShare(nourishingBean.getShare());
                            else nourishingBean1.setShare(0);
                            nourishingBean1.setIs_open(nourishingBean.getIs_open());
                            // Besides is_open, the nourishing copy carries tips, dates,
                            // medications and name.
                            nourishingBean1.setTips(nourishingBean.getTips());
                            nourishingBean1.setDates(nourishingBean.getDates());
                            nourishingBean1.setMedications(nourishingBean.getMedications());
                            nourishingBean1.setName(nourishingBean.getName());
                            listcnoru.set(i, nourishingBean1);
                        }
                        if (nourishingPlanItemView.getisPerfect()) for (int i = 0; i < timelist.size(); i++) {
                            timelist.get(i).setIs_perfect(1);
                        }
                        else for (int i = 0; i < timelist.size(); i++) timelist.get(i).setIs_perfect(0);
                        myAdapter.notifyDataSetChanged();
                    }
                };
                ll_add_plan.addView(nourishingPlanItemView);
                break;
            case 6: //睡眠
                sleepPlanItemViews = new SleepPlanItemView(this, sleppPlanBean, new SleepPlanItemView.OnShareListener() {
                    @Override
                    public void onShare(SleppPlanBean sleppPlanBean) {
                        for (int i = 0; i < timelist.size(); i++) {
                            SleppPlanBean sleppPlanBean1 = new SleppPlanBean();
                            List<SleppPlanBean.SleppItem> list = new ArrayList<>();
                            // Each day gets newly built SleppItem objects that copy type, time,
                            // dates and name. Only the day at Slposition keeps each item's share
                            // value.
                            for (SleppPlanBean.SleppItem content : sleppPlanBean.getContent()) {
                                SleppPlanBean.SleppItem sleppItems = new SleppPlanBean.SleppItem();
                                sleppItems.setType(content.getType());
                                if (i == Slposition) sleppItems.setShare(content.getShare());
                                else sleppItems.setShare(0);
                                sleppItems.setTime(content.getTime());
                                sleppItems.setDates(content.getDates());
                                sleppItems.setName(content.getName());
                                list.add(sleppItems);
                            }
                            sleppPlanBean1.setContent(list);
                            listslepp.set(i, sleppPlanBean1);
                        }
                        // Sleep marks every day complete after a share, without checking content
                        // as the other kinds do.
                        for (int i = 0; i < timelist.size(); i++) timelist.get(i).setIs_perfect(1);
                        myAdapter.notifyDataSetChanged();
                    }
                }) {
                };
                ll_add_plan.addView(sleepPlanItemViews);
                break;
        }

    }

    /**
     * Holds the views of one day cell from health_plan_time_view, filled by onBindViewHolder and
     * restyled directly by the click handler.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView time_title;
        public View bottom_line;
        public TextView time_week;
        public TextView time_data;
        public ImageView time_image;

        public MyHolder(View itemView) {
            super(itemView);
            time_image = itemView.findViewById(R.id.time_image);
            time_title = itemView.findViewById(R.id.time_day_num);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            time_week = itemView.findViewById(R.id.time_week);
            time_data = itemView.findViewById(R.id.time_data);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 86,400,000 ms. Because the constant is long, i * ONE_DAY_MS in betweenDays is computed in
     * long arithmetic.
     */
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * Appends to timelist one PlanDaysBean per calendar day from start to end inclusive. Each
     * entry gets its yyyy-MM-dd date and the week text from AbDateUtil.getWeekNumber.
     */
    private void betweenDays(long startMs, long endMs) {
        Date startData = new Date(startMs);
        Date endData = new Date(endMs);
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startData);
        // Both ends are moved to midnight so the difference divides into whole days. For example,
        // a start at 18:00 and an end two days later at 09:00 are 39 hours apart and would divide
        // to 1; at midnight they divide to 2, giving 3 entries.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endData);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);
        int betweendays = (int) ((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / ONE_DAY_MS);
        // A span of 0 (same day) or less (end before start) yields a single entry for the start
        // day.
        if (betweendays > 0) {
            // The bound is inclusive, so a span of 6 gives 7 entries, the first at the start's
            // midnight.
            for (int i = 0; i <= betweendays; i++) {
                PlanDaysBean planDaysBean = new PlanDaysBean();
                long aim_time = startCal.getTimeInMillis() + i * ONE_DAY_MS;
                planDaysBean.setDays(AbDateUtil.getStringByFormat(aim_time, "yyyy-MM-dd"));
                planDaysBean.setWeek(AbDateUtil.getWeekNumber(AbDateUtil.getStringByFormat(aim_time, "yyyy-MM-dd"), "yyyy-MM-dd"));
                timelist.add(planDaysBean);
            }
        } else {
            PlanDaysBean planDaysBean = new PlanDaysBean();
            // The raw start time is used here, and formatting to yyyy-MM-dd drops its time of day.
            planDaysBean.setDays(AbDateUtil.getStringByFormat(startMs, "yyyy-MM-dd"));
            planDaysBean.setWeek(AbDateUtil.getWeekNumber(AbDateUtil.getStringByFormat(startMs, "yyyy-MM-dd"), "yyyy-MM-dd"));
            timelist.add(planDaysBean);
        }
    }
}
