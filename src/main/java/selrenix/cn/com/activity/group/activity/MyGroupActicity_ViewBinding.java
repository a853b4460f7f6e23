/*
 * Binds MyGroupActicity's four annotated view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any given root. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class MyGroupActicity_ViewBinding implements Unbinder {
  private MyGroupActicity target;

  @UiThread
  public MyGroupActicity_ViewBinding(MyGroupActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActicity_ViewBinding(MyGroupActicity target, View source) {
    this.target = target;

    target.my_create_group = Utils.findRequiredViewAsType(source, R.id.my_create_group, "field 'my_create_group'", TextView.class);
    target.rv_create_group = Utils.findRequiredViewAsType(source, R.id.rv_create_group, "field 'rv_create_group'", RecyclerView.class);
    target.my_join_group = Utils.findRequiredViewAsType(source, R.id.my_join_group, "field 'my_join_group'", TextView.class);
    target.rv_join_group = Utils.findRequiredViewAsType(source, R.id.rv_join_group, "field 'rv_join_group'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActicity target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_create_group = null;
    target.rv_create_group = null;
    target.my_join_group = null;
    target.rv_join_group = null;
  }
}
