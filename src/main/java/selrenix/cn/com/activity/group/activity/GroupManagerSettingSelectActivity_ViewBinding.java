/*
 * Wires GroupManagerSettingSelectActivity to its layout. The constructor finds each required view
 * by id, stores it in the activity's fields, and attaches debounced click handlers that call the
 * activity's tv_commite and tv_close_activity methods. unbind reverses this and can run only once.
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

public class GroupManagerSettingSelectActivity_ViewBinding implements Unbinder {
  private GroupManagerSettingSelectActivity target;

  private View tvCommiteView;

  private View tvCloseActivityView;

  @UiThread
  public GroupManagerSettingSelectActivity_ViewBinding(GroupManagerSettingSelectActivity target) {
    // The one-argument form uses the window's decor view as the root to search, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerSettingSelectActivity_ViewBinding(final GroupManagerSettingSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    // tv_commite is both a field and a click target, so one lookup serves both. The description
    // string names them in the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_commite, "field 'tv_commite' and method 'tv_commite'");
    target.tv_commite = Utils.castView(view, R.id.tv_commite, "field 'tv_commite'", TextView.class);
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
    // The close button is only a click target, so it gets no field, but the view is kept so unbind
    // can detach its listener.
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
    GroupManagerSettingSelectActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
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
