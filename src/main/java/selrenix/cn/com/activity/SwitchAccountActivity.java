/*
 * Shows the account stored in shared preferences under friendbean, and lets the user start a new
 * login from it. initView binds the avatar, phone and name views, and initListener makes the
 * switch row open NewLoginActivity. onResume reloads the stored Friend each time the screen comes
 * back to the front, so a login finished on the next screen shows up on return.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;

public class SwitchAccountActivity extends BaseActivity {

    ImageView account_image1;
    LinearLayout ll_switch;
    TextView account_phone, account_name;
    Friend friend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_account_activity);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        account_image1 = findViewById(R.id.account_image1);
        account_phone = findViewById(R.id.account_phone);
        account_name = findViewById(R.id.account_name);
        ll_switch = findViewById(R.id.ll_switch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate so the values refresh after the login screen
        // closes. The getters are called directly, so a stored object is expected here.
        friend = (Friend) SpUtils.getObject("friendbean");
        // The avatar field holds a path that is appended to a fixed image host. When a field is
        // empty, its view keeps what it showed before.
        if (!StringUtils.isEmpty(friend.getAvatar())) {
            ImgUtils.gildeOptions(getWeakContext(), "https://images.example" + friend.getAvatar(), account_image1);
        }
        if (!StringUtils.isEmpty(friend.getLogin_name())) {
            account_phone.setText(friend.getLogin_name());
        }
        if (!StringUtils.isEmpty(friend.getNickname())) {
            account_name.setText(friend.getNickname());
        }
    }

    @Override
    protected void initListener() {
        ll_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen starts on top, so this screen stays in the back stack and
                // refreshes in onResume when it returns.
                startActivity(NewLoginActivity.startIntent());
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
