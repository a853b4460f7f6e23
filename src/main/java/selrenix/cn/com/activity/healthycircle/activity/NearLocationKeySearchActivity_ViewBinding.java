/*
 * Copies the views found by id into the activity's fields and routes taps on the cancel view to
 * tv_cancel through a listener that ignores rapid repeats. unbind clears all of it and may run
 * only once.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import selrenix.cn.com.R;

public class NearLocationKeySearchActivity_ViewBinding implements Unbinder {

    private NearLocationKeySearchActivity target;

    private View tvCancelView;

    @UiThread
    public NearLocationKeySearchActivity_ViewBinding(NearLocationKeySearchActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearLocationKeySearchActivity_ViewBinding(NearLocationKeySearchActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, naming the
        // field in the message.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerView, "field 'lrecyclerView'", LRecyclerView.class);
        target.rl_searcch_location_PP = Utils.findRequiredViewAsType(source, R.id.rl_searcch_location_PP, "field 'rl_searcch_location_PP'", RelativeLayout.class);
        target.rl_promty = Utils.findRequiredViewAsType(source, R.id.rl_promty, "field 'rl_promty'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cancel(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NearLocationKeySearchActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.lrecyclerView = null;
        target.rl_searcch_location_PP = null;
        target.rl_promty = null;

        // The listener is removed so the cancel view no longer calls into the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

    }
}
