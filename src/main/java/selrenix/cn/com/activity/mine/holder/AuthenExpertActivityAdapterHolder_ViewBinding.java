/*
 * Wires AuthenExpertActivityAdapterHolder to its item view: it finds the required img_servicer and
 * img_delect views, stores them in the holder, and routes their clicks to the holder's methods of
 * the same names. The views are also kept here so unbind can detach the listeners after clearing
 * the holder's fields.
 */
package selrenix.cn.com.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AuthenExpertActivityAdapterHolder_ViewBinding implements Unbinder {
    private AuthenExpertActivityAdapterHolder target;

    private View imgServicerView;
    private View imgDelectView;

    @UiThread
    public AuthenExpertActivityAdapterHolder_ViewBinding(final AuthenExpertActivityAdapterHolder target,
                                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_servicer, "field 'img_servicer' and method 'img_servicer'");
        target.img_servicer = Utils.castView(view, R.id.img_servicer, "field 'img_servicer'", ImageView.class);
        imgServicerView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_servicer(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delect, "field 'img_delect' and method 'img_delect'");
        target.img_delect = Utils.castView(view, R.id.img_delect, "field 'img_delect'", ImageView.class);
        imgDelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_delect(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenExpertActivityAdapterHolder target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_servicer = null;
        target.img_delect = null;

        // Removing the listeners stops the views from holding the anonymous classes, which capture
        // the holder as target.
        imgServicerView.setOnClickListener(null);
        imgServicerView = null;

        imgDelectView.setOnClickListener(null);
        imgDelectView = null;

    }

}
