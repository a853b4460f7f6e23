/*
 * Shows a popup card with a friend's nickname, an address line, the current user's avatar and a QR
 * code image fetched from the server. The friend is the object SpUtils holds under "friendbean",
 * and its user_uniq keys the QR code request. That request starts in the constructor, and its
 * Subscription is kept so dismiss can cancel it, which stops a late result from loading into the
 * closed popup.
 */
package selrenix.cn.com.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import rx.Subscription;

public class QRCodePop extends PopupWindow {
    Context mContext;

    TextView tv_Name;
    TextView tv_Address;
    CircleImageView iv_Portrait;
    ImageView iv_QRcode;
    Friend friend;
    /**
     * Kept so dismiss can stop the pending QR code request.
     */
    private Subscription qrCodeSubscription;

    public QRCodePop(Context context, String name, String address, String avatar) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.qr_code_edit, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height in pixels, not dp, so the visible size varies with screen density.
        this.setHeight(1200);
        this.setContentView(view);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Hides the send button in the qr_code_edit layout; this popup only displays.
        view.findViewById(R.id.send_out_qr).setVisibility(View.GONE);
        tv_Name = view.findViewById(R.id.rc_user_name);
        tv_Address = view.findViewById(R.id.rc_user_adress);
        iv_Portrait = view.findViewById(R.id.pr_code_avatar);
        iv_QRcode = view.findViewById(R.id.image_qr_code);
        // Precondition: a Friend must be stored under this key, or getNickname below fails on
        // null.
        friend = (Friend) SpUtils.getObject("friendbean");
        tv_Name.setText(friend.getNickname());
        tv_Address.setText(address);
        // Disk caching is off, so the avatar is downloaded on each open; the same drawable covers
        // loading and failure.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_user_normal)
                .error(R.drawable.icon_user_normal)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load("https://media.example" + MyApp.getMyInfo().getAvatar())
                .apply(options)
                .into(iv_Portrait);
        // The server returns a path relative to the media host; on failure the error is only
        // printed and the QR image stays empty.
        qrCodeSubscription = RetrofitHttp.getInstance()
                .getqrcode(friend.getUser_uniq())
                .compose(RetrofitHandler.<String>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(pic -> {
                    Glide.with(mContext).load("https://media.example" + pic.toString()).into(iv_QRcode);
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Skips the unsubscribe when the request has already finished or been cancelled.
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
    }
}
