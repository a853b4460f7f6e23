/*
 * Forwarding screen: onCreate starts PermissionActivity with "bottom_positon" set to 2 and
 * finishes immediately, so no layout is set and the BaseActivity hooks stay empty.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.PermissionActivity;

public class ShortCutItem_1_Activity extends BaseActivity {
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, PermissionActivity.class);
        // The key is spelled exactly as the receiving screen must read it.
        intent.putExtra("bottom_positon", 2);
        startActivity(intent);
        // Finishing right away keeps this activity off the back stack.
        finish();
    }
}
