/*
 * Connects DeleteGroupMemberActivity to its layout. The constructor looks up each bound view by id
 * under a root view, stores it in the activity's fields and attaches debounced click listeners
 * that call tv_commite and tv_close_activity. unbind reverses all of this.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class DeleteGroupMemberActivity_ViewBinding implements Unbinder {
  private DeleteGroupMemberActivity target;

  private View tvCommiteView;

  private View tvCloseActivityView;

  @UiThread
  public DeleteGroupMemberActivity_ViewBinding(DeleteGroupMemberActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteGroupMemberActivity_ViewBinding(final DeleteGroupMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is absent or has the wrong type, and the quoted
    // text names the field or method in that error.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.tv_mylocation = Utils.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tv_mylocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commite, "field 'tv_commite' and method 'tv_commite'");
    target.tv_commite = Utils.castView(view, R.id.tv_commite, "field 'tv_commite'", TextView.class);
    // The submit view is both a field and a click source, so it is kept here for unbind to remove
    // its listener.
    tvCommiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commite(p0);
      }
    });
    target.edt_search_name = Utils.findRequiredViewAsType(source, R.id.edt_search_name, "field 'edt_search_name'", EditText.class);
    target.recyclerView_seletor = Utils.findRequiredViewAsType(source, R.id.recyclerView_seletor, "field 'recyclerView_seletor'", RecyclerView.class);
    target.recyclerView_show = Utils.findRequiredViewAsType(source, R.id.recyclerView_show, "field 'recyclerView_show'", RecyclerView.class);
    // The close button has no activity field; only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    tvCloseActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteGroupMemberActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.tv_mylocation = null;
    target.tv_commite = null;
    target.edt_search_name = null;
    target.recyclerView_seletor = null;
    target.recyclerView_show = null;

    tvCommiteView.setOnClickListener(null);
    tvCommiteView = null;
    tvCloseActivityView.setOnClickListener(null);
    tvCloseActivityView = null;
  }
}
