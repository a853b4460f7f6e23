/*
 * Binds the search box, the friend list, the selected-user strip and the create button of
 * PickCreateGroupFrament by view ID, and nulls those fields on unbind.
 */
package selrenix.cn.com.activity.group.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class PickCreateGroupFrament_ViewBinding implements Unbinder {
  private PickCreateGroupFrament target;

  @UiThread
  public PickCreateGroupFrament_ViewBinding(PickCreateGroupFrament target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the ID or the view has another type.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", ClearEditText.class);
    target.friends_list = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friends_list'", RecyclerView.class);
    target.selection_friends_list = Utils.findRequiredViewAsType(source, R.id.selection_friends_list, "field 'selection_friends_list'", RecyclerView.class);
    target.create_immediately = Utils.findRequiredViewAsType(source, R.id.create_immediately, "field 'create_immediately'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCreateGroupFrament target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw, since the bindings
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.friends_list = null;
    target.selection_friends_list = null;
    target.create_immediately = null;
  }
}
