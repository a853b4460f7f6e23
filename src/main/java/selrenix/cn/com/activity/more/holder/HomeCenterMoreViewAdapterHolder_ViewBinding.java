/*
 * Connects HomeCenterMoreViewAdapterHolder to its row layout. The constructor looks up each
 * required view by id, type-checks it and assigns it to the holder's fields. It also puts
 * debouncing click listeners on the three tap areas, and these forward to the holder's
 * ll_plane_da_ka handlers. The target and the three tap views are kept so that unbind can null the
 * fields and remove the listeners. unbind works once; a second call throws.
 */
package selrenix.cn.com.activity.more.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class HomeCenterMoreViewAdapterHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HomeCenterMoreViewAdapterHolder target;

    /**
     * The tap areas are not holder fields; they are kept here only so unbind can remove their
     * listeners.
     */
    private View llPlaneDaKaView;
    private View llPlaneDaKaView2;
    private View llPlaneDaKaView3;

    @UiThread
    public HomeCenterMoreViewAdapterHolder_ViewBinding(final HomeCenterMoreViewAdapterHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another class. The quoted text names the field in that error.
        target.rl_more_punch_clock = Utils.findRequiredViewAsType(source, R.id.rl_more_punch_clock, "field 'rl_more_punch_clock'", RelativeLayout.class);
        target.img_da_ka = Utils.findRequiredViewAsType(source, R.id.img_da_ka, "field 'img_da_ka'", ImageView.class);
        target.tv_plane_title = Utils.findRequiredViewAsType(source, R.id.tv_plane_title, "field 'tv_plane_title'", TextView.class);
        target.tv_plane_time = Utils.findRequiredViewAsType(source, R.id.tv_plane_time, "field 'tv_plane_time'", TextView.class);

        target.rl_more_punch_clock_2 = Utils.findRequiredViewAsType(source, R.id.rl_more_punch_clock_2, "field 'rl_more_punch_clock_2'", RelativeLayout.class);
        target.img_da_ka_2 = Utils.findRequiredViewAsType(source, R.id.img_da_ka_2, "field 'img_da_ka_2'", ImageView.class);
        target.tv_plane_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_plane_title_2, "field 'tv_plane_title_2'", TextView.class);
        target.tv_plane_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_plane_time_2, "field 'tv_plane_time_2'", TextView.class);

        target.rl_more_punch_clock_3 = Utils.findRequiredViewAsType(source, R.id.rl_more_punch_clock_3, "field 'rl_more_punch_clock_3'", RelativeLayout.class);
        target.img_da_ka_3 = Utils.findRequiredViewAsType(source, R.id.img_da_ka_3, "field 'img_da_ka_3'", ImageView.class);
        target.tv_plane_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_plane_title_3, "field 'tv_plane_title_3'", TextView.class);
        target.tv_plane_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_plane_time_3, "field 'tv_plane_time_3'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_plane_da_ka, "method 'll_plane_da_ka'");
        llPlaneDaKaView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // more, and it does so across all such listeners. A quick double tap therefore starts
        // ClockTodayActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler is protected, and this class is in the holder's package, so it can
                // call it directly.
                target.ll_plane_da_ka(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_plane_da_ka_2, "method 'll_plane_da_ka_2'");
        llPlaneDaKaView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_plane_da_ka_2(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_plane_da_ka_3, "method 'll_plane_da_ka_3'");
        llPlaneDaKaView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_plane_da_ka_3(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCenterMoreViewAdapterHolder target = this.target;
        // Taking target into a local and clearing the field before anything else makes unbind
        // one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_more_punch_clock = null;
        target.img_da_ka = null;
        target.tv_plane_title = null;
        target.tv_plane_time = null;

        target.rl_more_punch_clock_2 = null;
        target.img_da_ka_2 = null;
        target.tv_plane_title_2 = null;
        target.tv_plane_time_2 = null;

        target.rl_more_punch_clock_3 = null;
        target.img_da_ka_3 = null;
        target.tv_plane_title_3 = null;
        target.tv_plane_time_3 = null;

        // The anonymous listeners capture target. Removing them lets the holder be collected even
        // if the views outlive it.
        llPlaneDaKaView.setOnClickListener(null);
        llPlaneDaKaView = null;
        llPlaneDaKaView2.setOnClickListener(null);
        llPlaneDaKaView2 = null;
        llPlaneDaKaView3.setOnClickListener(null);
        llPlaneDaKaView3 = null;
    }
}
