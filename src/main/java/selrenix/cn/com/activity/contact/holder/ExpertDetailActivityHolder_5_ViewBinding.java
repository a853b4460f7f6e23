/*
 * Connects an ExpertDetailActivityHolder_5 to its item layout. The constructor finds each required
 * child view by id, checks its type and stores it in the holder's fields. It also routes clicks on
 * tv_set_use through a debouncing listener to the holder's tv_set_use method. unbind reverses all
 * of this: it clears the fields and detaches the listener, and it may run only once.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertDetailActivityHolder_5_ViewBinding implements Unbinder {
  private ExpertDetailActivityHolder_5 target;

  /**
   * Holds the tv_set_use view apart from the holder, so unbind can still detach its click listener
   * after the holder's field has been nulled.
   */
  private View view2131298621;

  @UiThread
  public ExpertDetailActivityHolder_5_ViewBinding(final ExpertDetailActivityHolder_5 target,
      View source) {
    this.target = target;

    View view;
    target.img_user_portrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'img_user_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_effect_level = Utils.findRequiredViewAsType(source, R.id.tv_effect_level, "field 'tv_effect_level'", TextView.class);
    target.tv_alt_level = Utils.findRequiredViewAsType(source, R.id.tv_alt_level, "field 'tv_alt_level'", TextView.class);
    target.tv_comm_text = Utils.findRequiredViewAsType(source, R.id.tv_comm_text, "field 'tv_comm_text'", TextView.class);
    target.tv_useful_count = Utils.findRequiredViewAsType(source, R.id.tv_useful_count, "field 'tv_useful_count'", TextView.class);
    // One lookup serves both the field and the click binding. If the id is missing, this fails
    // with a message that names both uses.
    view = Utils.findRequiredView(source, R.id.tv_set_use, "field 'tv_set_use' and method 'tv_set_use'");
    target.tv_set_use = Utils.castView(view, R.id.tv_set_use, "field 'tv_set_use'", TextView.class);
    view2131298621 = view;
    // The debouncing listener ignores further taps until the current click has been handled, so
    // rapid taps reach tv_set_use once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tv_set_use view itself, handed on unchanged.
        target.tv_set_use(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailActivityHolder_5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated unbind throws at the check above.
    this.target = null;

    target.img_user_portrait = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_effect_level = null;
    target.tv_alt_level = null;
    target.tv_comm_text = null;
    target.tv_useful_count = null;
    target.tv_set_use = null;

    // Removing the listener drops the anonymous class's captured reference to the holder, which
    // the view would otherwise keep alive.
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
  }
}
