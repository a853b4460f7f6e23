/*
 * Binds the activity's ci_vidio field to the VideoPlayerStandard with that id under the given root
 * view, throwing if the view is missing or of another type. No click listeners are attached, so
 * unbind only clears that field. unbind may run once.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.util.videos.VideoPlayerStandard;

public class ScanRideoNewActivity_ViewBinding implements Unbinder {
  private ScanRideoNewActivity target;

  @UiThread
  public ScanRideoNewActivity_ViewBinding(ScanRideoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanRideoNewActivity_ViewBinding(ScanRideoNewActivity target, View source) {
    this.target = target;

    target.ci_vidio = Utils.findRequiredViewAsType(source, R.id.ci_vidio, "field 'ci_vidio'", VideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanRideoNewActivity target = this.target;
    // The first unbind nulls target, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ci_vidio = null;
  }
}
