/*
 * Bottom-anchored dialog for editing one plan entry: a value typed into an edit field with a unit
 * label chosen by type, a clock time picked from an hour/minute wheel, and a one-way reuse flag
 * kept in share. The constructor fills the wheel lists and calls initView, which prefills from an
 * optional item and attaches a text watcher; onClick handles the four bound views. The complete
 * button is enabled only while both the typed text and datas are non-empty, a rule applied in
 * initView, the watcher and the picker callback. Subclasses implement onOkClick and read results
 * through getSleppitem.
 */
package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.SleppPlanBean;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

public abstract class AddSleepPop extends Dialog {

    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    /**
     * Holds the typed amount; getSleppitem copies its text without validation, and the watcher
     * added in initView re-checks the complete button on every edit.
     */
    @BindView(R.id.et_everyday_frequencye)
    EditText etsleeptime;
    @BindView(R.id.rl_task_center)
    RelativeLayout rlTaskCenter;
    @BindView(R.id.te_additional_remarks)
    TextView teAdditionalRemarks;
    @BindView(R.id.reuse_date)
    Button reuseDate;
    @BindView(R.id.rl_multiplexing)
    RelativeLayout rlMultiplexing;

    @BindView(R.id.bt_sleep_complete)
    Button btSleepComplete;
    Context context;
    /**
     * Screen height in pixels, read once in initView and used by showOnBottom to size the window.
     */
    int screenheight;
    String title;
    TextWatcher mTextWatcher;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.te_time)
    TextView teTime;
    @BindView(R.id.te_title)
    TextView teTitle;

    /**
     * Built on the first tap of rl_task_center and reused afterwards; later taps only call show on
     * it, so the 12, 30 starting selection is applied once.
     */
    AddressOptionsPickerViewAddress pickerViewAddress;
    int share = 0;//1以当前日期开始重设 0 不重设
    /**
     * Selected time as hour:minute, such as "13:30"; stays null until an item supplies dates or
     * the picker returns a choice.
     */
    String datas;//时间
    int type = 0;//1小时 2 分钟
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.ic_image)
    ImageView icImage;

    //最小时间为1
    List<String> listhour = new ArrayList<>();
    /**
     * Wheel columns: listhour holds "1" to "24" (24 entries) and listminute "00" to "59" (60
     * zero-padded entries), so a picker index maps straight to a label.
     */
    List<String> listminute = new ArrayList<>();

    /**
     * type picks the unit label in initView; values other than 1 and 2 leave the layout's own
     * label. item may be null, which starts with the button disabled.
     */
    public AddSleepPop(Context context, SleppPlanBean.SleppItem item, String title, int type) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        this.title = title;
        this.type = type;
        for (int i = 1; i < 25; i++) {
            listhour.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                listminute.add("0" + i);
            else
                listminute.add(i + "");
        }
        initView(item);
    }

    /**
     * Builds a new item from current state instead of changing the one passed in; dates may be
     * null and time empty if this is read before the button is enabled.
     */
    public SleppPlanBean.SleppItem getSleppitem() {
        SleppPlanBean.SleppItem sleppItem = new SleppPlanBean.SleppItem();
        sleppItem.setShare(share);
        sleppItem.setDates(datas);
        sleppItem.setTime(etsleeptime.getText().toString());
        sleppItem.setType(type);
        return sleppItem;
    }

    private void initView(SleppPlanBean.SleppItem item) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenheight = dm.heightPixels;
        View dialog_content = LayoutInflater.from(context).inflate(R.layout.pop_sleep_plan, null);
        setContentView(dialog_content);
        // Binding must follow setContentView and come before any use of the annotated fields,
        // which are null until then.
        ButterKnife.bind(this, dialog_content);
        if (type == 1) {
            textCompany.setText("小时");
        } else if (type == 2) {
            textCompany.setText("分钟");
        }

        // The button starts enabled. With a null item, or an item missing its time or dates, it is
        // disabled until both are set.
        btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        btSleepComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
        btSleepComplete.setEnabled(true);
        if (item != null) {
            // share from the item also decides whether reuseDate starts clickable below; a value
            // other than 0 or 1 leaves that button in its layout state.
            share = item.getShare();
            if (!TextUtils.isEmpty(item.getTime())) {
                etsleeptime.setText(item.getTime());
            } else {
                btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
                btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
                btSleepComplete.setEnabled(false);
            }
            if (!TextUtils.isEmpty(item.getDates())) {
                datas = item.getDates();
                teTime.setText(item.getDates());
            } else {
                btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
                btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
                btSleepComplete.setEnabled(false);
            }
            //复用以当前日期开始重设
            if (share == 0) {
                reuseDate.setClickable(true);
                reuseDate.setTextColor(context.getResources().getColor(R.color.color_42A3F7));
                reuseDate.setBackgroundResource(R.drawable.plan_multiplexing_bg);
            } else if (share == 1) {
                reuseDate.setClickable(false);
                reuseDate.setTextColor(context.getResources().getColor(R.color.view_bg));
                reuseDate.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
            }
        } else {
            btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
            btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
            btSleepComplete.setEnabled(false);
        }

        // Only onTextChanged acts, re-applying the enable rule from the current text and datas, so
        // clearing the field disables the button even after a time was picked.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etsleeptime.getText().toString())) {
                    btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
                    btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
                    btSleepComplete.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(datas)) {
                        btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
                        btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
                        btSleepComplete.setEnabled(false);
                    } else {
                        btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                        btSleepComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
                        btSleepComplete.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Added after the prefill, so the setText from the item does not fire it; the starting
        // button state comes from the checks above.
        etsleeptime.addTextChangedListener(mTextWatcher);
        typeTitle.setText(title + "计划");
        teTitle.setText("建议" + title + "时间");
    }


    @OnClick({R.id.img_cancel, R.id.rl_task_center, R.id.reuse_date, R.id.bt_sleep_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.rl_task_center:
                // The dialog hides while the picker is up; both picker callbacks call show to
                // bring it back.
                dismiss();
                //时间设置
                if (pickerViewAddress != null) {
                    pickerViewAddress.show();
                } else {
                    pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(context, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //通过pickerView获取所选时间
                            show();
                            // Indexes map to labels by position: options1 12 gives "13" and
                            // option2 30 gives "30", so datas becomes "13:30". The third index is
                            // not used.
                            datas = listhour.get(options1) + ":" + listminute.get(option2);
                            teTime.setText(datas);
                            if (TextUtils.isEmpty(etsleeptime.getText().toString())) {
                                btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
                                btSleepComplete.setBackgroundResource(R.color.color_6BB2EF);
                                btSleepComplete.setEnabled(false);
                            } else {
                                btSleepComplete.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                                btSleepComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
                                btSleepComplete.setEnabled(true);
                            }
                        }
                    }, new AddressOptionsPickerViewAddress.onCancelListener() {
                        @Override
                        public void onCance() {
                            show();
                        }
                    }).setTitleText("").setRecordTime(8).setTitleBgColor(0XFFFFFFFF)
                            .setBgColor(Color.argb(255, 236, 236, 236)).setDividerColor(Color.argb(255, 153, 153, 153))
                            .setTextColorCenter(Color.argb(255, 153, 153, 153)).setContentTextSize(16).isCenterLabel(false).build();
                    pickerViewAddress.setNPicker(listhour, listminute, null);
                    // Starting indexes, which show "13" and "30" per the lists above.
                    pickerViewAddress.setSelectOptions(12, 30);
                    pickerViewAddress.show();
                }
                break;
            case R.id.reuse_date:
                // One-way: nothing in this class sets share back to 0, and the button is made
                // unclickable so it cannot be tapped again.
                share = 1;
                reuseDate.setClickable(false);
                reuseDate.setTextColor(context.getResources().getColor(R.color.view_bg));
                reuseDate.setBackgroundResource(R.drawable.plan_multiplexing_bg_xz);
                break;
            case R.id.bt_sleep_complete:
                onOkClick();
                break;
        }
    }

    /**
     * Runs when the complete button is tapped; the dialog is not dismissed here, so
     * implementations decide whether to close it.
     */
    public abstract void onOkClick();

    @Override
    public void show() {
        super.show();
        showOnBottom();
    }

    /**
     * 设置dialog显示在屏幕底部
     */
    private void showOnBottom() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Truncated to an int: a 1920-pixel screen gives a 1152-pixel dialog.
        layoutParams.height = (int) (screenheight * 0.6);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

}
