/*
 * A bottom-anchored dialog for entering one diet-plan meal: a time picked on an hour/minute wheel
 * plus a list of food rows, each with a name and an amount. The constructor builds the hour and
 * minute option lists, then initView inflates the layout, fills rows from the given foods (or one
 * blank row) and sets the completion button's state. Row text watchers, row deletion, the add-row
 * click and the picker callback each re-check the rows and the stored time string `datas` to
 * decide whether the button is enabled. Subclasses implement onOkClick and read the results
 * through getDatas and getFoods.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.DietBean;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

public abstract class AddDietPop extends Dialog {

    @BindView(R.id.type_title)
    TextView typeTitle;//标题
    @BindView(R.id.img_cancel)
    ImageView imgCancel;//取消
    @BindView(R.id.rl_task_center)
    RelativeLayout rlTaskCenter;//时间
    @BindView(R.id.bt_dit_complete)
    Button btDitComplete;//完成
    @BindView(R.id.te_time)
    TextView teTime;//显示时间
    @BindView(R.id.te_title)
    TextView teTitle;//建议时间
    @BindView(R.id.ll_medicinal_materials)
    LinearLayout llMedicinalMaterials;
    @BindView(R.id.ll_food)
    LinearLayout llFood;

    @BindView(R.id.add_food)
    LinearLayout addFood;

    AddressOptionsPickerViewAddress pickerViewAddress;
    /**
     * Screen height in pixels, read in initView and used by showOnBottom to size the dialog.
     */
    int screenheight;
    Context mcontext;
    /**
     * Chooses the picker's initial hour the first time it opens; only 1 to 6 have a preset, and
     * any other value leaves the picker's default.
     */
    int types;

    /**
     * Holds "1" to "24", so index i holds hour i+1; for example, index 7 is "8".
     */
    List<String> listhour = new ArrayList<>();
    /**
     * Holds "00" to "59", zero-padded, so the index equals the minute.
     */
    List<String> listminute = new ArrayList<>();
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_amount)
    EditText etAmount;
    String title;
    /**
     * Chosen time as "hour:minute"; when empty or null, no time is chosen and the completion
     * button stays disabled.
     */
    String datas;

    TextWatcher mTextWatcher;

    /**
     * Returns the time passed to the constructor, or the one most recently picked on the wheel.
     */
    public String getDatas() {
        return datas;
    }

    /**
     * Builds a fresh list by reading each row's current text in row order; rows with empty fields
     * are included as empty strings, and no rows gives an empty list.
     */
    public List<DietBean.DietItembean.FoodsBean> getFoods() {
        List<DietBean.DietItembean.FoodsBean> foodsBeanList = new ArrayList<>();
        if (llFood.getChildCount() > 0) {
            for (int i = 0; i < llFood.getChildCount(); i++) {
                DietBean.DietItembean.FoodsBean foodsBean = new DietBean.DietItembean.FoodsBean();
                View viewitem = llFood.getChildAt(i);
                ContainsEmojiEditText et_name = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_name);
                ContainsEmojiEditText et_amount = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_amount);
                foodsBean.setName(et_name.getText().toString());
                foodsBean.setNumbers(et_amount.getText().toString());
                foodsBeanList.add(foodsBean);
            }
        }
        return foodsBeanList;
    }

    /**
     * Fields are assigned before initView because initView reads mcontext, title and datas; dos
     * supplies the initial food rows and may be null.
     */
    public AddDietPop(int types, Context context, String title, String datas, List<DietBean.DietItembean.FoodsBean> dos) {
        super(context, R.style.hslib_DialogStyle_4);
        this.mcontext = context;
        this.datas = datas;
        this.title = title;
        this.types = types;
        // Loop runs for i = 1..24, giving 24 hour entries.
        for (int i = 1; i < 25; i++) {
            listhour.add(i + "");
        }
        for (int j = 0; j < 60; j++) {
            // Single digits get a leading zero, so 5 becomes "05".
            if (j < 10) {
                listminute.add("0" + j);
            } else {
                listminute.add(j + "");
            }
        }
        initView(datas, dos);
    }

    private void initView(String data, List<DietBean.DietItembean.FoodsBean> foods) {
        //获得屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics are read here, before the first show, so showOnBottom can size the
        // window.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenheight = dm.heightPixels;
        View view = LayoutInflater.from(mcontext).inflate(R.layout.pop_diet_plan, null);
        setContentView(view);
        // Binding must follow setContentView so the fields point at the inflated views; before
        // this, llFood is null.
        ButterKnife.bind(this, view);
        llFood.removeAllViews();
        // Button starts enabled; each missing piece checked below turns it off again.
        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_ffffff));
        btDitComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
        btDitComplete.setEnabled(true);
        typeTitle.setText(title);
        teTitle.setText("建议" + title + "时间");

        // A given time is shown and also kept as the view's tag; without one, the button is
        // disabled.
        if (!TextUtils.isEmpty(data)) {
            teTime.setText(data);
            teTime.setTag(data);
        } else {
            btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
            btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
            btDitComplete.setEnabled(false);
        }
        // Adds one row per food, and any food with an empty name or amount disables the button.
        if (foods != null && foods.size() > 0) {
            llFood.removeAllViews();
            for (DietBean.DietItembean.FoodsBean foodsBean : foods) {
                View viewitem = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                ContainsEmojiEditText et_name = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_name);
                ContainsEmojiEditText et_amount = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_amount);
                if (!TextUtils.isEmpty(foodsBean.getName())) {
                    et_name.setText(foodsBean.getName());
                } else {
                    btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                    btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                    btDitComplete.setEnabled(false);
                }
                if (!TextUtils.isEmpty(foodsBean.getNumbers())) {
                    et_amount.setText(foodsBean.getNumbers());
                } else {
                    btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                    btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                    btDitComplete.setEnabled(false);
                }

                llFood.addView(viewitem);
            }
            // Runs after all rows are added so every row gets hints, delete handling and watchers.
            CrudeDrugsViewItem();
        } else {
            // With no foods, one blank row is added and the button is disabled because that row is
            // empty.
            View viewitem = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
            llFood.addView(viewitem);
            CrudeDrugsViewItem();
            btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
            btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
            btDitComplete.setEnabled(false);
        }
    }

    @OnClick({R.id.rl_task_center, R.id.bt_dit_complete, R.id.img_cancel, R.id.add_food})
    public void onViewClicked(View view) {
        // Dispatches the four bound clicks; the ids must match the @OnClick list above.
        switch (view.getId()) {
            case R.id.rl_task_center:
                // The dialog is hidden while the picker shows, and both picker callbacks call
                // show() to bring it back.
                dismiss();
                // The picker is built on the first click only and reused afterwards.
                if (pickerViewAddress != null) {
                    pickerViewAddress.show();
                } else {
                    pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(mcontext, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            AddDietPop.this.show();
                            // Picker indexes map into the two lists; for example, options1 = 7 and
                            // option2 = 5 give "8:05" (hours are not zero-padded).
                            datas = listhour.get(options1) + ":" + listminute.get(option2);
                            teTime.setText(datas);
                            // Scans rows in order; the first row missing a name or amount disables
                            // the button and stops. Only when every row passes is it enabled, and
                            // with no rows it stays disabled.
                            if (llFood.getChildCount() > 0) {
                                for (int i = 0; i < llFood.getChildCount(); i++) {
                                    View viewitem = llFood.getChildAt(i);
                                    ContainsEmojiEditText et_name = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_name);
                                    ContainsEmojiEditText et_amount = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_amount);
                                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                                        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                                        btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                                        btDitComplete.setEnabled(false);
                                        return;
                                    } else if (TextUtils.isEmpty(et_amount.getText().toString())) {
                                        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                                        btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                                        btDitComplete.setEnabled(false);
                                        return;
                                    }
                                }
                                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_ffffff));
                                btDitComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
                                btDitComplete.setEnabled(true);
                            } else {
                                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                                btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                                btDitComplete.setEnabled(false);
                            }
                        }
                    }, new AddressOptionsPickerViewAddress.onCancelListener() {
                        @Override
                        public void onCance() {
                            AddDietPop.this.show();
                        }
                    }).setTitleText("").setRecordTime(8)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.argb(255, 236, 236, 236))
                            .setDividerColor(Color.argb(255, 153, 153, 153))
                            .setTextColorCenter(Color.argb(255, 153, 153, 153))
                            .setContentTextSize(16)
                            .isCenterLabel(false)
                            .build();
                    // Only two wheels are used; the third option list is null.
                    pickerViewAddress.setNPicker(listhour, listminute, null);
                    // Preset start index per type: 1→7 ("8"), 2→9 ("10"), 3→11 ("12"), 4→14
                    // ("15"), 5→18 ("19"), 6→20 ("21"), each with minute "00".
                    switch (types) {
                        case 1:
                            pickerViewAddress.setSelectOptions(7, 0);
                            break;
                        case 2:
                            pickerViewAddress.setSelectOptions(9, 0);
                            break;
                        case 3:
                            pickerViewAddress.setSelectOptions(11, 0);
                            break;
                        case 4:
                            pickerViewAddress.setSelectOptions(14, 0);
                            break;
                        case 5:
                            pickerViewAddress.setSelectOptions(18, 0);
                            break;
                        case 6:
                            pickerViewAddress.setSelectOptions(20, 0);
                            break;
                    }
                    pickerViewAddress.show();
                }
                break;
            case R.id.bt_dit_complete:
                // The subclass decides what to do with getDatas and getFoods; the button can only
                // be clicked while enabled.
                onOkClick();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.add_food:
                // A new row is blank, so the button is disabled; CrudeDrugsViewItem then re-walks
                // every row, including the new one.
                View viewitem = View.inflate(mcontext, R.layout.h_plan_currency_item, null);
                llFood.addView(viewitem);
                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                btDitComplete.setEnabled(false);
                CrudeDrugsViewItem();
                break;
        }
    }

    // 为每一行食物设置提示、删除按钮和输入监听
    private void CrudeDrugsViewItem() {
        // Only the first row's delete icon is hidden here; icons on other rows are left as they
        // are.
        for (int i = 0; i < llFood.getChildCount(); i++) {
            View viewitem = llFood.getChildAt(i);
            ImageView delect = (ImageView) viewitem.findViewById(R.id.ic_delect);
            ContainsEmojiEditText et_name = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_name);
            ContainsEmojiEditText et_amount = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_amount);
            if (i == 0) {
                delect.setVisibility(View.GONE);
            }
            et_name.setHint("食物：如牛奶");
            et_amount.setHint("用量：如一杯");
            delect.setTag("remove");
            // Removes this row's view from the list, then re-checks the remaining rows, which also
            // hides the delete icon on whatever row is now first.
            delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llFood.removeView(viewitem);
                    isCliceItem();
                }
            });
            // Each watcher checks its own row's two fields and the time, then every row. The field
            // keeps only the watcher made for the last row.
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Checks this row's name, then its amount, then the time; if all are filled it
                    // enables the button, and isCliceItem then re-checks every row and may disable
                    // it again.
                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                        btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                        btDitComplete.setEnabled(false);
                        return;
                    } else if (TextUtils.isEmpty(et_amount.getText().toString())) {
                        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                        btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                        btDitComplete.setEnabled(false);
                        return;
                    } else if (TextUtils.isEmpty(datas)) {
                        btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                        btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                        btDitComplete.setEnabled(false);
                        return;
                    }
                    btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_ffffff));
                    btDitComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
                    btDitComplete.setEnabled(true);
                    isCliceItem();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The same watcher is attached to both fields of a row, so editing either one re-runs
            // the check.
            et_amount.addTextChangedListener(mTextWatcher);
            et_name.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Walks rows in order, re-applying hints and hiding the first row's delete icon. It stops and
     * disables the button at the first row missing a name or amount, or when no time is set; if
     * every row passes, the button ends enabled. With zero rows, nothing changes.
     */
    private void isCliceItem() {
        for (int i = 0; i < llFood.getChildCount(); i++) {
            View viewitem = llFood.getChildAt(i);
            ImageView delect = (ImageView) viewitem.findViewById(R.id.ic_delect);
            ContainsEmojiEditText et_name = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_name);
            ContainsEmojiEditText et_amount = (ContainsEmojiEditText) viewitem.findViewById(R.id.et_amount);
            if (i == 0) {
                delect.setVisibility(View.GONE);
            }
            et_name.setHint("食物：如牛奶");
            et_amount.setHint("用量：如一杯");
            delect.setTag("remove");
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                btDitComplete.setEnabled(false);
                return;
            } else if (TextUtils.isEmpty(et_amount.getText().toString())) {
                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                btDitComplete.setEnabled(false);
                return;
            } else if (TextUtils.isEmpty(datas)) {
                btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_c8c8c8));
                btDitComplete.setBackgroundResource(R.color.color_6BB2EF);
                btDitComplete.setEnabled(false);
                return;
            }
            btDitComplete.setTextColor(mcontext.getResources().getColor(R.color.color_ffffff));
            btDitComplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
            btDitComplete.setEnabled(true);
        }
    }

    /**
     * Called when the enabled completion button is clicked.
     */
    public abstract void onOkClick();


    @Override
    public void show() {
        // super.show() runs first so the layout changes apply to the shown window; they are
        // re-applied on every show, including returns from the picker.
        super.show();
        showOnBottom();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void showOnBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog takes 70% of the screen height; for example, 2000 px gives 1400 px.
        params.height = (int) (screenheight * 0.7);
        // Removing the decor padding lets MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }
}
