/*
 * Builds a share Dialog from a layout resource and sends taps on its cancel and share TextViews to
 * one ShareClickListener. The three buildDialog overloads all end in the six-argument one. The two
 * shorter ones take gravity, height and width from the instance fields, and differ only in the
 * animation style they pass. Each click handler reads shareClickListener at the moment of the tap,
 * so setOnShareClickListener may be called before or after buildDialog. While the listener is
 * null, taps do nothing.
 */
package selrenix.cn.com.share.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import selrenix.cn.com.R;

/**
 * 支持多种加载方式的Dialog<br/>
 * <p/>
 * 默认居中显示,也可以自定义高度宽度和出现在屏幕的位置
 */
public class ShareDialogUtil {

    /**
     * Holds the dialog built most recently; each buildDialog call replaces it, so one instance
     * keeps track of only its last dialog.
     */
    private Dialog dialog;
    /**
     * Read by every click handler when the tap happens; a null value makes the taps do nothing.
     */
    private ShareClickListener shareClickListener;

    /**
     * 默认居中
     */
    private int GRAVITY_POSITION = Gravity.CENTER;
    /**
     * 默认style
     */
    private int ANIMSTYLE = R.style.share_dialog_anim;

    //默认为自适应

    private int hight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Together with hight, this is the size the two short overloads pass on; WRAP_CONTENT lets the
     * window size itself to the inflated layout.
     */
    private int Width = ViewGroup.LayoutParams.WRAP_CONTENT;


    /**
     * <pre>
     *
     *     加载自定义Dialog  居中,不设置进入退出动画
     *
     * @param context  上下文对象
     * @param id 自定义dialog的layout资源文件id
     *
     * </pre>
     */
    public Dialog buildDialog(Context context, int id) {
        // Passes 0 as the animation style, with the default gravity and WRAP_CONTENT size from the
        // fields.
        return buildDialog(context, id, GRAVITY_POSITION, 0, hight, Width);
    }


    /**
     * <pre>
     *
     *     加载自定义Dialog 居中,可以设置进入退出的动画
     *
     * @param context  上下文对象
     * @param id  layout资源文件
     * @param AnimStyle 动画资源id
     *
     *
     * </pre>
     */
    public Dialog buildDialog(Context context, int id, int AnimStyle) {
        return buildDialog(context, id, GRAVITY_POSITION, AnimStyle, hight, Width);
    }

    /**
     * <pre>
     *
     * 加载自定义Dialog 可以设置动画风格、dialog出现的位置和宽高
     * @param context  上下文对象
     * @param id
     * @param position
     * @param AnimStyle
     * @param hight
     * @param width
     * </pre>
     */

    public Dialog buildDialog(Context context, int id, int position, int AnimStyle, int hight, int width) {


        // Every dialog gets the ShareDialogTheme style whatever the arguments; only the animation,
        // gravity and size can be configured.
        dialog = new Dialog(context, R.style.ShareDialogTheme);
        View view = View.inflate(context, id, null);
        // The content view must be set before the findViewById lookups below, because they search
        // this dialog's view tree.
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();

        dialogWindow.setWindowAnimations(AnimStyle);
        dialogWindow.setGravity(position);
        // Window.setLayout takes width first and height second, the reverse of this method's
        // parameter order.
        dialogWindow.setLayout(width, hight);


        //cancel
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.btn_cancel_share);
        // The layout passed as id must contain every view id looked up here, since each lookup
        // result is dereferenced without a null check.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check in each handler lets the dialog be shown before a listener is
                // attached.
                if (shareClickListener != null) {
                    shareClickListener.cancel();

                }
            }
        });


        //羊务先
        TextView tv_yangwuxian = (TextView) dialog.findViewById(R.id.tv_share_yangwuxian);
        tv_yangwuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareYangWuXian();

            }
        });


        //羊务先朋友圈
        TextView tv_yangwuxian_circle = (TextView) dialog.findViewById(R.id.tv_share_yangwuxian_circle);
        tv_yangwuxian_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareYangWuXianCircle();

            }
        });

        //微信

        TextView tv_wechat = (TextView) dialog.findViewById(R.id.tv_share_wechat);
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareWeChat();
            }
        });

        //朋友圈
        TextView tv_wechat_circle = (TextView) dialog.findViewById(R.id.tv_share_wechat_circle);
        tv_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareWeChatCircle();
            }
        });

        //微博
        TextView tv_weibo = (TextView) dialog.findViewById(R.id.tv_share_weibo);
        tv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareWeiBo();
            }
        });

        //QQ空间
        TextView tv_qqzone = (TextView) dialog.findViewById(R.id.tv_share_qqzone);
        tv_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareQQZone();
            }
        });

        //qq
        TextView tv_qq = (TextView) dialog.findViewById(R.id.tv_share_qq);
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareQQ();
            }
        });

        //复制链接
        TextView tv_copy_link = (TextView) dialog.findViewById(R.id.tv_share_copy_link);
        tv_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null)
                    shareClickListener.shareCopyLink();
            }
        });
        // The dialog is returned without being shown; callers call show() themselves.
        return dialog;
    }


    /**
     * This can be called after buildDialog because the handlers read the field on each click; a
     * new listener replaces the old one for every dialog this instance has built.
     */
    public void setOnShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;

    }


    /**
     * One callback per tappable view in the layout; they run on the UI thread because View click
     * handlers invoke them.
     */
    public interface ShareClickListener {

        void shareYangWuXian();

        void shareYangWuXianCircle();

        void shareWeChat();

        void shareWeChatCircle();

        void shareWeiBo();

        void shareQQZone();

        void shareQQ();

        void shareCopyLink();

        void cancel();
    }
}
