/*
 * Settings page titled 资料设置 that routes four row clicks, for remark, sharing, complaint and
 * deletion, to a PeopleSourceSettingActivityPresent. initView creates the presenter and keeps it
 * in present; loadPresenter does not return it and returns null.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.PeopleSourceSettingActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.UtilsLog;

public class PeopleSourceSettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_source_setting);
    }

    /**
     * Each click handler calls into this field, so clicks must not arrive before initView has
     * created it.
     */
    PeopleSourceSettingActivityPresent present;

    @Override
    protected void initView() {
        setPageTitleText("资料设置");
        present = new PeopleSourceSettingActivityPresent(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    /**
     * Each handler logs its action label and delegates to the presenter method of the same name;
     * the clicked view is not used.
     */
    @OnClick(R.id.cl_set_nick_name)
    protected void cl_set_nick_name(View view) {
        UtilsLog.e("设置备注");
        present.cl_set_nick_name();
    }

    @OnClick(R.id.cl_share_friend)
    protected void cl_share_friend(View view) {
        UtilsLog.e("分享好友");
        present.cl_share_friend();

    }

    @OnClick(R.id.cl_tou_shu)
    protected void cl_tou_shu(View view) {
        UtilsLog.e("投诉");
        present.cl_tou_shu();

    }

    @OnClick(R.id.tv_delete_friend)
    protected void tv_delete_friend(View view) {
        UtilsLog.e("删除好友");
        present.tv_delete_friend();
    }
}
