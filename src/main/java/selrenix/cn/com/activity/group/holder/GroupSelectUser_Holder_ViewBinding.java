/*
 * Attaches GroupSelectUser_Holder's single avatar view from the item layout in the constructor and
 * detaches it in unbind. The holder's ButterKnife.bind call reaches this class to do the lookup.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupSelectUser_Holder_ViewBinding implements Unbinder {
  private GroupSelectUser_Holder target;

  @UiThread
  public GroupSelectUser_Holder_ViewBinding(GroupSelectUser_Holder target, View source) {
    this.target = target;

    // Throws if R.id.user_image is missing from the layout or is not a CircleImageView, and names
    // the field in the message.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSelectUser_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
  }
}
