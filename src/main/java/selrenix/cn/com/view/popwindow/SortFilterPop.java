/*
 * Sort menu popup for ExpertsActivity offering six text options. Every option's click goes to this
 * class's onClick, which maps it to a sort index from 1 to 6, passes the option's label and index
 * to the activity's setSortFilter, then closes the popup.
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

public class SortFilterPop extends PopupWindow implements View.OnClickListener {
    ExpertsActivity mContext;
    TextView iv_RankAll;
    TextView iv_RankPeople;
    TextView iv_RankAltitude;
    TextView iv_RankGood;
    TextView iv_RankPriceDown;
    TextView iv_RankPriceUp;
    /**
     * Last chosen sort index; 0 until an option is picked, and kept between clicks.
     */
    int index;

    public SortFilterPop(ExpertsActivity context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_sort, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed 600-pixel height on an opaque white background.
        this.setHeight(600);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        iv_RankAll = view.findViewById(R.id.textView1);
        iv_RankPeople = view.findViewById(R.id.textView2);
        iv_RankAltitude = view.findViewById(R.id.textView3);
        iv_RankGood = view.findViewById(R.id.textView4);
        iv_RankPriceDown = view.findViewById(R.id.textView5);
        iv_RankPriceUp = view.findViewById(R.id.textView6);
        iv_RankAll.setOnClickListener(SortFilterPop.this);
        iv_RankPeople.setOnClickListener(SortFilterPop.this);
        iv_RankAltitude.setOnClickListener(SortFilterPop.this);
        iv_RankGood.setOnClickListener(SortFilterPop.this);
        iv_RankPriceDown.setOnClickListener(SortFilterPop.this);
        iv_RankPriceUp.setOnClickListener(SortFilterPop.this);
    }

    @Override
    public void onClick(View v) {
        // Ids follow textView1 to textView6, giving indexes 1 to 6, so tapping textView5 sends its
        // label with index 5.
        switch (v.getId()) {
            case R.id.textView1:
                index = 1;
                break;
            case R.id.textView2:
                index = 2;
                break;
            case R.id.textView3:
                index = 3;
                break;
            case R.id.textView4:
                index = 4;
                break;
            case R.id.textView5:
                index = 5;
                break;
            case R.id.textView6:
                index = 6;

                break;
        }
        // The label is read from the tapped view, and the TextView cast holds because this
        // listener is set only on the six TextViews.
        mContext.setSortFilter(((TextView) v).getText().toString(), index);
        dismiss();
    }
}
