/*
 * Screen where the user picks an expert kind and a sex, chooses an area of expertise and a body
 * part, enters a doctor name and submits. The activity holds only views and forwards every click
 * to ChooseExpertActivityPresenter, passing the views to act on. The presenter calls back through
 * the listener field for the area and position, and the listener asks the presenter to fill the
 * matching text view. initView creates the presenter and sets the starting choices, so clicks and
 * push messages rely on it having run.
 */
package selrenix.cn.com.activity.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.listener.ChooseExpertActivityPresenterListener;
import selrenix.cn.com.activity.mine.presenter.ChooseExpertActivityPresenter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

/****
 * 选择营养专家或者运动专家页面
 */
public class ChooseExpertActivity extends BaseActivity {

    @BindView(R.id.tv_dietitian)
    TextView tv_dietitian;
    @BindView(R.id.tv_sport)
    TextView tv_sport;

    @BindView(R.id.tv_label_men)
    TextView tv_label_men;
    @BindView(R.id.tv_label_wmen)
    TextView tv_label_wmen;
    @BindView(R.id.tv_text_main_area)
    TextView tv_text_main_area;
    @BindView(R.id.tv_text_main_position)
    TextView tv_text_main_position;

    @BindView(R.id.edt_doctor_name)
    EditText edt_doctor_name;

    @BindView(R.id.sv_content)
    ScrollView sv_content;

    ChooseExpertActivityPresenter chooseExpertActivityPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_exp_layout);
        // On API 21 and later the layout runs under a transparent status bar with dark icons, and
        // the scroll view is padded by the status bar height so its top stays visible; API 19 and
        // 20 get a separate setup, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            sv_content.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void onTitleLeftImgClick() {
        super.onTitleLeftImgClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        hideTitle();
        // The listener field is already set here, because field initializers run when the activity
        // is constructed.
        chooseExpertActivityPresenter = new ChooseExpertActivityPresenter(listener, this);
        // Starts with the dietitian option (3, the same value its click passes) and the male
        // option (1) selected.
        chooseExpertActivityPresenter.setMedical_type(tv_dietitian, tv_sport, 3);
        chooseExpertActivityPresenter.selectSex(tv_label_men, tv_label_wmen, 1);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_dietitian)
    void tv_dietitian(View view) {
        UtilsLog.e("营养专家");
        chooseExpertActivityPresenter.setMedical_type(tv_dietitian, tv_sport, 3);
    }

    @OnClick(R.id.tv_sport)
    void tv_sport(View view) {
        UtilsLog.e("运动专家");
        // The sport option passes 4, where the dietitian option passes 3; both labels are passed
        // each time.
        chooseExpertActivityPresenter.setMedical_type(tv_dietitian, tv_sport, 4);
    }

    @OnClick(R.id.tv_label_men)
    void tv_label_men(View view) {
        UtilsLog.e("男");
        chooseExpertActivityPresenter.selectSex(tv_label_men, tv_label_wmen, 1);
    }

    @OnClick(R.id.tv_label_wmen)
    void tv_label_wmen(View view) {
        UtilsLog.e("女");
        // Sex value 2 here against 1 for the male label; both labels are passed on every call.
        chooseExpertActivityPresenter.selectSex(tv_label_men, tv_label_wmen, 2);
    }

    @OnClick(R.id.rl_doctor_main_area)
    void rl_doctor_main_area(View view) {
        UtilsLog.e("擅长领域");
        chooseExpertActivityPresenter.rl_doctor_main_area();
    }

    @OnClick(R.id.rl_doctor_main_position)
    void rl_doctor_main_position(View view) {
        UtilsLog.e("主治部位");
        chooseExpertActivityPresenter.rl_doctor_main_position();
    }

    @OnClick(R.id.tv_submit)
    void tv_submit(View view) {
        UtilsLog.e("开启健康生活");
        // Passes the name EditText itself rather than a copy of its text.
        chooseExpertActivityPresenter.tv_submit(edt_doctor_name);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Callback handed to the presenter's constructor; each method passes one of this activity's
     * text views back to the presenter, so the chosen area or position is written through the
     * presenter.
     */
    ChooseExpertActivityPresenterListener listener = new ChooseExpertActivityPresenterListener() {
        @Override
        public void set_shang_chang_ling_yu() {
            chooseExpertActivityPresenter.tv_text_main_area(tv_text_main_area);
        }

        @Override
        public void set_zhu_zhi_bu_wei() {
            chooseExpertActivityPresenter.tv_text_main_position(tv_text_main_position);
        }
    };

    /***
     * 接收推送消息，交给 presenter 处理
     */
    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Runs after the base handling and needs chooseExpertActivityPresenter to be non-null,
        // that is, initView must already have run.
        chooseExpertActivityPresenter.PushMessage(messageModel);
    }

}
