/*
 * Lets the signed-in user bind a bank card as a settlement card. startIntent carries a card
 * number, and initView puts it in the card field and shows the user's real name or nickname.
 * Tapping the bind button looks up card info for the typed number. A non-null result is kept in
 * cardInfoBean and opens a confirmation dialog. Confirming sends that bean's number and bank name,
 * plus the user's user_uniq, to the bind call, and success closes the dialog and the activity.
 * Each request shows a progress dialog that both of its callbacks dismiss, and errors appear as a
 * toast.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.CardInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.BankCardNumEditText;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import io.reactivex.functions.Consumer;

public class BindingBackCardActivity extends BaseActivity {

    @BindView(R.id.tx_name)
    TextView txName;

    /**
     * Not annotated for ButterKnife, so it stays null until initView looks it up with
     * findViewById; initListener sets its click listener and so needs that lookup done first.
     */
    Button bt_bindings;

    @BindView(R.id.et_back_card)
    BankCardNumEditText etBackCard;
    /**
     * Card number read from the card_id extra; getStringExtra gives null if the launcher did not
     * set it.
     */
    String cardId;
    /**
     * Set by the card-info callback and read by showOkDialog and its confirm handler; each
     * successful lookup replaces it.
     */
    CardInfoBean cardInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_back_card_activity);
        ButterKnife.bind(this);
    }

    /**
     * Returns an intent aimed at this activity, carrying the card number under the same card_id
     * key that initView reads back.
     */
    public static Intent startIntent(String id) {
        Intent intent = new Intent();
        intent.putExtra("card_id", id);
        intent.setClass(SelreNixInstance.C(), BindingBackCardActivity.class);
        return intent;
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
        setPageTitleText("银行卡绑定");
        this.cardId = getIntent().getStringExtra("card_id");
        this.etBackCard.setText(cardId);
        bt_bindings = (Button) findViewById(R.id.bt_bindings);
        // Uses the real name and falls back to the nickname when the real name is null or empty,
        // since TextUtils.isEmpty treats both alike.
        txName.setText(TextUtils.isEmpty(MyApp.getMyInfo().getReal_name()) ? MyApp.getMyInfo().getNickname() : MyApp.getMyInfo().getReal_name());
    }

    @Override
    protected void initListener() {
        bt_bindings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard left open by the card field before the request starts.
                SoftKeyboardUtil.hideSoftKeyboard(BindingBackCardActivity.this);
                showDialog();
                // Sends the typed number without the spaces the formatting field shows, e.g. "1234
                // 5678 9012" is sent as "123456789012".
                RetrofitHttp.getInstance().getCardInfo(etBackCard.getTextWithoutSpace())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                dismissDialog();
                                cardInfoBean = (CardInfoBean) o;
                                // A null bean opens no dialog, so the user only sees the progress
                                // dialog close.
                                if (cardInfoBean != null) {
                                    showOkDialog();
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The error path also dismisses the progress dialog, so it does
                                // not stay up after a failed lookup.
                                dismissDialog();
                                toast(((Throwable) o).getMessage());
                                System.out.println(o.toString());
                            }
                        });
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Builds the confirmation dialog from cardInfoBean, which must be non-null here; the shown
     * caller invokes it only after the lookup returned a bean.
     */
    public void showOkDialog() {
        CommonMiddleDialog commonMiddleDialog = new CommonMiddleDialog(getWeakContext()) {

            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                // The qualified this shows the activity's progress dialog, not this dialog.
                BindingBackCardActivity.this.showDialog();

                // Binds with the number and bank name returned by the lookup, not the current text
                // of the field, so edits made after the lookup do not change what is bound.
                RetrofitHttp.getInstance().userBindCard(cardInfoBean.getCarNum(), MyApp.getMyInfo().getUser_uniq(), cardInfoBean.getBankName())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                BindingBackCardActivity.this.dismissDialog();
                                dismiss();
                                // On success this dialog is dismissed first, and then the activity
                                // finishes.
                                BindingBackCardActivity.this.finish();
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                BindingBackCardActivity.this.dismissDialog();
                                BindingBackCardActivity.this.toast(((Throwable) o).getMessage());
                                System.out.println(o.toString());
                            }
                        });

            }
        };
        commonMiddleDialog.setTextTitle("确定绑定该卡为结算卡吗？");
        commonMiddleDialog.setTv_dialog_content_one(0);
        commonMiddleDialog.setTextOnecontnet(cardInfoBean.getBankName());
        String cardNumString = cardInfoBean.getCarNum();
        // Shows the last four characters of the card number, e.g. "123456789012" gives "尾号9012"; a
        // number shorter than four characters makes substring throw.
        commonMiddleDialog.setTextOnecontnet("尾号" + cardNumString.substring(cardNumString.length() - 4, cardNumString.length()));
        commonMiddleDialog.show();
    }
}
