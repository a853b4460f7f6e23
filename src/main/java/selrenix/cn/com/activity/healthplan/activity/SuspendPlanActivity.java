/*
 * Stops a health plan for a reason the user picks. Four radio buttons act as one group: each
 * listener records its option number in type (1 to 4) and unchecks the other three. Options 3 and
 * 4 also show a text field. Tapping the right-hand title text submits: it requires a choice, then
 * sends updateHealthStatus for planid with status "3" and the reason. On success it returns
 * RESULT_OK and closes.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.api.SelreNixInstance;

import rx.schedulers.Schedulers;

public class SuspendPlanActivity extends BaseActivity {
    RadioButton radio_bt1,radio_bt2,radio_bt3,radio_bt4;
    EditText edit_radio3,edit_radio4;
    /**
     * 0 means no reason has been picked yet; the radio listeners set it to 1 to 4.
     */
    int type=0;
    String planid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suspnd_plan);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("停止计划");
        setPageRightText("提交");
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        // Supplied by startIntent. It is null if the screen was started without that extra.
        planid = getIntent().getStringExtra("planid");
        radio_bt1 = (RadioButton) findViewById(R.id.radio_bt1);
        radio_bt2 = (RadioButton) findViewById(R.id.radio_bt2);
        radio_bt3 = (RadioButton) findViewById(R.id.radio_bt3);
        radio_bt4 = (RadioButton) findViewById(R.id.radio_bt4);
        edit_radio3 = (EditText) findViewById(R.id.edit_radio3);
        edit_radio4 = (EditText) findViewById(R.id.edit_radio4);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // Submitting without a choice only shows a toast and sends nothing.
        if (type==0){
            ToastUtil.setToast("请选择原因");
            return;
        }
        // Reasons 1 and 2 send an empty content string. Reasons 3 and 4 send the text of their own
        // field, which may also be empty.
        String content="";
        if(type==3){
            content = edit_radio3.getText().toString();
        }else if(type==4){
            content = edit_radio4.getText().toString();
        }
        // The reason goes as a string; for example, option 3 is sent as "3" together with the text
        // typed into edit_radio3.
        RetrofitHttp.getInstance().updateHealthStatus(MyApp.getMyInfo().getUser_uniq(),planid,"3","",type+"",content)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(t -> {
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                    ToastUtil.setToast("已放弃");
                }, throwable -> {
                    // On failure the screen stays open with the error text, so the user can submit
                    // again.
                    ToastUtil.setToast(throwable.getMessage());
                });

    }

    @Override
    protected void initListener() {
        radio_bt1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other buttons fires their listeners with isChecked false. Those
                // calls do nothing, which keeps the group exclusive without loops.
                if (isChecked){
                    type=1;
                    radio_bt4.setChecked(false);
                    radio_bt3.setChecked(false);
                    radio_bt2.setChecked(false);
                    edit_radio3.setVisibility(View.GONE);
                    edit_radio4.setVisibility(View.GONE);
                }
            }
        });
        radio_bt2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type=2;
                    radio_bt1.setChecked(false);
                    radio_bt3.setChecked(false);
                    radio_bt4.setChecked(false);
                    edit_radio3.setVisibility(View.GONE);
                    edit_radio4.setVisibility(View.GONE);
                }
            }
        });
        radio_bt3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type=3;
                    radio_bt1.setChecked(false);
                    radio_bt4.setChecked(false);
                    radio_bt2.setChecked(false);
                    // Only option 3 shows edit_radio3, and its own field is hidden whenever
                    // another option is chosen.
                    edit_radio3.setVisibility(View.VISIBLE);
                    edit_radio4.setVisibility(View.GONE);
                }
            }
        });
        radio_bt4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type=4;
                    radio_bt1.setChecked(false);
                    radio_bt3.setChecked(false);
                    radio_bt2.setChecked(false);
                    edit_radio3.setVisibility(View.GONE);
                    edit_radio4.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Builds an explicit intent carrying the plan id that initView reads.
     */
    public static Intent startIntent(String planid)
    {
        Intent intent = new Intent();
        intent.putExtra("planid", planid);
        intent.setClass(SelreNixInstance.C(), SuspendPlanActivity.class);
        return intent;
    }
}
