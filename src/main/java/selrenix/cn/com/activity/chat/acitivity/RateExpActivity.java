/*
 * Shows a rating already given for an expert's order, in read-only form. initView reads the
 * ExpertInfoBean and user_id from the intent. initData then fetches the user's profile, and only
 * after that succeeds does it fetch the rating. The rating text and star value fill the views. The
 * status bar is made transparent, and the title is padded down on newer Android versions.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ExpertInfoBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.RateInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.StarBar;

public class RateExpActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.sb_rate_bar)
    StarBar sb_rate_bar;

    @BindView(R.id.tv_rate_content)
    TextView tv_rate_content;


    /**
     * Set from the profile response. Nothing in this class reads it afterward.
     */
    private Friend friendUser = null;

    /**
     * Supplies the order id for the rating request, so the intent must include it.
     */
    ExpertInfoBean expertInfoBean;
    String user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_expert);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 此处写 在5.0 之上的操作
            StatusBarUtil.setStatusBarUpperAPI21(this);
            // 将页面内容移动到状态栏下面
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 此处写 在4.4 之上的 4.X版本的操作
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }

    }

    @Override
    protected void initData() {
        // Begins the request chain: the profile first, then the rating.
        getPerson();
    }

    @Override
    protected void initView() {
        hideTitle();
        // A missing "expertInfoBean" extra leaves this null, and getRateInfo then throws when it
        // reads the order id.
        expertInfoBean = (ExpertInfoBean) getIntent().getSerializableExtra("expertInfoBean");
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View v) {
        finish();
    }

    /**
     * 获取用户信息, 成功后再获取评价信息
     */
    private void getPerson() {
        // The current user's own ids are sent along with the other user's id. The rating request
        // runs only in the success branch, so a failed profile fetch just prints the error and the
        // rating never loads.
        RetrofitHttp.getInstance().getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), user_id)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    friendUser = (Friend) o;
                    getRateInfo();
                }, o -> System.out.println(o.toString()));
    }


    /**
     * 获取评价信息
     */
    private void getRateInfo() {
        // The user type and the order id from the intent decide which rating comes back.
        RetrofitHttp.getInstance().getRateInfo(MyApp.getMyInfo().getUser_uniq(), user_id, MyApp.getMyInfo().getType(), expertInfoBean.getOrder_id())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    RateInfoBean rateInfoBean = (RateInfoBean) o;
                    tv_rate_content.setText(rateInfoBean.getContent());
                    // The grade string must parse as a float. For example, "4.5" sets 4.5 stars.
                    sb_rate_bar.setStarMark(Float.parseFloat(rateInfoBean.getGrade()));
                    sb_rate_bar.setClickable(false);
                }, o -> ToastUtil.setToast("获取评价失败"));
    }
}
