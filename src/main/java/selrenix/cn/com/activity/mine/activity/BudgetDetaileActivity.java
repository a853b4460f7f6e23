/*
 * Shows the detail of one income or payment record. startIntent packs an order number, an order
 * type and a display amount. initData requests the order detail with the number and type; on
 * success it stores the DetailsBean and fills the screen through setData, and on failure it only
 * shows a toast. setData branches on the order_type field, which initListener copies from the
 * intent, so that copy must happen before the response arrives. Type "1" is laid out as incoming
 * money and type "2" as outgoing, and the remaining rows are copied from the bean whatever the
 * type.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.view.OrderTextView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.DetailsBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.CircleImageView;
import io.reactivex.functions.Consumer;

public class BudgetDetaileActivity extends BaseActivity {


    @BindView(R.id.transaction_price)
    TextView transactionPrice;
    @BindView(R.id.tv_source_user_image)
    CircleImageView tvSourceUserImage;
    @BindView(R.id.tv_source_user_name)
    TextView tvSourceUserName;
    @BindView(R.id.tv_source_description)
    TextView tvSourceDescription;
    @BindView(R.id.rl_payment_method)
    OrderTextView rlPaymentMethod;
    @BindView(R.id.rl_type_of_service)
    OrderTextView rlTypeOfService;
    @BindView(R.id.rl_order_amount)
    OrderTextView rlOrderAmount;
    @BindView(R.id.rl_server_scale)
    OrderTextView rlServerScale;
    @BindView(R.id.rl_server_money_pay)
    OrderTextView rlServerMoneyPay;
    @BindView(R.id.rl_person_scale)
    OrderTextView rlPersonScale;
    @BindView(R.id.rl_person_tax_pay)
    OrderTextView rlPersonTaxPay;
    @BindView(R.id.rl_generation_time)
    OrderTextView rlGenerationTime;
    @BindView(R.id.rl_order_number)
    OrderTextView rlOrderNumber;
    @BindView(R.id.rl_serial_number)
    OrderTextView rlSerialNumber;
    @BindView(R.id.ll_difference)
    LinearLayout llDifference;
    /**
     * Order type string from the intent; setData calls equals on it, so it must be non-null by the
     * time the response arrives.
     */
    String order_type;
    /**
     * Latest response from initData; only setData reads it.
     */
    DetailsBean detailsBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.budget_details_activity);
        ButterKnife.bind(this);
    }

    /**
     * The amount is shown as given, with only a sign added by setData, so callers pass it already
     * formatted.
     */
    public static Intent startIntent(String order_num, String order_type, String Money) {
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.C(), BudgetDetaileActivity.class);
        intent.putExtra("order_num", order_num);
        intent.putExtra("order_type", order_type);
        intent.putExtra("amount", Money);
        return intent;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        // Reads both keys straight from the intent rather than from the order_type field, so this
        // request does not depend on initListener having run.
        RetrofitHttp.getInstance().getDoctorOrderDetail(getIntent().getStringExtra("order_num"), getIntent().getStringExtra("order_type"))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        detailsBean = (DetailsBean) result;
                        setData();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        toast(((Throwable) result).getMessage());
                    }
                });

    }

    private void setData() {
        // Type "1": plus sign, other party labelled as payer, llDifference shown and the method
        // fixed to bank card. Type "2": minus sign, other party labelled as payee, llDifference
        // hidden and the method taken from pay_type. Any other type skips both branches and leaves
        // those views as the layout set them.
        if (order_type.equals("1")) {
            // The avatar path from the response is appended to a fixed image host prefix before
            // loading.
            ImgUtils.gildeOptions(getWeakContext(), "https://img.appserver.example" + detailsBean.getAvatar(), tvSourceUserImage);
            // The amount comes from the intent, not the response, e.g. "100.00" is shown as
            // "+100.00".
            transactionPrice.setText("+" + getIntent().getStringExtra("amount"));
            tvSourceDescription.setText("付款人");
            llDifference.setVisibility(View.VISIBLE);
            rlPaymentMethod.setleftText("收款方式");
            rlPaymentMethod.setrightText("银行卡");
        } else if (order_type.equals("2")) {
            llDifference.setVisibility(View.GONE);
            ImgUtils.gildeOptions(getWeakContext(), "https://img.appserver.example" + detailsBean.getAvatar(), tvSourceUserImage);
            transactionPrice.setText("-" + getIntent().getStringExtra("amount"));
            tvSourceDescription.setText("收款人");
            rlPaymentMethod.setleftText("付款方式");
            // pay_type "1" shows 支付宝; any other value, including an empty one, shows 微信.
            if (detailsBean.getPay_type().equals("1")) {
                rlPaymentMethod.setrightText("支付宝");
            } else {
                rlPaymentMethod.setrightText("微信");
            }
        }
        tvSourceUserName.setText(detailsBean.getNickname());
        rlTypeOfService.setrightText(detailsBean.getName());
        rlOrderAmount.setrightText(detailsBean.getPay_real_money());
        rlServerScale.setrightText(detailsBean.getServer_scale());
        rlServerMoneyPay.setrightText(detailsBean.getServer_money_pay());
        rlPersonScale.setrightText(detailsBean.getPerson_scale());
        rlPersonTaxPay.setrightText(detailsBean.getPerson_tax_pay());
        // pay_time is in seconds and is multiplied by 1000 to get milliseconds, e.g. "1500"
        // becomes 1500000; a non-numeric value makes parseLong throw NumberFormatException.
        rlGenerationTime.setrightText(AbDateUtil.getStringByFormat(Long.parseLong(detailsBean.getPay_time()) * 1000, "yyyy-MM-dd HH:mm"));
        rlOrderNumber.setrightText(detailsBean.getOrder_num());
        rlSerialNumber.setrightText(detailsBean.getPay_num());
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Besides setting the title, this fills order_type, which setData depends on.
        setPageTitleText("交易明细详情");
        order_type = getIntent().getStringExtra("order_type");
    }


}
