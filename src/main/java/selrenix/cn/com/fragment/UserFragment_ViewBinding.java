/*
 * Binds UserFragment's annotated view fields and its two click handlers to views in the source
 * layout, and undoes that in unbind. The constructor looks each view up by id; ButterKnife's
 * findRequired helpers throw if a view is missing or has the wrong type. unbind clears the fields
 * and detaches the listeners, and can succeed only once.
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

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Kept only so unbind can remove the img_add_pop click listener; view2131297055 plays the same
   * role for in_search.
   */
  private View view2131296952;

  private View view2131297055;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.rl_frag_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_frag_title_pp, "field 'rl_frag_title_pp'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.popLetter = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'popLetter'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.in_friend_flow = Utils.findRequiredViewAsType(source, R.id.in_friend_flow, "field 'in_friend_flow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_pop, "method 'img_add_pop'");
    view2131296952 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap opens the add-friend screen only once.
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
    UserFragment target = this.target;
    // target is set to null right after this check, so a second unbind call throws. Clearing the
    // fields lets the fragment drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_frag_title_pp = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sideBar = null;
    target.popLetter = null;
    target.tv_search = null;
    target.in_friend_flow = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
