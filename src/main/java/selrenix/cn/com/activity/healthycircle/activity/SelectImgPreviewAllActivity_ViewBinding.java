/*
 * Binds the preview activity's tv_edit view to its tv_edit method through a debouncing click
 * listener, and unbind detaches that listener. Calls are made on the UI thread.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class SelectImgPreviewAllActivity_ViewBinding implements Unbinder {
  private SelectImgPreviewAllActivity target;

  private View tvEditView;

  @UiThread
  public SelectImgPreviewAllActivity_ViewBinding(SelectImgPreviewAllActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImgPreviewAllActivity_ViewBinding(final SelectImgPreviewAllActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImgPreviewAllActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
