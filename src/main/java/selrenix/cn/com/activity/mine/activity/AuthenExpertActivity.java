/*
 * Lets an expert enter or correct verification data: doctor id, working city, work unit, address
 * and three lists. Submission and city selection are delegated to AuthenExpertActivityPresenter.
 * initView creates the presenter and starts fetching the current record, which comes back through
 * listener.setAuthenExpInfo and is kept in friendexpert. The same listener also receives
 * single-list updates keyed by type "1"–"3" and the chosen city text. Close, back and skip share
 * one exit rule. Opened with from_activity "ChooseExpertActivity", the task is cleared and
 * HomeActivity is started. Otherwise the screen either just closes or opens AuthenExpActivity,
 * depending on the loaded review status.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.mine.listener.AuthenExpertActivityPresenterListener;
import selrenix.cn.com.activity.mine.presenter.AuthenExpertActivityPresenter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

public class AuthenExpertActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.edt_doctor_id)
    EditText edt_doctor_id;
    @BindView(R.id.tv_working_city)
    TextView tv_working_city;//工作城市
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.edt_work_unit)
    EditText edt_work_unit;
    @BindView(R.id.edt_work_adress)
    EditText edt_work_adress;

    @BindView(R.id.recyclerview_zhiye_list)
    RecyclerView recyclerview_zhiye_list;
    @BindView(R.id.recyclerview_zige_list)
    RecyclerView recyclerview_zige_list;
    @BindView(R.id.recyclerview_zhuanye_list)
    RecyclerView recyclerview_zhuanye_list;

    AuthenExpertActivityPresenter authenExpertActivityPresenter;
    /**
     * Record loaded by the presenter; it is null until setAuthenExpInfo runs, which is why the
     * close and back paths check it first.
     */
    Friend friendexpert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_authendata_activity);
        // 设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initData() {
        // Only calls setDialog with an empty message; the fetch itself was already started in
        // initView.
        setDialog("");
    }

    @Override
    protected void initView() {
        hideTitle();
        authenExpertActivityPresenter = new AuthenExpertActivityPresenter(listener, this);
        // The fetch starts here, before initData; its result lands in listener.setAuthenExpInfo.
        authenExpertActivityPresenter.getExpertInfo();
        // tv_jump stays visible only when this screen was reached from ChooseExpertActivity; any
        // other extra, or none, hides it.
        if(!"ChooseExpertActivity".equals(getIntent().getStringExtra("from_activity"))){
            tv_jump.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        // Calling equals on the literal keeps a missing extra (null) on the else branch instead of
        // throwing.
        if("ChooseExpertActivity".equals(getIntent().getStringExtra("from_activity"))){
            Intent intent = new Intent(AuthenExpertActivity.this,HomeActivity.class);
            // NEW_TASK with CLEAR_TASK empties the existing task, so HomeActivity becomes its only
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            if(friendexpert== null){
                finish();
            }else {
                // Review status "0" just closes. Any other loaded status opens AuthenExpActivity
                // to show the result.
                if (friendexpert.getReview_status().equals("0")) {
                    finish();
                } else {
                    startActivity(new Intent(this,AuthenExpActivity.class));
                }
            }
        }
        // Runs after every branch, so this screen always closes after the chosen navigation. The
        // earlier finish() calls in the null and "0" branches add nothing further.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit rule as tv_close_activity after the default back handling.
        if("ChooseExpertActivity".equals(getIntent().getStringExtra("from_activity"))){
            Intent intent = new Intent(AuthenExpertActivity.this,HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            if(friendexpert== null){
                finish();
            }else {
                if (friendexpert.getReview_status().equals("0")) {
                    finish();
                } else {
                    startActivity(new Intent(this,AuthenExpActivity.class));
                }
            }
        }
        finish();
    }

    @OnClick(R.id.tv_jump)
    void tv_jump(View view){
        UtilsLog.e("跳过");
        if("ChooseExpertActivity".equals(getIntent().getStringExtra("from_activity"))){
            Intent intent = new Intent(AuthenExpertActivity.this,HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            if (friendexpert.getReview_status().equals("0")) {
                finish();
            } else {
                startActivity(new Intent(this,AuthenExpActivity.class));
            }
        }
        finish();
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.rl_doctor_working_city)
    void rl_doctor_working_city(View view){
        UtilsLog.e("城市选择");
        // Passes the id field to setKeyboard before the presenter opens the address picker. The
        // picked value comes back through listener.setAddress into tv_working_city.
        setKeyboard(edt_doctor_id);
        authenExpertActivityPresenter.ShowSelectAddress();
    }

    @OnClick(R.id.bt_submit)
    void bt_submit(View view){
        // The presenter reads the four inputs itself at submit time; the three lists are not
        // passed in this call.
        authenExpertActivityPresenter.bt_submit(edt_doctor_id,tv_working_city,edt_work_unit,edt_work_adress);
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        // All push handling is delegated to the presenter, so which message types matter is
        // decided there.
        authenExpertActivityPresenter.PushMessage(messageModel);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    AuthenExpertActivityPresenterListener listener = new AuthenExpertActivityPresenterListener() {
        @Override
        public void setAuthenExpInfo(Friend friend) {
            // Stored before anything else so the exit paths can read the review status as soon as
            // the data arrives.
            friendexpert = friend;
            authenExpertActivityPresenter.setInfo(edt_doctor_id,tv_working_city,edt_work_unit,edt_work_adress);
            // The type strings "1", "2" and "3" tie each RecyclerView to its list.
            // setRecycleViewData below uses the same mapping to refresh a single list.
            authenExpertActivityPresenter.setRecyccleData(recyclerview_zhiye_list,friend.getZy_book(),"1");
            authenExpertActivityPresenter.setRecyccleData(recyclerview_zige_list,friend.getZg_book(),"2");
            authenExpertActivityPresenter.setRecyccleData(recyclerview_zhuanye_list,friend.getJs_book(),"3");
        }

        @Override
        public void setRecycleViewData(String type, List<String> list) {
            // Any type other than "1", "2" or "3" is ignored.
            switch (type){
                case "1":
                    authenExpertActivityPresenter.setRecyccleData(recyclerview_zhiye_list,list,type);
                    break;
                case "2":
                    authenExpertActivityPresenter.setRecyccleData(recyclerview_zige_list,list,type);
                    break;
                case "3":
                    authenExpertActivityPresenter.setRecyccleData(recyclerview_zhuanye_list,list,type);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void setAddress(String address) {
            tv_working_city.setText(address);
        }
    };

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
