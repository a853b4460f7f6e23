/*
 * Wires the "more" link of ExpertDetailActivityHolder_4 to its tv_more_common method through a
 * debouncing click listener. unbind detaches that listener. The clicked view is kept in a field so
 * unbind can reach it without another lookup.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ExpertDetailActivityHolder_4_ViewBinding implements Unbinder {
  private ExpertDetailActivityHolder_4 target;

  /**
   * Holds the link view only so unbind can remove its listener.
   */
  private View view2131298533;

  @UiThread
  public ExpertDetailActivityHolder_4_ViewBinding(final ExpertDetailActivityHolder_4 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_common, "method 'tv_more_common'");
    view2131298533 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start the
    // list activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_common(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws, and the listener is removed only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298533.setOnClickListener(null);
    view2131298533 = null;
  }
}
