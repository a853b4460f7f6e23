/*
 * An abstract Android form that edits a list of exercise entries, each a name plus an hour:minute
 * time, shown behind an on/off switch. The constructor inflates the layout, fills the hour and
 * minute picker lists and calls setData, which clears the rows and rebuilds them from a
 * MotionBean. getMotion later reads the rows back into a new MotionBean and records in iscomplete
 * whether any name or time was blank. A row's chosen time is kept in the tag of its time TextView,
 * and getMotion reads that tag rather than the displayed text. Subclasses supply shareClick, which
 * runs when the reuse button is pressed; that press also sets share to 1, and getMotion copies
 * share into its result.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.MotionBean;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动
 */
public abstract class MotionItemView extends LinearLayout {
    /**
     * The Activity used for inflating, reading colours and hiding the soft keyboard in every click
     * handler.
     */
    Activity context;
    LinearLayout add_item, ll_item;
    /**
     * Picker option indexes map directly into these two lists, so a row's time string is always
     * built from their entries.
     */
    List<String> listhour = new ArrayList<>();
    List<String> listminute = new ArrayList<>();
    //运动计划列表
    List<MotionBean.MotionItems> items = new ArrayList<>();
    LinearLayout ll_add_take;
    TextView te_add_take;
    TextView text_today;
    Button reuse_date;
    RelativeLayout rl_multiplexing;
    Switch switch_msg;
    MotionBean motionList;

    /**
     * The switch listener updates this field, but getMotion decides from switch_msg.isChecked()
     * instead.
     */
    int is_open = 1;
    /**
     * setData and getMotion reset this to true; only getMotion sets it to false, when a row has a
     * blank name or time.
     */
    boolean iscomplete = true;
    //复用
    int share = 0;

    /**
     * Reflects the rows that the last getMotion read, or true after setData.
     */
    public boolean getisPerfect() {

        return iscomplete;
    }

    /**
     * Builds a new bean from the current rows, not from the bean given to setData. When the switch
     * is off, it returns is_open 0 and sets neither content nor share. For example, two rows where
     * the second has a name but no time give two items, the second with dates "", and iscomplete
     * ends up false.
     */
    public MotionBean getMotion() {

        MotionBean motionBean = new MotionBean();
        // Resetting first keeps a blank row found by an earlier read from affecting this result.
        iscomplete = true;
        if (switch_msg.isChecked()) {
            motionBean.setIs_open(1);
            motionBean.setShare(share);
            List<MotionBean.MotionItems> motionBeen = new ArrayList<>();
            for (int i = 0; i < add_item.getChildCount(); i++) {
                MotionBean.MotionItems motionItem = new MotionBean.MotionItems();

                View view = add_item.getChildAt(i);
                EditText et_motion_name = (EditText) view.findViewById(R.id.et_motion_name);
                TextView te_motion_time = (TextView) view.findViewById(R.id.te_motion_time);

                if (!TextUtils.isEmpty(et_motion_name.getText().toString())) {
                    motionItem.setName(et_motion_name.getText().toString());
                } else {
                    motionItem.setName("");
                    iscomplete = false;
                }

                // The tag is set only by the picker or from the dates of the loaded bean, so a row
                // the user never timed yields "" here.
                String tag = (String) te_motion_time.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    motionItem.setDates(tag);
                } else {
                    motionItem.setDates("");
                    iscomplete = false;
                }

                motionBeen.add(motionItem);
            }
            motionBean.setContent(motionBeen);
        } else {
            motionBean.setIs_open(0);

        }
        return motionBean;
    }

    /**
     * The Activity is stored before initView because inflation and setData both use it.
     */
    public MotionItemView(Activity context, MotionBean motionList) {
        super(context);
        this.context = context;
        initView(motionList);
    }

    private void initView(MotionBean motionList) {
        LayoutInflater.from(context).inflate(R.layout.take_medicine_plan_fament, this);

        switch_msg = findViewById(R.id.switch_msg);
        text_today = findViewById(R.id.text_today);
        add_item = findViewById(R.id.add_item);
        ll_add_take = findViewById(R.id.ll_add_take);
        te_add_take = findViewById(R.id.te_add_take);
        ll_item = findViewById(R.id.ll_items);
        reuse_date = findViewById(R.id.reuse_date);
        rl_multiplexing = findViewById(R.id.rl_multiplexing);
        // Hidden only briefly, because setData at the end of initView makes it visible again.
        ll_item.setVisibility(View.GONE);



        // Hours run from "1" to "24", so index 0 is "1", not "0".
        for (int i = 1; i < 25; i++) {
            listhour.add("" + i);
        }
        // Minutes are zero-padded, so 5 becomes "05" and a pick reads "7:05", not "7:5".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                listminute.add("0" + i);
            } else {
                listminute.add("" + i);

            }
        }
        reuse_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(context);
                MotionItemView.this.shareClick();
                // share is set after shareClick has run. Disabling the button means it fires once,
                // until setData loads a bean with share 0 and re-enables it.
                share = 1;
                reuse_date.setClickable(false);

                reuse_date.setTextColor(context.getResources().getColor(R.color.view_bg));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);

            }
        });

        setData(motionList);
    }

    /**
     * Called on the UI thread from the reuse button's click, before share becomes 1.
     */
    public abstract void shareClick();


    /**
     * Rebuilds the rows from the bean. Every branch adds at least one row, so add_item always has
     * a child after setData.
     */
    private void addViewItem(MotionBean motionList) {
        //运动
        if (motionList != null) {
            if (motionList.getIs_open() == 1) {
                switch_msg.setChecked(true);


                if (motionList.getContent() != null && motionList.getContent().size() > 0) {
                    for (int i = 0; i < motionList.getContent().size(); i++) {
                        MotionItem motionItem = new MotionItem(context, motionList.getContent().get(i));
                        add_item.addView(motionItem);

                    }


                    for (int i = 0; i < add_item.getChildCount(); i++) {
                        View view = add_item.getChildAt(i);

                        ImageView ic_delect = (ImageView) view.findViewById(R.id.ic_delect);

                        // The first restored row's delete icon is hidden so that it cannot be
                        // removed; the later rows keep theirs.
                        if (i == 0) {
                            ic_delect.setVisibility(View.GONE);
                        }
                        ic_delect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftKeyboardUtil.hideSoftKeyboard(context);
                                // Removes the row captured for this listener, whatever its current
                                // position.
                                add_item.removeView(view);
                            }
                        });
                    }

                } else {
                    // An open plan with no content still gets one blank row, with its delete icon
                    // hidden.
                    MotionItem motionItem = new MotionItem(context, null);
                    add_item.addView(motionItem);
                    motionItem.setVisibilitys(View.GONE);
                }

            } else {
                // A closed plan also gets a blank row, so that turning the switch on later shows
                // something to fill in.
                MotionItem motionItem = new MotionItem(context, null);
                add_item.addView(motionItem);
                motionItem.setVisibilitys(View.GONE);
                switch_msg.setChecked(false);
                add_item.setVisibility(View.GONE);
                ll_add_take.setVisibility(View.GONE);
                rl_multiplexing.setVisibility(View.GONE);
            }
        } else {
            // With a null bean the switch keeps its current state and all sections stay visible.
            MotionItem motionItem = new MotionItem(context, null);
            add_item.addView(motionItem);
            motionItem.setVisibilitys(View.GONE);

        }

    }


    public void setData(MotionBean motionList) {
        iscomplete = true;
        this.motionList = motionList;
        // The old rows are cleared before addViewItem, so calling setData again does not duplicate
        // rows.
        add_item.removeAllViews();
        ll_item.setVisibility(View.VISIBLE);
        ll_add_take.setVisibility(View.VISIBLE);

        if (motionList != null) {
            share = motionList.getShare();
            // A share value other than 0 or 1 leaves the button's enabled state and style as they
            // were.
            if (share == 0) {
                reuse_date.setClickable(true);

                reuse_date.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg);


            } else if (share == 1) {
                reuse_date.setClickable(false);

                reuse_date.setTextColor(context.getResources().getColor(R.color.view_bg));
                reuse_date.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);

            }
        }
        text_today.setText("今日运动");
        te_add_take.setText("添加运动项目");
        addViewItem(motionList);


        // This listener is set again on each setData call and replaces the one set before.
        ll_add_take.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(context);
                // At most nine rows. With nine children present, a toast is shown and no row is
                // added.
                if (add_item.getChildCount() < 9) {
                    MotionItem motionItem = new MotionItem(context, null);
                    add_item.addView(motionItem);

                    // Delete listeners are attached again to every row. A row whose icon was
                    // hidden stays hidden, while a newly added row's icon is visible.
                    for (int i = 0; i < add_item.getChildCount(); i++) {
                        View view = add_item.getChildAt(i);
                        ImageView ic_delect = (ImageView) view.findViewById(R.id.ic_delect);
                        RelativeLayout rl_motion = (RelativeLayout) view.findViewById(R.id.rl_motion);
                        TextView te_motion_time = (TextView) view.findViewById(R.id.te_motion_time);

                        ic_delect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftKeyboardUtil.hideSoftKeyboard(context);
                                add_item.removeView(view);
                            }
                        });


                    }
                } else {
                    ToastUtil.setToast("您已添加到最大项");
                }
            }
        });

        // Shows or hides the rows, the add button and the reuse area together. The row views are
        // kept, so switching back on restores the rows.
        switch_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoftKeyboardUtil.hideSoftKeyboard(context);
                if (isChecked) {
                    is_open = 1;
                    add_item.setVisibility(View.VISIBLE);
                    ll_add_take.setVisibility(View.VISIBLE);
                    rl_multiplexing.setVisibility(View.VISIBLE);
                } else {
                    is_open = 0;
                    add_item.setVisibility(View.GONE);
                    ll_add_take.setVisibility(View.GONE);
                    rl_multiplexing.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A single exercise row, holding a name field and a tappable time area that opens a two-column
     * hour and minute picker.
     */
    class MotionItem extends LinearLayout {
        Context mcontent;
        ImageView ic_delect;
        ContainsEmojiEditText et_motion_name;
        RelativeLayout rl_motion;
        TextView te_motion_time;
        MotionBean.MotionItems motionItems;


        public MotionItem(Context context, MotionBean.MotionItems motionItems) {
            super(context);
            this.mcontent = context;
            this.motionItems = motionItems;
            initViews();
        }

        /**
         * Changes only the delete icon's visibility, not the row's.
         */
        public void setVisibilitys(int visibility) {
            ic_delect.setVisibility(visibility);
        }

        private void initViews() {
            LayoutInflater.from(mcontent).inflate(R.layout.motio_plan_item, this);
            ic_delect = (ImageView) findViewById(R.id.ic_delect);
            et_motion_name = (ContainsEmojiEditText) findViewById(R.id.et_motion_name);
            rl_motion = (RelativeLayout) findViewById(R.id.rl_motion);
            te_motion_time = (TextView) findViewById(R.id.te_motion_time);
            // Copies a non-empty name and non-empty dates from the bean. Dates go into both the
            // text and the tag, so getMotion reads them back unchanged.
            if (motionItems != null) {
                if (!TextUtils.isEmpty(motionItems.getName())) {
                    et_motion_name.setText(motionItems.getName());
                }
                if (!TextUtils.isEmpty(motionItems.getDates())) {
                    te_motion_time.setText(motionItems.getDates());
                    te_motion_time.setTag(motionItems.getDates());
                }
            }

            rl_motion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    // On selection the hour and minute lists are indexed directly. For example,
                    // options1 7 and options2 5 give "8" + ":" + "05" = "8:05", which is written
                    // to both the text and the tag.
                    AddressOptionsPickerViewAddress pvOptions = new AddressOptionsPickerViewAddress.Builder(mcontent, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            te_motion_time.setText(listhour.get(options1) + ":" + listminute.get(options2));

                            te_motion_time.setTag(listhour.get(options1) + ":" + listminute.get(options2));


                        }
                    }).setTitleText("")
                            .setRecordTime(8)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.argb(0Xff, 0Xec, 0Xec, 0Xec))
                            .setDividerColor(Color.argb(0Xff, 0X99, 0X99, 0X99))
                            .setTextColorCenter(Color.argb(0Xff, 0X99, 0X99, 0X99))
                            .setContentTextSize(16)
                            .isCenterLabel(false)
                            .build();

                    pvOptions.setNPicker(listhour, listminute, null);


                    // Preselects hour index 12 ("13") and minute index 30 ("30"), so the picker
                    // opens at 13:30.
                    pvOptions.setSelectOptions(12, 30);


                    pvOptions.show();


                }
            });
        }
    }
}
