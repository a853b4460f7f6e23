/*
 * Assigns PersonalInformationActivtiy's image_arrow field and installs a debounced click handler
 * on the rl_user_indentity view that calls the activity's method of that name; unbind undoes both.
 * The clickable view has no field in the activity, so this class holds its reference for removing
 * the listener later.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class PersonalInformationActivtiy_ViewBinding implements Unbinder {
  private PersonalInformationActivtiy target;

  /**
   * Sole reference to the clickable row; unbind needs it to detach the listener.
   */
  private View rlUserIndentityView;

  @UiThread
  public PersonalInformationActivtiy_ViewBinding(PersonalInformationActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivtiy_ViewBinding(final PersonalInformationActivtiy target,
      View source) {
    this.target = target;

    View view;
    target.image_arrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'image_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_indentity, "method 'rl_user_indentity'");
    rlUserIndentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_user_indentity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivtiy target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view field that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_arrow = null;

    rlUserIndentityView.setOnClickListener(null);
    rlUserIndentityView = null;
  }
}
