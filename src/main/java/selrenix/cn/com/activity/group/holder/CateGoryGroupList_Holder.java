/*
 * Shows one group in a category list and opens its detail screen on tap. setDate caches the
 * CategoryGroupBean and fills the icon, name, summary and member count. onClick reads that cached
 * bean, so setDate must run before a click is handled.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.CategoryGroupBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class CateGoryGroupList_Holder extends BaseHolder implements View.OnClickListener {

    @BindView(R.id.group_image)
    CircleImageView group_image;
    @BindView(R.id.group_name)
    TextView group_name;
    @BindView(R.id.group_content)
    TextView group_content;
    @BindView(R.id.group_number)
    TextView group_number;
    CategoryGroupBean categoryGroupBean;
    Activity activity;

    public CateGoryGroupList_Holder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        // The method reference to this holder's own onClick has the same effect as passing this.
        itemView.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Starts GroupInfoNotInsideActivity with the cached group id under the extra key "con_id".
        activity.startActivity(new Intent(activity, GroupInfoNotInsideActivity.class).putExtra("con_id", categoryGroupBean.getGroup_id()));
    }

    @Override
    public void setDate(Object object) {
        categoryGroupBean = (CategoryGroupBean) object;

        ImgUtils.gildeOptionsGroupIcon(activity, "https://img.example" + categoryGroupBean.getGroup_pic(), group_image);
        group_name.setText(categoryGroupBean.getGroup_name());

        group_content.setText(categoryGroupBean.getGroup_summary());
        // The count is joined with a unit suffix, e.g. a count of 15 gives "15人".
        group_number.setText(categoryGroupBean.getCount() + "人");
    }
}
