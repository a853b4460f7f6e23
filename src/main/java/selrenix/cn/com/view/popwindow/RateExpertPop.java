/*
 * Popup with a star bar and a commit button; tapping commit reads the current star mark into
 * rateNum as text, then calls rateExpert.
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
import selrenix.cn.com.view.StarBar;

public class RateExpertPop extends PopupWindow {
    private Activity mActivity;
    StarBar sb_StarBar;
    TextView tv_Commit;

    public RateExpertPop(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_rate_expert, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed 500-pixel height, full parent width.
        this.setHeight(500);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sb_StarBar = view.findViewById(R.id.rate_bar);
        tv_Commit = view.findViewById(R.id.rate_commit);
        tv_Commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns whatever getStarMark returns into its string form.
                rateNum = sb_StarBar.getStarMark() + "";
                System.out.println("rateNum : " + rateNum);
                rateExpert();
            }
        });
    }

    /**
     * Latest submitted rating as text; null until commit is first tapped.
     */
    String rateNum;

    private void rateExpert() {
    }

}
