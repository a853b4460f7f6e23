package selrenix.cn.com.activity.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One "label: value" line of an order or bill detail page, e.g. 订单编号 … 20190101. The label
 * comes from the layout's android:text (or setleftText), the value from setrightText.
 */
public class OrderTextView extends LinearLayout {
    private TextView tv_left;
    private TextView tv_right;

    public OrderTextView(Context context) {
        this(context, null);
    }

    public OrderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(pad, pad / 2, pad, pad / 2);
        }

        tv_left = new TextView(context);
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_left.setTextColor(Color.parseColor("#878787"));
        addView(tv_left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tv_right = new TextView(context);
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_right.setTextColor(Color.parseColor("#4A4A4A"));
        tv_right.setGravity(Gravity.END);
        addView(tv_right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence label = a.getText(0);
            a.recycle();
            if (label != null) {
                tv_left.setText(label);
            }
        }
    }

    public void setleftText(CharSequence text) {
        tv_left.setText(text);
    }

    public void setrightText(CharSequence text) {
        tv_right.setText(text);
    }
}
