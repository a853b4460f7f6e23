/*
 * Wires a HomeBottomView to its layout. The constructor looks up each bound view in source by ID,
 * stores it in the target's field, and attaches click listeners that call the target's handler
 * methods. The five clickable views are also kept in the view fields so that unbind can detach
 * their listeners later. unbind clears the target reference, nulls every bound field and removes
 * the listeners, and it may run only once per instance.
 */
package selrenix.cn.com.activity.healthycircle.view;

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

public class HomeBottomView_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    private HomeBottomView target;

    /**
     * These five fields exist only so unbind can remove the click listeners the constructor
     * installs, one per clickable view.
     */
    private View view2131297935;
    private View view2131297930;
    private View view2131297931;
    private View view2131297932;
    private View view2131297933;

    /**
     * Must run on the UI thread; each findRequiredView call throws IllegalStateException if source
     * lacks the ID or the view has the wrong type, so the layout must hold all these IDs.
     */
    @UiThread
    public HomeBottomView_ViewBinding(final HomeBottomView target, View source)
    {
        this.target = target;

        View view;
        target.img_bottom_1 = Utils.findRequiredViewAsType(source, R.id.img_bottom_1, "field 'img_bottom_1'", ImageView.class);
        target.tv_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tv_bottom_1'", TextView.class);
        target.img_bottom_2 = Utils.findRequiredViewAsType(source, R.id.img_bottom_2, "field 'img_bottom_2'", ImageView.class);
        target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
        target.img_bottom_3 = Utils.findRequiredViewAsType(source, R.id.img_bottom_3, "field 'img_bottom_3'", ImageView.class);
        target.tv_bottom_3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tv_bottom_3'", TextView.class);
        target.img_bottom_4 = Utils.findRequiredViewAsType(source, R.id.img_bottom_4, "field 'img_bottom_4'", ImageView.class);
        target.tv_bottom_4 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_4, "field 'tv_bottom_4'", TextView.class);
        target.tv_bottom_5 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_5, "field 'tv_bottom_5'", TextView.class);
        target.tv_bottom_6 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_6, "field 'tv_bottom_6'", TextView.class);
        target.img_bottom_zhong = Utils.findRequiredViewAsType(source, R.id.img_bottom_zhong, "field 'img_bottom_zhong'", ImageView.class);
        target.tv_bottom_zhong = Utils.findRequiredViewAsType(source, R.id.tv_bottom_zhong, "field 'tv_bottom_zhong'", TextView.class);
        // rl_home_bottom_zhong is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.rl_home_bottom_zhong, "field 'rl_home_bottom_zhong' and method 'rl_home_bottom_zhong'");
        target.rl_home_bottom_zhong = Utils.castView(view, R.id.rl_home_bottom_zhong, "field 'rl_home_bottom_zhong'", RelativeLayout.class);
        view2131297935 = view;
        // DebouncingOnClickListener drops repeated clicks until the current one has been handled
        // on the main thread, so a double tap does not report a selection twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.rl_home_bottom_zhong(p0);
            }
        });
        target.rl_home_bottom_empty = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_empty, "field 'rl_home_bottom_empty'", RelativeLayout.class);
        target.tv_ReviewStatus = Utils.findRequiredViewAsType(source, R.id.my_count, "field 'tv_ReviewStatus'", TextView.class);
        target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
        // The four tabs have no fields, so findRequiredView alone is used and the view is kept
        // only for unbind.
        view = Utils.findRequiredView(source, R.id.rl_home_bottom_1, "method 'rl_home_bottom_1'");
        view2131297930 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.rl_home_bottom_1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_bottom_2, "method 'rl_home_bottom_2'");
        view2131297931 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.rl_home_bottom_2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_bottom_3, "method 'rl_home_bottom_3'");
        view2131297932 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.rl_home_bottom_3(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_bottom_4, "method 'rl_home_bottom_4'");
        view2131297933 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.rl_home_bottom_4(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // target is cleared before anything else, so a second unbind throws IllegalStateException
        // instead of running again.
        HomeBottomView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the target's references to the view tree; HomeBottomView
        // methods that use them, such as setPosition, then throw NullPointerException.
        target.img_bottom_1 = null;
        target.tv_bottom_1 = null;
        target.img_bottom_2 = null;
        target.tv_bottom_2 = null;
        target.img_bottom_3 = null;
        target.tv_bottom_3 = null;
        target.img_bottom_4 = null;
        target.tv_bottom_4 = null;
        target.tv_bottom_5 = null;
        target.tv_bottom_6 = null;
        target.img_bottom_zhong = null;
        target.tv_bottom_zhong = null;
        target.rl_home_bottom_zhong = null;
        target.rl_home_bottom_empty = null;
        target.tv_ReviewStatus = null;
        target.tv_msg_count = null;

        // The anonymous listeners capture target, so removing them ends the views' references to
        // it.
        view2131297935.setOnClickListener(null);
        view2131297935 = null;
        view2131297930.setOnClickListener(null);
        view2131297930 = null;
        view2131297931.setOnClickListener(null);
        view2131297931 = null;
        view2131297932.setOnClickListener(null);
        view2131297932 = null;
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
    }
}
