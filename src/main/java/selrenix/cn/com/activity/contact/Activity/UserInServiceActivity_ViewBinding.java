/*
 * Binds the activity's patientList and springView fields to the views with the matching ids,
 * searching the window's decor view by default; unbind sets those fields back to null.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;

public class UserInServiceActivity_ViewBinding implements Unbinder {
  private UserInServiceActivity target;

  @UiThread
  public UserInServiceActivity_ViewBinding(UserInServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInServiceActivity_ViewBinding(UserInServiceActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the quoted field name appears in the
    // error if one is not found.
    target.patientList = Utils.findRequiredViewAsType(source, R.id.patient_list, "field 'patientList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInServiceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientList = null;
    target.springView = null;
  }
}
