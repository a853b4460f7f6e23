/*
 * Connects UserHistoryActivity's patientList and springView fields to their layout views, with no
 * click handling. unbind nulls both fields and throws if called a second time.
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

public class UserHistoryActivity_ViewBinding implements Unbinder {
  private UserHistoryActivity target;

  @UiThread
  public UserHistoryActivity_ViewBinding(UserHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHistoryActivity_ViewBinding(UserHistoryActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or is not of the named class.
    target.patientList = Utils.findRequiredViewAsType(source, R.id.patient_list, "field 'patientList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientList = null;
    target.springView = null;
  }
}
