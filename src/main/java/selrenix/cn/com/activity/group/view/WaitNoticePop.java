package selrenix.cn.com.activity.group.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import selrenix.cn.com.R;

/**
 * Full-screen notice shown after a request to join a group was sent: it waits for the group
 * owner's review. "知道了" or a tap outside the box closes it.
 */
public class WaitNoticePop extends PopupWindow {

    public WaitNoticePop(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_wait_notice, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The same grey dim as ApplyJoinGroupPop.
        setBackgroundDrawable(new ColorDrawable(0x99999999));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on the box itself do not close it; only the button and the dimmed area do.
        view.findViewById(R.id.ll_wait_notice).setOnClickListener(null);
        view.findViewById(R.id.ll_wait_notice).setClickable(true);
        view.findViewById(R.id.tv_wait_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
