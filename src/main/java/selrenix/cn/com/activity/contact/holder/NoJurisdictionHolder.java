/*
 * Draws a row whose height is a fraction of the screen height, with one text view that opens the
 * system permission settings through PermissionUtils. Everything is set up in setDate, and its
 * argument is ignored.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.util.PermissionUtils;
import selrenix.cn.com.util.ScreenUtils;

public class NoJurisdictionHolder extends BaseHolder {
    Activity activity ;
    TextView tv_set_jurisdiction ;

    float scale;
    public NoJurisdictionHolder(@NonNull View itemView, Activity activity, float scale) {
        super(itemView);
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public void setDate(Object o) {
        PermissionUtils permissionUtils = new PermissionUtils(activity);
        tv_set_jurisdiction = (TextView) itemView.findViewById(R.id.tv_set_jurisdiction);
        // For example, a scale of 0.5 on a screen 1920 pixels high gives a row 960 pixels tall.
        // The row must already have layout params, or this throws.
        itemView.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight(activity) * scale);
        tv_set_jurisdiction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.e("点击去开启");
                permissionUtils.go_system_permission();
            }
        });
    }
}
