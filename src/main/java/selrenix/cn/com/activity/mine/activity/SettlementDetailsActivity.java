/*
 * Detail screen for one settlement record. startIntent puts the order number and type into the
 * extras. initData sends them to getDoctorOrderDetail, and on success setData fills the price view
 * and the five ButterKnife-bound rows from the returned DetailsBean. Four other views are looked
 * up by hand in initView, and the status text there is fixed regardless of the data. A failed
 * request only shows the error message as a toast.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.CircleImageView;

public class SettlementDetailsActivity extends BaseActivity {


    TextView transaction_type;
    @BindView(R.id.payment_method)
    OrderTextView paymentMethod;
    @BindView(R.id.receiving_account)
    OrderTextView receivingAccount;
    @BindView(R.id.type_of_service)
    OrderTextView typeOfService;
    @BindView(R.id.generation_time)
    OrderTextView generationTime;
    @BindView(R.id.serial_number)
    OrderTextView serialNumber;
    TextView transaction_price;
    CircleImageView transaction_image;
    TextView transaction_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_details_activity);
        // Must come after setContentView, because the bound rows are found in the layout that call
        // inflates.
        ButterKnife.bind(this);
    }

    /**
     * The extra keys "order_num" and "order_type" must match what initData reads back with
     * getStringExtra.
     */
    public static Intent startIntent(String order_num, String type) {
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.C(), SettlementDetailsActivity.class);
        intent.putExtra("order_num", order_num);
        intent.putExtra("order_type", type);
        return intent;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    DetailsBean detailsBean;

    @Override
    protected void initData() {
        // The response is first passed through handleResponseT and then through ioTransformer; the
        // success value is cast to DetailsBean before setData runs.
        RetrofitHttp.getInstance().getDoctorOrderDetail(getIntent().getStringExtra("order_num"), getIntent().getStringExtra("order_type"))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    detailsBean = (DetailsBean) response;
                    setData();
                }, e -> {
                    toast(((Throwable) e).getMessage());
                });
    }

    private void setData() {
        // Runs only from the success callback, after detailsBean has been assigned.
        transaction_price.setText(detailsBean.getPay_real_money());

        paymentMethod.setrightText((detailsBean.getBank_name()));
        // Keeps the last four characters of the card number; for example "6222020012345678" gives
        // substring(12, 16), "5678", shown after the tail-number prefix.
        receivingAccount.setrightText(("尾号" + detailsBean.getBank_card().substring(detailsBean.getBank_card().length() - 4, detailsBean.getBank_card().length())));
        typeOfService.setrightText((detailsBean.getName()));
        // pay_time is parsed as a count of seconds and multiplied by 1000 to get milliseconds;
        // "1600000000" becomes 1600000000000 before formatting as yyyy-MM-dd HH:mm.
        generationTime.setrightText((AbDateUtil.getStringByFormat(Long.parseLong(detailsBean.getPay_time()) * 1000, "yyyy-MM-dd HH:mm")));
        serialNumber.setrightText((detailsBean.getPay_num()));
    }

    @Override
    protected void initView() {
        transaction_type = (TextView) findViewById(R.id.transaction_type);
        transaction_price = (TextView) findViewById(R.id.transaction_price);
        transaction_image = (CircleImageView) findViewById(R.id.transaction_image);
        transaction_name = (TextView) findViewById(R.id.transaction_name);

        setPageTitleText("结算明细");
        // The status label is set to the completed text here and is never changed by setData.
        transaction_type.setText("已完成");
    }
}
