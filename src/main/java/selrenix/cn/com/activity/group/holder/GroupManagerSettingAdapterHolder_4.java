/*
 * Turns the whole row into an add-manager button. A tap opens GroupManagerSettingSelectActivity
 * and forwards the group_chat_id extra from the hosting activity's intent. No data is bound, so
 * setDate does nothing.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import selrenix.cn.com.activity.group.activity.GroupManagerSettingSelectActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.util.UtilsLog;

/**
 * 添加管理员的按钮
 */
public class GroupManagerSettingAdapterHolder_4 extends BaseHolder implements View.OnClickListener {

    Activity activity;

    public GroupManagerSettingAdapterHolder_4(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        // The listener sits on the item view itself, so a tap anywhere in the row triggers
        // onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object model) {

    }

    @Override
    public void onClick(View v) {
        UtilsLog.e("去添加管理员");
        Intent intent = new Intent(activity, GroupManagerSettingSelectActivity.class);
        // If the host intent has no group_chat_id, null is forwarded.
        intent.putExtra("group_chat_id", activity.getIntent().getStringExtra("group_chat_id"));
        activity.startActivity(intent);
    }
}
