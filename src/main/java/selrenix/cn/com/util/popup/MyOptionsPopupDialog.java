package selrenix.cn.com.util.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.R;

/**
 * A list of options shown at the bottom of the screen with a "取消" row under it. Tapping an
 * option closes the dialog and reports its index and text to the listener.
 */
public class MyOptionsPopupDialog extends Dialog {

    private final String[] options;
    private OnOptionsItemClickedListener listener;

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which, String item);
    }

    public static MyOptionsPopupDialog newInstance(Context context, String[] options) {
        return new MyOptionsPopupDialog(context, options);
    }

    public MyOptionsPopupDialog(Context context, String[] options) {
        super(context, R.style.hslib_DialogStyle_4);
        this.options = options == null ? new String[0] : options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(buildView(context));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public MyOptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    private View buildView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (50 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < options.length; i++) {
            final int which = i;
            TextView row = row(context, options[i]);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onOptionsItemClicked(which, options[which]);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            lp.bottomMargin = 1;
            root.addView(row, lp);
        }
        TextView cancel = row(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        lp.topMargin = (int) (6 * density);
        root.addView(cancel, lp);
        return root;
    }

    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }
}
