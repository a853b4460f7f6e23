/*
 * Binds PhotoSelectVideoHolder's thumbnail and time label, and sends debounced taps on video_ll to
 * its image_ll method. unbind clears the fields and detaches the listener.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class PhotoSelectVideoHolder_ViewBinding implements Unbinder {
  private PhotoSelectVideoHolder target;

  /**
   * Holds the clickable view only so that unbind can remove its listener.
   */
  private View view2131298761;

  @UiThread
  public PhotoSelectVideoHolder_ViewBinding(final PhotoSelectVideoHolder target, View source) {
    this.target = target;

    View view;
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.video_iv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'video_iv'", ImageView.class);
    // video_ll has no field in the holder, so the view is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.video_ll, "method 'image_ll'");
    view2131298761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_ll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectVideoHolder target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_time = null;
    target.video_iv = null;

    // Detaching the listener releases its reference to the holder.
    view2131298761.setOnClickListener(null);
    view2131298761 = null;
  }
}
