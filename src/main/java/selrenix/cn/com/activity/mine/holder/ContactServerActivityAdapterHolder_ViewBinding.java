/*
 * Binds ContactServerActivityAdapterHolder's img_servicer and img_delect to the item view's
 * required views with the same ids. Through debouncing listeners it forwards their clicks to the
 * holder's methods of the same names. unbind clears those fields and listeners and may run only
 * once.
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

public class ContactServerActivityAdapterHolder_ViewBinding implements Unbinder {
    private ContactServerActivityAdapterHolder target;

    private View imgServicerView;
    private View imgDelectView;

    @UiThread
    public ContactServerActivityAdapterHolder_ViewBinding(final ContactServerActivityAdapterHolder target, View source) {
        this.target = target;

        View view;
        view=Utils.findRequiredView(source, R.id.img_servicer, "field 'img_servicer' and method 'img_servicer'");
        target.img_servicer=Utils.castView(view, R.id.img_servicer, "field 'img_servicer'", ImageView.class);
        // The view is kept here because unbind nulls the holder's field before it detaches this
        // listener.
        imgServicerView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_servicer(p0);
            }
        });
        view=Utils.findRequiredView(source, R.id.img_delect, "field 'img_delect' and method 'img_delect'");
        target.img_delect=Utils.castView(view, R.id.img_delect, "field 'img_delect'", ImageView.class);
        imgDelectView=view;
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
        ContactServerActivityAdapterHolder target=this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_servicer = null;
        target.img_delect = null;

        // Detaching the listeners releases the anonymous classes, which hold the holder as a
        // captured target.
        imgServicerView.setOnClickListener(null);
        imgServicerView=null;

        imgDelectView.setOnClickListener(null);
        imgDelectView=null;

    }

}
