/*
 * Binds the views of AddGroupMemberActivity to its annotated fields and clears them again, in the
 * form ButterKnife's Unbinder expects.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AddGroupMemberActivity_ViewBinding implements Unbinder {
  private AddGroupMemberActivity target;

  /**
   * Looks the views up under the activity's decor view, which covers the whole window content set
   * by setContentView.
   */
  @UiThread
  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class, so the layout must contain all seven ids before binding.
   */
  @UiThread
  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target, View source) {
    this.target = target;

    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.tv_commite = Utils.findRequiredViewAsType(source, R.id.tv_commite, "field 'tv_commite'", TextView.class);
    target.edt_search_name = Utils.findRequiredViewAsType(source, R.id.edt_search_name, "field 'edt_search_name'", EditText.class);
    target.recyclerView_seletor = Utils.findRequiredViewAsType(source, R.id.recyclerView_seletor, "field 'recyclerView_seletor'", RecyclerView.class);
    target.recyclerView_show = Utils.findRequiredViewAsType(source, R.id.recyclerView_show, "field 'recyclerView_show'", RecyclerView.class);
    target.tv_mylocation = Utils.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tv_mylocation'", TextView.class);
    target.tv_close_activity = Utils.findRequiredViewAsType(source, R.id.tv_close_activity, "field 'tv_close_activity'", ImageView.class);
  }

  /**
   * Clears the stored target first so that a second call fails with IllegalStateException. It then
   * nulls every bound field so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddGroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.tv_commite = null;
    target.edt_search_name = null;
    target.recyclerView_seletor = null;
    target.recyclerView_show = null;
    target.tv_mylocation = null;
    target.tv_close_activity = null;
  }
}
