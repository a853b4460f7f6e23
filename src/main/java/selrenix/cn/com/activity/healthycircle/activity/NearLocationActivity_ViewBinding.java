/*
 * Connects NearLocationActivity's four view fields and three click handlers to views found under a
 * given root, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each click view is kept in a field only so that unbind can remove its listener.
 * After unbind the activity's view fields are null, and a second call throws.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import selrenix.cn.com.R;

public class NearLocationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null here marks the bindings as already released.
     */
    private NearLocationActivity target;

    private View view2131298445;
    private View view2131298644;
    private View view2131298002;

    @UiThread
    public NearLocationActivity_ViewBinding(NearLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearLocationActivity_ViewBinding(final NearLocationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field or method if the id is missing from
        // the layout, so a layout change that drops one of these ids breaks binding.
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerView, "field 'lrecyclerView'", LRecyclerView.class);
        target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
        target.rl_promty = Utils.findRequiredViewAsType(source, R.id.rl_promty, "field 'rl_promty'", RelativeLayout.class);
        target.tv_show_promty = Utils.findRequiredViewAsType(source, R.id.tv_show_promty, "field 'tv_show_promty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
        view2131298445 = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one already taken, so
        // a quick double tap reaches the activity's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_close_activity(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_search, "method 'tv_sure_search'");
        view2131298644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sure_search(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_searcch_location, "method 'rl_searcch_location'");
        view2131298002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_searcch_location(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearLocationActivity target = this.target;
        // Calling unbind twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrecyclerView = null;
        target.rl_title_pp = null;
        target.rl_promty = null;
        target.tv_show_promty = null;

        // Listeners are removed from the kept views because each anonymous listener holds the
        // activity through its captured target.
        view2131298445.setOnClickListener(null);
        view2131298445 = null;
        view2131298644.setOnClickListener(null);
        view2131298644 = null;
        view2131298002.setOnClickListener(null);
        view2131298002 = null;
    }
}
