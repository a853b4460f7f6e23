/*
 * Binds the avatar, name field and submit button of GroupNameCreateFrament to its fields by view
 * ID, and clears them on unbind; findRequiredViewAsType fails at bind time if a view is missing or
 * has another type.
 */
package selrenix.cn.com.activity.group.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.ClearEditText;

public class GroupNameCreateFrament_ViewBinding implements Unbinder {
  private GroupNameCreateFrament target;

  @UiThread
  public GroupNameCreateFrament_ViewBinding(GroupNameCreateFrament target, View source) {
    this.target = target;

    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", CircleImageView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", ClearEditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNameCreateFrament target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_image = null;
    target.edit_name = null;
    target.bt_submit = null;
  }
}
