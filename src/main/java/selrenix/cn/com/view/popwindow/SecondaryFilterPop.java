/*
 * Filter popup whose range seek bar sets a price band and reports every change to the host
 * activity. The activity passed in must implement OnRangeChangedLisenter, since the constructor
 * casts it and throws ClassCastException otherwise. Each bar move updates the min and max labels
 * and forwards the raw bar values.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.view.RangeSeekBar;

public class SecondaryFilterPop extends PopupWindow {
    Activity mContext;
    TextView tv_RankAll;
    TextView tv_RankTopThree;
    TextView tv_RankGoodComment;
    private TextView tv_MinPrice;
    private TextView tv_MaxPrice;
    RangeSeekBar rsb_Bar;
    /**
     * The host activity, cast once in the constructor and called on every range change.
     */
    OnRangeChangedLisenter lisenter;

    public interface OnRangeChangedLisenter {
        public void onRangeChanged(float left, float right);
    }

    public SecondaryFilterPop(Activity context) {
        this.mContext = context;
        lisenter = (OnRangeChangedLisenter) mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_default_filter, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed 800-pixel height on an opaque white background.
        this.setHeight(800);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        tv_RankAll = view.findViewById(R.id.comprehensive_ranking);
        tv_RankTopThree = view.findViewById(R.id.a_first);
        tv_RankGoodComment = view.findViewById(R.id.good_comment);
        tv_MinPrice = view.findViewById(R.id.min_price);
        tv_MaxPrice = view.findViewById(R.id.max_price);
        rsb_Bar = view.findViewById(R.id.rang_fee);

        rsb_Bar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
                System.out.println(leftValue + " - " + rightValue);
                // Labels scale the bar values by 1000 and round, e.g. left 0.25 shows "250" and
                // right 1.2 shows "1200"; the listener still gets 0.25 and 1.2.
                tv_MinPrice.setText(Math.round(leftValue * 1000) + "");
                tv_MaxPrice.setText(Math.round(rightValue * 1000) + "");
                lisenter.onRangeChanged(leftValue, rightValue);
            }
        });
    }


}
