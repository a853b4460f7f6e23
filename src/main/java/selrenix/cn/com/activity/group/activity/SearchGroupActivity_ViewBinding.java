/*
 * Butter Knife binding that looks up the six views of SearchGroupActivity by id, writes them into
 * its fields, and clears those fields again on unbind.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class SearchGroupActivity_ViewBinding implements Unbinder {
  private SearchGroupActivity target;

  @UiThread
  public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
    // With no explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupActivity_ViewBinding(SearchGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; sping_iew is bound from R.id.sping_view.
    target.et_search_group = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'et_search_group'", ClearEditText.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.rv_search_group = Utils.findRequiredViewAsType(source, R.id.rv_search_group, "field 'rv_search_group'", RecyclerView.class);
    target.sping_iew = Utils.findRequiredViewAsType(source, R.id.sping_view, "field 'sping_iew'", SpringView.class);
    target.ll_defaults = Utils.findRequiredViewAsType(source, R.id.ll_defaults, "field 'll_defaults'", LinearLayout.class);
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running twice.
    this.target = null;

    target.et_search_group = null;
    target.tv_back = null;
    target.rv_search_group = null;
    target.sping_iew = null;
    target.ll_defaults = null;
    target.rl_title_pp = null;
  }
}
