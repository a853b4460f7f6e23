package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import selrenix.cn.com.R;

/**
 * 底部公用dialog: up to three menu rows and a cancel row, shown at the bottom of the screen.
 * Menu three starts hidden and shows only after setMenuThereTextVisibility(View.VISIBLE). No row
 * dismisses the dialog by itself; the subclass decides in its callbacks.
 */
public abstract class CommonBottomDialog extends Dialog {

    private final Context context;
    private TextView tvMenuOne, tvMenuTwo, tvMenuThere, tvCancel;

    public CommonBottomDialog(Context context) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_common_bottom, null);
        setContentView(view);
        tvMenuOne = (TextView) view.findViewById(R.id.tv_bottom_dialog_menu_one);
        tvMenuTwo = (TextView) view.findViewById(R.id.tv_bottom_dialog_menu_two);
        tvMenuThere = (TextView) view.findViewById(R.id.tv_bottom_dialog_menu_there);
        tvCancel = (TextView) view.findViewById(R.id.tv_bottom_dialog_cancel);
        tvMenuThere.setVisibility(View.GONE);

        tvMenuOne.setOnClickListener(v -> onMenuOne());
        tvMenuTwo.setOnClickListener(v -> onMenuTwo());
        tvMenuThere.setOnClickListener(v -> onMenuThere());
        tvCancel.setOnClickListener(v -> onCancel());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setMenuOneText(String text) {
        tvMenuOne.setText(text);
    }

    public void setMenuTwoText(String text) {
        tvMenuTwo.setText(text);
    }

    public void setMenuThereText(String text) {
        tvMenuThere.setText(text);
    }

    public void setCanelText(String text) {
        tvCancel.setText(text);
    }

    /** Takes a colour resource id, e.g. R.color.color_red. */
    public void setMenuOneTextColor(int colorRes) {
        tvMenuOne.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setMenuTwoTextColor(int colorRes) {
        tvMenuTwo.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setMenuThereTextColor(int colorRes) {
        tvMenuThere.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Takes a View visibility constant. */
    public void setMenuOneTextVisibility(int visibility) {
        tvMenuOne.setVisibility(visibility);
    }

    public void setMenuTwoTextVisibility(int visibility) {
        tvMenuTwo.setVisibility(visibility);
    }

    public void setMenuThereTextVisibility(int visibility) {
        tvMenuThere.setVisibility(visibility);
    }

    public abstract void onMenuOne();

    public abstract void onMenuTwo();

    public abstract void onMenuThere();

    public abstract void onCancel();
}
