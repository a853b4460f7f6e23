/*
 * Shows a bottom-anchored dialog with the details of one day of a health plan. The constructor
 * builds the header from the plan name and day number, then at once requests the plan's detail for
 * the stored date. When the response arrives, setItemView picks a renderer from the numeric type,
 * and sec_type for types 2 and 4. It turns the untyped content into the matching bean and inflates
 * one card per entry into ll_add_plan. A concrete subclass supplies onCheckClick, which the close
 * icon calls. show() then sizes the window to the full width and 85% of the screen height measured
 * when the dialog was built.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.ChineseMedicineBean;
import selrenix.cn.com.bean.DietBean;
import selrenix.cn.com.bean.HealthDetailInfoBean;
import selrenix.cn.com.bean.MassageCuppingBean;
import selrenix.cn.com.bean.MotionBean;
import selrenix.cn.com.bean.MoxibustionBean;
import selrenix.cn.com.bean.NourishingBean;
import selrenix.cn.com.bean.SleppPlanBean;
import selrenix.cn.com.bean.WesternMedicineBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;

import rx.schedulers.Schedulers;

/**
 * Abstract, so it is only used through a subclass that implements onCheckClick. All rendering is
 * done eagerly: the network request starts while the object is still being constructed, and cards
 * appear whenever the response lands, whether or not show() has been called yet.
 */
public abstract class TodayplanDetailsDialog extends Dialog {
    /**
     * Holds the last successful response. It is null until the request's success callback runs,
     * and setItemView dereferences it without a check, so setItemView must not be called from
     * outside before data has arrived.
     */
    HealthDetailInfoBean healthDetailInfoBean;
    /**
     * One field per content shape. On any single render only the bean for the current type and
     * sec_type is assigned; the others keep whatever an earlier render left, or stay null.
     */
    ChineseMedicineBean chineseMedicineBean;
    LinearLayout ll_add_plan;
    DietBean dietBean;
    MotionBean motionBean;
    MoxibustionBean moxibustionBean;
    NourishingBean nourishingBean;
    SleppPlanBean sleppPlanBean;
    WesternMedicineBean westernMedicineBean;
    MassageCuppingBean massageCuppingBean;
    /**
     * Window height in pixels, captured once in initView and read by showOnBottom. A rotation
     * after construction is not reflected.
     */
    int screenHeight;
    /**
     * The context passed in, kept for inflating item layouts and resolving colour resources inside
     * the asynchronous callback.
     */
    Context context;
    /**
     * Sent unchanged as the plan identifier in the detail request.
     */
    String planid;
    /**
     * Date string forwarded to the detail request. It must be assigned before initView runs,
     * because initView issues the request.
     */
    String datas;
    /**
     * Header views, bound in initView from today_plan_details_dialog. image_type gets its picture
     * only after data arrives, via ImgUtils.setHealthType.
     */
    ImageView image_type, im_close;
    TextView plan_name, plan_time;

    /**
     * The plan_name and week_num arguments only feed the header text. They are not stored, unlike
     * planid and datas.
     */
    public TodayplanDetailsDialog(@NonNull Context context, String planid, String datas, String plan_name, String week_num) {
        // The base Dialog is built with the app's hslib_DialogStyle_4 theme, so window decoration
        // comes from that style before showOnBottom adjusts size and gravity.
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        this.planid = planid;
        this.datas = datas;
        // Called last so that context, planid and datas are already set. initView inflates with
        // context and passes datas into the request.
        initView(plan_name, week_num);
    }

    /**
     * Measures the screen, inflates and binds the header, wires the close icon, and finally starts
     * the asynchronous load. The load is last, so every view it fills is already bound when the
     * callback runs.
     */
    private void initView(String plan_names, String week_nums) {
        DisplayMetrics dm = new DisplayMetrics();
        // The window already exists after the Dialog constructor, so its WindowManager can report
        // display metrics here, before any content is set.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // Inflated with a null parent; the dialog's setContentView supplies the container.
        View view = View.inflate(context, R.layout.today_plan_details_dialog, null);
        setContentView(view);
        image_type = (ImageView) view.findViewById(R.id.image_type);
        plan_name = (TextView) view.findViewById(R.id.plan_name);
        im_close = (ImageView) view.findViewById(R.id.im_close);
        ll_add_plan = (LinearLayout) view.findViewById(R.id.ll_add_plan);
        plan_time = (TextView) view.findViewById(R.id.plan_time);
        plan_name.setText(plan_names);
        // Wraps the raw day value in the "第…天" pattern, so week_num "3" is shown as 第3天. A null
        // argument would appear as the text "null".
        plan_time.setText("第" + week_nums + "天");
        // The close icon does not dismiss the dialog itself; it only forwards to onCheckClick, so
        // the subclass decides whether and how to close.
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick();
            }
        });
        // Uses the datas field rather than a parameter, so the request always targets the date
        // given to the constructor.
        getHealthDetailInfo(datas);
    }

    /**
     * Fetches the detail for the current user, planid and the given date. The constant 2 is passed
     * through as the last request argument. On success it stores the bean and renders; on failure
     * it only shows a toast.
     */
    private void getHealthDetailInfo(String date) {
        // The user identifier is read from MyApp at call time, so a user must be signed in before
        // this dialog is constructed. The response passes through RetrofitHandler's two
        // transformers before reaching the lambdas below.
        RetrofitHttp.getInstance()
                .showHealthDetail(MyApp.getMyInfo().getUser_uniq(), planid, date, 2)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    // The result arrives untyped and is cast, so the response must really be a
                    // HealthDetailInfoBean. setItemView inflates and adds views here, so this
                    // callback has to be delivered on the Android main thread.
                    healthDetailInfoBean = (HealthDetailInfoBean) o;
                    setItemView();
                }, o -> {
                    ToastUtil.setToast("暂无数据");
                });
    }

    /**
     * Rebuilds the card list from healthDetailInfoBean. The outer switch chooses the layout by
     * type (1 diet, 2 medicine, 3 exercise, 4 therapy, 5 nourishing, 6 sleep, per the inline
     * labels). A type outside 1–6 leaves only the type icon set and an empty list.
     */
    public void setItemView() {
        // The icon is set from the same type value that drives the switch, so a type with no
        // matching case still gets whatever icon ImgUtils chooses for it.
        ImgUtils.setHealthType(context, image_type, healthDetailInfoBean.getType());
        // Clearing first makes a repeated call replace the cards instead of appending a second
        // copy.
        ll_add_plan.removeAllViews();
        switch (healthDetailInfoBean.getType()) {
            // Diet: one card per meal entry, holding its food rows followed by a suggested-time
            // row.
            case 1://饮食
                Gson dietgson = new Gson();
                // The content is serialised back to JSON and parsed as DietBean, which re-reads
                // whatever shape the response parser produced as the typed diet model. The same
                // round trip is used for every case below.
                dietBean = dietgson.fromJson(dietgson.toJson(healthDetailInfoBean.getContent()), DietBean.class);
                // An empty or missing list renders nothing for this type; there is no placeholder
                // row.
                if (dietBean != null && dietBean.getContent() != null && dietBean.getContent().size() > 0) {
                    for (DietBean.DietItembean item : dietBean.getContent()) {
                        // A new plan_details_item per entry, so the findViewById calls below are
                        // scoped to this card and never reach another entry's views.
                        View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                        TextView text_title = viewitem.findViewById(R.id.text_title);
                        text_title.setText(item.getName());
                        TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                        LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                        LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                        TextView text_time = viewitem.findViewById(R.id.text_time);
                        Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                        // The reminder-time row inside the shared card layout is hidden for every
                        // type in this dialog, which only displays the plan and never edits
                        // reminders.
                        rl_set_time.setVisibility(View.GONE);
                        // getFoods() must return a non-null list; an empty list just adds no food
                        // rows.
                        if (item.getFoods().size() > 0) {
                            for (DietBean.DietItembean.FoodsBean foodsBean : item.getFoods()) {
                                View food = View.inflate(context, R.layout.plan_subclass_item, null);
                                TextView plan_sub_name = food.findViewById(R.id.name);
                                plan_sub_name.setText(foodsBean.getName());
                                TextView plan_sub_content = food.findViewById(R.id.content);
                                plan_sub_content.setText(foodsBean.getNumbers());
                                ll_items.addView(food);
                            }
                        }
                        // Check-in status: 1 shows the checked label with the color_42A3F7 title,
                        // and 0 shows the unchecked label with title and label in red_pressed. Any
                        // other value leaves text_is as the layout defines it.
                        if (item.getIs_click() == 1) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_is.setText("已打卡");
                        } else if (item.getIs_click() == 0) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setText("未打卡");
                        }
                        //建议时间
                        View date = View.inflate(context, R.layout.plan_subclass_item, null);
                        // The suggested-time label is built from the entry's name, so an entry
                        // named 早餐 gets the label 建议早餐时间. Both cells use color_c7c7c7 to set them
                        // apart from the food rows above.
                        TextView plan_sub_name = date.findViewById(R.id.name);
                        plan_sub_name.setText("建议" + item.getName() + "时间");
                        plan_sub_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        TextView plan_sub_content = date.findViewById(R.id.content);
                        plan_sub_content.setText(item.getDates());
                        plan_sub_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(date);
                        // The card is attached only after all its rows are added, so the order is
                        // food rows first, then the suggested time.
                        ll_add_plan.addView(viewitem);
                    }
                }
                break;
            // Medicine: sec_type "13" uses ChineseMedicineBean and "14" uses WesternMedicineBean.
            // Any other sec_type renders nothing.
            case 2://服药
                // getSec_type() must be non-null for type 2, because equals is called on it
                // directly.
                if (healthDetailInfoBean.getSec_type().equals("13")) {
                    Gson medicinegson = new Gson();
                    // Same JSON round trip as the diet case, here targeting the Chinese-medicine
                    // model.
                    chineseMedicineBean = medicinegson.fromJson(medicinegson.toJson(healthDetailInfoBean.getContent()), ChineseMedicineBean.class);
                    if (chineseMedicineBean != null && chineseMedicineBean.getContent() != null && chineseMedicineBean.getContent().size() > 0) {
                        // Each medicine entry gets one card. Its rows go in this order: doses
                        // today, dose per time, suggested time, then herb materials and reminders
                        // in their own sections of the card.
                        for (ChineseMedicineBean.ChineseContent content : chineseMedicineBean.getContent()) {
                            View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                            TextView text_title = viewitem.findViewById(R.id.text_title);
                            text_title.setText(content.getName());
                            TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                            LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                            LinearLayout ll_medicinal_materials = viewitem.findViewById(R.id.ll_medicinal_materials);
                            LinearLayout add_medicinal_materials = viewitem.findViewById(R.id.add_medicinal_materials);
                            LinearLayout ll_remind = viewitem.findViewById(R.id.ll_remind);
                            LinearLayout ll_taboo = viewitem.findViewById(R.id.ll_taboo);
                            LinearLayout ll_supplement = viewitem.findViewById(R.id.ll_supplement);
                            TextView text_taboo = viewitem.findViewById(R.id.text_taboo);
                            TextView text_supplement = viewitem.findViewById(R.id.text_supplement);
                            LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                            TextView text_time = viewitem.findViewById(R.id.text_time);
                            Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                            //以下固定类型，详情
                            View date1 = View.inflate(context, R.layout.plan_subclass_item, null);
                            ((TextView) date1.findViewById(R.id.name)).setText("今日服药次数");
                            ((TextView) date1.findViewById(R.id.content)).setText(content.getTimes());
                            // The doses-today row is always added for this sec_type, even when
                            // getTimes() is empty; compare the "14" branch, which skips empty
                            // values.
                            ll_items.addView(date1);
                            RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                            rl_set_time.setVisibility(View.GONE);
                            if (content.getIs_click() == 1) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_is.setText("已打卡");
                            } else if (content.getIs_click() == 0) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setText("未打卡");
                            }
                            //以下固定类型，详情
                            View date2 = View.inflate(context, R.layout.plan_subclass_item, null);
                            ((TextView) date2.findViewById(R.id.name)).setText("本次服药剂量");
                            ((TextView) date2.findViewById(R.id.content)).setText(content.getNumbers());
                            // The dose row is also unconditional here, so an empty value shows the
                            // label with a blank cell.
                            ll_items.addView(date2);
                            // getDates() must be a non-null list. Only its first element is shown,
                            // so dates ["08:00", "20:00"] displays 08:00 alone.
                            if (content.getDates().size() > 0) {
                                View date5 = View.inflate(context, R.layout.plan_subclass_item, null);
                                TextView item_name = date5.findViewById(R.id.name);
                                item_name.setText("建议服药时间");
                                TextView item_content = date5.findViewById(R.id.content);
                                // The value is shown without an emptiness check, so a first
                                // element of "" still adds the labelled row with a blank cell.
                                item_content.setText(content.getDates().get(0));
                                item_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                                item_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                                ll_items.addView(date5);
                            }
                            // The materials section stays in its layout default state unless at
                            // least one medication exists. Each medication becomes a name / gram
                            // row inside add_medicinal_materials, not in ll_items.
                            if (content.getMedications() != null && content.getMedications().size() > 0) {
                                ll_medicinal_materials.setVisibility(View.VISIBLE);
                                for (ChineseMedicineBean.ChineseContent.Medications med : content.getMedications()) {
                                    View med_item = View.inflate(context, R.layout.plan_subclass_item, null);
                                    TextView plan_sub_name2 = med_item.findViewById(R.id.name);
                                    plan_sub_name2.setText(med.getName());
                                    TextView plan_sub_content2 = med_item.findViewById(R.id.content);
                                    plan_sub_content2.setText(med.getGram());
                                    add_medicinal_materials.addView(med_item);
                                }
                            }
                            // The reminder container is revealed if either text is present. Taboo
                            // and tips then toggle their own rows independently, so tips alone
                            // shows only the supplement row.
                            if (!TextUtils.isEmpty(content.getTaboo()) || !TextUtils.isEmpty(content.getTips())) {
                                ll_remind.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(content.getTaboo())) {
                                    ll_taboo.setVisibility(View.VISIBLE);
                                    text_taboo.setText(content.getTaboo());
                                }
                                if (!TextUtils.isEmpty(content.getTips())) {
                                    ll_supplement.setVisibility(View.VISIBLE);
                                    text_supplement.setText(content.getTips());
                                }
                            }
                            // Cards are appended in response order, so the list mirrors the
                            // server's ordering.
                            ll_add_plan.addView(viewitem);
                        }
                    }
                } else if (healthDetailInfoBean.getSec_type().equals("14")) {
                    // Western medicine follows the same card shape without the materials section.
                    // Each row is added only when its value is non-empty.
                    Gson medicinegson = new Gson();
                    westernMedicineBean = medicinegson.fromJson(medicinegson.toJson(healthDetailInfoBean.getContent()), WesternMedicineBean.class);
                    // Unlike the "13" branch, getContent() is not null-checked here, so the parsed
                    // bean must carry a list.
                    if (westernMedicineBean != null && westernMedicineBean.getContent().size() > 0) {
                        for (WesternMedicineBean.WesternContent content : westernMedicineBean.getContent()) {
                            View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                            TextView text_title = viewitem.findViewById(R.id.text_title);
                            text_title.setText(content.getName());
                            TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                            LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                            LinearLayout ll_remind = viewitem.findViewById(R.id.ll_remind);
                            LinearLayout ll_taboo = viewitem.findViewById(R.id.ll_taboo);
                            LinearLayout ll_supplement = viewitem.findViewById(R.id.ll_supplement);
                            TextView text_taboo = viewitem.findViewById(R.id.text_taboo);
                            TextView text_supplement = viewitem.findViewById(R.id.text_supplement);
                            LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                            TextView text_time = viewitem.findViewById(R.id.text_time);
                            Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                            //以下固定类型，详情
                            RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                            rl_set_time.setVisibility(View.GONE);
                            // Skipping an empty times value means a card can show fewer rows than
                            // the Chinese-medicine cards.
                            if (!TextUtils.isEmpty(content.getTimes())) {
                                View date1 = View.inflate(context, R.layout.plan_subclass_item, null);
                                ((TextView) date1.findViewById(R.id.name)).setText("今日服药次数");
                                ((TextView) date1.findViewById(R.id.content)).setText(content.getTimes());
                                ll_items.addView(date1);
                            }
                            if (content.getIs_click() == 1) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_is.setText("已打卡");
                            } else if (content.getIs_click() == 0) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setText("未打卡");
                            }
                            //以下固定类型，详情
                            if (!TextUtils.isEmpty(content.getNumbers())) {
                                // The dose row is omitted when getNumbers() is null or "".
                                View date2 = View.inflate(context, R.layout.plan_subclass_item, null);
                                ((TextView) date2.findViewById(R.id.name)).setText("本次服药剂量");
                                ((TextView) date2.findViewById(R.id.content)).setText(content.getNumbers());
                                ll_items.addView(date2);
                            }
                            // Both conditions must hold: a non-empty list, and a non-empty first
                            // element. Dates [""] therefore adds no suggested-time row. The list
                            // itself must still be non-null.
                            if (content.getDates().size() > 0 && !TextUtils.isEmpty(content.getDates().get(0))) {
                                View date5 = View.inflate(context, R.layout.plan_subclass_item, null);
                                TextView item_name = date5.findViewById(R.id.name);
                                item_name.setText("建议服药时间");
                                TextView item_content = date5.findViewById(R.id.content);
                                item_content.setText(content.getDates().get(0));
                                item_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                                item_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                                ll_items.addView(date5);
                            }
                            if (!TextUtils.isEmpty(content.getTaboo()) || !TextUtils.isEmpty(content.getTips())) {
                                ll_remind.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(content.getTaboo())) {
                                    ll_taboo.setVisibility(View.VISIBLE);
                                    text_taboo.setText(content.getTaboo());
                                }
                                if (!TextUtils.isEmpty(content.getTips())) {
                                    ll_supplement.setVisibility(View.VISIBLE);
                                    text_supplement.setText(content.getTips());
                                }
                            }
                            ll_add_plan.addView(viewitem);
                        }
                    }
                }
                break;
            // Exercise: one card per item, with only the check-in state and a suggested exercise
            // time.
            case 3://运动
                Gson motiongson = new Gson();
                // Same JSON round trip into MotionBean; a null content list inside the bean is not
                // guarded against.
                motionBean = motiongson.fromJson(motiongson.toJson(healthDetailInfoBean.getContent()), MotionBean.class);
                if (motionBean != null && motionBean.getContent().size() > 0) {
                    for (MotionBean.MotionItems items : motionBean.getContent()) {
                        View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                        TextView text_title = viewitem.findViewById(R.id.text_title);
                        text_title.setText(items.getName());
                        TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                        LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                        LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                        TextView text_time = viewitem.findViewById(R.id.text_time);
                        Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                        rl_set_time.setVisibility(View.GONE);
                        if (items.getIs_click() == 1) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_is.setText("已打卡");
                        } else if (items.getIs_click() == 0) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setText("未打卡");
                        }
                        //建议运动时间
                        View date = View.inflate(context, R.layout.plan_subclass_item, null);
                        // The label is fixed text rather than derived from the item name, unlike
                        // the diet case.
                        TextView plan_sub_name = date.findViewById(R.id.name);
                        plan_sub_name.setText("建议运动时间");
                        TextView plan_sub_content = date.findViewById(R.id.content);
                        plan_sub_content.setText(items.getDates());
                        plan_sub_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        plan_sub_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(date);
                        ll_add_plan.addView(viewitem);
                    }
                }
                break;
            // Therapy: sec_type "15" is moxibustion with one card per acupoint; any other sec_type
            // is treated as a single massage or cupping card.
            case 4://理疗
                // getSec_type() must be non-null for type 4 as well.
                if (healthDetailInfoBean.getSec_type().equals("15")) {
                    Gson moxibustiongson = new Gson();
                    // Round trip into MoxibustionBean, whose list holds Acupoint entries.
                    moxibustionBean = moxibustiongson.fromJson(moxibustiongson.toJson(healthDetailInfoBean.getContent()), MoxibustionBean.class);
                    if (moxibustionBean != null && moxibustionBean.getContent().size() > 0) {
                        // Every acupoint gets its own card, so three acupoints give three cards
                        // with the same title.
                        for (MoxibustionBean.Acupoint acupoint : moxibustionBean.getContent()) {
                            View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                            TextView text_title = viewitem.findViewById(R.id.text_title);
                            // The title is the fixed moxibustion label, not taken from the data;
                            // the acupoint name appears in the detail row below instead.
                            text_title.setText("艾灸治疗");
                            TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                            LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                            LinearLayout ll_medicinal_materials = viewitem.findViewById(R.id.ll_medicinal_materials);
                            LinearLayout add_medicinal_materials = viewitem.findViewById(R.id.add_medicinal_materials);
                            LinearLayout ll_remind = viewitem.findViewById(R.id.ll_remind);
                            LinearLayout ll_supplement = viewitem.findViewById(R.id.ll_supplement);
                            TextView text_supplement = viewitem.findViewById(R.id.text_supplement);
                            TextView text_supplement_title = viewitem.findViewById(R.id.text_supplement_title);
                            LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                            TextView text_time = viewitem.findViewById(R.id.text_time);
                            Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                            RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                            rl_set_time.setVisibility(View.GONE);
                            //以下固定类型，详情
                            if (acupoint.getIs_click() == 1) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                                text_is.setText("已打卡");
                            } else if (acupoint.getIs_click() == 0) {
                                text_is.setVisibility(View.VISIBLE);
                                text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                                text_is.setText("未打卡");
                            }
                            //以下固定类型，详情
                            if (!TextUtils.isEmpty(acupoint.getTaboo())) {
                                // Moxibustion has no separate tips, so its taboo text is put in
                                // the supplement row, and that row's title is relabelled as
                                // precautions. The taboo row itself is not used here.
                                ll_remind.setVisibility(View.VISIBLE);
                                // The relabel only happens when a taboo exists. Otherwise the
                                // supplement title keeps its layout text but stays in its default
                                // visibility.
                                text_supplement_title.setText(".注意事项：");
                                ll_supplement.setVisibility(View.VISIBLE);
                                text_supplement.setText(acupoint.getTaboo());
                            }
                            //艾灸穴位
                            View acupoints = View.inflate(context, R.layout.detail_moxibustion_item, null);
                            // A detail_moxibustion_item view holding two rows, name / type /
                            // method and temperature / time, each revealed only when it has
                            // something to show.
                            TextView text_acupoint_name = acupoints.findViewById(R.id.text_name);
                            TextView text_acupoint_type = acupoints.findViewById(R.id.text_acupoint_type);
                            TextView text_moxibustion_type = acupoints.findViewById(R.id.text_moxibustion_type);
                            TextView text_temperature = acupoints.findViewById(R.id.text_temperature);
                            TextView text_acupoint_time = acupoints.findViewById(R.id.text_time);
                            RelativeLayout rl_nametype = acupoints.findViewById(R.id.rl_nametype);
                            RelativeLayout rl_tempertime = acupoints.findViewById(R.id.rl_tempertime);
                            // The name/type row appears if any of the three fields is non-empty.
                            // Its name text is set even when empty, which just shows nothing.
                            if (!TextUtils.isEmpty(acupoint.getName()) || !TextUtils.isEmpty(acupoint.getType()) || !TextUtils.isEmpty(acupoint.getMethod())) {
                                rl_nametype.setVisibility(View.VISIBLE);
                                text_acupoint_name.setText(acupoint.getName());
                                if (!TextUtils.isEmpty(acupoint.getType())) {
                                    // Type "1" appends the single-acupoint label and "2" the
                                    // double-acupoint label; any other value leaves the type text
                                    // empty.
                                    if (acupoint.getType().equals("1")) {
                                        text_acupoint_type.setText("(单穴)");
                                    } else if (acupoint.getType().equals("2")) {
                                        text_acupoint_type.setText("(双穴)");
                                    }
                                }
                                if (!TextUtils.isEmpty(acupoint.getMethod())) {
                                    // Method codes map to display names: "18" to 隔物灸仪艾灸, "19" to
                                    // 艾灸柱, "20" to 悬条艾灸. Unknown codes leave the method text
                                    // empty.
                                    if (acupoint.getMethod().equals("18")) {
                                        text_moxibustion_type.setText("隔物灸仪艾灸");
                                    } else if (acupoint.getMethod().equals("19")) {
                                        text_moxibustion_type.setText("艾灸柱");
                                    } else if (acupoint.getMethod().equals("20")) {
                                        text_moxibustion_type.setText("悬条艾灸");
                                    }
                                }
                            }
                            // The temperature/time row is shown if either value is present; each
                            // text is then filled on its own.
                            if (!TextUtils.isEmpty(acupoint.getTemperature()) || !TextUtils.isEmpty(acupoint.getTime())) {
                                rl_tempertime.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(acupoint.getTemperature())) {
                                    // Temperature is wrapped in a label and a ℃ suffix, so "45"
                                    // becomes 温度：45℃.
                                    text_temperature.setText("温度：" + acupoint.getTemperature() + "℃");
                                }
                                if (!TextUtils.isEmpty(acupoint.getTime())) {
                                    // The time unit depends on the method. Codes "18" and "20" use
                                    // minutes and "19" uses 壮, so time "3" with method "19" shows
                                    // 时间：3壮. Constant-first equals avoids a null method here.
                                    if ("18".equals(acupoint.getMethod())) {
                                        text_acupoint_time.setText("时间：" + acupoint.getTime() + "分钟");
                                    } else if ("19".equals(acupoint.getMethod())) {
                                        // With any other method value, a present time is not
                                        // written at all, even though its row has been made
                                        // visible.
                                        text_acupoint_time.setText("时间：" + acupoint.getTime() + "壮");
                                    } else if ("20".equals(acupoint.getMethod())) {
                                        text_acupoint_time.setText("时间：" + acupoint.getTime() + "分钟");
                                    }
                                }
                            }
                            // The acupoint detail goes into ll_items ahead of the suggested-time
                            // row, so the detail always sits above the time.
                            ll_items.addView(acupoints);
                            //建议艾灸时间
                            View date = View.inflate(context, R.layout.plan_subclass_item, null);
                            TextView item_name = date.findViewById(R.id.name);
                            TextView item_content = date.findViewById(R.id.content);
                            item_name.setText("建议艾灸时间");
                            item_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                            item_content.setText(acupoint.getDates());
                            item_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                            ll_items.addView(date);
                            // One card per acupoint is attached at the end of each iteration.
                            ll_add_plan.addView(viewitem);
                        }
                    }
                } else {
                    // Any type-4 sec_type other than "15" lands here; later, "16" selects cupping
                    // labels and everything else selects massage labels.
                    Gson gson = new Gson();
                    // The content is parsed as one object rather than a list, so this branch
                    // always produces at most one card.
                    massageCuppingBean = gson.fromJson(gson.toJson(healthDetailInfoBean.getContent()), MassageCuppingBean.class);
                    // A null result, which Gson gives for null JSON input, adds no card.
                    if (massageCuppingBean != null) {
                        View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                        TextView text_title = viewitem.findViewById(R.id.text_title);
                        // Unlike moxibustion, the title comes from the data's name field.
                        text_title.setText(massageCuppingBean.getName());
                        TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                        LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                        LinearLayout ll_medicinal_materials = viewitem.findViewById(R.id.ll_medicinal_materials);
                        LinearLayout add_medicinal_materials = viewitem.findViewById(R.id.add_medicinal_materials);
                        LinearLayout ll_remind = viewitem.findViewById(R.id.ll_remind);
                        LinearLayout ll_taboo = viewitem.findViewById(R.id.ll_taboo);
                        LinearLayout ll_supplement = viewitem.findViewById(R.id.ll_supplement);
                        TextView text_taboo = viewitem.findViewById(R.id.text_taboo);
                        TextView text_supplement = viewitem.findViewById(R.id.text_supplement);
                        LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                        TextView text_time = viewitem.findViewById(R.id.text_time);
                        Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                        rl_set_time.setVisibility(View.GONE);
                        //以下固定类型，详情
                        if (massageCuppingBean.getIs_click() == 1) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_is.setText("已打卡");
                        } else if (massageCuppingBean.getIs_click() == 0) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setText("未打卡");
                        }
                        // Reminder section for the single card, using the same either-or rule as
                        // the medicine cards.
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
                        //拔罐或按摩时长
                        View date = View.inflate(context, R.layout.plan_subclass_item, null);
                        TextView plan_sub_name = date.findViewById(R.id.name);
                        // "16" labels the duration row for cupping; every other value, including
                        // "17" or anything unexpected, falls back to massage.
                        if (healthDetailInfoBean.getSec_type().equals("16")) {
                            plan_sub_name.setText("拔罐时长");
                        } else {
                            plan_sub_name.setText("按摩时长");
                        }
                        TextView plan_sub_content = date.findViewById(R.id.content);
                        // The duration is shown as the raw string, with no unit appended, unlike
                        // the moxibustion and sleep times.
                        plan_sub_content.setText(massageCuppingBean.getTime());
                        ll_items.addView(date);
                        //建议拔罐或按摩时间
                        View date1 = View.inflate(context, R.layout.plan_subclass_item, null);
                        TextView item_name = date1.findViewById(R.id.name);
                        TextView item_content = date1.findViewById(R.id.content);
                        // The suggested-time label follows the same "16"-or-else rule as the
                        // duration label, so both rows always agree.
                        if (healthDetailInfoBean.getSec_type().equals("16")) {
                            item_name.setText("建议拔罐时间");
                        } else {
                            item_name.setText("建议按摩时间");
                        }
                        item_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        item_content.setText(massageCuppingBean.getDates());
                        item_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(date1);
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
                        // Rows inside the card end up in this order: duration, then suggested
                        // time; the reminder section sits in its own layout area.
                        ll_add_plan.addView(viewitem);
                    }
                }
                break;
            // Nourishing: a single card from one object, with check-in state, an ingredient list,
            // tips and a suggested time.
            case 5://滋补
                Gson gson = new Gson();
                // Round trip into NourishingBean; the local Gson here is a distinct variable
                // scoped within the switch.
                nourishingBean = gson.fromJson(gson.toJson(healthDetailInfoBean.getContent()), NourishingBean.class);
                // A null bean, for example when content is JSON null, renders nothing for this
                // type.
                if (nourishingBean != null) {
                    View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                    TextView text_title = viewitem.findViewById(R.id.text_title);
                    text_title.setText(nourishingBean.getName());
                    TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                    LinearLayout ll_medicinal_materials = viewitem.findViewById(R.id.ll_medicinal_materials);
                    LinearLayout add_medicinal_materials = viewitem.findViewById(R.id.add_medicinal_materials);
                    LinearLayout ll_remind = viewitem.findViewById(R.id.ll_remind);
                    LinearLayout ll_taboo = viewitem.findViewById(R.id.ll_taboo);
                    LinearLayout ll_supplement = viewitem.findViewById(R.id.ll_supplement);
                    TextView text_taboo = viewitem.findViewById(R.id.text_taboo);
                    TextView text_supplement = viewitem.findViewById(R.id.text_supplement);
                    LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                    TextView text_time = viewitem.findViewById(R.id.text_time);
                    Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                    RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                    rl_set_time.setVisibility(View.GONE);
                    //以下固定类型，详情
                    if (nourishingBean.getIs_click() == 1) {
                        text_is.setVisibility(View.VISIBLE);
                        text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                        text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                        text_is.setText("已打卡");
                    } else if (nourishingBean.getIs_click() == 0) {
                        text_is.setVisibility(View.VISIBLE);
                        text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                        text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                        text_is.setText("未打卡");
                    }
                    //以下固定类型，详情
                    if (nourishingBean.getMedications().size() > 0) {
                        ll_medicinal_materials.setVisibility(View.VISIBLE);
                        for (NourishingBean.Medications med : nourishingBean.getMedications()) {
                            View med_item = View.inflate(context, R.layout.plan_subclass_item, null);
                            TextView plan_sub_name2 = med_item.findViewById(R.id.name);
                            plan_sub_name2.setText(med.getName());
                            TextView plan_sub_content2 = med_item.findViewById(R.id.content);
                            plan_sub_content2.setText(med.getGram());
                            add_medicinal_materials.addView(med_item);
                        }
                    }
                    //以下固定类型，详情
                    if (!TextUtils.isEmpty(nourishingBean.getTips())) {
                        // Only tips are shown for this type; the taboo row is bound but never
                        // filled.
                        ll_remind.setVisibility(View.VISIBLE);
                        ll_supplement.setVisibility(View.VISIBLE);
                        text_supplement.setText(nourishingBean.getTips());
                    }
                    //建议滋补时间
                    LinearLayout date1 = viewitem.findViewById(R.id.ll_items);
                    // ll_items is looked up again here under the name date1, because this case
                    // never bound it earlier; the suggested-time row is its only child.
                    View date = View.inflate(context, R.layout.plan_subclass_item, null);
                    TextView plan_sub_name1 = date.findViewById(R.id.name);
                    plan_sub_name1.setText("建议滋补时间");
                    TextView plan_sub_content1 = date.findViewById(R.id.content);
                    plan_sub_content1.setText(nourishingBean.getDates());
                    date1.addView(date);
                    // Exactly one card is added for a non-null bean.
                    ll_add_plan.addView(viewitem);
                }
                break;
            // Sleep: one card per item, with a duration row whose unit depends on the item type
            // and a suggested sleep time.
            case 6://睡眠
                Gson slepgson = new Gson();
                // Round trip into SleppPlanBean; its list must be non-null since only the bean
                // itself is null-checked.
                sleppPlanBean = slepgson.fromJson(slepgson.toJson(healthDetailInfoBean.getContent()), SleppPlanBean.class);
                // Zero items means no cards, with no placeholder.
                if (sleppPlanBean != null && sleppPlanBean.getContent().size() > 0) {
                    for (SleppPlanBean.SleppItem items : sleppPlanBean.getContent()) {
                        View viewitem = View.inflate(context, R.layout.plan_details_item, null);
                        TextView text_title = viewitem.findViewById(R.id.text_title);
                        text_title.setText(items.getName());
                        TextView text_is = viewitem.findViewById(R.id.text_is);//是否打卡
                        LinearLayout ll_items = viewitem.findViewById(R.id.ll_items);//item详情父类
                        LinearLayout ll_select_time = viewitem.findViewById(R.id.ll_select_time);
                        TextView text_time = viewitem.findViewById(R.id.text_time);
                        Switch switch_msg = viewitem.findViewById(R.id.switch_msg);
                        RelativeLayout rl_set_time = viewitem.findViewById(R.id.rl_set_time);
                        rl_set_time.setVisibility(View.GONE);
                        if (items.getIs_click() == 1) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_title.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                            text_is.setText("已打卡");
                        } else if (items.getIs_click() == 0) {
                            text_is.setVisibility(View.VISIBLE);
                            text_title.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setTextColor(context.getResources().getColor(R.color.red_pressed));
                            text_is.setText("未打卡");
                        }
                        //睡眠时长
                        View date = View.inflate(context, R.layout.plan_subclass_item, null);
                        TextView plan_sub_name = date.findViewById(R.id.name);
                        plan_sub_name.setText("睡眠时长");
                        TextView plan_sub_content = date.findViewById(R.id.content);
                        // Item type 21 is rendered in hours and every other type in minutes. Time
                        // 8 with type 21 gives 8小时, and time 30 with type 22 gives 30分钟.
                        if (items.getType() == 21) {
                            // String concatenation means a null time shows as "null" followed by
                            // the unit.
                            plan_sub_content.setText(items.getTime() + "小时");
                        } else {
                            plan_sub_content.setText(items.getTime() + "分钟");
                        }
                        ll_items.addView(date);
                        // The suggested-time row always comes after the duration, with the same
                        // color_c7c7c7 styling as the other suggestion rows.
                        View date1 = View.inflate(context, R.layout.plan_subclass_item, null);
                        TextView item_name = date1.findViewById(R.id.name);
                        item_name.setText("建议睡眠时间");
                        item_name.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        TextView item_content = date1.findViewById(R.id.content);
                        item_content.setText(items.getDates());
                        item_content.setTextColor(context.getResources().getColor(R.color.color_c7c7c7));
                        ll_items.addView(date1);
                        // Each sleep card is attached after both of its rows are in place.
                        ll_add_plan.addView(viewitem);
                    }
                }
                break;
        }
    }

    /**
     * Overridden so callers cannot enable outside-touch cancel: any argument is replaced by false,
     * so a tap outside never closes the dialog through this setting.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Ignores cancel entirely; passing true has the same effect as passing false.
        super.setCanceledOnTouchOutside(false);
    }

    /**
     * Every show re-applies the bottom placement and height, so the size is set even if the window
     * attributes were changed between shows.
     */
    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the window is already showing when the new attributes are
        // applied.
        showOnBottom();
    }

    /**
     * Adds nothing beyond the base behaviour. The close icon does not call it directly;
     * onCheckClick decides.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Anchors the dialog to the bottom edge, stretches it to the full width and sets a fixed
     * height of 85% of screenHeight.
     */
    private void showOnBottom() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BOTTOM gravity makes the dialog grow upward from the bottom edge instead of centring.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is truncated to int: a 1920 px screen gives 1632 px, and a 2340 px screen
        // gives 1989 px.
        params.height = (int) (screenHeight * 0.85);
        // Removing the decor view's padding lets MATCH_PARENT reach the screen edges; with the
        // style's padding the content would be inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // The modified params take effect only once written back with setAttributes; changing the
        // returned object alone is not enough.
        getWindow().setAttributes(params);
    }

    /**
     * Called on the UI thread whenever the close icon is tapped. Implementations normally dismiss
     * the dialog, since nothing else in this class does on that tap.
     */
    public abstract void onCheckClick();
}
