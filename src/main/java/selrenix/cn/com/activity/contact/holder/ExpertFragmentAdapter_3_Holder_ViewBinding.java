package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the three contact tabs of ExpertFragmentAdapter_3_Holder and routes their clicks. The
 * phone contacts tab has a click handler but no field.
 */
public class ExpertFragmentAdapter_3_Holder_ViewBinding implements Unbinder {
  private ExpertFragmentAdapter_3_Holder target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View rlAllContactView;

  private View rlPiingTaiContactView;

  private View rlTelPhoneContactView;

  @UiThread
  public ExpertFragmentAdapter_3_Holder_ViewBinding(final ExpertFragmentAdapter_3_Holder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_all_contact, "field 'rl_all_contact' and method 'rl_all_contact'");
    target.rl_all_contact = Utils.castView(view, R.id.rl_all_contact, "field 'rl_all_contact'", RelativeLayout.class);
    rlAllContactView = view;
    // Debouncing drops a second tap posted before the next frame, so one tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_all_contact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_piing_tai_contact, "field 'rl_piing_tai_contact' and method 'rl_piing_tai_contact'");
    target.rl_piing_tai_contact = Utils.castView(view, R.id.rl_piing_tai_contact, "field 'rl_piing_tai_contact'", RelativeLayout.class);
    rlPiingTaiContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_piing_tai_contact(p0);
      }
    });
    target.tv_all_contact = Utils.findRequiredViewAsType(source, R.id.tv_all_contact, "field 'tv_all_contact'", TextView.class);
    // Plain View fields need no cast.
    target.view_all_contact = Utils.findRequiredView(source, R.id.view_all_contact, "field 'view_all_contact'");
    target.tv_piing_tai_contact = Utils.findRequiredViewAsType(source, R.id.tv_piing_tai_contact, "field 'tv_piing_tai_contact'", TextView.class);
    target.view_piing_tai_contact = Utils.findRequiredView(source, R.id.view_piing_tai_contact, "field 'view_piing_tai_contact'");
    target.tv_tel_phone_contact = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone_contact, "field 'tv_tel_phone_contact'", TextView.class);
    target.view_tel_phone_contact = Utils.findRequiredView(source, R.id.view_tel_phone_contact, "field 'view_tel_phone_contact'");
    // The description names only the method, because no field takes this view.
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
    ExpertFragmentAdapter_3_Holder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_all_contact = null;
    target.rl_piing_tai_contact = null;
    target.tv_all_contact = null;
    target.view_all_contact = null;
    target.tv_piing_tai_contact = null;
    target.view_piing_tai_contact = null;
    target.tv_tel_phone_contact = null;
    target.view_tel_phone_contact = null;

    // Removing the listeners stops the views from calling back into the holder.
    rlAllContactView.setOnClickListener(null);
    rlAllContactView = null;
    rlPiingTaiContactView.setOnClickListener(null);
    rlPiingTaiContactView = null;
    rlTelPhoneContactView.setOnClickListener(null);
    rlTelPhoneContactView = null;
  }
}
