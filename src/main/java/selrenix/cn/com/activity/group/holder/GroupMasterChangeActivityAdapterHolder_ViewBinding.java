/*
 * Looks up the five views of a GroupMasterChangeActivityAdapterHolder row and assigns them to its
 * fields. There are no click bindings, because the holder sets its own row listener. unbind nulls
 * those fields so the views are not held after release.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupMasterChangeActivityAdapterHolder_ViewBinding implements Unbinder {
  private GroupMasterChangeActivityAdapterHolder target;

  @UiThread
  public GroupMasterChangeActivityAdapterHolder_ViewBinding(
      GroupMasterChangeActivityAdapterHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the row layout lacks the id or the view is not of the expected
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_group_master = Utils.findRequiredViewAsType(source, R.id.tv_group_master, "field 'tv_group_master'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMasterChangeActivityAdapterHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so the check catches repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_group_master = null;
    target.tv_name = null;
  }
}
