/*
 * Declares the views of PutForwardActivity's screen: two account rows with icons and labels, an
 * amount entry with two amount labels, and a submit button. ButterKnife fills them in onCreate.
 * The lifecycle hooks are empty and loadPresenter returns null, so the screen only displays its
 * layout.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.view.customview.ClearEditText;

public class PutForwardActivity extends BaseActivity {


    /**
     * These fields are package-visible because the binding class in this package assigns them
     * directly; making them private would break that assignment.
     */
    @BindView(R.id.te_wechat_rz)
    TextView teWechatRz;
    @BindView(R.id.img_wechat_right)
    ImageView imgWechatRight;
    @BindView(R.id.wechat_prove)
    RelativeLayout wechatProve;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.te_alipay_rz)
    TextView teAlipayRz;
    @BindView(R.id.img_alipay_right)
    ImageView imgAlipayRight;
    @BindView(R.id.put_forward_money)
    ClearEditText putForwardMoney;
    @BindView(R.id.ke_put_forward_money)
    TextView kePutForwardMoney;
    @BindView(R.id.all_put_forward_money)
    TextView allPutForwardMoney;

    @BindView(R.id.alipay_prove)
    RelativeLayout alipayProve;
    @BindView(R.id.bt_put_forward)
    Button btPutForward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.put_forward_activity);
        // Must follow setContentView: binding searches the decor view and every one of these views
        // is required, so binding any earlier throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

}
