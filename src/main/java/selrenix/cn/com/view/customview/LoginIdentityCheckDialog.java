package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.R;

/**
 * Asks which identity to go on with: 普通用户 (onNormal) or 专家医生 (onDoctor), which also close
 * the dialog, or 取消 (onCancel).
 */
public abstract class LoginIdentityCheckDialog extends Dialog {

    public LoginIdentityCheckDialog(Context context) {
        super(context, R.style.hslib_DialogStyle_4);
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);

        TextView title = row(context, "请选择您的身份", 0xFF333333, dp);
        title.getPaint().setFakeBoldText(true);
        root.addView(title);
        TextView normal = row(context, "普通用户", 0xFF73BE36, dp);
        normal.setOnClickListener(v -> {
            onNormal();
            dismiss();
        });
        root.addView(normal);
        TextView doctor = row(context, "专家医生", 0xFF73BE36, dp);
        doctor.setOnClickListener(v -> {
            onDoctor();
            dismiss();
        });
        root.addView(doctor);
        TextView cancel = row(context, "取消", 0xFF999999, dp);
        cancel.setOnClickListener(v -> onCancel());
        root.addView(cancel);

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    private static TextView row(Context context, String text, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        return tv;
    }

    /** The user goes on as an ordinary user. */
    public abstract void onNormal();

    /** The user goes on as an expert (doctor). */
    public abstract void onDoctor();

    /** The user cancelled; the subclass decides whether to dismiss. */
    public abstract void onCancel();
}
