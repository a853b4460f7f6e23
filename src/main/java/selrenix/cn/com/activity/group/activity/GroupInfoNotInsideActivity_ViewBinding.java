/*
 * Attaches a debouncing click listener from the img_group_qr view to the activity's img_group_qr
 * method and removes it on unbind; no fields are bound.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class GroupInfoNotInsideActivity_ViewBinding implements Unbinder {
  private GroupInfoNotInsideActivity target;

  private View view2131296990;

  /**
   * Uses the decor view, so the id is looked up across the whole window and must exist there, or
   * the lookup throws.
   */
  @UiThread
  public GroupInfoNotInsideActivity_ViewBinding(GroupInfoNotInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoNotInsideActivity_ViewBinding(final GroupInfoNotInsideActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_group_qr, "method 'img_group_qr'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_group_qr(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here; the listener is cleared so that the view stops referencing the
    // activity.
    GroupInfoNotInsideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
