/*
 * Shows the privacy settings layout, looks up a switch and a blacklist row, and registers this
 * activity as the row's click listener so that taps reach otherViewClick. loadPresenter returns
 * null instead of a presenter.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

public class PrivacySettingsActivity extends BaseActivity {

    Switch switchs;
    RelativeLayout rlblacklist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_settings);
    }

    @Override
    protected void initListener() {
        // Requires initView to have run first: rlblacklist is null until then, and this call would
        // throw NullPointerException.
        rlblacklist.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        switchs = findViewById(R.id.switch_friend_validation);

        rlblacklist = findViewById(R.id.rl_blacklist);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){

            case R.id.rl_blacklist:

                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


}
