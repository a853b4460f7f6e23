/*
 * Connects the picker row's views to the fields of GroupManagerSettingSelectActivityAdapterHolder
 * and sends taps on the check image to its img_manager_seleter method. Every id must be present in
 * the row layout with a compatible view type, or construction fails. unbind clears the fields and
 * the listener so the holder can be released.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupManagerSettingSelectActivityAdapterHolder_ViewBinding implements Unbinder {
  private GroupManagerSettingSelectActivityAdapterHolder target;

  /**
   * Remembered so unbind can remove the listener it installed.
   */
  private View imgManagerSeleterView;

  @UiThread
  public GroupManagerSettingSelectActivityAdapterHolder_ViewBinding(
      final GroupManagerSettingSelectActivityAdapterHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_manager_seleter, "field 'img_manager_seleter' and method 'img_manager_seleter'");
    target.img_manager_seleter = Utils.castView(view, R.id.img_manager_seleter, "field 'img_manager_seleter'", ImageView.class);
    imgManagerSeleterView = view;
    // Taps in quick succession are collapsed before reaching img_manager_seleter, which toggles
    // selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_manager_seleter(p0);
      }
    });
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerSettingSelectActivityAdapterHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_manager_seleter = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_name = null;

    // Detaching the listener drops the reference it holds to the holder.
    imgManagerSeleterView.setOnClickListener(null);
    imgManagerSeleterView = null;
  }
}
