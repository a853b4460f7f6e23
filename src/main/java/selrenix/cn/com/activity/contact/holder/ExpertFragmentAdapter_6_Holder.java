package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.UserHistoryActivity;
import selrenix.cn.com.activity.contact.Activity.UserInServiceActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.UtilsLog;

/**
 * First header row of an expert's contact list (ExpertFragmentPresent puts it at index 0): the
 * expert's patients, 服务中的患者 (UserInServiceActivity) and 历史患者 (UserHistoryActivity).
 * The two entries are added to the row's own layout here, so the row needs no ids of its own.
 */
public class ExpertFragmentAdapter_6_Holder extends RecyclerView.ViewHolder {
    private Context activity;

    public ExpertFragmentAdapter_6_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        if (itemView instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) itemView;
            row.addView(entry("服务中的患者", UserInServiceActivity.class), 0);
            row.addView(entry("历史患者", UserHistoryActivity.class), 1);
        }
    }

    private TextView entry(String text, final Class<?> screen) {
        TextView tv = new TextView(activity);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                activity.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsLog.e(text);
                activity.startActivity(new Intent(activity, screen));
            }
        });
        return tv;
    }

    /**
     * The row is fixed; the placeholder Friend carries nothing it shows.
     */
    public void setData(Friend friend) {
    }
}
