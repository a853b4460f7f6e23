/*
 * Shows a screen for entering one archived health reading, either blood pressure (option "1") or
 * blood sugar (option "2"), using two horizontal string pickers. initView reads the intent extras
 * and fills the four value lists. initData then optionally loads the saved "first,second" string
 * and hands it to setData, which chooses the lists, labels and selected indices. The picker
 * listeners keep the two shared indices current, and the complete button joins the selected
 * strings back into the same "first,second" form and submits it.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.forward.androids.views.ScrollPickerView;
import cn.forward.androids.views.StringScrollPicker;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Both modes share the same two pickers and the same pair of indices; only the backing lists and
 * labels change with optionid.
 */
public class BloodSugarAndPerssureActivity extends BaseActivity {

    private TextView text_title, text_company, text_title1, text_company1;
    StringScrollPicker picker_01_horizontal;
    StringScrollPicker picker_02_horizontal;


    /**
     * Each list holds the exact display strings; the lookup methods match saved values against
     * them by string equality, so formatting must stay identical on both sides.
     */
    List<String> BloodSugar = new ArrayList<>();
    List<String> highBloodPerssure = new ArrayList<>();
    List<String> lowBloodPerssure = new ArrayList<>();
    List<String> aftermeal = new ArrayList<>();

    /**
     * Index into the first picker's list, written by setData and by the picker listener and read
     * on submit; it starts at 0, so a new entry selects the first value.
     */
    int highposint;
    int lowposint;
    Button bt_complete;
    UserArchivesBean userArchivesBean;
    String optionid, id, arch_id;
    String contentstr, high, low;
    Friend friend;


    /**
     * Needs initView to have set id, arch_id, contentstr, optionid and friend; with an empty id
     * nothing is fetched and setData("") shows the default first positions.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(id)) {
            RetrofitHttp.getInstance().getUserArchivesInfo(friend.getUser_uniq(), "" + arch_id, contentstr, "1").
                    compose(RetrofitHandler.handleResponseT()).
                    compose(RetrofitHandler.ioTransformer).
                    subscribe(response -> {
                        userArchivesBean = (UserArchivesBean) response;
                        // The id from the response replaces the intent id, so the later submit
                        // uses the server's record id.
                        id = userArchivesBean.getId();

                        if (optionid.equals("1")) {
                            setData(userArchivesBean.getBlood_pressure());
                        } else if (optionid.equals("2")) {
                            setData(userArchivesBean.getBlood_sugar());
                        }
                    }, throwable -> {
                        UtilsLog.e(throwable.toString());
                        ToastUtil.setToast(throwable.toString());
                        // On a failed load the pickers are still populated, just at their current
                        // indices.
                        setData("");
                    });
        } else {
            setData("");
        }

    }

    /**
     * Parses the saved string at its last comma, so "120,80" gives high "120" (index 40 in
     * 80..180) and low "80" (index 30 in 50..110); the data must contain a comma, and an empty
     * string keeps the current indices.
     */
    public void setData(String data) {
        if (optionid.equals("1")) {
            setPageTitleText("血压测试");
            if (!StringUtils.isEmpty(data)) {
                high = data.substring(0, data.lastIndexOf(","));
                low = data.substring(data.lastIndexOf(",") + 1, data.length());
                highposint = getHighposint(high);
                lowposint = getLowposint(low);
            }
            // Lists are set before setSelectedPosition so each index refers to the list now in the
            // picker.
            picker_01_horizontal.setData(highBloodPerssure);
            picker_02_horizontal.setData(lowBloodPerssure);

            picker_01_horizontal.setSelectedPosition(highposint);
            picker_02_horizontal.setSelectedPosition(lowposint);
            text_company.setText("mmHg");

            text_title.setText("高压");
            text_title1.setText("低压");
            text_company1.setText("mmHg");
        } else if (optionid.equals("2")) {
            text_title.setText("空腹");
            text_title1.setText("饭后两小时");

            setPageTitleText("血糖测试");
            if (!StringUtils.isEmpty(data)) {
                high = data.substring(0, data.lastIndexOf(","));
                low = data.substring(data.lastIndexOf(",") + 1, data.length());
                highposint = getBloodSugar(high);
                lowposint = getAftermeal(low);
            }

            picker_01_horizontal.setData(BloodSugar);
            picker_02_horizontal.setData(aftermeal);

            picker_01_horizontal.setSelectedPosition(highposint);
            picker_02_horizontal.setSelectedPosition(lowposint);

            text_company.setText("mmol/L");
            text_company1.setText("mmol/L");
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

        // Each listener only records the index; nothing is sent until the complete button is
        // pressed.
        picker_01_horizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {
                highposint = i;
            }
        });

        picker_02_horizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {
                lowposint = i;
            }
        });

        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submitted value is "first,second", the same form setData parses, so a
                // reopened record reselects the same positions.
                if (optionid.equals("1")) {
                    RetrofitHttp.getInstance().
                            setArchivesPressure(id, friend.getUser_uniq(), arch_id, highBloodPerssure.get(highposint) + "," + lowBloodPerssure.get(lowposint)).
                            compose(RetrofitHandler.handleResponseT()).
                            compose(RetrofitHandler.ioTransformer).
                            subscribe(response -> {
                                toast("提交成功");
                                // RESULT_OK is set before finish so the caller can tell that a
                                // value was saved; on failure the screen stays open with a toast.
                                setResult(RESULT_OK);
                                finish();
                            }, throwable -> {
                                ToastUtil.setToast(throwable.toString());
                            });

                } else if (optionid.equals("2")) {
                    RetrofitHttp.getInstance().
                            setArchivesstomach(id, friend.getUser_uniq(), arch_id, BloodSugar.get(highposint) + "," + aftermeal.get(lowposint)).
                            compose(RetrofitHandler.handleResponseT()).
                            compose(RetrofitHandler.ioTransformer).
                            subscribe(response -> {
                                toast("提交成功");
                                setResult(RESULT_OK);
                                finish();
                            }, throwable -> {
                                ToastUtil.setToast(throwable.toString());
                            });
                }
            }
        });//提交监听
    }

    @Override
    protected void initView() {

        // option_id picks the mode; any value other than "1" or "2" leaves the labels unset and
        // makes the button do nothing.
        id = getIntent().getStringExtra("id");
        optionid = getIntent().getStringExtra("option_id");
        arch_id = getIntent().getStringExtra("arch_id");
        contentstr = getIntent().getStringExtra("contentstr");

        friend = (Friend) SpUtils.getObject("friendbean");

        text_title = (TextView) findViewById(R.id.text_title);
        text_company = (TextView) findViewById(R.id.text_company);
        text_title1 = (TextView) findViewById(R.id.text_title1);
        text_company1 = (TextView) findViewById(R.id.text_company1);

        picker_01_horizontal = (StringScrollPicker) findViewById(R.id.picker_01_horizontal);
        picker_02_horizontal = (StringScrollPicker) findViewById(R.id.picker_02_horizontal);

        bt_complete = (Button) findViewById(R.id.bt_complete);
//设置全部的数值
        for (int i = 80; i <= 180; i++) {
            highBloodPerssure.add("" + i);
        }
        for (int i = 50; i <= 110; i++) {
            lowBloodPerssure.add("" + i);
        }

        // The float counter adds 0.1 each pass and the "0.0" format rounds to one decimal, so the
        // strings read "1.1", "1.2" and so on.
        for (float i = (float) 1.1; i < 33.4; i = (float) (i + 0.1)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String f = decimalFormat.format(i);
            BloodSugar.add("" + f);
        }


        // The after-meal list starts at "3.9" and is built the same way, so saved values below
        // that start are not found by getAftermeal.
        for (float i = (float) 3.9; i <= 7.8; i = (float) (i + 0.1)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String f = decimalFormat.format(i);
            aftermeal.add("" + f);
        }


    }

    /**
     * Scans the whole list and keeps the last matching index; a value not in the list returns 0,
     * which selects the first entry.
     */
    public int getAftermeal(String data) {
        int k = 0;
        for (int i = 0; i < aftermeal.size(); i++) {
            if (data.equals(aftermeal.get(i))) {
                k = i;
            }
        }
        return k;
    }

    public int getBloodSugar(String data) {
        int k = 0;
        for (int i = 0; i < BloodSugar.size(); i++) {
            if (data.equals(BloodSugar.get(i))) {
                k = i;
            }
        }
        return k;
    }


    /**
     * Same scan over the systolic list; "200" is not present, so it yields 0 and the picker shows
     * "80".
     */
    public int getHighposint(String data) {
        int k = 0;
        for (int i = 0; i < highBloodPerssure.size(); i++) {
            if (data.equals(highBloodPerssure.get(i))) {
                k = i;
            }
        }
        return k;
    }

    public int getLowposint(String data) {
        int k = 0;
        for (int i = 0; i < lowBloodPerssure.size(); i++) {
            if (data.equals(lowBloodPerssure.get(i))) {
                k = i;
            }
        }
        return k;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here because initView looks up the pickers and labels by id.
        setContentView(R.layout.activity_blood_sugar_pressure);
    }

    /**
     * Builds the intent whose extras initView reads; the keys must match those used there.
     */
    public static Intent startIntent(String id, String optionid, String arch_id, String contentstr) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("option_id", optionid);
        intent.putExtra("arch_id", arch_id);
        intent.putExtra("contentstr", contentstr);
        intent.setClass(SelreNixInstance.C(), BloodSugarAndPerssureActivity.class);
        return intent;
    }
}
