/*
 * Shows the result of an expert verification. At start the presenter fetches the expert record and
 * reports back through the listener field. That callback hands the bound views and the three book
 * lists from the Friend to the presenter for display. initView must run before initData, because
 * initData calls the presenter that initView creates. Pushed messages either close the screen
 * (type 104) or trigger a fresh fetch (type 115), and the submit button opens AuthenExpertActivity
 * with value_status "3".
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.listener.AuthenExpActivityPresonterListener;
import selrenix.cn.com.activity.mine.presenter.AuthenExpActivityPresonter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

public class AuthenExpActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.img_sheng_he_statue)
    ImageView img_sheng_he_statue;
    @BindView(R.id.tv_review_status)
    TextView tv_review_status;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_name_show)
    TextView tv_name_show;
    @BindView(R.id.tv_id_show)
    TextView tv_id_show;
    @BindView(R.id.tv_word_city_show)
    TextView tv_word_city_show;
    @BindView(R.id.tv_word_unit_show)
    TextView tv_word_unit_show;
    @BindView(R.id.tv_word_addredd_show)
    TextView tv_word_addredd_show;
    @BindView(R.id.recyclerview_zhiye_list)
    RecyclerView recyclerview_zhiye_list;
    @BindView(R.id.recyclerview_zige_list)
    RecyclerView recyclerview_zige_list;
    @BindView(R.id.recyclerview_zhuanye_list)
    RecyclerView recyclerview_zhuanye_list;

    AuthenExpActivityPresonter authenExpActivityPresonter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen_expert);
        // 设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initData() {
        // Relies on initView having created the presenter first, or this throws a
        // NullPointerException. The loaded record arrives later through listener.setAuthenExpInfo,
        // not as a return value.
        authenExpActivityPresonter.getExpertInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        hideTitle();
        // The listener field is set by its initializer when the activity is constructed, so it is
        // already non-null when passed here.
        authenExpActivityPresonter = new AuthenExpActivityPresonter(this, listener);
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view){
        finish();
    }

    @OnClick(R.id.tv_submit)
    void tv_submit(View view){
        UtilsLog.e("重新审核");
        Intent intent = new Intent(this, AuthenExpertActivity.class);
        // Passes value_status "3" to the editing screen. This activity is not finished, so it
        // stays underneath until a type 104 message or the close button ends it.
        intent.putExtra("value_status", "3");
        startActivity(intent);
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        // Type 104 finishes this screen and type 115 fetches the record again so the shown status
        // refreshes. Every other type is ignored.
        if ( 104 == messageModel.getType()){
            UtilsLog.e("关闭等待审核页面");
            finish();
        }else if (messageModel.getType() == 115){
            authenExpActivityPresonter.getExpertInfo();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Called by the presenter once the record is loaded. The status and text views are filled by
     * the presenter itself, while the three RecyclerViews get the zy, zg and js book lists from
     * friend, one list per view.
     */
    AuthenExpActivityPresonterListener listener = new AuthenExpActivityPresonterListener() {
        @Override
        public void setAuthenExpInfo(Friend friend) {
            authenExpActivityPresonter.set_sheng_he_statue(img_sheng_he_statue, tv_review_status, tv_reason,tv_submit);
            authenExpActivityPresonter.setInfo(tv_name_show,tv_id_show,tv_word_city_show,tv_word_unit_show,tv_word_addredd_show);
            authenExpActivityPresonter.setRecyccleData(recyclerview_zhiye_list,friend.getZy_book());
            authenExpActivityPresonter.setRecyccleData(recyclerview_zige_list,friend.getZg_book());
            authenExpActivityPresonter.setRecyccleData(recyclerview_zhuanye_list,friend.getJs_book());
        }
    };

    @Override
    protected BasePresenter loadPresenter() {
        // Returns null; this screen builds its own presenter in initView instead.
        return null;
    }
}
