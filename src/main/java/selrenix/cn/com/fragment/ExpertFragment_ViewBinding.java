/*
 * Connects ExpertFragment's annotated fields and click methods to the views of an inflated layout.
 * The constructor looks up each required id in source, checks its type and assigns the view to
 * target. It then installs debouncing click listeners on img_add_pop and in_search that call the
 * fragment's handlers. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind nulls every bound field and may be called only once per binding.
 */
package selrenix.cn.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.sortlist.SideBar;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  private View view2131296952;

  private View view2131297055;

  @UiThread
  public ExpertFragment_ViewBinding(final ExpertFragment target, View source) {
    this.target = target;

    View view;
    target.rl_frag_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_frag_title_pp, "field 'rl_frag_title_pp'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.popLetter = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'popLetter'", TextView.class);
    target.in_friend_flow = Utils.findRequiredViewAsType(source, R.id.in_friend_flow, "field 'in_friend_flow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_pop, "method 'img_add_pop'");
    // Kept so unbind can detach this listener later.
    view2131296952 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has accepted, so a
    // quick double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_add_pop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_search, "method 'in_search'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.in_search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as used even if a later step fails.
    this.target = null;

    target.rl_frag_title_pp = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sideBar = null;
    target.popLetter = null;
    target.in_friend_flow = null;

    // Removing the listeners drops their captured references to the fragment.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
