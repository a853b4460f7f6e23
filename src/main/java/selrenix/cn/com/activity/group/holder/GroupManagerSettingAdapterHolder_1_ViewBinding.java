/*
 * Binds the six view fields of GroupManagerSettingAdapterHolder_1 from its item view and sets them
 * back to null on unbind. findRequiredViewAsType throws, naming the field in its message, when an
 * id is absent or the view has the wrong class, so the layout must provide all six. unbind can run
 * once; a second call finds target null and throws IllegalStateException.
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

public class GroupManagerSettingAdapterHolder_1_ViewBinding implements Unbinder {
  private GroupManagerSettingAdapterHolder_1 target;

  @UiThread
  public GroupManagerSettingAdapterHolder_1_ViewBinding(
      GroupManagerSettingAdapterHolder_1 target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.img_into = Utils.findRequiredViewAsType(source, R.id.img_into, "field 'img_into'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerSettingAdapterHolder_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, so the null check above rejects a
    // repeated unbind.
    this.target = null;

    target.tv_title = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_name = null;
    target.tv_delete = null;
    target.img_into = null;
  }
}
