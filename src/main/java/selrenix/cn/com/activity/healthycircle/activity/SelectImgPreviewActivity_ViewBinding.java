/*
 * Attaches SelectImgPreviewActivity to its layout. The back view, check icon, pager and done text
 * are looked up by id and stored in the activity's fields. Four views get debouncing click
 * listeners that call back, cb_preview_pic, tv_preview_done and tv_edit. The edit view is found
 * only to attach its listener, so the activity has no field for it. unbind clears the fields and
 * detaches all four listeners, and may be called once.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class SelectImgPreviewActivity_ViewBinding implements Unbinder {
  private SelectImgPreviewActivity target;

  private View view2131296358;

  private View view2131296450;

  private View view2131298581;

  /**
   * Holds the edit view. Only this binding keeps it, since the activity has no field for it.
   */
  private View view2131298481;

  @UiThread
  public SelectImgPreviewActivity_ViewBinding(SelectImgPreviewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImgPreviewActivity_ViewBinding(final SelectImgPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_preview_pic, "field 'mPreviewCb' and method 'cb_preview_pic'");
    target.mPreviewCb = Utils.castView(view, R.id.cb_preview_pic, "field 'mPreviewCb'", ImageView.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cb_preview_pic(p0);
      }
    });
    // The pager gets no click listener here; the activity attaches its page listener later.
    target.mPreviewVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPreviewVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_done, "field 'mPreviewTvDone' and method 'tv_preview_done'");
    target.mPreviewTvDone = Utils.castView(view, R.id.tv_preview_done, "field 'mPreviewTvDone'", TextView.class);
    view2131298581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_preview_done(p0);
      }
    });
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view2131298481 = view;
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
    SelectImgPreviewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mPreviewCb = null;
    target.mPreviewVp = null;
    target.mPreviewTvDone = null;

    // The listeners capture target, so they are removed here so the views stop referencing the
    // activity.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131298581.setOnClickListener(null);
    view2131298581 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
  }
}
