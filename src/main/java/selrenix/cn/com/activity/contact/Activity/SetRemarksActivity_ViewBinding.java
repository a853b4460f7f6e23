/*
 * Binds the remark input and the confirm button of a SetRemarksActivity layout into its fields,
 * throwing if either id is missing or has the wrong type. unbind nulls them once and fails on a
 * second call.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class SetRemarksActivity_ViewBinding implements Unbinder {
    private SetRemarksActivity target;

    @UiThread
    public SetRemarksActivity_ViewBinding(SetRemarksActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetRemarksActivity_ViewBinding(SetRemarksActivity target, View source) {
        this.target = target;

        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", ClearEditText.class);
        target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied before this.target is cleared so the fields can still be reset.
        SetRemarksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.queding = null;
    }
}
