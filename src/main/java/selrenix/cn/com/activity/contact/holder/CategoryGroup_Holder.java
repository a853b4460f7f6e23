/*
 * Shows one category name in a list row and, when the row is tapped, opens the activity built by
 * CategoryGroupActivity.startIntent from that name. The tap reads the name stored by setDate, so
 * setDate must run before a click or the name passed is null.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.activity.CategoryGroupActivity;
import selrenix.cn.com.base.BaseHolder;

public class CategoryGroup_Holder extends BaseHolder implements View.OnClickListener {
    Activity activity;

    @BindView(R.id.tv_category_name)
    TextView tv_category_name;

    String strings;

    public CategoryGroup_Holder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object object) {
        // The cast throws ClassCastException if the adapter binds anything other than a String to
        // this row.
        strings = (String) object;
        tv_category_name.setText(strings);
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CategoryGroupActivity.startIntent(strings));
    }
}
