package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the image pager of ImageScanForOneActivity and clears it again in unbind.
 */
public class ImageScanForOneActivity_ViewBinding implements Unbinder {
  private ImageScanForOneActivity target;

  @UiThread
  public ImageScanForOneActivity_ViewBinding(ImageScanForOneActivity target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanForOneActivity_ViewBinding(ImageScanForOneActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScanForOneActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
