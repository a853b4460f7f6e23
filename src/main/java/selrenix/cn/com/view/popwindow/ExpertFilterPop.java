/*
 * Offers a fixed-height sort menu for ExpertsActivity with five tappable options. Each tap maps
 * the option to a sort index, hands the option's label and index to the activity's
 * setExpertFilter, and closes the popup.
 */
package selrenix.cn.com.view.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertsActivity;

public class ExpertFilterPop extends PopupWindow implements View.OnClickListener {

    ExpertsActivity mContext;
    TextView iv_RankAll;
    TextView iv_RankPeople;
    TextView iv_RankAltitude;
    TextView iv_RankGood;
    TextView iv_RankPriceUp;
    TextView iv_RankPriceDown;
    int index;

    public ExpertFilterPop(ExpertsActivity context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_expert, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is a fixed 450 pixels, not dp, so the visible size varies with screen density.
        setHeight(450);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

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

    /**
     * Hides the first option, textView1. Calling it before the popup is shown leaves only the
     * other four options.
     */
    public void setFilterAllGone() {
        iv_RankAll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Index order differs from view order: textView2 gives 2 and textView3 gives 1, so tapping
        // the third option yields index 1.
        switch (view.getId()) {
            case R.id.textView1://综合排序
                index = 0;
                break;
            case R.id.textView2://人气最高
                index = 2;
                break;
            case R.id.textView3://地址最近
                index = 1;
                break;
            case R.id.textView4://评价最高
                index = 3;
                break;
            case R.id.textView5://价格最低
                index = 4;
                break;
        }
        // The label comes from the tapped view itself, so it follows whatever text the layout
        // shows.
        mContext.setExpertFilter(((TextView) view).getText().toString(), index);
        dismiss();
    }
}
