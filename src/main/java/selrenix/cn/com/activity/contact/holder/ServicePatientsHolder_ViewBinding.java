/*
 * Fills ServicePatientsHolder's five annotated view fields from the row view and clears them
 * again. The constructor has to run before the holder touches the views, and unbind works only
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

public class ServicePatientsHolder_ViewBinding implements Unbinder {
  private ServicePatientsHolder target;

  @UiThread
  public ServicePatientsHolder_ViewBinding(ServicePatientsHolder target, View source) {
    this.target = target;

    // Each id is looked up as a required view of the given type, so a layout without it fails here
    // instead of leaving the field null.
    target.usersIamge = Utils.findRequiredViewAsType(source, R.id.users_iamge, "field 'usersIamge'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tcTime = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tcTime'", TextView.class);
    target.tcConversation = Utils.findRequiredViewAsType(source, R.id.tc_conversation, "field 'tcConversation'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePatientsHolder target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersIamge = null;
    target.tvUserName = null;
    target.tcTime = null;
    target.tcConversation = null;
    target.tvServiceType = null;
  }
}
