/*
 * Connects InquiryFragment to its view tree. It assigns the title bar layout and the add button to
 * the fragment's fields. The add button and the search entry get debouncing click listeners that
 * call the fragment's img_add_pop and in_search. unbind undoes all of this once, and a second call
 * throws IllegalStateException.
 */
package selrenix.cn.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class InquiryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
   */
  private InquiryFragment target;

  /**
   * This view field and the next keep the click targets so unbind can remove their listeners.
   */
  private View view2131296952;

  private View view2131297055;

  @UiThread
  public InquiryFragment_ViewBinding(final InquiryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from source or has another view type, so both
    // ids must exist in the bound layout.
    target.rl_frag_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_frag_title_pp, "field 'rl_frag_title_pp'", RelativeLayout.class);
    // One lookup serves both the field and the click listener; the description names both for the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_add_pop, "field 'img_add_pop' and method 'img_add_pop'");
    target.img_add_pop = Utils.castView(view, R.id.img_add_pop, "field 'img_add_pop'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_add_pop(p0);
      }
    });
    // in_search is bound only as a click target, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.in_search, "method 'in_search'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.in_search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.rl_frag_title_pp = null;
    target.img_add_pop = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
