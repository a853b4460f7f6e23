/*
 * Shows a full-screen, translucent menu of five options over the current screen. Any touch that
 * reaches the content view closes it. Tapping an option records a sort index with the same mapping
 * as ExpertFilterPop and then closes, with nothing reported to the caller.
 */
package selrenix.cn.com.view.popwindow;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.R;

public class ExpertLevelFilterPop extends PopupWindow implements View.OnClickListener {

    Context mContext;
    TextView iv_RankAll;
    TextView iv_RankPeople;
    TextView iv_RankAltitude;
    TextView iv_RankGood;
    TextView iv_RankPriceDown;
    int index;

    public ExpertLevelFilterPop(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_expert_level, null);
        setContentView(view);

        // A touch reaching the content view dismisses at once, already on ACTION_DOWN. Returning
        // false lets the view's normal touch handling still run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0x99999999 as ARGB is a gray at alpha 0x99, drawn behind the options across the whole
        // screen.
        setBackgroundDrawable(new ColorDrawable(0x99999999));

        iv_RankAll = view.findViewById(R.id.textView1);
        iv_RankPeople = view.findViewById(R.id.textView2);
        iv_RankAltitude = view.findViewById(R.id.textView3);
        iv_RankGood = view.findViewById(R.id.textView4);
        iv_RankPriceDown = view.findViewById(R.id.textView5);
        iv_RankAll.setOnClickListener(this);
        iv_RankPeople.setOnClickListener(this);
        iv_RankAltitude.setOnClickListener(this);
        iv_RankGood.setOnClickListener(this);
        iv_RankPriceDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Same id-to-index mapping as ExpertFilterPop: textView2 gives 2 and textView3 gives 1.
        // The index stays in the field only.
        switch (view.getId()) {
            case R.id.textView1:
                index = 0;
                break;
            case R.id.textView2:
                index = 2;
                break;
            case R.id.textView3:
                index = 1;
                break;
            case R.id.textView4:
                index = 3;
                break;
            case R.id.textView5:
                index = 4;
                break;
        }
        dismiss();
    }
}
