package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the preview pager, check mark and done button of SelectImgPreviewAllNewActivity and routes
 * the back, done, check and edit clicks.
 */
public class SelectImgPreviewAllNewActivity_ViewBinding implements Unbinder {
  private SelectImgPreviewAllNewActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View cbPreviewPicView;

  private View tvPreviewDoneView;

  private View backView;

  private View tvEditView;

  @UiThread
  public SelectImgPreviewAllNewActivity_ViewBinding(SelectImgPreviewAllNewActivity target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImgPreviewAllNewActivity_ViewBinding(final SelectImgPreviewAllNewActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.cb_preview_pic, "field 'mPreviewCb' and method 'cb_preview_pic'");
    target.mPreviewCb = Utils.castView(view, R.id.cb_preview_pic, "field 'mPreviewCb'", ImageView.class);
    cbPreviewPicView = view;
    // Debouncing drops a second tap posted before the next frame, so one tap toggles the check
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cb_preview_pic(p0);
      }
    });
    target.mPreviewVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPreviewVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_done, "field 'tv_preview_done' and method 'tv_preview_done'");
    target.tv_preview_done = Utils.castView(view, R.id.tv_preview_done, "field 'tv_preview_done'", TextView.class);
    tvPreviewDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_preview_done(p0);
      }
    });
    // Back and edit get only click handlers, no fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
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
    SelectImgPreviewAllNewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewCb = null;
    target.mPreviewVp = null;
    target.tv_preview_done = null;

    // Detaching the listeners drops the views' references to the activity.
    cbPreviewPicView.setOnClickListener(null);
    cbPreviewPicView = null;
    tvPreviewDoneView.setOnClickListener(null);
    tvPreviewDoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
