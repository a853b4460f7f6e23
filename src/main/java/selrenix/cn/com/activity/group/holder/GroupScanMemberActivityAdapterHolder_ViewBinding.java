/*
 * Wires a GroupScanMemberActivityAdapterHolder's view fields to the views in its member row layout
 * and routes taps on the row to the holder's skipOtherDetail method. The constructor does all the
 * lookups against the given source view at once. unbind reverses that work. The two must run in
 * that order, and unbind may run only once.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupScanMemberActivityAdapterHolder_ViewBinding implements Unbinder {
  private GroupScanMemberActivityAdapterHolder target;

  /**
   * Kept so that unbind can detach the click listener. The holder's member_info_item field is
   * nulled before that step, so it cannot be used for this.
   */
  private View memberInfoItemView;

  @UiThread
  public GroupScanMemberActivityAdapterHolder_ViewBinding(final GroupScanMemberActivityAdapterHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up as a plain View first because it is needed twice: it is cast into the holder field
    // and it is given the click listener.
    view = Utils.findRequiredView(source, R.id.member_info_item, "field 'member_info_item' and method 'skipOtherDetail'");
    target.member_info_item = Utils.castView(view, R.id.member_info_item, "field 'member_info_item'", ConstraintLayout.class);
    memberInfoItemView = view;
    // The listener is debounced, so rapid repeat taps do not each trigger skipOtherDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipOtherDetail();
      }
    });
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_group_master = Utils.findRequiredViewAsType(source, R.id.tv_group_master, "field 'tv_group_master'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScanMemberActivityAdapterHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.member_info_item = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_group_master = null;
    target.tv_name = null;

    memberInfoItemView.setOnClickListener(null);
    memberInfoItemView = null;
  }
}
