/*
 * Binds the two view fields of GroupManagerActivityAdapterHolder from its item view and clears
 * them on unbind. Each lookup throws if the id is missing or the view has a different class. A
 * second unbind throws IllegalStateException because target is already null.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupManagerActivityAdapterHolder_ViewBinding implements Unbinder {
  private GroupManagerActivityAdapterHolder target;

  @UiThread
  public GroupManagerActivityAdapterHolder_ViewBinding(GroupManagerActivityAdapterHolder target,
      View source) {
    this.target = target;

    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivityAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above reject a repeated call.
    this.target = null;

    target.img_user_photo = null;
    target.img_doctor_type = null;
  }
}
