/*
 * Shows one health plan fetched by id and plantype: a header with title, type icon, day count and
 * author card, a paged timeline of plan days, and the item cards for whichever day is selected.
 * The launch extras (types, status, shareh5type, friend, friendid, labelid) decide which bottom
 * button and title-bar actions appear, and what they do: start the plan, reuse it from a new start
 * date, send it into a chat, open the share dialog, or save or execute a shared copy. Control runs
 * from initData to setData, which fills the header and timeline and asks for the first day, then
 * to getHealthDetailInfo and setItemView, which rebuild ll_add_plan from a category-specific bean.
 * Reminder switches on each card go through showTimeDialog and then setRemindTime. Most server
 * actions end with setResult carrying an Intent_Config.OPERATION_TYPE code, followed by finish().
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.MoveLabelActivity;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ChineseMedicineBean;
import selrenix.cn.com.bean.DietBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthDetailInfoBean;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.MassageCuppingBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.MotionBean;
import selrenix.cn.com.bean.MoxibustionBean;
import selrenix.cn.com.bean.NourishingBean;
import selrenix.cn.com.bean.PlanDaysBean;
import selrenix.cn.com.bean.PlanDetailsBean;
import selrenix.cn.com.bean.PlanSearchBean;
import selrenix.cn.com.bean.SleppPlanBean;
import selrenix.cn.com.bean.WesternMedicineBean;
import selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareUtil;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.DateUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.api.Intent_Config;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.PageRecyclerView;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Every extra a startIntent overload can set is read in initView. Extras that are missing take
 * defaults: -1 for plantype, types and shareh5type, 0 for status, and null for the strings and the
 * friend. The mode branches below rely on these defaults to tell the launch paths apart. Results
 * go back to the caller as an OPERATION_TYPE code: 1 after the edit screen, 2 after deleteHealth,
 * 3 after updateHealthStatus or a group move, 4 after referEdit, 5 after the stop screen, 8 after
 * shareHealth.
 */
public class HealthPlanDetailsActivity extends BaseActivity{
    Button bt_submit;
    ImageView im_right;
    TextView text_title;
    RelativeLayout rl_expert_information;
    TextView text_days;
    ImageView type_img;
    TextView expert_name;
    CircleImageView expert_image;
    ImageView expert_type;
    TextView expert_hospital_title;
    Button bt_consultation_expert;
    /**
     * Created in setData only when the plan has at least one date, so it stays null for a plan
     * with an empty timeline. The click callback uses it to repaint the previously selected day.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;
    PageRecyclerView recyclerview_time;
    /**
     * Holds the last date picked in showDataPicker; it is only used to format starttime.
     */
    Date birthDate;
    /**
     * Starts as an empty instance and is replaced by the server response in initData. Any read
     * before the fetch returns sees the empty bean's default values rather than null.
     */
    PlanDetailsBean planDetailsBean = new PlanDetailsBean();
    /**
     * Index into timelist of the highlighted day. It starts at 0 to match the first day that
     * setData loads. onBindViewHolder uses it for styling, and setItemView uses it to compare the
     * shown day with today.
     */
    int Slposition = 0;
    /**
     * Replaced by planDetailsBean.getDates() in setData. The adapter and setItemView index into it
     * by position and by Slposition.
     */
    List<PlanDaysBean> timelist = new ArrayList<>();
    /**
     * Receives the item cards for the selected day. setItemView clears it before each rebuild, and
     * a rest day (is_open 0) just empties it.
     */
    LinearLayout ll_add_plan;
    /**
     * Detail record of the currently selected day. Its type picks the renderer in setItemView, and
     * its id is the record that setRemindTime changes.
     */
    HealthDetailInfoBean healthDetailInfoBean;
    /**
     * These category beans are parsed from healthDetailInfoBean's content by setItemView. Each is
     * overwritten whenever a day of that category is shown.
     */
    ChineseMedicineBean chineseMedicineBean;
    NourishingBean nourishingBean;
    MotionBean motionBean;
    DietBean dietBean;
    MassageCuppingBean massageCuppingBean;
    MoxibustionBean moxibustionBean;
    WesternMedicineBean westernMedicineBean;
    SleppPlanBean sleppPlanBean;
    /**
     * Inclusive number of plan days computed in setData. It is shown in text_days and passed to
     * the edit screen.
     */
    int time;
    /**
     * Taken once in initView and formatted as yyyy-MM-dd for every "today" comparison. A screen
     * left open across midnight keeps comparing against the day it was opened.
     */
    Date date;
    /**
     * Plan state from the launch intent. The click handler's own comments give 0 as not started, 2
     * as paused and 3 as finished. In setData, status 1 hides the bottom button, and in
     * setItemView it is the only state that wires the reminder switches.
     */
    int status = 0;
    /**
     * Cleared by setAuthor when the viewer is not the plan's author. Both bottom menus then hide
     * their edit entry.
     */
    boolean isupdate = true;
    /**
     * starttime is the yyyy-MM-dd start date sent by the share, execute and reuse calls. It is
     * assigned from the plan's start date or from the date picker just before those calls.
     * friendid comes only from the second startIntent overload and is both the chat partner for
     * getRecentList and the target id of the chat message.
     */
    String starttime, id, planid, labelid,friendid;
    /**
     * Filled asynchronously by getRecentList. shareHealth takes the first entry's user id as the
     * target, so a send that happens before this list arrives uses the mTargetId extra instead.
     */
    ArrayList<Friend> sourceList;
    /**
     * plantype defaults to -1 when the extra is missing; plantype 1 switches the user menu's third
     * entry from stop to delete. shareh5type only matters for types 3 on the expert side, where 1
     * hides the save text.
     */
    int plantype,shareh5type;
    /**
     * Mode selector read from the intent. 1 sends the plan (the button reads 发送计划, send plan). -1
     * is the owner's detail view with the more-menu. 2 hides the bottom button. 3 offers execute
     * or save on a shared copy.
     */
    int types;
    /**
     * Set only by the fourth startIntent overload. When present, setAuthor shows this friend's
     * card instead of the plan author's.
     */
    Friend friends;
    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; every server call below goes straight through RetrofitHttp.
        return null;
    }


    /**
     * Opens the owner detail view: types is not put, so initView reads -1, and friendid and
     * shareh5type stay unset.
     */
    public static Intent startIntent(String id, int plantype, int status, String labelid) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("plantype", plantype);
        intent.putExtra("labelid", labelid);
        intent.setClass(SelreNixInstance.C(), HealthPlanDetailsActivity.class);
        return intent;
    }

    /**
     * Same as the first overload, plus the chat partner id and an explicit mode, typically 1 for
     * sending the plan into a conversation.
     */
    public static Intent startIntent(String id, int plantype, int status, String labelid,String friendid,int types) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("plantype", plantype);
        intent.putExtra("labelid", labelid);
        intent.putExtra("friendid", friendid);
        intent.putExtra("types", types);
        intent.setClass(SelreNixInstance.C(), HealthPlanDetailsActivity.class);
        return intent;
    }

    /**
     * Used for shared copies. No status is put, so initView reads 0, and shareh5type controls the
     * save text when types is 3.
     */
    public static Intent startIntent(String id, int plantype, int types,int shareh5type) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("shareh5type", shareh5type);
        intent.putExtra("types", types);
        intent.setClass(SelreNixInstance.C(), HealthPlanDetailsActivity.class);
        return intent;
    }

    //获取健康计划详情内容 跳转个人主页
    public static Intent startIntent(String id, int types, int plantype, Friend friend) {
        // The argument order here is types before plantype, unlike the third overload, which takes
        // plantype before types. The Friend travels as a Serializable extra and replaces the
        // author card.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("friend", friend);
        intent.putExtra("plantype", plantype);
        intent.putExtra("types", types);
        intent.setClass(SelreNixInstance.C(), HealthPlanDetailsActivity.class);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The two lists filled below back the hour and minute wheels of showTimeDialog. Their
        // field initializers run before this body, so they already exist here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_details);
        // Hours run "1" to "24", 24 entries, so wheel index i shows hour i+1. Index 11 is
        // therefore "12", the preset used in showTimeDialog.
        for (int i = 1; i < 25; i++) {
            listhour.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            // Minutes are padded to two digits, "00" to "59", so a pick of hour index 7 and minute
            // index 5 yields "8:05".
            if (i<10){
                listminute.add("0"+i);
            }else {
                listminute.add(""+i);
            }
        }
    }

    @Override
    protected void initView() {
        // The single reference instant for "today" in the timeline, the check-in labels and the
        // start-date checks.
        date = new Date(System.currentTimeMillis());
        id = getIntent().getStringExtra("id");
        // -1 means the caller did not pass a plan type. It is forwarded unchanged to
        // getHealthDetail, deleteHealth and showHealthDetail.
        plantype = getIntent().getIntExtra("plantype", -1);
        labelid = getIntent().getStringExtra("labelid");
        status = getIntent().getIntExtra("status", 0);
        friendid = getIntent().getStringExtra("friendid");
        // -1 is the owner detail mode, which is also what the first startIntent overload produces
        // by omitting the extra.
        types = getIntent().getIntExtra("types", -1);
        shareh5type = getIntent().getIntExtra("shareh5type", -1);
        // Null unless the fourth startIntent overload was used; setAuthor branches on this.
        friends= (Friend) getIntent().getSerializableExtra("friend");
        rl_expert_information = findViewById(R.id.rl_expert_information);
        expert_image = findViewById(R.id.expert_image);
        expert_type = findViewById(R.id.expert_type);
        expert_name = findViewById(R.id.expert_name);
        bt_submit = findViewById(R.id.bt_submit);
        im_right = findViewById(R.id.im_right);
        expert_hospital_title = findViewById(R.id.expert_hospital_title);
        bt_consultation_expert = findViewById(R.id.bt_consultation_expert);
        text_title = findViewById(R.id.text_title);
        text_days = findViewById(R.id.text_days);
        type_img = findViewById(R.id.type_img);
        // The timeline view is bound to R.id.recyclerview_details. Its paging is configured here,
        // before setData attaches the adapter.
        recyclerview_time = findViewById(R.id.recyclerview_details);
        ll_add_plan = findViewById(R.id.ll_add_plan);
        recyclerview_time.setPageSize(1, 7);
        recyclerview_time.setPageMargin(10);
    }
    /**
     * Starts true and is cleared in setData when any plan day has is_perfect 0. Once false, the
     * bottom button and the menu's send entry only show the "please complete the plan first"
     * toast.
     */
    boolean is_bt_submit=true;
    @Override
    protected void initListener() {
        // The decision tree branches first on completeness, then on user type, then on mode, then
        // on status and start date. Each leaf either picks a new start date, reuses the plan's own
        // start date, or opens the share dialog.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_bt_submit){
                    // User type "1" is the user side, per the inline comment below; every other
                    // type falls to the expert branch at the end.
                    if (MyApp.getMyInfo().getType().equals("1")){
                        if(types==1){//用户端 发送计划
                            if (status==1||status==2||status==3){
                                // When compareTimetow returns true for today against the plan's
                                // start date, a new start date is requested from the picker.
                                // Otherwise the plan's own start date is reused as is.
                                if (AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                                    if (types == 1) {
                                        // Picker mode 3 with plantype "2" ends in shareHealth("3",
                                        // "2") once a date is chosen, because types is 1. Started,
                                        // paused or finished plans send plantype "2"; not-started
                                        // plans send "1".
                                        showDataPicker(3, "2");
                                    } else {
                                        SharePlan("2", "3");
                                    }
                                } else {
                                    // starttime must be set before shareHealth, which reads the
                                    // field rather than a parameter.
                                    starttime = planDetailsBean.getStart_time();
                                    shareHealth("3", "2");
                                }
                            }else if(status==0){
                                // A not-started plan follows the same two routes, but with
                                // plantype "1".
                                if (AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                                    if (types == 1) {
                                        showDataPicker(3, "1");
                                    } else {
                                        SharePlan("1", "3");
                                    }
                                } else {
                                    starttime = planDetailsBean.getStart_time();
                                    shareHealth("3", "1");
                                }

                            }
                        }else if(types==-1){//用户端详情 修改计划状态
                            // Comes from is_useful in setData: values 0 and 1 allow execution and
                            // 2 blocks it. When blocked, the toast says the plan is already being
                            // executed.
                            if (Isitenforceable){
                                switch (status) {
                                    case 0://未开始
                                        // If no new date is needed, the plan starts on its stored
                                        // start date right away. Otherwise picker mode 2 chooses
                                        // the date and then calls updateHealthStatus.
                                        if (!AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                                            starttime = planDetailsBean.getStart_time();
                                            updateHealthStatus();
                                        } else {
                                            showDataPicker(2, "");
                                        }
                                        break;
                                    case 2://暂停中
                                        // A paused or finished plan is reused. Picker mode 1 takes
                                        // a new start date and calls referEdit, which returns
                                        // OPERATION_TYPE 4.
                                        showDataPicker(1, "");
                                        break;
                                    case 3://已完成
                                        showDataPicker(1, "");
                                        break;
                                }
                            }else{
                                ToastUtil.setToast("该计划已在执行中");
                            }

                        }else if (types == 3) {
                            // For a shared copy the button executes the plan directly, with no
                            // date choice.
                            implementHealth();
                        }
                    }else{
                        //专家端
                        if (AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                            if (types == 1) {
                                showDataPicker(3, "1");
                            } else {
                                SharePlan("1", "3");
                            }
                        } else {
                            starttime = planDetailsBean.getStart_time();
                            if (types == 1) {
                                shareHealth("3", "1");
                            } else if (types == -1) {
                                SharePlan("1", "3");
                            }

                        }
                    }
                }else{
                    // The toast asks the user to complete the health plan first. It is reached
                    // whenever any day had is_perfect 0.
                    ToastUtil.setToast("请先完善健康计划");
                }
            }
        });
    }

    /**
     * Defaults to true, so if is_useful is not one of 0, 1 or 2 the button still allows execution.
     */
    boolean Isitenforceable=true;//是否执行
    /**
     * Both parameters shadow the fields plantype and status, so inside this method those names
     * mean the strings passed in. The bean carries the current starttime field, the plan id and
     * the plan's title and type, and is handed to the share dialog together with the viewer's user
     * type.
     */
    private void SharePlan(String plantype, String status) {
        PlanSearchBean planSearchBean = new PlanSearchBean();
        planSearchBean.setStarttime(starttime);
        planSearchBean.setStatus(status);
        planSearchBean.setPlanid(id);
        planSearchBean.setPlantype(plantype);
        planSearchBean.setTitle(planDetailsBean.getTitle());
        planSearchBean.setType(planDetailsBean.getType()+"");
        ShareUtil.showShareDialog(this,MyApp.getMyInfo().getType(),1,planSearchBean);
    }

    /**
     * Opens the people picker for this plan with the current starttime and plantype "1"; the
     * string argument plays no part.
     */
    public void startShare(String s){
        startActivity(SelectPeopleActivityPresent.startIntent(id, starttime,"1"));
    }
    @Override
    protected void initData() {
        // A loading dialog covers the fetch. Both the success and the error handlers dismiss it
        // before doing anything else.
        showDialog();
        RetrofitHttp.getInstance().getHealthDetail(MyApp.getMyInfo().getUser_uniq(), id, plantype)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(planDetailsBeanBase -> {
                    dismissDialog();
                    // The handled response is cast to the detail bean. It must be in place before
                    // setData, which reads it throughout.
                    planDetailsBean = (PlanDetailsBean) planDetailsBeanBase;
                    planid = planDetailsBean.getId();
                    setData();
                }, error -> {
                    dismissDialog();
                    LogUtil.e("fdsfdsfd", ((Throwable) error).toString());
                    // On failure only the error message is toasted and setData is not called, so
                    // the screen keeps its layout defaults.
                    ToastUtil.setToast(((Throwable) error).getMessage());
                });
    }

    /**
     * On success setResult comes before finish so that the caller receives OPERATION_TYPE 2. A
     * failure leaves the screen open and toasts the error.
     */
    private void deleteHealth() {
        RetrofitHttp.getInstance().deleteHealth(MyApp.getMyInfo().getUser_uniq(), id, plantype)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(responseBase -> {
                    Intent intent = new Intent();
                    intent.putExtra(Intent_Config.OPERATION_TYPE, 2);
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastUtil.setToast("删除成功");
                }, error -> {
                    ToastUtil.setToast(((Throwable) error).getMessage());
                });
    }

    private void updateHealthStatus() {
        // Sends status "1" with the chosen or stored starttime and empty strings for the last two
        // arguments. On success the caller gets OPERATION_TYPE 3 and sees the "executed
        // successfully" toast.
        RetrofitHttp.getInstance().updateHealthStatus(MyApp.getMyInfo().getUser_uniq(), id, "1", starttime, "", "")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(responseBase -> {
                    Intent intent = new Intent();
                    intent.putExtra(Intent_Config.OPERATION_TYPE, 3);
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastUtil.setToast("执行成功");
                }, error -> {
                    ToastUtil.setToast(((Throwable) error).getMessage());
                });
    }

    /**
     * Calls the four-argument shareHealth with "2" and "3" for the current plan id. No result is
     * set, so the caller gets the default canceled result when the activity finishes.
     */
    private void implementHealth() {
        RetrofitHttp.getInstance().shareHealth(MyApp.getMyInfo().getUser_uniq(), id, "2", "3").compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribeOn(Schedulers.io()).subscribe(responseBase -> {
            ToastUtil.setToast("执行成功");
            finish();
        }, throwable -> {
            ToastUtil.setToast(((Throwable) throwable).getMessage());
        });
    }

    /**
     * Triggered by the title-bar save text and sends "1" and "3" instead of the "2" and "3" that
     * implementHealth uses. It finishes with the "saved successfully" toast and no result.
     */
    private void PreservationHealth() {
        RetrofitHttp.getInstance().shareHealth(MyApp.getMyInfo().getUser_uniq(), id, "1", "3").compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribeOn(Schedulers.io()).subscribe(responseBase -> {
            finish();
            ToastUtil.setToast("保存成功");
        }, throwable -> {
            ToastUtil.setToast(((Throwable) throwable).getMessage());
        });
    }

    /**
     * Reuses the plan from the starttime picked in showDataPicker mode 1. The caller receives
     * OPERATION_TYPE 4.
     */
    private void referEdit() {
        RetrofitHttp.getInstance().referEdit(MyApp.getMyInfo().getUser_uniq(), id, starttime).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribeOn(Schedulers.io()).subscribe(responseBase -> {
            Intent intent = new Intent();
            intent.putExtra(Intent_Config.OPERATION_TYPE, 4);
            setResult(RESULT_OK, intent);
            finish();
        }, throwable -> {
            ToastUtil.setToast(((Throwable) throwable).getMessage());
        });
    }

    /**
     * Fetches one day's detail, keyed by the day string from timelist. On success setItemView
     * redraws the cards. On failure only the "no data" toast appears and ll_add_plan keeps the
     * previous day's cards.
     */
    private void getHealthDetailInfo(String days) {
        RetrofitHttp.getInstance().showHealthDetail(MyApp.getMyInfo().getUser_uniq(), id, days, plantype).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribeOn(Schedulers.io()).subscribe(healthDetailInfoBeanBase -> {
            healthDetailInfoBean = (HealthDetailInfoBean) healthDetailInfoBeanBase;
            setItemView();
        }, throwable -> {
            ToastUtil.setToast("暂无数据");
        });
    }

    void getRecentList() {
        // Loads the recent conversations with friendid so that shareHealth can address the first
        // one. It is only requested from setData when types is 1 and friendid is non-empty.
        RetrofitHttp.getInstance().getRecentConList(MyApp.getMyInfo().getUser_uniq(),friendid)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(responseBase -> {
                            sourceList = (ArrayList<Friend>) responseBase;
                        }
                        , throwable -> {
                            ToastUtil.setToast(((Throwable) throwable).getMessage());
                        });
    }

    private void shareHealth(String status, String plantype) {
        // The target starts as the mTargetId extra and is replaced by the first recent
        // conversation's user id when sourceList has one. The empty catch covers a null or empty
        // list, leaving the extra's value.
        String targetId = getIntent().getStringExtra("mTargetId");
        try {
            targetId = sourceList.get(0).getUser_uniq();
        }catch (Exception e){

        }
        // The conversation type from the intent maps GROUP to "2" and PRIVATE to "1". When the
        // extra is absent it defaults to a private chat with code "1".
        String Conversation_Type = "1";
        Intent intent = getIntent();
        Conversation.ConversationType mConversationType = (Conversation.ConversationType) intent.getSerializableExtra("mConversationType");
        if (mConversationType != null) {
            if (mConversationType == Conversation.ConversationType.GROUP) {
                Conversation_Type = "2";
            } else if (mConversationType == Conversation.ConversationType.PRIVATE) {
                Conversation_Type = "1";
            }
        } else {
            mConversationType = Conversation.ConversationType.PRIVATE;
        }
        // The lambda below needs an effectively final copy, because mConversationType is
        // reassigned above.
        Conversation.ConversationType conversationType = mConversationType;
        RetrofitHttp.getInstance().shareHealth(MyApp.getMyInfo().getUser_uniq(), id, targetId, starttime, status, plantype, Conversation_Type).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribeOn(Schedulers.io()).subscribe(responseBase -> {
            // The server's HealthListBean is serialised to JSON and wrapped as the custom chat
            // payload. The message is addressed to friendid with the resolved conversation type.
            HealthListBean healthListBean = (HealthListBean) responseBase;
            Gson gson = new Gson();
            String indexData = gson.toJson(healthListBean);
            CustomizeHealPlanMessage customizeHealPlanMessage = new CustomizeHealPlanMessage(indexData);
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(friendid, conversationType, customizeHealPlanMessage);
            // All send callbacks are null, so the delivery outcome is not observed. The activity
            // returns OPERATION_TYPE 8 and finishes right after queuing the message.
            RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
            Intent intents = new Intent();
            intents.putExtra(Intent_Config.OPERATION_TYPE, 8);
            setResult(RESULT_OK, intents);
            finish();
        }, throwable -> {
            ToastUtil.setToast(((Throwable) throwable).getMessage());
        });

    }

    public void setAuthor() {
        // A friend passed at launch takes precedence over the plan author. Its whole card opens
        // that friend's profile page (mode 5), and the consult button is hidden.
        if (friends!=null){
            rl_expert_information.setVisibility(View.VISIBLE);
            // Avatar paths are relative, so the fixed media host prefix is prepended before the
            // image loader fetches them.
            ImgUtils.gildeOptions(getWeakContext(), "https://media.example" + friends.getAvatar(), expert_image);
            expert_name.setText(friends.get_nike_name());
            bt_consultation_expert.setVisibility(View.GONE);
            im_right.setVisibility(View.VISIBLE);
            rl_expert_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDetailPresent.getPerson(getWeakContext(), friends.getUser_uniq(), 5);
                }
            });
        }else{
            // With no author in the response, nothing here changes and the card keeps its layout
            // visibility.
            if (planDetailsBean.getAuthor() != null) {
                // The author sees no card. Anyone else gets isupdate cleared, which removes
                // editing from both menus, and sees the author's card with a consult button.
                if (MyApp.getMyInfo().getUser_uniq().equals(planDetailsBean.getAuthor().getUser_uniq())) {//是否为创建者
                    rl_expert_information.setVisibility(View.GONE);
                } else {
                    //不可编辑 查询专家信息 咨询专家
                    isupdate = false;
                    rl_expert_information.setVisibility(View.VISIBLE);
                    ImgUtils.gildeOptions(getWeakContext(), "https://media.example" + planDetailsBean.getAuthor().getAvatar(), expert_image);
                    expert_name.setText(planDetailsBean.getAuthor().get_nike_name());
                    // Only author type "2" gets the work-unit and medical-title line, and the
                    // specialty badge is added only when a medical type is present.
                    if (planDetailsBean.getAuthor().getType().equals("2")) {
                        expert_hospital_title.setText(planDetailsBean.getAuthor().getWork_unit() + "  " + planDetailsBean.getAuthor().getMedical_title());
                        if (!TextUtils.isEmpty(planDetailsBean.getAuthor().getMedical_type())) {
                            ImgUtils.setEcpertType(getWeakContext(), expert_type, planDetailsBean.getAuthor().getMedical_type());
                        }
                    }
                    bt_consultation_expert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserDetailPresent.getPerson(getWeakContext(), planDetailsBean.getAuthor().getUser_uniq(), 5);
                        }
                    });
                }
            }
        }

    }

    public void setData() {
        // setAuthor runs first because it may clear isupdate, which the menus read later.
        if (planDetailsBean != null) {
            setAuthor();
            setPageTitleText(planDetailsBean.getTitle());
            ImgUtils.setHealthType(getWeakContext(), type_img, planDetailsBean.getType());
            text_title.setText(planDetailsBean.getTitle());
            Date start_time = AbDateUtil.getDateByFormat(planDetailsBean.getStart_time(), "yyyy-MM-dd");
            Date end_time = AbDateUtil.getDateByFormat(planDetailsBean.getEnd_time(), "yyyy-MM-dd");
            // Adding 1 makes the count include both the start and end day: an offset of 6 between
            // the parsed dates shows 共7天, 7 days in total.
            time = AbDateUtil.getOffectDay(end_time.getTime(), start_time.getTime()) + 1;
            text_days.setText("共" + time + "天");
            // Send mode: the recent-conversation fetch starts early so that sourceList is likely
            // ready before the user taps 发送计划 (send plan).
            if (types == 1) {
                if(!TextUtils.isEmpty(friendid)){
                    getRecentList();
                }
                bt_submit.setVisibility(View.VISIBLE);
                bt_submit.setText("发送计划");
            }else if (types==-1){
                // Only the owner view gets the more icon; onTitleRightImgClick opens the user or
                // expert menu from it.
                setTitleRightImgResource(R.drawable.tittlebar_more);
                if (MyApp.getMyInfo().getType().equals("1")) {
                    // Only values 0, 1 and 2 change Isitenforceable; any other value keeps the
                    // current setting.
                    switch (Integer.valueOf(planDetailsBean.getIs_useful())){
                        case 0:
                            Isitenforceable=true;
                            break;
                        case 1:
                            Isitenforceable=true;
                            break;
                        case 2:
                            Isitenforceable=false;
                            break;
                    }
                    // Status picks the button: 0 shows 执行计划 (execute plan), 1 hides it, and 2 and
                    // 3 show 复用计划 (reuse plan). Any other value leaves the layout default.
                    switch (status) {
                        case 0:
                            bt_submit.setVisibility(View.VISIBLE);
                            bt_submit.setText("执行计划");
                            break;
                        case 1:
                            bt_submit.setVisibility(View.GONE);
                            break;
                        case 2:
                            bt_submit.setVisibility(View.VISIBLE);
                            bt_submit.setText("复用计划");
                            break;
                        case 3:
                            bt_submit.setVisibility(View.VISIBLE);
                            bt_submit.setText("复用计划");
                            break;
                    }
                }else{
                    // Experts in owner view get the send button regardless of status.
                    bt_submit.setVisibility(View.VISIBLE);
                    bt_submit.setText("发送计划");
                }
            } else if (types == 2) {
                // For is_useful 1 or 2 the title-bar text is hidden; is_useful 2 also hides the
                // button.
                if (!TextUtils.isEmpty(planDetailsBean.getIs_useful())) {
                    switch (Integer.valueOf(planDetailsBean.getIs_useful())) {
                        case 1:
                            bt_submit.setText("执行计划");
                            setTitleRightTextVisibility(View.GONE);
                            break;
                        case 2:
                            setTitleRightTextVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            break;
                    }
                }
                // The button is hidden after the switch whatever is_useful was, so this mode never
                // shows a bottom button.
                bt_submit.setVisibility(View.GONE);
            } else if (types == 3) {
                // Shared copy: is_useful 0 means not yet taken. Users get a blue save text and the
                // execute button; experts get the save text unless shareh5type is 1, and no
                // button. With is_useful 1 or 2, the save text is hidden.
                if (!TextUtils.isEmpty(planDetailsBean.getIs_useful())) {
                    switch (Integer.valueOf(planDetailsBean.getIs_useful())) {
                        case 0:
                            if (MyApp.getMyInfo().getType().equals("1")) {
                                setPageRightText("保存");
                                setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
                                bt_submit.setVisibility(View.VISIBLE);
                                bt_submit.setText("执行计划");
                            } else {
                                if (shareh5type==1){
                                    setTitleRightTextVisibility(View.GONE);
                                }else{
                                    setPageRightText("保存");
                                }
                                setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
                                bt_submit.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            bt_submit.setText("执行计划");
                            setTitleRightTextVisibility(View.GONE);
                            break;
                        case 2:
                            setTitleRightTextVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            break;
                    }
                }
            }
            // The timeline and day loading happen only when the plan has dates. Otherwise
            // myAdapter stays null and ll_add_plan stays empty.
            if (planDetailsBean.getDates().size()>0){//是否有时间轴
                timelist = planDetailsBean.getDates();
                // Every day is checked, and a single incomplete day (is_perfect 0) disables the
                // bottom button and the send menu entry.
                for (PlanDaysBean bean:timelist) {
                    if (bean.getIs_perfect()==0){
                        is_bt_submit=false;
                    }
                }
                // The first day loads right away, matching Slposition's initial 0, so the cards
                // appear without a tap.
                getHealthDetailInfo(timelist.get(0).getDays());
                //时间轴数据填充
                myAdapter = recyclerview_time.new PageAdapter(timelist, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                        View inflate = LayoutInflater.from(getWeakContext()).inflate(R.layout.health_plan_time_view, parent, false);
                        MyHolder myHolder = new MyHolder(inflate);
                        return myHolder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        MyHolder myHolder = (MyHolder) holder;
                        // Day numbers are 1-based: position 0 shows "1".
                        myHolder.time_title.setText((position + 1) + "");
                        // When is_today is 1, 今天 (today) replaces the date and the weekday is
                        // blanked.
                        if (timelist.get(position).getIs_today() == 1) {
                            myHolder.time_data.setText("今天");
                            myHolder.time_week.setText("");
                        } else {
                            myHolder.time_data.setText(timelist.get(position).getDayName());
                            myHolder.time_week.setText(timelist.get(position).getWeek());
                        }
                        // The selected day gets a white number on the highlighted background, blue
                        // texts and a visible underline. Its icon is the rest badge when is_open
                        // is 0, or the dot when the day is incomplete.
                        if (position == Slposition) {
                            if (timelist.get(position).getIs_open() == 0) {
                                myHolder.time_image.setVisibility(View.VISIBLE);
                                myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.healthplan_date_rest));
                            } else {
                                myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                                if (timelist.get(position).getIs_perfect() == 0) {
                                    myHolder.time_image.setVisibility(View.VISIBLE);
                                } else {
                                    myHolder.time_image.setVisibility(View.GONE);
                                }
                            }
                            myHolder.time_title.setTextColor(getResources().getColor(R.color.color_ffffff));
                            myHolder.time_title.setBackgroundResource((R.drawable.heslth_plan_time_bg));
                            myHolder.time_week.setTextColor(getResources().getColor(R.color.color_42A3F7));
                            myHolder.time_data.setTextColor(getResources().getColor(R.color.color_42A3F7));
                            myHolder.bottom_line.setVisibility(View.VISIBLE);
                        } else {
                            // For unselected days, when compareTime of the day against today is
                            // false, the day is drawn grey with only the rest badge possible. The
                            // other branch uses the standard colour and the dot rules below.
                            if (!AbDateUtil.compareTime(timelist.get(position).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                if (timelist.get(position).getIs_open() == 0) {
                                    myHolder.time_image.setVisibility(View.VISIBLE);
                                    myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.healthplan_date_rest));
                                } else {
                                    myHolder.time_image.setVisibility(View.GONE);
                                }
                                myHolder.time_title.setBackgroundResource((R.drawable.heslth_plan_time_bg_hui));
                                myHolder.time_title.setTextColor(getResources().getColor(R.color.color_ffffff));
                                myHolder.time_week.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                myHolder.time_data.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                myHolder.bottom_line.setVisibility(View.INVISIBLE);

                            } else {
                                if (timelist.get(position).getIs_open() == 0) {
                                    myHolder.time_image.setVisibility(View.VISIBLE);
                                    myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.healthplan_date_rest));
                                } else {
                                    myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                                    // The dot marks an incomplete day. For a complete day it shows
                                    // only after the plan has started (status not 0) and only when
                                    // is_punch is non-zero.
                                    if (timelist.get(position).getIs_perfect() == 0) {
                                        myHolder.time_image.setVisibility(View.VISIBLE);
                                        myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                                    } else {
                                        if (status != 0) {
                                            if (timelist.get(position).getIs_punch() == 0) {
                                                myHolder.time_image.setVisibility(View.GONE);
                                            } else {
                                                myHolder.time_image.setVisibility(View.VISIBLE);
                                                myHolder.time_image.setImageDrawable(getResources().getDrawable(R.drawable.list_notificationdotmark));
                                            }
                                        } else {
                                            myHolder.time_image.setVisibility(View.GONE);
                                        }
                                    }

                                }
                                myHolder.time_title.setBackgroundResource((R.drawable.heslth_plan_time_bg_hui));
                                myHolder.time_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                                myHolder.time_week.setTextColor(getResources().getColor(R.color.standard_font_color));
                                myHolder.time_data.setTextColor(getResources().getColor(R.color.standard_font_color));
                                myHolder.bottom_line.setVisibility(View.INVISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                        // The tapped holder is restyled at once, and then the day's content is
                        // loaded.
                        MyHolder myHolder = (MyHolder) holder;
                        myHolder.time_title.setTextColor(getResources().getColor(R.color.color_ffffff));
                        myHolder.time_title.setBackgroundResource((R.drawable.heslth_plan_time_bg));
                        myHolder.time_week.setTextColor(getResources().getColor(R.color.color_42A3F7));
                        myHolder.time_data.setTextColor(getResources().getColor(R.color.color_42A3F7));
                        myHolder.bottom_line.setVisibility(View.VISIBLE);
                        // A rest day (is_open 0) has nothing to fetch, so the container is only
                        // cleared and healthDetailInfoBean keeps the previous day.
                        if (timelist.get(position).getIs_open() == 0) {
                            ll_add_plan.removeAllViews();
                        } else {
                            getHealthDetailInfo(timelist.get(position).getDays());
                        }
                        // The old position is repainted before Slposition moves; swapping these
                        // two lines would rebind the new day instead and leave the old highlight.
                        // Tapping the selected day again just rebinds it as selected.
                        myAdapter.notifyItemChanged(Slposition, 0);
                        Slposition = position;
                    }

                    @Override
                    public void onItemLongClickListener(RecyclerView.ViewHolder holder, int position) {

                    }
                });
                // Attached only after the adapter is built with the final timelist.
                recyclerview_time.setAdapter(myAdapter);
            }
        }
    }

    /**
     * Caches the views of one timeline cell; time_title is bound to R.id.time_day_num.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView time_title, time_week, time_data;
        public ImageView time_image;
        public View bottom_line;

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
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onTitleRightImgClick() {
        // Users of type "1" get the edit, send and delete-or-stop menu; everyone else gets the
        // move, edit and delete menu.
        super.onTitleRightImg1Click();
        if (MyApp.getMyInfo().getType().equals("1")) {
            showdialogs();
        } else {
            showExpertDialog();
        }
    }

    @Override
    protected void onTitleRightTvClick() {
        // The title-bar text is only set, to 保存 (save), in types 3, so this saves the shared copy.
        super.onTitleRightTvClick();
        PreservationHealth();
    }

    private void showExpertDialog() {
        // Expert menu: move to another group (result 1919), edit (result 1472), delete. Each entry
        // dismisses the dialog.
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(this) {
            @Override
            public void onMenuOne() {
                dismiss();
                // The label id from the launch intent tells the move screen the current group. A
                // successful move is answered in onActivityResult with OPERATION_TYPE 3.
                startActivityForResult(MoveLabelActivity.startIntent(labelid, id), 1919);
            }

            @Override
            public void onMenuTwo() {
                // The edit screen gets mode 2 and the plan's fields. An empty sec_type is sent as
                // 0, otherwise it is parsed as an integer. Request code 1472 maps to
                // OPERATION_TYPE 1 on success.
                startActivityForResult(AddHeslthPlansActivity.startIntent(planDetailsBean.getId(), 2, planDetailsBean.getType(), planDetailsBean.getTitle(), TextUtils.isEmpty(planDetailsBean.getSec_type()) ? 0 : Integer.valueOf(planDetailsBean.getSec_type()), planDetailsBean.getStart_time(), planDetailsBean.getEnd_time(), time, planDetailsBean.getDates()), 1472);
                dismiss();
            }

            @Override
            public void onMenuThere() {
                dismiss();
                deleteHealth();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };
        commonBottomDialog.setMenuOneText("移动至其他分组");
        commonBottomDialog.setMenuOneTextColor(R.color.color_42A3F7);
        // Non-authors (isupdate false) lose the edit entry.
        if (!isupdate){
            commonBottomDialog.setMenuTwoTextVisibility(View.GONE);
        }
        commonBottomDialog.setMenuTwoText("编辑计划");
        commonBottomDialog.setMenuTwoTextColor(R.color.color_42A3F7);
        commonBottomDialog.setMenuThereTextVisibility(View.VISIBLE);
        commonBottomDialog.setMenuThereText("删除计划");
        commonBottomDialog.setMenuThereTextColor(R.color.color_red);
        commonBottomDialog.setCanelText(getString(R.string.cancel));
        commonBottomDialog.setCanceledOnTouchOutside(true);
        commonBottomDialog.show();
    }

    private void showdialogs() {
        // User menu: edit, send, and a third entry that deletes or stops depending on plantype and
        // status.
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(this) {
            @Override
            public void onMenuOne() {
                startActivityForResult(AddHeslthPlansActivity.startIntent(planDetailsBean.getId(), 2, planDetailsBean.getType(), planDetailsBean.getTitle(), TextUtils.isEmpty(planDetailsBean.getSec_type()) ? 0 : Integer.valueOf(planDetailsBean.getSec_type()), planDetailsBean.getStart_time(), planDetailsBean.getEnd_time(), time, planDetailsBean.getDates()), 1472);
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                dismiss();
                // The send entry uses the same completeness gate and plantype codes as the bottom
                // button: "2" for started, paused or finished, "1" for not started.
                if (is_bt_submit){
                    if (status == 1 || status == 2 || status == 3) {
                        // If no new start date is needed, the stored start date is reused and the
                        // share dialog opens. Otherwise send mode picks a date first, and other
                        // modes open the share dialog directly.
                        if (!AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                            starttime = planDetailsBean.getStart_time();
                            SharePlan("2", "3");
                        } else {
                            if (types == 1) {
                                showDataPicker(3, "2");
                            } else {
                                SharePlan("2", "3");
                            }
                        }
                    } else if (status == 0) {
                        if (!AbDateUtil.compareTimetow(AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"), planDetailsBean.getStart_time())) {
                            starttime = planDetailsBean.getStart_time();
                            SharePlan("1", "3");
                        } else {
                            if (types == 1) {
                                showDataPicker(3, "1");
                            } else {
                                SharePlan("1", "3");
                            }
                        }
                    }
                }else{
                    ToastUtil.setToast("请先完善健康计划");
                }

            }

            @Override
            public void onMenuThere() {
                dismiss();
                // Plantype 1 plans are deleted. Others go to the stop screen, whose success comes
                // back as request 3421 and OPERATION_TYPE 5.
                if (plantype == 1) {
                    deleteHealth();
                } else {
                    startActivityForResult(SuspendPlanActivity.startIntent(id), 3421);
                }
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };

        commonBottomDialog.setMenuOneText("编辑计划");
        commonBottomDialog.setMenuOneTextColor(R.color.color_42A3F7);
        commonBottomDialog.setMenuTwoText("发送计划");
        commonBottomDialog.setMenuTwoTextColor(R.color.color_42A3F7);
        // Plantype 1 shows edit and delete. For other plantypes edit is hidden, and 停止计划 (stop
        // plan) appears only for status 1.
        if (plantype==1){
            commonBottomDialog.setMenuThereText("删除计划");
            commonBottomDialog.setMenuOneTextVisibility(View.VISIBLE);
            commonBottomDialog.setMenuThereTextVisibility(View.VISIBLE);
        }else{
            if (status==1){
                commonBottomDialog.setMenuThereText("停止计划");
                commonBottomDialog.setMenuThereTextVisibility(View.VISIBLE);
            }else{
                commonBottomDialog.setMenuThereTextVisibility(View.GONE);
            }
            commonBottomDialog.setMenuOneTextVisibility(View.GONE);
        }
        // Applied last, so a non-author never sees edit whatever the plantype.
        if (!isupdate){
            commonBottomDialog.setMenuOneTextVisibility(View.GONE);
        }
        commonBottomDialog.setMenuThereTextColor(R.color.color_red);
        commonBottomDialog.setCanelText(getString(R.string.cancel));
        commonBottomDialog.setCanceledOnTouchOutside(true);
        commonBottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first so that its callbacks run; the request codes below
        // only act on RESULT_OK.
        UMShareAPI.get(HealthPlanDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Edit screen returned OK: report OPERATION_TYPE 1 and close.
            if (requestCode == 1472 && resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra(Intent_Config.OPERATION_TYPE, 1);
                setResult(RESULT_OK, intent);
                finish();
            }

            // Stop screen returned OK: report OPERATION_TYPE 5.
            if (requestCode == 3421 && resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra(Intent_Config.OPERATION_TYPE, 5);
                setResult(RESULT_OK, intent);
                finish();
            }

            if (requestCode == 1919 && resultCode == RESULT_OK) {
                // The two group positions are passed back unchanged, defaulting to -1 when the
                // move screen omits them.
                int position = data.getIntExtra("position", -1);
                int positions = data.getIntExtra("positions", -1);
                Intent intent = new Intent();
                intent.putExtra(Intent_Config.OPERATION_TYPE, 3);
                intent.putExtra("position", position);
                intent.putExtra("positions", positions);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Filled once in onCreate and read by showTimeDialog for the wheel items and for turning
     * picked indexes into text.
     */
    List<String> listhour = new ArrayList<>();
    List<String> listminute = new ArrayList<>();

    /**
     * The parameter status shadows the field and selects the action after a date is picked: 1
     * referEdit, 2 updateHealthStatus, 3 send or pick people. plantypes is only used by mode 3.
     */
    private void showDataPicker(int status, String plantypes) {
        Calendar selectedDate = Calendar.getInstance();
        // Dates can be picked from today up to a fixed far-future bound, and today is preselected.
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.setTime(DateUtil.string2Date("2088-8-18", "yyyy-MM-dd"));
        //时间选择器
        selectedDate.setTime(new Date());
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The callback's date parameter shadows the field date, so the picked day goes
                // into birthDate and not into "today".
                birthDate = date;
                // The formatted date becomes starttime, which each following call reads.
                starttime = DateUtil.date2String(birthDate, "yyyy-MM-dd");
                switch (status) {
                    case 1:
                        referEdit();
                        break;
                    case 2:
                        updateHealthStatus();
                        break;
                    case 3:
                        // In mode 3, send mode posts straight to the chat and owner view opens the
                        // people picker. Other modes do nothing after the pick.
                        if (types == 1) {
                            shareHealth("3", plantypes);
                        } else if (types == -1) {
                            startActivity(SelectPeopleActivityPresent.startIntent(id, starttime, plantypes));
                        }
                        break;
                }
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
                .show();
    }


    public void setItemView() {
        // The container is cleared first, so each call shows only the current day. A type outside
        // 1 to 6 leaves it empty.
        ll_add_plan.removeAllViews();
        switch (healthDetailInfoBean.getType()) {
            case 1://饮食
                // The content arrives loosely typed. Writing it back to JSON and parsing it into
                // the category bean converts it without a custom adapter.
                Gson gson = new Gson();
                dietBean = gson.fromJson(gson.toJson(healthDetailInfoBean.getContent()), DietBean.class);
                if (dietBean != null && dietBean.getContent() != null) {
                    if (dietBean.getContent().size() > 0) {
                        for (DietBean.DietItembean dietItembean : dietBean.getContent()) {
                            View view = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                            TextView text_title = view.findViewById(R.id.text_title);
                            text_title.setText(dietItembean.getName());
                            TextView items = view.findViewById(R.id.text_is);
                            LinearLayout ll_items = view.findViewById(R.id.ll_items);
                            LinearLayout ll_select_time = view.findViewById(R.id.ll_select_time);
                            TextView text_time = view.findViewById(R.id.text_time);
                            Switch switch_msg = view.findViewById(R.id.switch_msg);
                            RelativeLayout rl_set_time = view.findViewById(R.id.rl_set_time);
                            LinearLayout ll_switch = view.findViewById(R.id.ll_switch);
                            // With the reminder off, the reminder row shows only when status is 1
                            // so it can be switched on, and the time row stays hidden. With it on,
                            // the row and time show and the first stored time is displayed.
                            if (dietItembean.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                                if(status==1){
                                    rl_set_time.setVisibility(View.VISIBLE);
                                }else{
                                    rl_set_time.setVisibility(View.GONE);
                                }
                                switch_msg.setChecked(false);
                                ll_select_time.setVisibility(View.GONE);
                            } else {
                                rl_set_time.setVisibility(View.VISIBLE);
                                switch_msg.setChecked(true);
                                ll_select_time.setVisibility(View.VISIBLE);
                                if (dietItembean.getRemind_time() != null && dietItembean.getRemind_time().size() > 0) {
                                    text_time.setText(dietItembean.getRemind_time().get(0));
                                }
                            }
                            // Switch taps are wired only for status 1. Off leads to a time pick
                            // and then enabling; on disables, resending the displayed time with
                            // open 0. The switch itself changes only after setRemindTime succeeds.
                            if(status==1){
                                ll_switch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!switch_msg.isChecked()){
                                            showTimeDialog(dietItembean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                        }else{
                                            List<String> list = new ArrayList<>();
                                            list.add(text_time.getText().toString());
                                            setRemindTime(dietItembean.getKey(),list,0, switch_msg, ll_select_time,null);
                                        }
                                    }
                                });
                            }
                            // Tapping the time re-picks the reminder time and keeps it enabled
                            // (open 1). The row is visible only while the reminder is on.
                            ll_select_time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTimeDialog(dietItembean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                }
                            });
                            // One subclass row per food, name on the left and amount on the right.
                            if (dietItembean.getFoods().size() > 0) {
                                for (DietBean.DietItembean.FoodsBean foodsBean : dietItembean.getFoods()) {
                                    View diet_view = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                                    TextView name = diet_view.findViewById(R.id.name);
                                    name.setText(foodsBean.getName());
                                    TextView content = diet_view.findViewById(R.id.content);
                                    content.setText(foodsBean.getNumbers());
                                    ll_items.addView(diet_view);
                                }
                            }
                            // Check-in labels appear only after the plan has started. When
                            // compareTime of the selected day against today is false, the label is
                            // hidden and the title stays neutral. Otherwise is_click 1 shows a
                            // blue 已打卡 (checked in) and 0 a red 未打卡 (not checked in).
                            if (status != 0) {
                                if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                    items.setVisibility(View.GONE);
                                    text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                                } else {
                                    if (dietItembean.getIs_click() == 1) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        items.setText("已打卡");
                                    } else if (dietItembean.getIs_click() == 0) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setText("未打卡");
                                    }
                                }

                            }
                            // The grey suggested-time row is added last so it sits below the
                            // foods.
                            View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name_time = diet_view_time.findViewById(R.id.name);
                            name_time.setText("建议" + dietItembean.getName() + "时间");
                            name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                            TextView content_times = diet_view_time.findViewById(R.id.content);
                            content_times.setText(dietItembean.getDates());
                            content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                            ll_items.addView(diet_view_time);
                            ll_add_plan.addView(view);
                        }
                    }

                }
                break;
            case 2://中西药
                // Sec_type "13" renders Chinese medicine and "14" Western medicine; any other
                // sec_type leaves category 2 empty.
                if (healthDetailInfoBean.getSec_type().equals("13")) {//中药
                    Gson gsons = new Gson();
                    chineseMedicineBean = gsons.fromJson(gsons.toJson(healthDetailInfoBean.getContent()), ChineseMedicineBean.class);
                    if (chineseMedicineBean != null && chineseMedicineBean.getContent() != null && chineseMedicineBean.getContent().size() > 0) {
                        for (ChineseMedicineBean.ChineseContent chineseContents : chineseMedicineBean.getContent()) {
                            View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                            TextView text_title = inflate.findViewById(R.id.text_title);
                            text_title.setText(chineseContents.getName());
                            TextView items = inflate.findViewById(R.id.text_is);
                            LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                            LinearLayout ll_medicinal_materials = inflate.findViewById(R.id.ll_medicinal_materials);
                            LinearLayout ll_medication = inflate.findViewById(R.id.add_medicinal_materials);
                            LinearLayout ll_remind = inflate.findViewById(R.id.ll_remind);
                            LinearLayout ll_taboo = inflate.findViewById(R.id.ll_taboo);
                            LinearLayout ll_supplement = inflate.findViewById(R.id.ll_supplement);
                            TextView text_taboo = inflate.findViewById(R.id.text_taboo);
                            TextView text_supplement = inflate.findViewById(R.id.text_supplement);
                            LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                            TextView text_time = inflate.findViewById(R.id.text_time);
                            Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                            LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                            // The first row states how many doses are due that day, for example
                            // times 3 gives 3次.
                            View diet_view = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name = diet_view.findViewById(R.id.name);
                            name.setText("今日服药次数");
                            TextView content = diet_view.findViewById(R.id.content);
                            content.setText(chineseContents.getTimes()+"次");
                            ll_items.addView(diet_view);
                            RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                            if (chineseContents.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                                if(status==1){
                                    rl_set_time.setVisibility(View.VISIBLE);
                                }else{
                                    rl_set_time.setVisibility(View.GONE);
                                }
                                switch_msg.setChecked(false);
                                ll_select_time.setVisibility(View.GONE);
                            } else {
                                switch_msg.setChecked(true);
                                rl_set_time.setVisibility(View.VISIBLE);
                                ll_select_time.setVisibility(View.VISIBLE);
                                if (chineseContents.getRemind_time() != null && chineseContents.getRemind_time().size() > 0) {
                                    text_time.setText(chineseContents.getRemind_time().get(0));
                                }
                            }
                            if(status==1){
                                ll_switch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vies) {
                                        if(!switch_msg.isChecked()){
                                            showTimeDialog(chineseContents.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                        }else{
                                            List<String> list = new ArrayList<>();
                                            list.add(text_time.getText().toString());
                                            setRemindTime(chineseContents.getKey(),list,0, switch_msg, ll_select_time,null);
                                        }
                                    }
                                });
                            }
                            ll_select_time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTimeDialog(chineseContents.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                }
                            });
                            if (status != 0) {
                                if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                    items.setVisibility(View.GONE);
                                    text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                                } else {

                                    if (chineseContents.getIs_click() == 1) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        items.setText("已打卡");
                                    } else if (chineseContents.getIs_click() == 0) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setText("未打卡");
                                    }
                                }

                            }
                            // The dose per intake follows the check-in logic. Only the first
                            // suggested time is shown, and only when the list is non-empty.
                            View diet_view_dose = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name_dose = diet_view_dose.findViewById(R.id.name);
                            name_dose.setText("本次服药剂量");
                            TextView content_dose = diet_view_dose.findViewById(R.id.content);
                            content_dose.setText(chineseContents.getNumbers());
                            ll_items.addView(diet_view_dose);
                            if (chineseContents.getDates().size() > 0) {
                                View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                                TextView name_time = diet_view_time.findViewById(R.id.name);
                                name_time.setText("建议服药时间");
                                TextView content_times = diet_view_time.findViewById(R.id.content);
                                content_times.setText(chineseContents.getDates().get(0));
                                name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                ll_items.addView(diet_view_time);
                            }

                            // The herb section is shown only when there are medications, with one
                            // name-and-gram row each.
                            if (chineseContents.getMedications() != null && chineseContents.getMedications().size() > 0) {
                                ll_medicinal_materials.setVisibility(View.VISIBLE);
                                for (ChineseMedicineBean.ChineseContent.Medications medications : chineseContents.getMedications()) {
                                    View diet_views = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                                    TextView names = diet_views.findViewById(R.id.name);
                                    names.setText(medications.getName());
                                    TextView dose = diet_views.findViewById(R.id.content);
                                    dose.setText(medications.getGram());
                                    ll_medication.addView(diet_views);
                                }
                            }
                            // The reminder block opens if either a taboo or a tip is present, and
                            // each sub-row shows only for its own non-empty text.
                            if (!TextUtils.isEmpty(chineseContents.getTaboo()) || !TextUtils.isEmpty(chineseContents.getTips())) {
                                ll_remind.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(chineseContents.getTaboo())) {
                                    ll_taboo.setVisibility(View.VISIBLE);
                                    text_taboo.setText(chineseContents.getTaboo());
                                }
                                if (!TextUtils.isEmpty(chineseContents.getTips())) {
                                    ll_supplement.setVisibility(View.VISIBLE);
                                    text_supplement.setText(chineseContents.getTips());
                                }
                            }
                            ll_add_plan.addView(inflate);
                        }
                    }

                } else if (healthDetailInfoBean.getSec_type().equals("14")) {//西药填充
                    Gson gsonw = new Gson();
                    westernMedicineBean = gsonw.fromJson(gsonw.toJson(healthDetailInfoBean.getContent()), WesternMedicineBean.class);
                    // Western medicine repeats the Chinese card without the herb list. Its
                    // suggested-time row also requires a non-empty first entry.
                    if (westernMedicineBean != null && westernMedicineBean.getContent().size() > 0) {
                        for (WesternMedicineBean.WesternContent westernContents : westernMedicineBean.getContent()) {
                            View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                            TextView text_title = inflate.findViewById(R.id.text_title);
                            text_title.setText(westernContents.getName());
                            TextView items = inflate.findViewById(R.id.text_is);
                            LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                            LinearLayout ll_remind = inflate.findViewById(R.id.ll_remind);
                            LinearLayout ll_taboo = inflate.findViewById(R.id.ll_taboo);
                            LinearLayout ll_supplement = inflate.findViewById(R.id.ll_supplement);
                            TextView text_taboo = inflate.findViewById(R.id.text_taboo);
                            TextView text_supplement = inflate.findViewById(R.id.text_supplement);
                            LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                            TextView text_time = inflate.findViewById(R.id.text_time);
                            Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                            RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                            LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                            if (westernContents.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                                if(status==1){
                                    rl_set_time.setVisibility(View.VISIBLE);
                                }else{
                                    rl_set_time.setVisibility(View.GONE);
                                }
                                switch_msg.setChecked(false);
                                ll_select_time.setVisibility(View.GONE);
                            } else {
                                switch_msg.setChecked(true);
                                rl_set_time.setVisibility(View.VISIBLE);
                                ll_select_time.setVisibility(View.VISIBLE);
                                if (westernContents.getRemind_time() != null && westernContents.getRemind_time().size() > 0) {
                                    text_time.setText(westernContents.getRemind_time().get(0));
                                }
                            }
                            if(status==1){
                                ll_switch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!switch_msg.isChecked()){
                                            showTimeDialog(westernContents.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                        }else{
                                            List<String> list = new ArrayList<>();
                                            list.add(text_time.getText().toString());
                                            setRemindTime(westernContents.getKey(),list,0, switch_msg, ll_select_time,null);
                                        }
                                    }
                                });
                            }
                            ll_select_time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTimeDialog(westernContents.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                }
                            });
                            View diet_view = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name = diet_view.findViewById(R.id.name);
                            name.setText("今日服药次数");
                            TextView content = diet_view.findViewById(R.id.content);
                            content.setText(westernContents.getTimes()+"次");
                            ll_items.addView(diet_view);
                            if (status != 0) {
                                if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                    items.setVisibility(View.GONE);
                                    text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                                } else {
                                    if (westernContents.getIs_click() == 1) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        items.setText("已打卡");
                                    } else if (westernContents.getIs_click() == 0) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setText("未打卡");
                                    }
                                }
                            }
                            View diet_view_dose = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name_dose = diet_view_dose.findViewById(R.id.name);
                            name_dose.setText("本次服药剂量");
                            TextView content_dose = diet_view_dose.findViewById(R.id.content);
                            content_dose.setText(westernContents.getNumbers());
                            ll_items.addView(diet_view_dose);
                            // Both checks are needed: a present but empty first entry would
                            // otherwise add a blank suggested-time row.
                            if (westernContents.getDates().size() > 0 && !TextUtils.isEmpty(westernContents.getDates().get(0))) {
                                View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                                TextView name_time = diet_view_time.findViewById(R.id.name);
                                name_time.setText("建议服药时间");
                                TextView content_times = diet_view_time.findViewById(R.id.content);
                                content_times.setText(westernContents.getDates().get(0));
                                name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                                ll_items.addView(diet_view_time);
                            }
                            if (!TextUtils.isEmpty(westernContents.getTaboo()) || !TextUtils.isEmpty(westernContents.getTips())) {
                                ll_remind.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(westernContents.getTaboo())) {
                                    ll_taboo.setVisibility(View.VISIBLE);
                                    text_taboo.setText(westernContents.getTaboo());
                                }
                                if (!TextUtils.isEmpty(westernContents.getTips())) {
                                    ll_supplement.setVisibility(View.VISIBLE);
                                    text_supplement.setText(westernContents.getTips());
                                }
                            }
                            ll_add_plan.addView(inflate);
                        }
                    }
                }

                break;
            case 3://运动
                // Exercise items get the reminder and check-in rows and one grey
                // suggested-exercise-time row each.
                Gson gsonz = new Gson();
                motionBean = gsonz.fromJson(gsonz.toJson(healthDetailInfoBean.getContent()), MotionBean.class);
                if (motionBean != null && motionBean.getContent().size() > 0) {
                    for (MotionBean.MotionItems motionItems : motionBean.getContent()) {
                        View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                        TextView text_title = inflate.findViewById(R.id.text_title);
                        text_title.setText(motionItems.getName());
                        TextView items = inflate.findViewById(R.id.text_is);
                        LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                        LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                        TextView text_time = inflate.findViewById(R.id.text_time);
                        Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                        LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                        if (motionItems.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                            if(status==1){
                                rl_set_time.setVisibility(View.VISIBLE);
                            }else{
                                rl_set_time.setVisibility(View.GONE);
                            }
                            switch_msg.setChecked(false);
                            ll_select_time.setVisibility(View.GONE);
                        } else {
                            switch_msg.setChecked(true);
                            rl_set_time.setVisibility(View.VISIBLE);
                            ll_select_time.setVisibility(View.VISIBLE);
                            if (motionItems.getRemind_time() != null && motionItems.getRemind_time().size() > 0) {
                                text_time.setText(motionItems.getRemind_time().get(0));
                            }
                        }
                        if(status==1){
                            ll_switch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!switch_msg.isChecked()){
                                        showTimeDialog(motionItems.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                    }else{
                                        List<String> list = new ArrayList<>();
                                        list.add(text_time.getText().toString());
                                        setRemindTime(motionItems.getKey(),list,0, switch_msg, ll_select_time,null);
                                    }
                                }
                            });
                        }
                        ll_select_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTimeDialog(motionItems.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                            }
                        });
                        if (status != 0) {
                            if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                items.setVisibility(View.GONE);
                                text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                            } else {
                                if (motionItems.getIs_click() == 1) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    items.setText("已打卡");
                                } else if (motionItems.getIs_click() == 0) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setText("未打卡");
                                }
                            }

                        }
                        View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                        TextView name_time = diet_view_time.findViewById(R.id.name);
                        name_time.setText("建议运动时间");
                        TextView content_times = diet_view_time.findViewById(R.id.content);
                        content_times.setText(motionItems.getDates());
                        name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(diet_view_time);
                        ll_add_plan.addView(inflate);
                    }

                }
                break;
            case 4://艾灸和按摩拔罐
                // Sec_type "15" renders one moxibustion card per acupoint. Any other sec_type
                // renders a single massage or cupping card from one bean.
                if (healthDetailInfoBean.getSec_type().equals("15")) {
                    Gson gsoni = new Gson();
                    moxibustionBean = gsoni.fromJson(gsoni.toJson(healthDetailInfoBean.getContent()), MoxibustionBean.class);
                    if (moxibustionBean != null && moxibustionBean.getContent().size() > 0) {
                        for (MoxibustionBean.Acupoint acupoint : moxibustionBean.getContent()) {
                            View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                            TextView text_title = inflate.findViewById(R.id.text_title);
                            // The moxibustion card title is fixed text (艾灸治疗) rather than the
                            // acupoint name, which goes into the detail row below.
                            text_title.setText("艾灸治疗");
                            TextView items = inflate.findViewById(R.id.text_is);
                            LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                            LinearLayout ll_medicinal_materials = inflate.findViewById(R.id.ll_medicinal_materials);
                            LinearLayout ll_medication = inflate.findViewById(R.id.add_medicinal_materials);
                            LinearLayout ll_remind = inflate.findViewById(R.id.ll_remind);
                            LinearLayout ll_supplement = inflate.findViewById(R.id.ll_supplement);
                            TextView text_supplement = inflate.findViewById(R.id.text_supplement);
                            TextView text_supplement_title = inflate.findViewById(R.id.text_supplement_title);
                            LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                            TextView text_time = inflate.findViewById(R.id.text_time);
                            Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                            RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                            LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                            if (acupoint.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                                if(status==1){
                                    rl_set_time.setVisibility(View.VISIBLE);
                                }else{
                                    rl_set_time.setVisibility(View.GONE);
                                }
                                switch_msg.setChecked(false);
                                ll_select_time.setVisibility(View.GONE);
                            } else {
                                switch_msg.setChecked(true);
                                rl_set_time.setVisibility(View.VISIBLE);
                                ll_select_time.setVisibility(View.VISIBLE);
                                if (acupoint.getRemind_time() != null && acupoint.getRemind_time().size() > 0) {
                                    text_time.setText(acupoint.getRemind_time().get(0));
                                }
                            }
                            if(status==1){
                                ll_switch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!switch_msg.isChecked()){
                                            showTimeDialog(acupoint.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                        }else{
                                            List<String> list = new ArrayList<>();
                                            list.add(text_time.getText().toString());
                                            setRemindTime(acupoint.getKey(),list,0, switch_msg, ll_select_time,null);
                                        }
                                    }
                                });
                            }
                            ll_select_time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTimeDialog(acupoint.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                }
                            });
                            if (status != 0) {
                                if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                    items.setVisibility(View.GONE);
                                    text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                                } else {
                                    if (acupoint.getIs_click() == 1) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                        items.setText("已打卡");
                                    } else if (acupoint.getIs_click() == 0) {
                                        items.setVisibility(View.VISIBLE);
                                        text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setTextColor(getResources().getColor(R.color.red_pressed));
                                        items.setText("未打卡");
                                    }
                                }
                            }
                            // A taboo reuses the supplement slot with its title changed to 注意事项
                            // (notes); this card has no tips row.
                            if (!TextUtils.isEmpty(acupoint.getTaboo())) {
                                ll_remind.setVisibility(View.VISIBLE);
                                text_supplement_title.setText(".注意事项：");
                                ll_supplement.setVisibility(View.VISIBLE);
                                text_supplement.setText(acupoint.getTaboo());
                            }
                            View inflate_moxibustion = View.inflate(getWeakContext(), R.layout.detail_moxibustion_item, null);
                            TextView text_name = inflate_moxibustion.findViewById(R.id.text_name);
                            TextView text_acupoint_type = inflate_moxibustion.findViewById(R.id.text_acupoint_type);
                            TextView text_moxibustion_type = inflate_moxibustion.findViewById(R.id.text_moxibustion_type);
                            TextView text_temperature = inflate_moxibustion.findViewById(R.id.text_temperature);
                            TextView text_time_moxibustion = inflate_moxibustion.findViewById(R.id.text_time);
                            RelativeLayout rl_nametype = inflate_moxibustion.findViewById(R.id.rl_nametype);
                            RelativeLayout rl_tempertime = inflate_moxibustion.findViewById(R.id.rl_tempertime);
                            // The name-and-type row shows if any of name, type or method is set.
                            // Type "1" is labelled single point and "2" double point, methods 18,
                            // 19 and 20 get their own labels, and other values keep the layout
                            // text.
                            if (!TextUtils.isEmpty(acupoint.getName()) || !TextUtils.isEmpty(acupoint.getType()) || !TextUtils.isEmpty(acupoint.getMethod())) {
                                rl_nametype.setVisibility(View.VISIBLE);
                                text_name.setText(acupoint.getName());
                                if (!TextUtils.isEmpty(acupoint.getType())) {
                                    if (acupoint.getType().equals("1")) {
                                        text_acupoint_type.setText("(单穴)");
                                    } else if (acupoint.getType().equals("2")) {
                                        text_acupoint_type.setText("(双穴)");
                                    }
                                }
                                if (!TextUtils.isEmpty(acupoint.getMethod())) {
                                    if (acupoint.getMethod().equals("18")) {
                                        text_moxibustion_type.setText("隔物灸仪艾灸");
                                    } else if (acupoint.getMethod().equals("19")) {
                                        text_moxibustion_type.setText("艾灸柱");
                                    } else if (acupoint.getMethod().equals("20")) {
                                        text_moxibustion_type.setText("悬条艾灸");
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(acupoint.getTemperature()) || !TextUtils.isEmpty(acupoint.getTime())) {
                                rl_tempertime.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(acupoint.getTemperature())) {
                                    text_temperature.setText("温度：" + acupoint.getTemperature() + "℃");
                                }
                                if (!TextUtils.isEmpty(acupoint.getTime())) {
                                    // The time unit follows the method: 18 and 20 are minutes and
                                    // 19 counts cones, so time "5" with method 19 shows 时间：5壮.
                                    if ("18".equals(acupoint.getMethod())) {
                                        text_time_moxibustion.setText("时间：" + acupoint.getTime() + "分钟");
                                    } else if ("19".equals(acupoint.getMethod())) {
                                        text_time_moxibustion.setText("时间：" + acupoint.getTime() + "壮");
                                    } else if ("20".equals(acupoint.getMethod())) {
                                        text_time_moxibustion.setText("时间：" + acupoint.getTime() + "分钟");
                                    }
                                }
                            }
                            ll_items.addView(inflate_moxibustion);
                            View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView name_time = diet_view_time.findViewById(R.id.name);
                            TextView content_times = diet_view_time.findViewById(R.id.content);
                            name_time.setText("建议艾灸时间");
                            name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                            content_times.setText(acupoint.getDates());
                            content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                            ll_items.addView(diet_view_time);
                            ll_add_plan.addView(inflate);
                        }
                    }
                } else {
                    Gson gsonk = new Gson();
                    massageCuppingBean = gsonk.fromJson(gsonk.toJson(healthDetailInfoBean.getContent()), MassageCuppingBean.class);
                    // Massage and cupping content is one object, so exactly one card is built.
                    if (massageCuppingBean != null) {
                        View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                        TextView text_title = inflate.findViewById(R.id.text_title);
                        text_title.setText(massageCuppingBean.getName());
                        TextView items = inflate.findViewById(R.id.text_is);
                        LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                        LinearLayout ll_medicinal_materials = inflate.findViewById(R.id.ll_medicinal_materials);
                        LinearLayout ll_medication = inflate.findViewById(R.id.add_medicinal_materials);
                        LinearLayout ll_remind = inflate.findViewById(R.id.ll_remind);
                        LinearLayout ll_taboo = inflate.findViewById(R.id.ll_taboo);
                        LinearLayout ll_supplement = inflate.findViewById(R.id.ll_supplement);
                        TextView text_taboo = inflate.findViewById(R.id.text_taboo);
                        TextView text_supplement = inflate.findViewById(R.id.text_supplement);
                        LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                        TextView text_time = inflate.findViewById(R.id.text_time);
                        Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                        LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                        if (massageCuppingBean.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                            if(status==1){
                                rl_set_time.setVisibility(View.VISIBLE);
                            }else{
                                rl_set_time.setVisibility(View.GONE);
                            }
                            switch_msg.setChecked(false);
                            ll_select_time.setVisibility(View.GONE);
                        } else {
                            rl_set_time.setVisibility(View.VISIBLE);
                            switch_msg.setChecked(true);
                            ll_select_time.setVisibility(View.VISIBLE);
                            if (massageCuppingBean.getRemind_time() != null && massageCuppingBean.getRemind_time().size() > 0) {
                                text_time.setText(massageCuppingBean.getRemind_time().get(0));
                            }
                        }
                        if(status==1){
                            ll_switch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!switch_msg.isChecked()){
                                        showTimeDialog(massageCuppingBean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                    }else{
                                        List<String> list = new ArrayList<>();
                                        list.add(text_time.getText().toString());
                                        setRemindTime(massageCuppingBean.getKey(),list,0, switch_msg, ll_select_time,null);
                                    }

                                }
                            });
                        }
                        ll_select_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTimeDialog(massageCuppingBean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                            }
                        });
                        if (status != 0) {
                            if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                items.setVisibility(View.GONE);
                                text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                            } else {
                                if (massageCuppingBean.getIs_click() == 1) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    items.setText("已打卡");
                                } else if (massageCuppingBean.getIs_click() == 0) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setText("未打卡");
                                }
                            }

                        }
                        if (!TextUtils.isEmpty(massageCuppingBean.getTaboo()) || !TextUtils.isEmpty(massageCuppingBean.getTips())) {
                            ll_remind.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(massageCuppingBean.getTaboo())) {
                                ll_taboo.setVisibility(View.VISIBLE);
                                text_taboo.setText(massageCuppingBean.getTaboo());
                            }
                            if (!TextUtils.isEmpty(massageCuppingBean.getTips())) {
                                ll_supplement.setVisibility(View.VISIBLE);
                                text_supplement.setText(massageCuppingBean.getTips());
                            }

                        }
                        View time_massageCupping = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                        TextView name_times = time_massageCupping.findViewById(R.id.name);
                        // The label comes from the plan's sec_type, not the day's: "16" is
                        // labelled cupping and anything else massage.
                        if (planDetailsBean.getSec_type().equals("16")){
                            name_times.setText("拔罐时长");
                        }else{
                            name_times.setText("按摩时长");
                        }
                        TextView name_text = time_massageCupping.findViewById(R.id.content);
                        name_text.setText(massageCuppingBean.getTime());
                        ll_items.addView(time_massageCupping);
                        View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                        TextView name_time = diet_view_time.findViewById(R.id.name);
                        TextView content_times = diet_view_time.findViewById(R.id.content);
                        if (planDetailsBean.getSec_type().equals("16")){
                            name_time.setText("建议拔罐时间");
                        }else{
                            name_time.setText("建议按摩时间");
                        }
                        name_time.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        content_times.setText(massageCuppingBean.getDates());
                        content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(diet_view_time);
                        if (!TextUtils.isEmpty(massageCuppingBean.getTaboo()) || !TextUtils.isEmpty(massageCuppingBean.getTips())) {
                            ll_remind.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(massageCuppingBean.getTaboo())) {
                                ll_taboo.setVisibility(View.VISIBLE);
                                text_taboo.setText(massageCuppingBean.getTaboo());
                            }
                            if (!TextUtils.isEmpty(massageCuppingBean.getTips())) {
                                ll_supplement.setVisibility(View.VISIBLE);
                                text_supplement.setText(massageCuppingBean.getTips());
                            }
                        }
                        ll_add_plan.addView(inflate);
                    }
                }
                break;
            case 5://保健滋补
                // Tonic content is one object, giving one card with an optional ingredient list
                // and tips.
                Gson gsonh = new Gson();
                nourishingBean = gsonh.fromJson(gsonh.toJson(healthDetailInfoBean.getContent()), NourishingBean.class);
                if (nourishingBean != null) {
                    View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                    TextView text_title = inflate.findViewById(R.id.text_title);
                    text_title.setText(nourishingBean.getName());
                    TextView items = inflate.findViewById(R.id.text_is);
                    LinearLayout ll_medicinal_materials = inflate.findViewById(R.id.ll_medicinal_materials);
                    LinearLayout ll_medication = inflate.findViewById(R.id.add_medicinal_materials);
                    LinearLayout ll_remind = inflate.findViewById(R.id.ll_remind);
                    LinearLayout ll_taboo = inflate.findViewById(R.id.ll_taboo);
                    LinearLayout ll_supplement = inflate.findViewById(R.id.ll_supplement);
                    TextView text_taboo = inflate.findViewById(R.id.text_taboo);
                    TextView text_supplement = inflate.findViewById(R.id.text_supplement);
                    LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                    TextView text_time = inflate.findViewById(R.id.text_time);
                    Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                    RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                    LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                    if (nourishingBean.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                        if(status==1){
                            rl_set_time.setVisibility(View.VISIBLE);
                        }else{
                            rl_set_time.setVisibility(View.GONE);
                        }
                        switch_msg.setChecked(false);
                        ll_select_time.setVisibility(View.GONE);
                    } else {
                        rl_set_time.setVisibility(View.VISIBLE);
                        switch_msg.setChecked(true);
                        ll_select_time.setVisibility(View.VISIBLE);
                        if (nourishingBean.getRemind_time() != null && nourishingBean.getRemind_time().size() > 0) {
                            text_time.setText(nourishingBean.getRemind_time().get(0));
                        }
                    }
                    if(status==1){
                        ll_switch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!switch_msg.isChecked()){
                                    showTimeDialog(nourishingBean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                }else{
                                    List<String> list = new ArrayList<>();
                                    list.add(text_time.getText().toString());
                                    setRemindTime(nourishingBean.getKey(),list,0, switch_msg, ll_select_time,null);
                                }
                            }
                        });
                    }
                    ll_select_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showTimeDialog(nourishingBean.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                        }
                    });
                    if (status != 0) {
                        if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                            items.setVisibility(View.GONE);
                            text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                        } else {
                            if (nourishingBean.getIs_click() == 1) {
                                items.setVisibility(View.VISIBLE);
                                text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                items.setText("已打卡");
                            } else if (nourishingBean.getIs_click() == 0) {
                                items.setVisibility(View.VISIBLE);
                                text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                items.setTextColor(getResources().getColor(R.color.red_pressed));
                                items.setText("未打卡");
                            }
                        }

                    }
                    // Ingredients are listed with their grams, in the same section the
                    // Chinese-medicine card uses for herbs.
                    if (nourishingBean.getMedications().size() > 0) {
                        ll_medicinal_materials.setVisibility(View.VISIBLE);
                        for (NourishingBean.Medications medicationss : nourishingBean.getMedications()) {
                            View diet_views = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                            TextView names = diet_views.findViewById(R.id.name);
                            names.setText(medicationss.getName());
                            TextView dose = diet_views.findViewById(R.id.content);
                            dose.setText(medicationss.getGram());
                            ll_medication.addView(diet_views);
                        }
                    }
                    // Only tips are shown here; the taboo row stays hidden for this category.
                    if (!TextUtils.isEmpty(nourishingBean.getTips())) {
                        ll_remind.setVisibility(View.VISIBLE);
                        ll_supplement.setVisibility(View.VISIBLE);
                        text_supplement.setText(nourishingBean.getTips());
                    }
                    LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                    View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                    TextView name_time = diet_view_time.findViewById(R.id.name);
                    name_time.setText("建议滋补时间");
                    TextView content_times = diet_view_time.findViewById(R.id.content);
                    // Unlike the other categories, this suggested-time row keeps the default text
                    // colour.
                    content_times.setText(nourishingBean.getDates());
                    ll_items.addView(diet_view_time);
                    ll_add_plan.addView(inflate);
                }
                break;
            case 6://睡眠
                // Each sleep item gets a duration row and a grey suggested-time row.
                Gson gsonSlep = new Gson();
                sleppPlanBean = gsonSlep.fromJson(gsonSlep.toJson(healthDetailInfoBean.getContent()), SleppPlanBean.class);
                if (sleppPlanBean != null && sleppPlanBean.getContent().size() > 0) {
                    for (SleppPlanBean.SleppItem sleppItem : sleppPlanBean.getContent()) {
                        View inflate = View.inflate(getWeakContext(), R.layout.plan_details_item, null);
                        TextView text_title = inflate.findViewById(R.id.text_title);
                        text_title.setText(sleppItem.getName());
                        TextView items = inflate.findViewById(R.id.text_is);
                        LinearLayout ll_items = inflate.findViewById(R.id.ll_items);
                        LinearLayout ll_select_time = inflate.findViewById(R.id.ll_select_time);
                        TextView text_time = inflate.findViewById(R.id.text_time);
                        Switch switch_msg = inflate.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = inflate.findViewById(R.id.rl_set_time);
                        LinearLayout ll_switch = inflate.findViewById(R.id.ll_switch);
                        if (sleppItem.getIs_open_remind() == 0) {//开启设置展示和关闭设置
                            if(status==1){
                                rl_set_time.setVisibility(View.VISIBLE);
                            }else{
                                rl_set_time.setVisibility(View.GONE);
                            }
                            switch_msg.setChecked(false);
                            ll_select_time.setVisibility(View.GONE);
                        } else {
                            rl_set_time.setVisibility(View.VISIBLE);
                            switch_msg.setChecked(true);
                            ll_select_time.setVisibility(View.VISIBLE);
                            if (sleppItem.getRemind_time() != null && sleppItem.getRemind_time().size() > 0) {
                                text_time.setText(sleppItem.getRemind_time().get(0));
                            }
                        }
                        if(status==1){
                            ll_switch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!switch_msg.isChecked()){
                                        showTimeDialog(sleppItem.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                                    }else{
                                        List<String> list = new ArrayList<>();
                                        list.add(text_time.getText().toString());
                                        setRemindTime(sleppItem.getKey(),list,0, switch_msg, ll_select_time,null);
                                    }
                                }
                            });
                        }
                        ll_select_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTimeDialog(sleppItem.getKey(), 1, switch_msg, text_time, ll_select_time,null);
                            }
                        });
                        if (status != 0) {
                            if (!AbDateUtil.compareTime(timelist.get(Slposition).getDays(), AbDateUtil.getStringByFormat(date, "yyyy-MM-dd"))) {
                                items.setVisibility(View.GONE);
                                text_title.setTextColor(getResources().getColor(R.color.standard_font_color));
                            } else {
                                if (sleppItem.getIs_click() == 1) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    text_title.setTextColor(getResources().getColor(R.color.color_42A3F7));
                                    items.setText("已打卡");
                                } else if (sleppItem.getIs_click() == 0) {
                                    items.setVisibility(View.VISIBLE);
                                    text_title.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setTextColor(getResources().getColor(R.color.red_pressed));
                                    items.setText("未打卡");
                                }
                            }
                        }
                        View diet_view_time = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                        TextView name_time = diet_view_time.findViewById(R.id.name);
                        name_time.setText("睡眠时长");
                        TextView content = diet_view_time.findViewById(R.id.content);
                        // Item type 21 is measured in hours and any other type in minutes, so time
                        // 8 with type 21 shows 8小时.
                        if(sleppItem.getType()==21){
                            content.setText(sleppItem.getTime()+"小时");
                        }else{
                            content.setText(sleppItem.getTime()+"分钟");
                        }
                        ll_items.addView(diet_view_time);
                        View diet_view_times = View.inflate(getWeakContext(), R.layout.plan_subclass_item, null);
                        TextView name_times = diet_view_times.findViewById(R.id.name);
                        name_times.setText("建议睡眠时间");
                        name_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        TextView content_times = diet_view_times.findViewById(R.id.content);
                        content_times.setText(sleppItem.getDates());
                        content_times.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(diet_view_times);
                        ll_add_plan.addView(inflate);
                    }
                }
                break;
        }
    }

    /**
     * Opens an hour and minute wheel and, on confirm, writes the time into the card and saves it
     * with the given open flag. Cancelling does nothing, so the switch and the text stay as they
     * were.
     */
    public void showTimeDialog(String remind_id,int is_open_remind, Switch switch_msg, TextView text_time, LinearLayout ll_select_time, CompoundButton.OnCheckedChangeListener listener) {
        //条件选择器
        AddressOptionsPickerViewAddress pickerView = new AddressOptionsPickerViewAddress.Builder(getWeakContext(), new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3, View v) {
                // The text joins the two wheel items; hour index 7 and minute index 30 give
                // "8:30". Hours are not zero-padded.
                String time = listhour.get(position1) + ":" + listminute.get(position2);
                List<String> list = new ArrayList<>();
                list.add(time);
                text_time.setText(time);
                setRemindTime(remind_id,list,is_open_remind, switch_msg, ll_select_time,listener);
            }
        }, new AddressOptionsPickerViewAddress.onCancelListener() {
            @Override
            public void onCance() {

            }
        })
                .setTitleText("")
                .setRecordTime(8)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(Color.argb(255, 236, 236, 236))
                .setDividerColor(Color.argb(255, 153, 153, 153))
                .setTextColorCenter(Color.argb(255, 153, 153, 153))
                .setContentTextSize(16)
                .isCenterLabel(false)
                .build();

        // Only two wheels are used, so the third list is null.
        pickerView.setNPicker(listhour, listminute, null);
        // Preselects hour index 11 and minute index 0, which is "12:00" given the lists built in
        // onCreate.
        pickerView.setSelectOptions(11, 0);
        pickerView.show();
    }

    public void setRemindTime(String remindKey,List<String> times,int open, Switch switchView ,  LinearLayout ll_select_time,CompoundButton.OnCheckedChangeListener listener){
        // The reminder is stored against the selected day's detail record (healthDetailInfoBean's
        // id) and the item's key, with one time and the open flag.
        RetrofitHttp.getInstance().setRemindTime(MyApp.getMyInfo().getUser_uniq(),healthDetailInfoBean.getId(),remindKey,open,times)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(responseBase -> {
                    // The switch and time row change only after the server accepts the call. Open
                    // 1 shows them as on; any other value hides the time row and unchecks the
                    // switch. A failure toasts the error and leaves the UI unchanged.
                    if(open==1){
                        switchView.setChecked(true);
                        ll_select_time.setVisibility(View.VISIBLE);
                    }else{
                        ll_select_time.setVisibility(View.GONE);
                        switchView.setChecked(false);
                    }
                    ToastUtil.setToast(responseBase.toString());
                },throwable -> {
                    ToastUtil.setToast(((Throwable) throwable).getMessage());
                });

    }

    @Override
    public void PushMessage(MessageModel message) {
        super.PushMessage(message);
        // Message type 17 carries a PlanSearchBean whose status string is parsed as the picker
        // mode. A bean built by SharePlan("2", "3"), with status "3" and plantype "2", leads to
        // showDataPicker(3, "2").
        if (message.getType() == 17) {
            PlanSearchBean planSearchBeans= (PlanSearchBean) message.getObject();
            showDataPicker(Integer.valueOf(planSearchBeans.getStatus()),planSearchBeans.getPlantype());
        }
    }
}
