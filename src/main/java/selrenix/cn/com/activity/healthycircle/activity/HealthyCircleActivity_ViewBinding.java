/*
 * ButterKnife binding that looks up frg_circle and ll_title_parent in the activity's decor view,
 * or in a given root, and assigns them to the activity's fields; unbind clears them.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class HealthyCircleActivity_ViewBinding implements Unbinder {
    private HealthyCircleActivity target;

    @UiThread
    public HealthyCircleActivity_ViewBinding(HealthyCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthyCircleActivity_ViewBinding(HealthyCircleActivity target, View source) {
        this.target = target;

        target.frg_circle = Utils.findRequiredViewAsType(source, R.id.frg_circle, "field 'frg_circle'", FrameLayout.class);
        target.ll_title_parent = Utils.findRequiredViewAsType(source, R.id.ll_title_parent, "field 'll_title_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthyCircleActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frg_circle = null;
        target.ll_title_parent = null;
    }
}
