/*
 * Binds PhotoSelectImageHolder's three image views and routes taps on the checkbox and image area
 * to its handler methods. DebouncingOnClickListener is used so rapid repeated taps are suppressed,
 * and unbind clears both the fields and the listeners.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class PhotoSelectImageHolder_ViewBinding implements Unbinder {
  private PhotoSelectImageHolder target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296918;

  private View view2131296917;

  @UiThread
  public PhotoSelectImageHolder_ViewBinding(final PhotoSelectImageHolder target, View source) {
    this.target = target;

    View view;
    // A single lookup both fills the field and receives the click listener. The message names the
    // field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.image_mCheckBox, "field 'image_mCheckBox' and method 'image_mCheckBox'");
    target.image_mCheckBox = Utils.castView(view, R.id.image_mCheckBox, "field 'image_mCheckBox'", ImageView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_mCheckBox(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_ll, "field 'image_ll' and method 'image_ll'");
    target.image_ll = Utils.castView(view, R.id.image_ll, "field 'image_ll'", LinearLayout.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_ll(p0);
      }
    });
    target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectImageHolder target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_mCheckBox = null;
    target.image_ll = null;
    target.image_iv = null;

    // Removing the listeners drops their reference to the holder along with the views.
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
