/*
 * Binds the dialog's cancel and OK buttons to SelectUserDiaLog.onViewClicked through debouncing
 * click listeners, keeping both views so unbind can detach them. Binding with only the dialog
 * searches its window's decor view. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package selrenix.cn.com.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class SelectUserDiaLog_ViewBinding implements Unbinder {
  private SelectUserDiaLog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public SelectUserDiaLog_ViewBinding(SelectUserDiaLog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserDiaLog_ViewBinding(final SelectUserDiaLog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_dialog_common_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debouncing drops rapid repeat taps before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_common_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
