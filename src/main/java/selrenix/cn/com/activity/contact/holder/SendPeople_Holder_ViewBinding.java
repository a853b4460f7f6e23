/*
 * Fills SendPeople_Holder's four annotated view fields from the row view and clears them again.
 * The constructor must run before the holder uses those fields, and each binding can be unbound
 * once.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class SendPeople_Holder_ViewBinding implements Unbinder {
  private SendPeople_Holder target;

  @UiThread
  public SendPeople_Holder_ViewBinding(SendPeople_Holder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking one of these ids or holding a view of another
    // type fails at bind time.
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.imgContactPhoto = Utils.findRequiredViewAsType(source, R.id.img_contact_photo, "field 'imgContactPhoto'", CircleImageView.class);
    target.imgExType = Utils.findRequiredViewAsType(source, R.id.img_ex_type, "field 'imgExType'", CircleImageView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPeople_Holder target = this.target;
    // target is nulled by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.imgContactPhoto = null;
    target.imgExType = null;
    target.tvJobName = null;
  }
}
