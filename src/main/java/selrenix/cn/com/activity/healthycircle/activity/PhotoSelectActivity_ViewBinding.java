/*
 * Connects a PhotoSelectActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and wires three of them to the activity's click methods through
 * debouncing listeners. The three clickable views are also kept here, so unbind can still detach
 * their listeners after the activity's fields are cleared. The lookups are "required", so a
 * missing id or wrong view type throws during binding. unbind may be called only once.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;

import selrenix.cn.com.R;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
  private PhotoSelectActivity target;

  /**
   * Holds the done view so that unbind can remove its listener; the other two view fields below do
   * the same for the preview and back views.
   */
  private View view2131298479;

  private View view2131298580;

  private View view2131296358;

  @UiThread
  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSelectActivity_ViewBinding(final PhotoSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    // The description string only appears in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    view2131298479 = view;
    // The debouncing listener ignores a rapid repeated tap, so a quick double tap reaches
    // target.tv_done once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'tv_preview'");
    target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    view2131298580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_preview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyRecylerView = null;
    target.tv_done = null;
    target.tv_preview = null;
    target.back = null;

    // The anonymous listeners capture target, so they are detached here so the views no longer
    // reference the activity.
    view2131298479.setOnClickListener(null);
    view2131298479 = null;
    view2131298580.setOnClickListener(null);
    view2131298580 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
