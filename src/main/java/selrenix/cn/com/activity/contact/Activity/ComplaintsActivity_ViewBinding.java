/*
 * Wires ComplaintsActivity's views at bind time and releases them in unbind. The text field is
 * looked up and assigned, and the submit control gets a debouncing listener that calls tv_commite.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  private View view2131298450;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    View view;
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    // findRequiredView throws with this description if the layout lacks the view, so a missing
    // submit control fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_commite, "method 'tv_commite'");
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commite(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check and the check then
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;

    view2131298450.setOnClickListener(null);
    view2131298450 = null;
  }
}
