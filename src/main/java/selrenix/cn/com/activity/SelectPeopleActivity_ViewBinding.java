/*
 * Binds a SelectPeopleActivity's views to its fields and wires two click handlers, and unbind
 * undoes both. The constructor looks up each required view under the given root and fails if one
 * is absent. It keeps the two clicked views so unbind can detach their listeners. unbind may run
 * only once, because a second call finds target null and throws.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings are already released.
   */
  private SelectPeopleActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296514;

  private View view2131296515;

  @UiThread
  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searh_btn = Utils.findRequiredViewAsType(source, R.id.searh_btn, "field 'searh_btn'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cl_my_contacts, "method 'cl_my_contacts'");
    view2131296514 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_my_contacts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_groups, "method 'cl_my_groups'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_my_groups(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target is set to null.
    SelectPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searh_btn = null;
    target.edit_name = null;

    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
