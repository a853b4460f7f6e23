/*
 * Shows a plan-evaluation form with a star rating bar, a text field and a submit button. initView
 * finds the three views and initListener registers a click listener on the button. No presenter is
 * created and no data is loaded.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.view.StarBar;

public class HealthPlanEvaluateActivity extends BaseActivity {
    StarBar starBar;
    EditText edit_evaluate;
    Button bt_submission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_health_plan);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        starBar = (StarBar) findViewById(R.id.rate_bar);
        edit_evaluate = (EditText) findViewById(R.id.edit_evaluate);
        bt_submission = (Button) findViewById(R.id.bt_submission);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Relies on bt_submission having been found in initView; if it is still null, this call
        // throws NullPointerException.
        bt_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
