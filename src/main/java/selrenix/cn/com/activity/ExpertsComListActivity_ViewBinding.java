/*
 * Connects ExpertsComListActivity to its layout: it looks up the title bar and list views inside a
 * root view and stores them in the activity's fields, then sends clicks on the close view to
 * tv_close_activity. unbind reverses this by clearing those fields and the click listener, and it
 * can run only once.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import selrenix.cn.com.R;

/*专家点评列表*/
public class ExpertsComListActivity_ViewBinding implements Unbinder {
    private ExpertsComListActivity target;
    /**
     * Keeps the close view so unbind can remove its click listener.
     */
    private View view2131298445;

    @UiThread
    public ExpertsComListActivity_ViewBinding(ExpertsComListActivity target) {
        // Uses the activity window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertsComListActivity_ViewBinding(final ExpertsComListActivity target, View source) {
        this.target = target;

        View view;
        target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerView, "field 'lrecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
        view2131298445 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_close_activity(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertsComListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title_pp = null;
        target.lrecyclerView = null;

        view2131298445.setOnClickListener(null);
        view2131298445 = null;
    }
}
