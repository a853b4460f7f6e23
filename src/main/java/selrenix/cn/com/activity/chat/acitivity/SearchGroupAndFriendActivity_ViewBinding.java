package selrenix.cn.com.activity.chat.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the search box and result list of SearchGroupAndFriendActivity and clears them in unbind.
 */
public class SearchGroupAndFriendActivity_ViewBinding implements Unbinder {
  private SearchGroupAndFriendActivity target;

  @UiThread
  public SearchGroupAndFriendActivity_ViewBinding(SearchGroupAndFriendActivity target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupAndFriendActivity_ViewBinding(SearchGroupAndFriendActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupAndFriendActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.recyclerView = null;
  }
}
