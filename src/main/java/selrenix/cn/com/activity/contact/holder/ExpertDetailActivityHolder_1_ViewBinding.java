/*
 * Looks up the ten header views of the expert detail row and assigns each one to the matching
 * field of ExpertDetailActivityHolder_1. unbind nulls those same fields. The avatar and badge are
 * expected to be CircleImageView, and the certification icon a plain ImageView.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertDetailActivityHolder_1_ViewBinding implements Unbinder {
  private ExpertDetailActivityHolder_1 target;

  @UiThread
  public ExpertDetailActivityHolder_1_ViewBinding(ExpertDetailActivityHolder_1 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class. A
    // layout change that drops or retypes any of these ten views fails here at construction.
    target.img_protrait = Utils.findRequiredViewAsType(source, R.id.img_protrait, "field 'img_protrait'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_text_hos = Utils.findRequiredViewAsType(source, R.id.tv_text_hos, "field 'tv_text_hos'", TextView.class);
    target.tv_work_zhi_wei = Utils.findRequiredViewAsType(source, R.id.tv_work_zhi_wei, "field 'tv_work_zhi_wei'", TextView.class);
    target.img_authentication_state = Utils.findRequiredViewAsType(source, R.id.img_authentication_state, "field 'img_authentication_state'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_effert = Utils.findRequiredViewAsType(source, R.id.tv_effert, "field 'tv_effert'", TextView.class);
    target.tv_altitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tv_altitude'", TextView.class);
    target.tv_expert_intro = Utils.findRequiredViewAsType(source, R.id.tv_expert_intro, "field 'tv_expert_intro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second unbind then sees a null target and throws instead of silently running again.
    ExpertDetailActivityHolder_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views. Any later setDate call on
    // this holder throws NullPointerException.
    target.img_protrait = null;
    target.img_doctor_type = null;
    target.tv_name = null;
    target.tv_text_hos = null;
    target.tv_work_zhi_wei = null;
    target.img_authentication_state = null;
    target.tv_count = null;
    target.tv_effert = null;
    target.tv_altitude = null;
    target.tv_expert_intro = null;
  }
}
