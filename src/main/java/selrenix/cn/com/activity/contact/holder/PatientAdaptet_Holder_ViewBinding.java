/*
 * Fills PatientAdaptet_Holder's four annotated view fields from the row view and clears them
 * again. The constructor has to run before the holder touches those fields, and unbind may run
 * only once per binding.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class PatientAdaptet_Holder_ViewBinding implements Unbinder {
  private PatientAdaptet_Holder target;

  @UiThread
  public PatientAdaptet_Holder_ViewBinding(PatientAdaptet_Holder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.usersIamge = Utils.findRequiredViewAsType(source, R.id.users_iamge, "field 'usersIamge'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tcTime = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tcTime'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAdaptet_Holder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersIamge = null;
    target.tvUserName = null;
    target.tcTime = null;
    target.tvServiceType = null;
  }
}
