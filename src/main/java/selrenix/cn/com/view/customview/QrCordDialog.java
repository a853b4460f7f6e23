/*
 * Shows the signed-in user's name, avatar and a QR code in a centered dialog. The constructor does
 * all the work through initView: it fills the texts from MyApp.getMyInfo(), loads the avatar, and
 * starts a request for the QR image path, whose result is loaded into iv_QRcode when it arrives.
 * dismiss ends that request's subscription so a late reply no longer reaches the dialog.
 */
package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;

import rx.Subscription;

public class QrCordDialog extends Dialog {
    private Context context;
    TextView tv_Name,tv_Address,qr_explain;
    ImageView iv_QRcode;
    CircleImageView iv_Portrait;
    private Subscription qrCodeSubscription;
    public QrCordDialog(Context context) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        initView();
    }
    private void initView() {
        View view = View.inflate(context, R.layout.qr_cord_dialog, null);
        setContentView(view);
        tv_Name=view.findViewById(R.id.rc_user_name);
        tv_Address=view.findViewById(R.id.rc_user_adress);
        iv_Portrait=view.findViewById(R.id.pr_code_avatar);
        iv_QRcode=view.findViewById(R.id.image_qr_code);
        qr_explain=view.findViewById(R.id.qr_explain);
        tv_Name.setText(MyApp.getMyInfo().get_nike_name());
        // Type "1" marks a member and gets the add-a-friend prompt; every other type is treated as
        // a dietitian and gets the consult prompt.
        if (MyApp.getMyInfo().getType().equals("1")){//会员
            qr_explain.setText("扫一扫二维码，加我养无限好友吧～");
        }else {//营养师
            qr_explain.setText("扫一扫二维码，在养无限咨询我吧～");
        }
        tv_Address.setText("");
        ImgUtils.gildeOptions(context, "https://cdn.example" + MyApp.getMyInfo().getAvatar(), iv_Portrait);
        // The request is keyed by the user's unique id; errors are only printed, and on success
        // the value's string form is appended to the same image host the avatar uses.
        qrCodeSubscription = RetrofitHttp.getInstance().getqrcode(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    ImgUtils.gildeOptions(context, "https://cdn.example"+o.toString(), iv_QRcode);
                },o-> System.out.println( o.toString()));
        // Centered, full width, and only as tall as its content.
        WindowManager.LayoutParams attributes =getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
    }

}
