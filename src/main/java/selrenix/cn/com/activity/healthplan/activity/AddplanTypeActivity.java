/*
 * Lets the user pick one of six plan categories. Each button opens AddHealthPlanTypeActivity with
 * its type code, 1 to 6, under request code 1123. When that screen returns OK, this screen returns
 * OK too and closes, so finishing a plan drops the user back past the category list.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

/**
 * The buttons are looked up in initView and used in initListener, so initView has to run before
 * initListener.
 */
public class AddplanTypeActivity extends BaseActivity {
    Button rb_fy,rb_ys,rb_yd,rb_zb,rb_ly,rb_sm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_plan_type);
    }

    @Override
    protected void initListener() {
        rb_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//饮食
                // Type 1 hides the sub-type row in the form; only types 2 and 4 need a sub-type
                // chosen.
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(1),1123);

            }
        });
        rb_fy.setOnClickListener(new View.OnClickListener() {//服药
            @Override
            public void onClick(View v) {
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(2),1123);

            }
        });
        rb_yd.setOnClickListener(new View.OnClickListener() {//运动
            @Override
            public void onClick(View v) {
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(3),1123);
            }
        });
        rb_ly.setOnClickListener(new View.OnClickListener() {//疗养
            @Override
            public void onClick(View v) {
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(4),1123);
            }
        });
        // Type 5 opens the form with the sub-type row hidden, like types 1, 3 and 6.
        rb_zb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(5),1123);
            }
        });
        rb_sm.setOnClickListener(new View.OnClickListener() {//睡眠
            @Override
            public void onClick(View v) {
                startActivityForResult(AddHealthPlanTypeActivity.startIntent(6),1123);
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
        // Any OK result is forwarded whatever the request code. Other results leave this screen
        // open for another choice.
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            AddplanTypeActivity.this.finish();
        }
    }

    @Override
    protected void initView() {
        setPageTitleText("选择计划类型");
        rb_fy=(Button)findViewById(R.id.rb_fy);
        rb_ys=(Button)findViewById(R.id.rb_ys);
        rb_yd=(Button)findViewById(R.id.rb_yd);
        rb_zb=(Button)findViewById(R.id.rb_zb);
        rb_ly=(Button)findViewById(R.id.rb_ly);
        rb_sm=(Button)findViewById(R.id.rb_sm);
    }

    @Override
    protected void initData() {

    }
}
