/*
 * Connects BindCallPhoneActivity's fields to views in its layout. It looks each view up by id,
 * casts it to the field's type and assigns it into the activity. Both buttons' clicks are routed
 * to onViewClicked through debouncing listeners. unbind reverses all of this and may be called
 * only once.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class BindCallPhoneActivity_ViewBinding implements Unbinder {
  private BindCallPhoneActivity target;

  private View btBindCodeView;
  private View btBindView;

  @UiThread
  public BindCallPhoneActivity_ViewBinding(BindCallPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCallPhoneActivity_ViewBinding(final BindCallPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing; the description string names the field in the
    // error.
    target.bind_phone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bind_phone'", ClearEditText.class);
    target.bind_ord = Utils.findRequiredViewAsType(source, R.id.bind_cord, "field 'bind_ord'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_code, "field 'bt_bind_code' and method 'onViewClicked'");
    target.bt_bind_code = Utils.castView(view, R.id.bt_bind_code, "field 'bt_bind_code'", Button.class);
    // The raw view is kept so unbind can detach its listener later.
    btBindCodeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'bt_bind' and method 'onViewClicked'");
    target.bt_bind = Utils.castView(view, R.id.bt_bind, "field 'bt_bind'", TextView.class);
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCallPhoneActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_phone = null;
    target.bind_ord = null;
    target.bt_bind_code = null;
    target.bt_bind = null;

    // Detaching the listeners drops their references to the activity held through target.
    btBindCodeView.setOnClickListener(null);
    btBindCodeView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;
  }
}
