package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.Friend;

/**
 * Empty-list row of the contact list (ExpertFragmentAdapter's fallback for empty_type 10 and any
 * type it does not know): the "no contacts" picture, taking 45% of the screen height like the
 * adapter's other no-data rows.
 */
public class ExpertFragmentAdapter_empty_Holder extends RecyclerView.ViewHolder {
    private Context activity;
    private ImageView img_no_data;

    public ExpertFragmentAdapter_empty_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        img_no_data = itemView.findViewById(R.id.img_no_data);
    }

    public void setData(Friend friend) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            lp.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.45f);
        }
        if (img_no_data != null) {
            img_no_data.setImageResource(R.drawable.icon_contact_on_friend);
        }
    }
}
