/*
 * Connects HomeMorePop's three menu views to its click methods and disconnects them again. The
 * constructor looks up each view, throwing if one is missing, and installs a debouncing listener
 * that calls the matching method. unbind may run once: it removes the listeners and drops every
 * reference.
 */
package selrenix.cn.com.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class HomeMorePop_ViewBinding implements Unbinder {
  private HomeMorePop target;

  /**
   * Kept so unbind can detach each listener.
   */
  private View createGroupView;
  private View addFriendAndGroupView;
  private View scanView;

  @UiThread
  public HomeMorePop_ViewBinding(HomeMorePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_create_group, "method 'tv_create_group'");
    createGroupView = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_create_group(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_friend_and_group, "method 'tv_add_friend_and_group'");
    addFriendAndGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_friend_and_group(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_scan, "method 'tv_scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_scan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    createGroupView.setOnClickListener(null);
    createGroupView = null;
    addFriendAndGroupView.setOnClickListener(null);
    addFriendAndGroupView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
