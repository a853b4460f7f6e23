/*
 * Binds a section header row of the group-manager settings list; the header text comes from the
 * bean's nickname field, so the adapter must put the title there.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.GroupPersonBean;

/**
 * 显示分组标题的holder
 */
public class GroupManagerSettingAdapterHolder_3 extends BaseHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    Activity activity;

    public GroupManagerSettingAdapterHolder_3(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDate(Object model) {
        // The model must be a GroupPersonBean; any other type throws ClassCastException.
        GroupPersonBean groupPerson = (GroupPersonBean) model;
        tv_title.setText(groupPerson.getNickname());
    }
}
