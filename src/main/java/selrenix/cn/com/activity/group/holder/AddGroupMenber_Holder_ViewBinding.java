/*
 * Wires the view fields of AddGroupMenber_Holder to children of its item view, and clears them
 * again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws if a view is absent or of another class. A layout change must therefore keep all eight
 * ids with their types. unbind nulls the same fields and may run once.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class AddGroupMenber_Holder_ViewBinding implements Unbinder {
  private AddGroupMenber_Holder target;

  @UiThread
  public AddGroupMenber_Holder_ViewBinding(AddGroupMenber_Holder target, View source) {
    this.target = target;

    // The quoted description is used only to name the field in the exception message when a lookup
    // fails.
    target.img_contact_photo = Utils.findRequiredViewAsType(source, R.id.img_contact_photo, "field 'img_contact_photo'", CircleImageView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.tv_job_name = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
    target.tv_job_title = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tv_job_title'", TextView.class);
    target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    target.img_platform_user = Utils.findRequiredViewAsType(source, R.id.img_platform_user, "field 'img_platform_user'", ImageView.class);
    target.checkbox_item = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkbox_item'", CheckBox.class);
    target.ll_coontact_contain = Utils.findRequiredViewAsType(source, R.id.ll_coontact_contain, "field 'll_coontact_contain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupMenber_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the bindings as cleared, so a second unbind is caught
    // by the check above. The local copy still lets the fields below be nulled.
    this.target = null;

    target.img_contact_photo = null;
    target.tv_catalog = null;
    target.tv_job_name = null;
    target.tv_job_title = null;
    target.tv_job_type = null;
    target.img_platform_user = null;
    target.checkbox_item = null;
    target.ll_coontact_contain = null;
  }
}
