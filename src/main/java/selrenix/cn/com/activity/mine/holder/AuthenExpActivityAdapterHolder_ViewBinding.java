/*
 * Looks up the required ImageView R.id.img_scan in the item view and assigns it to the holder's
 * img_scan; unbind clears that field and drops the holder reference.
 */
package selrenix.cn.com.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AuthenExpActivityAdapterHolder_ViewBinding implements Unbinder {
    private AuthenExpActivityAdapterHolder target;



    @UiThread
    public AuthenExpActivityAdapterHolder_ViewBinding(AuthenExpActivityAdapterHolder target,
                                                        View source) {
        this.target = target;
        
        target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
         }

    @Override
    @CallSuper
    public void unbind() {
        AuthenExpActivityAdapterHolder target=this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_scan = null;
       
    }

}
