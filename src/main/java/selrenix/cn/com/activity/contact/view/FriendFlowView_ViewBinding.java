/*
 * Connects FriendFlowView to its layout. The constructor, run from ButterKnife.bind, looks up each
 * annotated view by id and casts it where a type is needed. It then attaches click listeners that
 * call the matching handler on the target. unbind reverses all of this by clearing the fields and
 * detaching the listeners, and it may be called only once.
 */
package selrenix.cn.com.activity.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class FriendFlowView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FriendFlowView target;

  /**
   * The clickable rows are kept here so unbind can remove their listeners. rl_tel_phone_contact
   * has no field on the target, so this class holds its only reference.
   */
  private View rlAllContactView;
  private View rlPiingTaiContactView;
  private View rlTelPhoneContactView;

  @UiThread
  public FriendFlowView_ViewBinding(final FriendFlowView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the field or
    // method in that error. A throw leaves the fields assigned earlier in this constructor in
    // place.
    view = Utils.findRequiredView(source, R.id.rl_all_contact, "field 'rl_all_contact' and method 'rl_all_contact'");
    target.rl_all_contact = Utils.castView(view, R.id.rl_all_contact, "field 'rl_all_contact'", RelativeLayout.class);
    rlAllContactView = view;
    // The debouncing listener filters rapid repeat clicks before it delegates to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_all_contact(p0);
      }
    });
    target.tv_all_contact = Utils.findRequiredViewAsType(source, R.id.tv_all_contact, "field 'tv_all_contact'", TextView.class);
    target.view_all_contact = Utils.findRequiredView(source, R.id.view_all_contact, "field 'view_all_contact'");
    view = Utils.findRequiredView(source, R.id.rl_piing_tai_contact, "field 'rl_piing_tai_contact' and method 'rl_piing_tai_contact'");
    target.rl_piing_tai_contact = Utils.castView(view, R.id.rl_piing_tai_contact, "field 'rl_piing_tai_contact'", RelativeLayout.class);
    rlPiingTaiContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_piing_tai_contact(p0);
      }
    });
    target.tv_piing_tai_contact = Utils.findRequiredViewAsType(source, R.id.tv_piing_tai_contact, "field 'tv_piing_tai_contact'", TextView.class);
    target.view_piing_tai_contact = Utils.findRequiredView(source, R.id.view_piing_tai_contact, "field 'view_piing_tai_contact'");
    target.tv_tel_phone_contact = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone_contact, "field 'tv_tel_phone_contact'", TextView.class);
    target.view_tel_phone_contact = Utils.findRequiredView(source, R.id.view_tel_phone_contact, "field 'view_tel_phone_contact'");
    // This row is only clickable: it is looked up for its listener and is neither cast nor stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.rl_tel_phone_contact, "method 'rl_tel_phone_contact'");
    rlTelPhoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_tel_phone_contact(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFlowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_all_contact = null;
    target.tv_all_contact = null;
    target.view_all_contact = null;
    target.rl_piing_tai_contact = null;
    target.tv_piing_tai_contact = null;
    target.view_piing_tai_contact = null;
    target.tv_tel_phone_contact = null;
    target.view_tel_phone_contact = null;

    rlAllContactView.setOnClickListener(null);
    rlAllContactView = null;
    rlPiingTaiContactView.setOnClickListener(null);
    rlPiingTaiContactView = null;
    rlTelPhoneContactView.setOnClickListener(null);
    rlTelPhoneContactView = null;
  }
}
