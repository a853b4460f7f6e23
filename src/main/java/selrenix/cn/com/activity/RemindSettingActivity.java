/*
 * Shows a settings page with three switches and sets the first one from whether the app may post
 * notifications. The switches are looked up in initView, but initListener attaches a listener to
 * the voice switch, so the base class must call initView before initListener. The notification
 * check goes through AppOpsManager by reflection.
 */
package selrenix.cn.com.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RemindSettingActivity extends BaseActivity {

    Switch switchmsg;
    Switch switchvoice;
    Switch switchshock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_set_activity);
    }


    @Override
    protected void initListener() {
        switchvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        setPageTitleText("\u63d0\u9192\u8bbe\u7f6e");
        switchmsg = findViewById(R.id.switch_msg);
        switchshock = findViewById(R.id.switch_shock);
        switchvoice = findViewById(R.id.switch_voice);

        // Only the message switch is set from a system setting. The shock and voice switches keep
        // whatever checked state the layout gives them.
        switchmsg.setChecked(isNotificationEnable(getWeakContext()));

    }

    /**
     * 通过反射调用 AppOpsManager.checkOpNoThrow 判断通知是否开启，反射失败时视为开启
     */
    private boolean isNotificationEnable(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored,
            // and the read yields the op code given to checkOpNoThrow.
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returned here reads as disabled.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                    .MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {
    }
}
