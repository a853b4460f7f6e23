/*
 * Collects the basic details of a health plan (name, start date, a length of 1 to 30 days and, for
 * types 2 and 4, a sub-type) and posts them through RetrofitHttp.healthMain. The type code arrives
 * as an intent extra and decides which rows are shown. Each picker, dialog and the name watcher
 * writes into shared fields and then calls isComplete, which enables the submit button only when
 * every required field is set. On success the returned plan id is handed to
 * AddHeslthPlansActivity. An OK result from that screen closes this one with OK as well, passing
 * the result back to the caller.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.DoubleTimeSelectDialog;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.schedulers.Schedulers;

/*
* 创建计划信息，根据type 来区分
*
* */
public class AddHealthPlanTypeActivity extends BaseActivity {

    //现在选择的时间 未选择时为-1
    int time = -1;
    //传递过来的类型 默认位置0
    int type = 0;
    // 子规划类型 默认0
    int subsettype = 0;
    //计划天数list
    List<Integer> listhour = new ArrayList<>();
    //选择开始时间
    public String startdata;
    //结束时间
    public String enddata;
    /**
     * Plan name; its trimmed text must be non-blank before the submit button is enabled, and the
     * raw text is sent as the plan name.
     */
    ClearEditText healthy_plan_name;
    LinearLayout ll_condition;
    Button bt_complete;
    RelativeLayout rl_type_center, rl_time_center, rl_start_data;
    TextView te_type, te_time, te_start_data, te_type_title;
    //时间选择器
    AddressOptionsPickerViewAddress pickerViewAddress;
    RelativeLayout ll_add_plan_type;
    // 日历时间开始
    Date birthDate;
    // 日历时间
    TimePickerView pickerView;
    //双时间选择对话框
    DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    // 计划id
    String planid;
    /**
     * Calls isComplete on every edit of the plan name. It is built in initView and attached in
     * initListener, so initView has to run first for the watcher to exist when it is attached.
     */
    private TextWatcher mTextWatcher;

    /**
     * Builds an explicit intent carrying the plan type under the "type" key. AddplanTypeActivity
     * passes 1 to 6 and launches it for a result, so an OK result can travel back.
     */
    public static Intent startIntent(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(SelreNixInstance.C(), AddHealthPlanTypeActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan_type);
    }

    @Override
    protected void initView() {
        setPageTitleText("计划信息");
        ll_condition = findViewById(R.id.ll_condition);
        ll_condition.setVisibility(View.GONE);
        rl_type_center = findViewById(R.id.rl_type_center);
        rl_time_center = findViewById(R.id.rl_time_center);
        rl_start_data = findViewById(R.id.rl_start_data);
        te_type = findViewById(R.id.te_type);
        te_type_title = findViewById(R.id.te_type_title);
        te_time = findViewById(R.id.te_time);
        te_start_data = findViewById(R.id.te_start_data);
        healthy_plan_name = findViewById(R.id.healthy_plan_name);
        bt_complete = findViewById(R.id.bt_completes);
        // The button starts disabled and greyed; only isComplete enables it, once all required
        // fields are filled.
        bt_complete.setEnabled(false);
        bt_complete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
        bt_complete.setBackgroundResource(R.color.color_6BB2EF);
        ll_add_plan_type = findViewById(R.id.ll_add_plan_type);
        // A missing extra yields -1, which falls to the default branch and leaves the condition
        // block hidden. Types 2 and 4 show the sub-type row because isComplete requires a sub-type
        // for them; the other listed types hide it.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
                rl_type_center.setVisibility(View.GONE);
                ll_condition.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_condition.setVisibility(View.VISIBLE);
                rl_type_center.setVisibility(View.VISIBLE);
                te_type_title.setText("服药类型");
                break;
            case 3:
                rl_type_center.setVisibility(View.GONE);
                ll_condition.setVisibility(View.VISIBLE);
                break;
            case 4:
                rl_type_center.setVisibility(View.VISIBLE);
                ll_condition.setVisibility(View.VISIBLE);
                te_type_title.setText("疗养类型");
                break;
            case 5:
                rl_type_center.setVisibility(View.GONE);
                ll_condition.setVisibility(View.VISIBLE);
                break;
            case 6:
                rl_type_center.setVisibility(View.GONE);
                ll_condition.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Options for the length picker: values 1 to 30 sit at indices 0 to 29, so a picked index
        // i means i + 1 days.
        for (int i = 1; i <= 30; i++) {
            listhour.add(i);
        }

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ll_add_plan_type.setOnClickListener(new View.OnClickListener() {//隐藏键盘 用于用户在键盘上操作的时候
            @Override
            public void onClick(View v) {
                setKeyboard(v);
            }
        });
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                SoftKeyboardUtil.hideSoftKeyboard(AddHealthPlanTypeActivity.this);
                // enddata is derived just before sending, from the chosen start date and the
                // length index. birthDate is non-null and time is not -1 here, because the button
                // is only enabled once isComplete has seen both.
                enddata = AbDateUtil.getAppointString(birthDate, time);
                // Sends user id, name, type, sub-type and both dates. The success value's string
                // form becomes the new plan id, and a failure shows the throwable's message as a
                // toast.
                RetrofitHttp.getInstance().healthMain(MyApp.getMyInfo().getUser_uniq(),
                        healthy_plan_name.getText().toString(), type, subsettype, startdata, enddata)
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribeOn(Schedulers.io()).subscribe(s -> {
                    planid = s.toString();
                    // Request code 1235 is not checked on return: onActivityResult reacts to any
                    // OK result.
                    startActivityForResult(AddHeslthPlansActivity.startIntent(planid, 1, type, healthy_plan_name.getText().toString(), subsettype, startdata, enddata, time, null), 1235);
                }, throwable -> toast(((Throwable) throwable).getMessage()));
            }
        });
        healthy_plan_name.addTextChangedListener(mTextWatcher);
        rl_time_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//计划时间
                showCustomTimePicker();
                SoftKeyboardUtil.hideSoftKeyboard(AddHealthPlanTypeActivity.this);
            }
        });

        rl_start_data.setOnClickListener(new View.OnClickListener() {// 开始时间
            @Override
            public void onClick(View v) {
                showDataPicker();
                SoftKeyboardUtil.hideSoftKeyboard(AddHealthPlanTypeActivity.this);
            }
        });

        // Only types 2 and 4 open a chooser; for the other listed types this row is hidden anyway.
        rl_type_center.setOnClickListener(new View.OnClickListener() {//  服药/疗养类型
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(AddHealthPlanTypeActivity.this);
                if (type == 2) {
                    showdialog();
                } else if (type == 4) {
                    //疗养 艾灸、拔罐、按摩
                    showConvalescenceDialog();
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, is forwarded with setResult and closes this
        // screen. A completed plan therefore unwinds the flow back past AddplanTypeActivity, which
        // does the same.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            AddHealthPlanTypeActivity.this.finish();
        }
    }

    // 验证完整性
    public void isComplete() {
        // Checks run in order and stop at the first missing item: name, then sub-type for types 2
        // and 4 (0 means none chosen), then length and start date. Example: type 4 with a name, a
        // date and 7 days but no sub-type still leaves the button disabled.
        if (healthy_plan_name.getText().toString().trim().equals("")) {
            bt_complete.setEnabled(false);
            bt_complete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            bt_complete.setBackgroundResource(R.color.color_6BB2EF);
            return;
        }
        if (type == 2 || type == 4) {
            if (subsettype == 0) {
                bt_complete.setEnabled(false);
                bt_complete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                bt_complete.setBackgroundResource(R.color.color_6BB2EF);
                return;
            }

        }
        if (time == -1 || birthDate == null) {
            bt_complete.setEnabled(false);
            bt_complete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            bt_complete.setBackgroundResource(R.color.color_6BB2EF);
        } else {
            bt_complete.setEnabled(true);
            bt_complete.setTextColor(getResources().getColor(R.color.color_ffffff));
            bt_complete.setBackgroundResource(R.drawable.my_assets_ll_bg);
        }
    }

    /**
     * The picker is built once and then reused, so a later open just shows it again with whatever
     * it last held.
     */
    public void showCustomTimePicker() {
        if (pickerViewAddress != null) {
            pickerViewAddress.show();
        } else {
            pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(getWeakContext(),
                    new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int hour, int option2,
                                                    int option3, View v) {
                            //返回的是各级别的选中位置
                            time = hour;
                            // Index 6 is shown as "7天". time keeps the raw index, and that index
                            // is also what enddata and the next screen receive.
                            te_time.setText(time + 1 + "天");
                            isComplete();
                        }
                    }, new AddressOptionsPickerViewAddress.onCancelListener() {
                @Override
                public void onCance() {

                }
            }).setTitleText("")
                    .setRecordTime(8)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.argb(255, 255, 255, 255))
                    .setDividerColor(Color.argb(255, 153, 153, 153))
                    .setTextColorCenter(Color.argb(255, 153, 153, 153))
                    .setContentTextSize(16)
                    .setLabels("天", null, null)
                    .isCenterLabel(false)
                    .build();

            pickerViewAddress.setNPicker(listhour, null, null);
            // Preselects index 6 (7 days) for display only; time stays -1 until the user confirms
            // a choice.
            pickerViewAddress.setSelectOptions(6);
            pickerViewAddress.show();
        }

    }

    private void showDataPicker() {
        // The first time, the range runs from now to the date AbDateUtil.getDates(30) returns,
        // with today preselected.
        if (pickerView == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date(System.currentTimeMillis()));
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(AbDateUtil.getDates(30));
            selectedDate.setTime(new Date(System.currentTimeMillis()));
            pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    birthDate = date;
                    // birthDate keeps the full Date for computing enddata. startdata holds the
                    // same day as yyyy-MM-dd, for sending and display.
                    startdata = AbDateUtil.getStringByFormat(date, "yyyy-MM-dd");
                    te_start_data.setText(startdata);
                    isComplete();
                }
            })
                    .setRangDate(startDate, endDate)//设置可选时间范围
                    .setDate(selectedDate)// 默认选中的当前的时间
                    .build();
        } else {
            // On reopening, the picker is moved to the last confirmed date; before any
            // confirmation it keeps its own state.
            if (birthDate != null) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(birthDate);
                pickerView.setDate(selectedDate);
            }

        }
        pickerView.show();//弹出选择器
    }

    /**
     * Medication sub-type chooser: 西药 sets subsettype 14 and 中药 sets 13. A new dialog is created
     * on each open. The third menu does nothing here, because only showConvalescenceDialog makes
     * that entry visible.
     */
    private void showdialog() {
        CommonBottomDialog dialog = new CommonBottomDialog(getWeakContext()) {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onMenuOne() {
                subsettype = 14;
                te_type.setText("西药");
                isComplete();
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                subsettype = 13;
                te_type.setText("中药");
                isComplete();
                dismiss();
            }

            @Override
            public void onMenuThere() {

            }
        };
        dialog.setMenuOneText("西药");
        dialog.setMenuTwoText("中药");
        dialog.setCanelText("取消");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 疗养 艾灸、拔罐、按摩
    private void showConvalescenceDialog() {
        // The three entries set subsettype 15, 16 or 17, and each refreshes the button state
        // before dismissing.
        CommonBottomDialog dialog = new CommonBottomDialog(getWeakContext()) {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onMenuOne() {
                subsettype = 15;
                te_type.setText("艾灸");
                isComplete();
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                subsettype = 16;
                te_type.setText("拔罐");
                isComplete();
                dismiss();
            }

            @Override
            public void onMenuThere() {
                subsettype = 17;
                te_type.setText("按摩");
                isComplete();
                dismiss();
            }
        };
        dialog.setMenuOneText("艾灸");
        dialog.setMenuTwoText("拔罐");
        dialog.setMenuThereTextVisibility(View.VISIBLE);
        dialog.setMenuThereText("按摩");
        dialog.setCanelText("取消");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
