/*
 * Binds CustomCaptureActivity's barcode view and title bar into its fields. It attaches debouncing
 * click listeners to the close, my-card, pick-from-album and photo controls, each forwarding to
 * the activity's method of the same name. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind reverses all of this and may be called once.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import selrenix.cn.com.R;

public class CustomCaptureActivity_ViewBinding implements Unbinder {
  private CustomCaptureActivity target;

  private View view2131298445;

  private View view2131297227;

  private View view2131297171;

  private View view2131298569;

  @UiThread
  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCaptureActivity_ViewBinding(final CustomCaptureActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field, if the id is absent from source or the
    // view is not of the given type, so layout mismatches surface at bind time.
    target.becoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.becoratedBarcodeView, "field 'becoratedBarcodeView'", DecoratedBarcodeView.class);
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    // DebouncingOnClickListener ignores a tap that comes right after the previous one, so a double
    // tap cannot start two pickers or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_card, "method 'll_my_card'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_card(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_card_by_picture, "method 'll_choose_card_by_picture'");
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_card_by_picture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'tv_photo'");
    view2131298569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_photo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCaptureActivity target = this.target;
    // Throws on a second call. target is nulled before the views are released, so the check
    // catches any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.becoratedBarcodeView = null;
    target.rl_title_pp = null;

    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131298569.setOnClickListener(null);
    view2131298569 = null;
  }
}
