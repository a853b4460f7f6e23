/*
 * Builds and reads back one medication-plan card, either for Chinese medicine (type 13) or Western
 * medicine (type 14), as an abstract LinearLayout whose subclass supplies the share action. The
 * constructor inflates the card and calls setData, which fills add_item with inner ChineseMedicine
 * rows built from the saved bean or left blank. getChineseMedicineBean and getWesternData walk
 * those rows, copy the field values into a fresh bean and set iscomplete as they go. The field
 * list is shared by every row: each time chosen or restored is recorded there, and a time already
 * in it is refused in any row of the card.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Activity;
import android.graphics.Color;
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

import selrenix.cn.com.R;
import selrenix.cn.com.bean.ChineseMedicineBean;
import selrenix.cn.com.bean.WesternMedicineBean;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 服药计划
 */

public abstract class TakeMedicineItemView extends LinearLayout {
    /**
     * Activity used to inflate layouts, read colours, hide the soft keyboard and build the
     * pickers, for this card and for every inner row.
     */
    Activity context;
    //服药类型 13 中药 14 西药
    int Tmtype = 0;

    /**
     * Shown and hidden together with add_item by the on/off switch.
     */
    RelativeLayout rl_multiplexing;
    /**
     * add_item holds the drug rows, and its child order becomes the order of the content entries
     * read back; ll_add_take is the add-drug button, made visible only for type 14; ll_item stays
     * hidden until setVisibilitys is called.
     */
    LinearLayout add_item, ll_add_take,ll_item;
    /**
     * text_today and te_add_take get fixed labels on every setData.
     */
    TextView te_add_take,text_today;
    //是否完善
    boolean iscomplete = true;
    /**
     * Copied into every bean that is read back; setData takes it from saved data and the share
     * button sets it to 1.
     */
    int share = 0; //0 是可分享 1 已分享

    /**
     * Used only by the setData call inside initView; later rebuilds take their beans as arguments.
     */
    WesternMedicineBean westernMedicineBean;
    ChineseMedicineBean chineseMedicineBean;
    /**
     * pickerViewAddress serves the time picker and pickerViewAddress2 the frequency picker; each
     * is rebuilt on every click, so the field always refers to the picker that is open.
     */
    AddressOptionsPickerViewAddress pickerViewAddress, pickerViewAddress2;
    /**
     * The six time options offered by the time picker; the picker's selected index is used
     * directly as an index into this list.
     */
    List<String> listtime = new ArrayList<>();
    /**
     * Every time currently picked or restored in any row of this card. setData replaces it with an
     * empty list, and releaseTimes removes a row's times before that row goes away.
     */
    List<String> list = new ArrayList<>();
    /**
     * Frequency options; picker index 0, 1 or 2 becomes 1, 2 or 3 time rows in the row's time
     * list.
     */
    List<String> frequency = new ArrayList<>();
    Button reuse_date;
    /**
     * When checked, the read methods return is_open 1 with one content entry per row; when
     * unchecked they return is_open 0 and no content.
     */
    Switch switch_msg;
    /**
     * The option lists and the bean, type and context fields are all set before initView, because
     * initView runs setData at once and the rows read Tmtype and these lists while they are being
     * built.
     */
    public TakeMedicineItemView(Activity context, final int Tmtype, WesternMedicineBean WesternMedicineBean, ChineseMedicineBean ChineseMedicineBean) {
        super(context);
        listtime.add("早餐前");
        listtime.add("早餐后");
        listtime.add("午餐前");
        listtime.add("午餐后");
        listtime.add("晚餐前");
        listtime.add("晚餐后");
        frequency.add("1次");
        frequency.add("2次");
        frequency.add("3次");
        this.westernMedicineBean = WesternMedicineBean;
        this.chineseMedicineBean = ChineseMedicineBean;
        this.context = context;
        this.Tmtype = Tmtype;
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the findViewById calls below search the card's own
        // layout.
        LayoutInflater.from(context).inflate(R.layout.take_medicine_plan_fament, this);
        switch_msg = findViewById(R.id.switch_msg);
        text_today = findViewById(R.id.text_today);
        add_item = findViewById(R.id.add_item);
        ll_add_take = findViewById(R.id.ll_add_take);
        te_add_take = findViewById(R.id.te_add_take);
        ll_item = findViewById(R.id.ll_items);
        ll_item.setVisibility(GONE);
        rl_multiplexing = findViewById(R.id.rl_multiplexing);
        reuse_date = findViewById(R.id.reuse_date);
        // Needs every view found above, so it must stay after the lookups.
        setData(westernMedicineBean, chineseMedicineBean);
        //分享
        reuse_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(context);
                // shareClick runs before share becomes 1, so a bean read inside the subclass's
                // handler still carries share 0.
                shareClick();
                share = 1;
                // After one click the button is disabled and greyed, the same look that setData
                // gives a card whose saved share is 1.
                reuse_date.setClickable(false);
                reuse_date.setTextColor(context.getResources().getColor(R.color.view_bg));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
            }
        });

    }

    /**
     * Hook the subclass implements; called from the share button's click handler each time that
     * button accepts a click.
     */
    public abstract void shareClick();


    /**
     * This is only meaningful after getChineseMedicineBean or getWesternData has run. Each of
     * them sets the flag again from the form it reads, as setData does for a rebuilt card.
     */
    public boolean getisPerfect() {

        return iscomplete;
    }


    /**
     * Builds a new bean from the current rows rather than from the bean given to setData, so edits
     * on screen are what get returned. It resets iscomplete to true and clears it for any required
     * field left blank.
     */
    public ChineseMedicineBean getChineseMedicineBean() {
        ChineseMedicineBean chineseBeans = new ChineseMedicineBean();
        chineseBeans.setShare(share);
        iscomplete = true;

        // With the switch off, only share and is_open 0 are set, no content list is attached, and
        // iscomplete stays true.
        if (switch_msg.isChecked()) {
            chineseBeans.setIs_open(1);
            List<ChineseMedicineBean.ChineseContent> Cchinese = new ArrayList<>();
            // One ChineseContent per row in add_item; for type 13 setData builds exactly one row.
            for (int i = 0; i < add_item.getChildCount(); i++) {
                ChineseMedicineBean.ChineseContent Con = new ChineseMedicineBean.ChineseContent();
                View vs = add_item.getChildAt(i);
                ContainsEmojiEditText et_drugs_name = vs.findViewById(R.id.et_drugs_name);//药品名称
                TextView te_everyday_frequency = vs.findViewById(R.id.te_everyday_frequency);//每日服药频次
                ContainsEmojiEditText et_everyday_consumption = vs.findViewById(R.id.et_everyday_consumption);//每日服药用量
                ContainsEmojiEditText et_drug_use_taboo = vs.findViewById(R.id.et_drug_use_taboo);//用药禁忌
                ContainsEmojiEditText additional_remarks = vs.findViewById(R.id.additional_remarks);//附加提示
                LinearLayout ll_add_take_medicine_time = (LinearLayout) vs.findViewById(R.id.ll_add_take_medicine_time);//服药时间
                LinearLayout ll_crude_drugs = vs.findViewById(R.id.ll_crude_drugs);//中药材
                List<String> Cdate = new ArrayList<>(); //服药时间
                // Name, frequency, daily amount, each time and each herb's name and grams are
                // required; a blank one clears iscomplete. Taboo and tips are optional and become
                // "" when blank.
                if (!TextUtils.isEmpty(et_drugs_name.getText().toString())) {
                    Con.setName(et_drugs_name.getText().toString());
                } else {
                    Con.setName("");
                    iscomplete = false;
                }
                // The frequency is read from the tag, which holds the bare count such as "2", not
                // from the text, which shows "2次". A row whose frequency was never picked or
                // restored has no tag, so it counts as missing.
                String str = (String) te_everyday_frequency.getTag();

                if (!TextUtils.isEmpty(str)) {
                    Con.setTimes(str);
                } else {
                    Con.setTimes("");
                    iscomplete = false;
                }
                if (!TextUtils.isEmpty(et_everyday_consumption.getText().toString())) {
                    Con.setNumbers(et_everyday_consumption.getText().toString());
                } else {
                    Con.setNumbers("");
                    iscomplete = false;
                }
                if (!TextUtils.isEmpty(et_drug_use_taboo.getText().toString())) {
                    Con.setTaboo(et_drug_use_taboo.getText().toString());
                } else {
                    Con.setTaboo("");
                }
                if (!TextUtils.isEmpty(additional_remarks.getText().toString())) {
                    Con.setTips(additional_remarks.getText().toString());
                } else {
                    Con.setTips("");
                }
                // Every time row adds its tag, even when blank, so the dates list is as long as
                // the row count. Example: frequency 2 with only the first time picked gives a
                // two-entry list whose second entry is blank, and iscomplete becomes false.
                for (int a = 0; a < ll_add_take_medicine_time.getChildCount(); a++) {
                    View Vs = ll_add_take_medicine_time.getChildAt(a);
                    TextView te_time = Vs.findViewById(R.id.te_time);
                    String str2 = (String) te_time.getTag();
                    Cdate.add(str2);
                    if (TextUtils.isEmpty(str2)) {
                        iscomplete = false;
                    }
                }
                Con.setDates(Cdate);

                //中药材集合
                List<ChineseMedicineBean.ChineseContent.Medications> Medications = new ArrayList<>();
                // Unlike the fields above, a blank herb name or gram is left unset on the
                // Medications object instead of being set to "", but it still clears iscomplete.
                for (int j = 0; j < ll_crude_drugs.getChildCount(); j++) {
                    ChineseMedicineBean.ChineseContent.Medications medications = new ChineseMedicineBean.ChineseContent.Medications();
                    View Vs = ll_crude_drugs.getChildAt(j);
                    ContainsEmojiEditText et_name = Vs.findViewById(R.id.et_name);    //药品名称
                    ContainsEmojiEditText et_amount = Vs.findViewById(R.id.et_amount);    // 药品克数
                    if (!TextUtils.isEmpty(et_name.getText().toString())) {
                        medications.setName(et_name.getText().toString());
                    } else {
                        iscomplete = false;
                    }
                    if (!TextUtils.isEmpty(et_amount.getText().toString())) {
                        medications.setGram(et_amount.getText().toString());
                    } else {
                        iscomplete = false;
                    }
                    Medications.add(medications);
                }
                Con.setMedications(Medications);
                Cchinese.add(Con);
            }
            chineseBeans.setContent(Cchinese);
        } else {
            chineseBeans.setIs_open(0);
        }

        return chineseBeans;
    }

    /**
     * Same walk as getChineseMedicineBean for type 14 rows, without herbs. Each setter runs on its
     * own WesternContent, so reading the times before the name does not change the result.
     */
    public WesternMedicineBean getWesternData() {
        WesternMedicineBean westernBeans = new WesternMedicineBean();
        westernBeans.setShare(share);
        iscomplete = true;

        if (switch_msg.isChecked()) {
            westernBeans.setIs_open(1);
            List<WesternMedicineBean.WesternContent> meContent = new ArrayList<>();
            for (int i = 0; i < add_item.getChildCount(); i++) {
                WesternMedicineBean.WesternContent western = new WesternMedicineBean.WesternContent();
                View wes = add_item.getChildAt(i);
                ContainsEmojiEditText et_drugs_name = wes.findViewById(R.id.et_drugs_name);//药品名称
                TextView te_everyday_frequency = wes.findViewById(R.id.te_everyday_frequency);//每日服药频次
                ContainsEmojiEditText et_everyday_consumption = wes.findViewById(R.id.et_everyday_consumption);//每日服药用量
                ContainsEmojiEditText et_drug_use_taboo = wes.findViewById(R.id.et_drug_use_taboo);//用药禁忌
                ContainsEmojiEditText additional_remarks = wes.findViewById(R.id.additional_remarks);//附加提示
                LinearLayout activity_information = (LinearLayout) wes.findViewById(R.id.ll_add_take_medicine_time);
                List<String> date = new ArrayList<>(); //服药时间
                // A blank time tag is still added, keeping the dates list the same length as the
                // time rows shown.
                for (int j = 0; j < activity_information.getChildCount(); j++) {
                    View Vs = activity_information.getChildAt(j);
                    TextView te_time = Vs.findViewById(R.id.te_time);
                    String str = (String) te_time.getTag();
                    date.add(str);

                    if (TextUtils.isEmpty(str)) {
                        iscomplete = false;
                    }

                }
                western.setDates(date);
                if (!TextUtils.isEmpty(et_drugs_name.getText().toString())) {
                    western.setName(et_drugs_name.getText().toString());
                } else {
                    western.setName("");
                    iscomplete = false;

                }
                String numbers = et_everyday_consumption.getText().toString();
                if (!TextUtils.isEmpty(numbers)) {
                    western.setNumbers(numbers);
                } else {
                    western.setNumbers("");
                    iscomplete = false;

                }
                // The tag holds the bare count set by the frequency picker or by row restore,
                // never the displayed "N次" text.
                String str = (String) te_everyday_frequency.getTag();

                if (!TextUtils.isEmpty(str)) {
                    western.setTimes(str);

                } else {
                    western.setTimes("");
                    iscomplete = false;
                }
                if (!TextUtils.isEmpty(et_drug_use_taboo.getText().toString())) {

                    western.setTaboo(et_drug_use_taboo.getText().toString());
                } else {
                    western.setTaboo("");
                }
                if (!TextUtils.isEmpty(additional_remarks.getText().toString())) {
                    western.setTips(additional_remarks.getText().toString());
                } else {
                    western.setTips("");
                }
                meContent.add(western);
            }

            westernBeans.setContent(meContent);
        } else {
            westernBeans.setIs_open(0);
        }

        return westernBeans;
    }


    /**
     * 添加西药数据
     */
    private void addWesternMedicineItem(final WesternMedicineBean westernMedicineBean) {
        // Builds the type 14 rows. A card that is switched on with saved content gets one row per
        // entry, and every other case gets one blank row with its delete icon hidden.
        if (westernMedicineBean != null) {
            if (westernMedicineBean.getIs_open() == 1) {
                switch_msg.setChecked(true);
                if (westernMedicineBean.getContent() != null && westernMedicineBean.getContent().size() > 0) {
                    // Each row receives one WesternContent and restores its name, amounts,
                    // frequency and times, adding those times to the shared list.
                    for (int i = 0; i < westernMedicineBean.getContent().size(); i++) {
                        ChineseMedicine chineseMedicine = new ChineseMedicine(context, westernMedicineBean.getContent().get(i), null);
                        add_item.addView(chineseMedicine);
                    }
                    // The first row's delete icon is hidden, so it cannot be removed with its own
                    // icon.
                    for (int i = 0; i < add_item.getChildCount(); i++) {
                        final View schedule = add_item.getChildAt(i);
                        ImageView ic_delect = schedule.findViewById(R.id.ic_delect);//删除
                        if (i == 0) {
                            ic_delect.setVisibility(View.GONE);
                        }
                        ic_delect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftKeyboardUtil.hideSoftKeyboard(context);
                                // The row's times are released before it is removed, so another
                                // row can pick them again.
                                releaseTimes(schedule);
                                add_item.removeView(schedule);
                            }
                        });

                    }

                } else {
                    ChineseMedicine chineseMedicine = new ChineseMedicine(context, null, null);
                    add_item.addView(chineseMedicine);
                    chineseMedicine.setDelect(View.GONE);
                }

            } else {
                // A blank row is still built while switched off, so turning the switch on later
                // shows an input row. The views are hidden here by hand because on the first
                // setData the switch listener is not attached yet.
                ChineseMedicine chineseMedicine = new ChineseMedicine(context, null, null);
                add_item.addView(chineseMedicine);
                chineseMedicine.setDelect(View.GONE);
                switch_msg.setChecked(false);
                add_item.setVisibility(GONE);
                ll_add_take.setVisibility(GONE);
                rl_multiplexing.setVisibility(GONE);

            }
        } else {
            // No saved data at all: one blank row. The switch is left in its current state and
            // visibility stays as the layout sets it.
            ChineseMedicine chineseMedicine = new ChineseMedicine(context, null, null);
            add_item.addView(chineseMedicine);
            chineseMedicine.setDelect(View.GONE);
        }

    }

    /**
     * 添加中成药
     */

    private void AddChineseMedicineItem(ChineseMedicineBean ChineseMedicine) {
        // Type 13 always gets exactly one row with no delete icon. The whole bean is passed in,
        // and the row reads only content entry 0.
        if (ChineseMedicine != null) {
            ChineseMedicine chineseMedicine = new ChineseMedicine(context, null, ChineseMedicine);
            add_item.addView(chineseMedicine);
            chineseMedicine.setDelect(View.GONE);
            if (ChineseMedicine.getIs_open() == 1) {
                switch_msg.setChecked(true);
            } else {
                // Hidden here by hand for the same reason as the type 14 branch: the switch
                // listener may not be attached yet.
                switch_msg.setChecked(false);
                add_item.setVisibility(GONE);
                ll_add_take.setVisibility(GONE);
                rl_multiplexing.setVisibility(GONE);
            }

        } else {
            ChineseMedicine chineseMedicine = new ChineseMedicine(context, null, ChineseMedicine);
            add_item.addView(chineseMedicine);
            chineseMedicine.setDelect(View.GONE);
        }

    }

    /**
     * Rebuilds the card from the given beans and then (re)attaches the add-drug and switch
     * listeners. It can be called again later, for example from setType.
     */
    public void setData(WesternMedicineBean western, ChineseMedicineBean Chinese) {
        iscomplete = true;
        // Removes the old rows and replaces the shared time list, so times picked in the discarded
        // rows no longer block new picks.
        add_item.removeAllViews();
        list = new ArrayList<>();
        text_today.setText("今日服药");
        te_add_take.setText("添加药品");
        // A type other than 13 or 14 builds no rows, and both read methods then return an empty
        // content list when switched on.
        if (Tmtype == 13) {
            if (Chinese != null && Chinese.getContent() != null) {
                // share is taken from the bean only when its content is non-null; otherwise it
                // keeps its current value, including a 1 set by an earlier share click.
                share = Chinese.getShare();
            }
            // A type 13 card never shows the add-drug button, so it keeps its single row.
            ll_add_take.setVisibility(GONE);
            //添加中药方法
            AddChineseMedicineItem(Chinese);
        } else if (Tmtype == 14) {
            if (western != null && western.getContent() != null) {
                share = western.getShare();
            }
            ll_add_take.setVisibility(VISIBLE);
            addWesternMedicineItem(western);
        }

        // Gives the share button the look for the current state. A value other than 0 or 1 leaves
        // the button as it was.
        if (share == 0) {
            reuse_date.setClickable(true);
            reuse_date.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
            reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg);
        } else if (share == 1) {
            reuse_date.setClickable(false);
            reuse_date.setTextColor(context.getResources().getColor(R.color.view_bg));
            reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
        }


        //添加药品
        ll_add_take.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(context);
                // The count is checked before adding, so a card holds at most three rows. Example:
                // with 3 rows a click only shows the toast.
                if (add_item.getChildCount() < 3) {
                    ChineseMedicine cheMed = new ChineseMedicine(context, null, null);
                    add_item.addView(cheMed);
                    // Delete listeners are reattached to every row, including those that already
                    // had one; the first row's hidden icon stays hidden.
                    for (int i = 0; i < add_item.getChildCount(); i++) {
                        final View schedule = add_item.getChildAt(i);
                        ImageView ic_delect = schedule.findViewById(R.id.ic_delect);//删除
                        ic_delect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftKeyboardUtil.hideSoftKeyboard(context);
                                releaseTimes(schedule);
                                add_item.removeView(schedule);
                            }
                        });
                    }
                } else {
                    ToastUtil.setToast("您已添加到最大项");
                }
            }
        });

        //是否开启药品
        switch_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add_item.setVisibility(VISIBLE);
                    // The add button is shown again only for type 14, matching setData.
                    if (Tmtype == 14) {
                        ll_add_take.setVisibility(VISIBLE);
                    }
                    rl_multiplexing.setVisibility(VISIBLE);
                } else {
                    add_item.setVisibility(GONE);
                    ll_add_take.setVisibility(GONE);
                    rl_multiplexing.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Switches the card to the other type and rebuilds it with no saved data, leaving one blank
     * row and share unchanged.
     */
    public void setType(int Tmtype) {
        this.Tmtype = Tmtype;
        setData(null, null);
    }
    /**
     * Shows ll_item, which initView hides.
     */
    public void setVisibilitys(){
        ll_item.setVisibility(VISIBLE);
    }

    /**
     * Removes each time row's tag from the shared list. List.remove(Object) drops only the first
     * equal entry, so one row's time removes exactly one record.
     */
    private void releaseTimes(View item) {
        LinearLayout times = item.findViewById(R.id.ll_add_take_medicine_time);
        for (int i = 0; i < times.getChildCount(); i++) {
            list.remove(times.getChildAt(i).findViewById(R.id.te_time).getTag());
        }
    }

    /**
     * 药品的ITEM（中药或西药）
     */
    class ChineseMedicine extends LinearLayout {
        Activity mcontext;
        WesternMedicineBean.WesternContent westernBean;
        ChineseMedicineBean chineseBean;
        ImageView ic_delect;
        RelativeLayout rl_everyday_frequency;
        View view_bg;
        ContainsEmojiEditText et_drugs_name;//药品名称
        ContainsEmojiEditText et_everyday_consumption;//每日服药用量
        ContainsEmojiEditText et_drug_use_taboo;//用药禁忌
        ContainsEmojiEditText additional_remarks;//附加提示
        TextView te_everyday_frequency;//每日服药频次
        LinearLayout add_crude_drugs, ll_crude_drugs;
        LinearLayout add_take_medicine_time, ll_add_take_medicine_time;
        LinearLayout ll_2, ll_3;

        /**
         * Only one of the two beans is used, chosen by the outer Tmtype; the other may be null.
         */
        public ChineseMedicine(Activity mcontext, WesternMedicineBean.WesternContent westernBean, ChineseMedicineBean chineseBean) {
            super(mcontext);
            this.mcontext = mcontext;
            this.westernBean = westernBean;
            this.chineseBean = chineseBean;
            initViews();
        }

        /**
         * Shows or hides this row's delete icon; the outer class uses it to hide the icon on rows
         * that must not be removed.
         */
        public void setDelect(int visibility) {
            ic_delect.setVisibility(visibility);

        }

        /**
         * Inflates the row layout, fills it from the saved bean when there is one, then attaches
         * the herb-add and frequency listeners, which both types get.
         */
        private void initViews() {
            LayoutInflater.from(mcontext).inflate(R.layout.add_chinese_drugs, this);
            ic_delect = findViewById(R.id.ic_delect);//删除

            view_bg = findViewById(R.id.view_bg);
            rl_everyday_frequency = findViewById(R.id.rl_everyday_frequency);
            et_drugs_name = findViewById(R.id.et_drugs_name);//药品名称

            et_everyday_consumption = findViewById(R.id.et_everyday_consumption);//每日服药用量
            te_everyday_frequency = findViewById(R.id.te_everyday_frequency);//每日服药频次
            ll_crude_drugs = findViewById(R.id.ll_crude_drugs); //中成药添加中药材
            add_crude_drugs = findViewById(R.id.add_crude_drugs);//添加新增加中药材items
            ll_add_take_medicine_time = findViewById(R.id.ll_add_take_medicine_time);//服药时间items
            add_take_medicine_time = findViewById(R.id.add_take_medicine_time);//添加时间items
            et_drug_use_taboo = findViewById(R.id.et_drug_use_taboo);//用药禁忌
            additional_remarks = findViewById(R.id.additional_remarks);//附加提示

            ll_2 = findViewById(R.id.ll_2);
            ll_3 = findViewById(R.id.ll_3);
            // Type 14 rows drop the margins of ll_2 and ll_3 by giving them new wrap-content
            // params, and hide the herb-add button.
            if (Tmtype == 14) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                ll_2.setLayoutParams(params);
                ll_3.setLayoutParams(params);
                et_drugs_name.setHint("如阿莫西林");
                add_crude_drugs.setVisibility(GONE);
                if (westernBean != null) {
                    et_drugs_name.setText(westernBean.getName());
                    et_everyday_consumption.setText(westernBean.getNumbers());
                    // The frequency is restored only when saved, with "次" appended for display and
                    // the bare count kept in the tag that the read methods use.
                    if (!StringUtils.isEmpty(westernBean.getTimes())) {
                        te_everyday_frequency.setText(westernBean.getTimes() + "次");
                        te_everyday_frequency.setTag(westernBean.getTimes());
                    }
                    et_drug_use_taboo.setText(westernBean.getTaboo());
                    additional_remarks.setText(westernBean.getTips());
                    // The layout's own time rows are replaced by one row per saved time.
                    if (westernBean.getDates().size() > 0) {
                        ll_add_take_medicine_time.removeAllViews();
                        // These times are appended to the outer list, so the duplicate-time check
                        // in every item of the card reads them.
                        list.addAll(westernBean.getDates());
                        // Exactly one time row per date is created before binding, because
                        // TakeMedicineTimeItem reads the dates by row position.
                        for (int i = 0; i < westernBean.getDates().size(); i++) {
                            View vs = View.inflate(mcontext, R.layout.h_plan_proposal_time_item, null);
                            ll_add_take_medicine_time.addView(vs);
                        }
                        TakeMedicineTimeItem(ll_add_take_medicine_time, westernBean.getDates());
                    }

                }
                UtilsLog.e("te_everyday_frequency.setText " + te_everyday_frequency.getText() + "      " + "et_everyday_consumption.setText()  " + et_everyday_consumption.getText() + " /n" + GsonUtils.getInstance().toJson(westernBean));
            } else if (Tmtype == 13) {
                // Only the first content entry is restored; type 13 cards hold a single row.
                if (chineseBean != null && chineseBean.getContent() != null && chineseBean.getContent().size() > 0) {
                    et_drugs_name.setText(chineseBean.getContent().get(0).getName());
                    if (chineseBean.getContent().size() > 0) {
                        et_everyday_consumption.setText(chineseBean.getContent().get(0).getNumbers());
                        if (!android.text.TextUtils.isEmpty(chineseBean.getContent().get(0).getTimes())) {
                            te_everyday_frequency.setText(chineseBean.getContent().get(0).getTimes() + "次");
                            te_everyday_frequency.setTag(chineseBean.getContent().get(0).getTimes());
                        }
                        et_drug_use_taboo.setText(chineseBean.getContent().get(0).getTaboo());
                        additional_remarks.setText(chineseBean.getContent().get(0).getTips());
                        if (chineseBean.getContent().get(0).getMedications() != null && chineseBean.getContent().get(0).getMedications().size() > 0) {
                            // The layout's herb rows are replaced by one row per saved herb, which
                            // CrudeDrugsViewItem then fills by position.
                            ll_crude_drugs.removeAllViews();
                            for (int i = 0; i < chineseBean.getContent().get(0).getMedications().size(); i++) {
                                View vs = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                                ll_crude_drugs.addView(vs);
                            }
                            CrudeDrugsViewItem(chineseBean.getContent().get(0).getMedications());

                        }
                        if (chineseBean.getContent().get(0).getDates() != null && chineseBean.getContent().get(0).getDates().size() > 0) {
                            ll_add_take_medicine_time.removeAllViews();
                            // Restored times go into the same shared list, so other rows cannot
                            // pick them again.
                            list.addAll(chineseBean.getContent().get(0).getDates());
                            for (int i = 0; i < chineseBean.getContent().get(0).getDates().size(); i++) {
                                View vs = View.inflate(mcontext, R.layout.h_plan_proposal_time_item, null);
                                ll_add_take_medicine_time.addView(vs);

                            }
                            TakeMedicineTimeItem(ll_add_take_medicine_time, chineseBean.getContent().get(0).getDates());

                        }

                    }


                }
                // The hint and the herb-add button are set for every type 13 row, with or without
                // saved data.
                et_drugs_name.setHint("如补血中成药");
                add_crude_drugs.setVisibility(VISIBLE);
            }

            add_crude_drugs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    // The count is checked before adding, so a row holds at most 29 herb entries.
                    if (ll_crude_drugs.getChildCount() < 29) {
                        View vs = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                        ll_crude_drugs.addView(vs);

                        // Passing null rebinds every herb row's delete listener and hints without
                        // overwriting the text already entered.
                        CrudeDrugsViewItem(null);
                    } else {
                        ToastUtil.setToast("您已添加到最大项");
                    }
                }
            });

            // Picking a frequency rebuilds the time rows, so any times already chosen in this row
            // are discarded.
            rl_everyday_frequency.setOnClickListener(new OnClickListener() {  //频率
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    pickerViewAddress2 = new AddressOptionsPickerViewAddress.Builder(context, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The picker index counts from 0. Example: choosing the second option
                            // gives options1 = 1 and I = 2, which makes two empty time rows, the
                            // text "2次" and the tag "2".
                            int I = options1 + 1;
                            // The old rows' times leave the shared list before the rows are
                            // removed; otherwise they would stay blocked for the whole card.
                            releaseTimes(ChineseMedicine.this);
                            ll_add_take_medicine_time.removeAllViews();
                            for (int a = 0; a < I; a++) {
                                View vs = View.inflate(mcontext, R.layout.h_plan_proposal_time_item, null);
                                ll_add_take_medicine_time.addView(vs);
                                // Called on each pass, so earlier rows are rebound again; the new
                                // rows have no tag, so nothing is restored.
                                TakeMedicineTimeItem(ll_add_take_medicine_time, null);
                            }
                            te_everyday_frequency.setText(I + "次");
                            te_everyday_frequency.setTag(I + "");
                        }
                    }, new AddressOptionsPickerViewAddress.onCancelListener() {
                        @Override
                        public void onCance() {

                        }
                    }).setTitleText("").setRecordTime(8)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.argb(255, 236, 236, 236))
                            .setDividerColor(Color.argb(255, 153, 153, 153))
                            .setTextColorCenter(Color.argb(255, 153, 153, 153))
                            .setContentTextSize(16)
                            .isCenterLabel(false).build();
                    // Only the first column is filled, with the three frequency options.
                    pickerViewAddress2.setNPicker(frequency, null, null);
                    pickerViewAddress2.show();
                }
            });
        }

        /**
         * 添加时间
         */
        private void TakeMedicineTimeItem(final ViewGroup ll_add_time, List<String> Times) {
            // Binds every time row under ll_add_time. When Times is given, it is read by row
            // position, so it needs at least as many entries as there are rows.
            for (int i = 0; i < ll_add_time.getChildCount(); i++) {
                View views = ll_add_time.getChildAt(i);
                ImageView bt_delect = views.findViewById(R.id.bt_delect);
                TextView te_title = views.findViewById(R.id.te_title);
                RelativeLayout rl_task_center = views.findViewById(R.id.rl_task_center);
                final TextView te_time = views.findViewById(R.id.te_time);
                if (Times != null && Times.size() > 0) {
                    te_time.setText(Times.get(i));
                    te_time.setTag(Times.get(i));
                }
                te_title.setText("建议服药时间");
                // Time rows cannot be deleted one by one; their number changes only through the
                // frequency picker.
                bt_delect.setVisibility(View.GONE);
                rl_task_center.setOnClickListener(new OnClickListener() {  //添加时间的ITEM
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtil.hideSoftKeyboard(context);
                        // A new picker is built on every click, and its handler writes into the
                        // te_time captured for this row.
                        pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(context, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 indexes listtime, so it lies between 0 and 5 for the
                                // six options.
                                String str = listtime.get(options1);

                                // The outer list is shared by every item in this card. A time
                                // picked in any item, or restored from saved data, is therefore
                                // refused in all the other items too.
                                if (list.size() > 0) {
                                    // The row's own current time is in the list too, so picking
                                    // the time already shown is also refused and the row stays
                                    // unchanged.
                                    for (String s : list) {
                                        if (str.equals(s)) {
                                            pickerViewAddress.dismiss();
                                            ToastUtil.setToast("不可添加重复时间");
                                            return;
                                        }
                                    }
                                }
                                // The previous pick is removed before the new one is added, so
                                // each row keeps at most one entry in the shared list.
                                list.remove(te_time.getTag());
                                list.add(str);
                                te_time.setText(str);
                                te_time.setTag(str);
                            }
                        }, new AddressOptionsPickerViewAddress.onCancelListener() {
                            @Override
                            public void onCance() {
                            }
                        }).setTitleText("").setRecordTime(8)
                                .setTitleBgColor(Color.WHITE)
                                .setBgColor(Color.argb(255, 236, 236, 236))
                                .setDividerColor(Color.argb(255, 153, 153, 153))
                                .setTextColorCenter(Color.argb(255, 153, 153, 153))
                                .setContentTextSize(16)
                                .isCenterLabel(false).build();
                        pickerViewAddress.setNPicker(listtime, null, null);
                        pickerViewAddress.show();
                    }
                });
            }
        }

        /**
         * 添加中药材
         */
        private void CrudeDrugsViewItem(List<ChineseMedicineBean.ChineseContent.Medications> medications) {

            // Binds every herb row. When a list is given, it is read by row position and must be
            // at least as long as the row count, which the restore path ensures.
            for (int i = 0; i < ll_crude_drugs.getChildCount(); i++) {
                final View views = ll_crude_drugs.getChildAt(i);
                ImageView ic_delect = views.findViewById(R.id.ic_delect);//删除
                ContainsEmojiEditText et_name = views.findViewById(R.id.et_name);//药品名称
                ContainsEmojiEditText et_amount = views.findViewById(R.id.et_amount);//克数
                if (medications != null && medications.size() > 0) {
                    et_name.setText(medications.get(i).getName());
                    et_amount.setText(medications.get(i).getGram());
                }
                et_name.setHint("药材：如当归");
                et_amount.setHint("克数：如5克");
                ic_delect.setTag("remove");
                ic_delect.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtil.hideSoftKeyboard(context);
                        // Herb rows carry no times, so removing one leaves the shared time list
                        // untouched.
                        ll_crude_drugs.removeView(views);
                    }
                });
            }


        }
    }


}
