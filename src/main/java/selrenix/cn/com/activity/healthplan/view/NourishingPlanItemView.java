/*
 * Builds the form for a daily tonic plan. An outer panel holds an on/off switch and a reuse
 * button, and wraps one inner Nourishingitem with the tonic name, a time picked on an hour/minute
 * wheel, a tips field and a growable list of herb rows. setData rebuilds the inner item from a
 * NourishingBean and sets the switch and reuse-button state. getNourishingBean reads the widgets
 * back, by view id, into a new bean and records whether the required fields were filled, which
 * getisPerfect then reports. Pressing the reuse button calls the subclass's shareClick, then sets
 * share to 1 and disables itself; share is copied into every bean read back.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.NourishingBean;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses decide what reuse does by implementing shareClick.
 */
public abstract class NourishingPlanItemView extends LinearLayout {
    Activity mcontext;
    LinearLayout add_item, ll_add_take;
    Switch switch_msg;
    TextView text_today, te_add_take;
    Button reuse_date;
    /**
     * getNourishingBean sets this to true at the start of each call and to false when a required
     * field is blank, so getisPerfect reflects the latest read.
     */
    boolean iscomplete = true;
    NourishingBean nourishingBean;
    /**
     * A value of 0 leaves the reuse button enabled and 1 shows it disabled; setData restyles the
     * button only for these two values, so any other value keeps the previous look.
     */
    int share = 0;
    RelativeLayout rl_multiplexing;

    /**
     * nourishingBean must be assigned before initView, because initView passes it straight to
     * setData; a null bean gives a blank inner item.
     */
    public NourishingPlanItemView(Activity content, NourishingBean nourishingBeans) {
        super(content);
        this.nourishingBean = nourishingBeans;
        this.mcontext = content;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mcontext).inflate(R.layout.take_medicine_plan_fament, this);
        switch_msg = (Switch) findViewById(R.id.switch_msg);
        text_today = findViewById(R.id.text_today);
        te_add_take = findViewById(R.id.te_add_take);
        add_item = findViewById(R.id.add_item);
        rl_multiplexing = findViewById(R.id.rl_multiplexing);
        ll_add_take = findViewById(R.id.ll_add_take);
        reuse_date = findViewById(R.id.reuse_date);
        text_today.setText("今日滋补");
        // setData runs before the switch listener is attached, so its setChecked call during
        // construction does not trigger the listener's visibility changes or keyboard hiding.
        setData(nourishingBean);
        // Turning the switch off hides all three containers, but turning it on shows only add_item
        // and rl_multiplexing, so ll_add_take stays hidden. Later setData calls that change the
        // switch also fire this listener.
        switch_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoftKeyboardUtil.hideSoftKeyboard(mcontext);
                if (isChecked) {
                    add_item.setVisibility(VISIBLE);
                    rl_multiplexing.setVisibility(VISIBLE);
                } else {
                    add_item.setVisibility(GONE);
                    ll_add_take.setVisibility(GONE);
                    rl_multiplexing.setVisibility(GONE);
                }
            }
        });
        reuse_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(mcontext);
                // shareClick runs while share still holds its previous value, so a
                // getNourishingBean call made inside it reports the old share.
                shareClick();
                share = 1;

                reuse_date.setClickable(false);
                reuse_date.setTextColor(mcontext.getResources().getColor(R.color.view_bg));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
            }
        });

    }

    /**
     * 获取是否填写完整
     */
    public boolean getisPerfect() {
        // This reflects only the checks made by the last getNourishingBean call. Call that method
        // first.
        return iscomplete;
    }

    /**
     * Both containers are made visible and add_item is cleared first, so exactly one inner item is
     * left afterwards. With null data the switch and reuse button keep their current state and the
     * inner item starts blank.
     */
    public void setData(NourishingBean data) {
        add_item.setVisibility(VISIBLE);
        rl_multiplexing.setVisibility(VISIBLE);
        add_item.removeAllViews();
        if (data != null) {
            share = data.getShare();
            if (share == 0) {
                reuse_date.setClickable(true);
                reuse_date.setTextColor(mcontext.getResources().getColor(R.color.color_42A3F7));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg);
            } else if (share == 1) {
                reuse_date.setClickable(false);
                reuse_date.setTextColor(mcontext.getResources().getColor(R.color.view_bg));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
            }
            UtilsLog.e(new Gson().toJson(data));
            Nourishingitem viewitem = new Nourishingitem(mcontext, data);
            add_item.addView(viewitem);
            // The explicit hiding below is needed on the first call from the constructor, before
            // the switch listener exists to do it.
            if (data.getIs_open() == 1) {
                switch_msg.setChecked(true);
            } else {
                switch_msg.setChecked(false);
                add_item.setVisibility(GONE);
                ll_add_take.setVisibility(GONE);
                rl_multiplexing.setVisibility(GONE);
            }
        } else {
            Nourishingitem viewitem = new Nourishingitem(mcontext, data);
            add_item.addView(viewitem);
        }
    }

    /**
     * 获取当前页面的数据
     */
    public NourishingBean getNourishingBean() {
        // This local shadows the field of the same name; the field is not updated by reading the
        // form.
        NourishingBean nourishingBean = new NourishingBean();
        iscomplete = true;
        nourishingBean.setShare(share);
        if (switch_msg.isChecked()) {
            nourishingBean.setIs_open(1);
            // Assumes setData has already placed the inner item at index 0 of add_item; the fields
            // are looked up by id inside it.
            View view = add_item.getChildAt(0);
            ContainsEmojiEditText et_tonic_name = view.findViewById(R.id.et_tonic_name);
            ContainsEmojiEditText et_supplement = view.findViewById(R.id.et_supplement);
            TextView te_tonic_time = view.findViewById(R.id.te_tonic_time);
            LinearLayout ll_tonic = view.findViewById(R.id.ll_tonic);
            // The tonic name and the time are required, and so are the name and amount of every
            // herb row, while tips may be blank. Any blank field is stored as an empty string and
            // clears iscomplete.
            if (!TextUtils.isEmpty(et_tonic_name.getText().toString())) {
                nourishingBean.setName(et_tonic_name.getText().toString());
            } else {
                nourishingBean.setName("");
                iscomplete = false;
            }
            if (!TextUtils.isEmpty(et_supplement.getText().toString())) {
                nourishingBean.setTips(et_supplement.getText().toString());
            } else {
                nourishingBean.setTips("");
            }
            // The time comes from the tag rather than the displayed text. The tag holds either the
            // loaded bean's dates or the last time picked on the wheel.
            String time = (String) te_tonic_time.getTag();
            if (!TextUtils.isEmpty(time)) {
                nourishingBean.setDates(time);
            } else {
                nourishingBean.setDates("");
                iscomplete = false;
            }
            List<NourishingBean.Medications> medications = new ArrayList<>();
            // Both branches store a list, so medications is never null when the switch is on; with
            // no herb rows it is empty.
            if (ll_tonic.getChildCount() > 0) {
                for (int i = 0; i < ll_tonic.getChildCount(); i++) {
                    NourishingBean.Medications medications1 = new NourishingBean.Medications();
                    View view2 = ll_tonic.getChildAt(i);
                    ContainsEmojiEditText et_name = view2.findViewById(R.id.et_name);
                    ContainsEmojiEditText et_amount = view2.findViewById(R.id.et_amount);
                    if (!TextUtils.isEmpty(et_name.getText().toString())) {
                        medications1.setName(et_name.getText().toString());
                    } else {
                        medications1.setName("");
                        iscomplete = false;
                    }
                    if (!TextUtils.isEmpty(et_amount.getText().toString())) {
                        medications1.setGram(et_amount.getText().toString());
                    } else {
                        medications1.setGram("");
                        iscomplete = false;
                    }
                    medications.add(medications1);
                }
                nourishingBean.setMedications(medications);
            } else {
                nourishingBean.setMedications(medications);
            }
        } else {
            // With the switch off, only share and is_open are set; name, tips, dates and
            // medications stay at the bean's defaults.
            nourishingBean.setIs_open(0);
        }
        return nourishingBean;
    }

    /**
     * One tonic entry: name, tips, a time chosen from an hour/minute picker, and ll_tonic holding
     * one row per herb, each with name and amount fields and a delete icon.
     */
    class Nourishingitem extends LinearLayout {
        Activity contexts;
        NourishingBean nourishingBeans;
        LinearLayout ll_tonic, add_tonic;
        RelativeLayout rl_tonic_center;
        ContainsEmojiEditText et_tonic_name, et_supplement;
        TextView te_tonic_time;
        /**
         * Last time chosen on the picker, as hour and minute joined by a colon, for example
         * "8:05".
         */
        String datas;
        List<String> listhour = new ArrayList<>();
        List<String> listminute = new ArrayList<>();
        AddressOptionsPickerViewAddress pickerViewAddress;

        public Nourishingitem(Activity context, NourishingBean nourishingBeans) {
            super(context);
            this.nourishingBeans = nourishingBeans;
            contexts = context;
            // The hour column holds "1".."24", 24 entries. The minute column holds "00".."59", 60
            // entries, with values below 10 zero-padded.
            for (int i = 1; i < 25; i++) {
                listhour.add("" + i);
            }
            for (int j = 0; j < 60; j++) {
                if (j < 10) {
                    listminute.add("0" + j);
                } else {
                    listminute.add("" + j);
                }
            }
            initViews();
        }

        private void initViews() {
            LayoutInflater.from(contexts).inflate(R.layout.nourishing_plan_item, this);
            ll_tonic = findViewById(R.id.ll_tonic);
            add_tonic = findViewById(R.id.add_tonic);
            rl_tonic_center = findViewById(R.id.rl_tonic_center);
            et_tonic_name = findViewById(R.id.et_tonic_name);
            et_supplement = findViewById(R.id.et_supplement);
            te_tonic_time = findViewById(R.id.te_tonic_time);
            // With a null bean the fields stay empty and ll_tonic keeps whatever rows its layout
            // inflates.
            if (nourishingBeans != null) {
                et_tonic_name.setText(nourishingBeans.getName());
                te_tonic_time.setText(nourishingBeans.getDates());
                te_tonic_time.setTag(nourishingBeans.getDates());
                et_supplement.setText(nourishingBeans.getTips());
                if (nourishingBeans.getMedications() != null && nourishingBeans.getMedications().size() > 0) {
                    // Existing rows are cleared so the list matches the bean's medications one for
                    // one. A null entry still gets a row, left blank.
                    ll_tonic.removeAllViews();
                    for (int i = 0; i < nourishingBeans.getMedications().size(); i++) {
                        View views = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                        ContainsEmojiEditText et_name = views.findViewById(R.id.et_name);
                        ContainsEmojiEditText et_amount = views.findViewById(R.id.et_amount);
                        if (nourishingBeans.getMedications().get(i) != null) {
                            et_name.setText(nourishingBeans.getMedications().get(i).getName());
                            et_amount.setText(nourishingBeans.getMedications().get(i).getGram());
                        }
                        ll_tonic.addView(views);
                    }
                    CrudeDrugsViewItem();
                }
            }
            // Each tap appends a blank herb row, then rewires hints and delete handlers on every
            // row, including the older ones.
            add_tonic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(mcontext);
                    View views = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                    ll_tonic.addView(views);
                    CrudeDrugsViewItem();
                }
            });
            // The picker is built on the first tap and kept, so later taps reopen the same
            // instance at its last selected position.
            rl_tonic_center.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(mcontext);
                    if (pickerViewAddress != null) {
                        pickerViewAddress.show();
                    } else {
                        pickerViewAddress = new AddressOptionsPickerViewAddress
                                .Builder(mcontext, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // Wheel positions map to list entries. Since hours start at "1",
                                // options1 = 7 and options2 = 5 give "8" and "05", so the time is
                                // "8:05". Text and tag are both set so that getNourishingBean sees
                                // the choice.
                                datas = listhour.get(options1) + ":" + listminute.get(options2);
                                te_tonic_time.setText(datas);
                                te_tonic_time.setTag(datas);
                            }
                        }, new AddressOptionsPickerViewAddress.onCancelListener() {
                            @Override
                            public void onCance() {

                            }
                        })
                                .setTitleText("")
                                .setRecordTime(8)
                                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                                .setBgColor(Color.argb(0xFF, 0xEC, 0xEC, 0xEC))
                                .setDividerColor(Color.argb(0xFF, 0x99, 0x99, 0x99))//设置分割线的颜色
                                .setTextColorCenter(Color.argb(0xFF, 0x99, 0x99, 0x99)) //设置选中项文字颜色
                                .setContentTextSize(16)
                                .isCenterLabel(false)
                                .build();
                        // Hours and minutes fill the first two columns; no third list is passed.
                        pickerViewAddress.setNPicker(listhour, listminute, null);
                        // The picker opens at indices 12 and 30, which are the entries "13" and
                        // "30".
                        pickerViewAddress.setSelectOptions(12, 30);
                        pickerViewAddress.show();
                    }
                }
            });

        }

        /**
         * Sets hints and a delete handler on every current herb row. Running it again just
         * replaces each row's listener, so repeated calls do not stack handlers.
         */
        private void CrudeDrugsViewItem() {
            for (int i = 0; i < ll_tonic.getChildCount(); i++) {
                View childAt = ll_tonic.getChildAt(i);
                ImageView ic_delect = (ImageView) childAt.findViewById(R.id.ic_delect);
                ContainsEmojiEditText et_name = (ContainsEmojiEditText) childAt.findViewById(R.id.et_name);
                ContainsEmojiEditText et_amountt = (ContainsEmojiEditText) childAt.findViewById(R.id.et_amount);
                et_name.setHint("药材：如当归");
                et_amountt.setHint("克数：如5克");
                ic_delect.setTag("remove");
                ic_delect.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtil.hideSoftKeyboard(mcontext);
                        // The row is removed by the reference captured when the handler was set,
                        // so earlier removals that shift indices do not change which row goes.
                        ll_tonic.removeView(childAt);
                    }
                });
            }

        }

    }


    /**
     * Called from the reuse button before share is set to 1 and the button is disabled.
     */
    public abstract void shareClick();

}
