/*
 * A centred dialog built from one inflated layout with a title, two content lines, and OK and
 * cancel buttons; subclasses supply what the two buttons do. The constructor builds every view
 * through initView, so the setters below can be called as soon as construction returns. The window
 * is centred, its width set to 70% of the screen width, and its height wraps the content.
 */
package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import selrenix.cn.com.R;

/**
 * 居中公用dialog
 */
public abstract class CommonMiddleDialog extends Dialog {

    /**
     * Kept only so initView can inflate the layout with it.
     */
    private Context context;
    private TextView tv_dialog_common_title, tv_dialog_common_content,tv_dialog_content_one;

    TextView tv_dialog_common_cancel;
    TextView tv_dialog_common_ok;

    View lineCancel;

    /**
     * initView runs inside this constructor, so every view field is already set when a subclass
     * constructor body starts.
     */
    public CommonMiddleDialog(Context context) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        initView();
    }

    public void setTv_dialog_common_cancel(String str) {
        tv_dialog_common_cancel.setText(str);
    }
    /**
     * Takes a View visibility constant such as View.GONE and applies it to both the cancel button
     * and its divider line, so hiding cancel leaves no stray line.
     */
    public void setTv_dialog_common_cancelV(int ss) {
        tv_dialog_common_cancel.setVisibility(ss);
        lineCancel.setVisibility(ss);
    }
    /**
     * Takes a visibility constant, not text; use setTextOnecontnet to change the text of this
     * line.
     */
    public void setTv_dialog_content_one(int str) {
        tv_dialog_content_one.setVisibility(str);
    }

    public void setTv_dialog_common_ok(String str) {
        tv_dialog_common_ok.setText(str);
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width from the default display's metrics is used only to size the dialog
        // below.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        View view = View.inflate(context, R.layout.commonmiddle_dialog, null);
        setContentView(view);
        lineCancel = view.findViewById(R.id.line_dialog_common_cancel);
        tv_dialog_common_title = (TextView) view.findViewById(R.id.tv_dialog_common_title);
        tv_dialog_common_content = (TextView) view.findViewById(R.id.tv_dialog_common_content);
        tv_dialog_common_cancel = (TextView) view.findViewById(R.id.tv_dialog_common_cancel);
        tv_dialog_common_ok = (TextView) view.findViewById(R.id.tv_dialog_common_ok);
        tv_dialog_content_one = (TextView) view.findViewById(R.id.tv_dialog_content_one);

        // Neither listener dismisses the dialog; each onOkClick or onCheckClick implementation
        // decides whether to call dismiss.
        tv_dialog_common_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClick();
            }
        });
        // The cancel button reports through onCheckClick.
        tv_dialog_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckClick();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is truncated to whole pixels: on a 1080-pixel-wide screen, (int) (1080 * 0.7)
        // = 756.
        params.width = (int) (width * 0.7);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setTextTitle(String str) {
        tv_dialog_common_title.setText(str);
    }

    public void setTextcontnet(String str) {
        tv_dialog_common_content.setText(str);
    }
    public void setTextOnecontnet(String str) {
        tv_dialog_content_one.setText(str);
    }

    public void setTextcancel(String str) {
        tv_dialog_common_cancel.setText(str);
    }

    public void setTextok(String str) {
        tv_dialog_common_ok.setText(str);
    }

    /**
     * 确定按钮点击回调
     */
    public abstract void onOkClick();

    /**
     * 取消按钮点击回调
     */
    public abstract void onCheckClick();
}
