/*
 * Connects GroupMemberScanActivity's recyclerView and edt_search_name fields to views found by id
 * under the decor view or a given root. There are no click bindings to undo.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class GroupMemberScanActivity_ViewBinding implements Unbinder {
  private GroupMemberScanActivity target;

  @UiThread
  public GroupMemberScanActivity_ViewBinding(GroupMemberScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberScanActivity_ViewBinding(GroupMemberScanActivity target, View source) {
    this.target = target;

    // A missing id fails the lookup, with the quoted field name in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edt_search_name = Utils.findRequiredViewAsType(source, R.id.edt_search_name, "field 'edt_search_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberScanActivity target = this.target;
    // Nulling target first means a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edt_search_name = null;
  }
}
