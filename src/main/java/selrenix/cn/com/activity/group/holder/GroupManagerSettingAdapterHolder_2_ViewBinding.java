/*
 * Connects the row's views to the fields of GroupManagerSettingAdapterHolder_2 and routes taps on
 * the delete text to its tv_delete method; unbind undoes both. Each lookup requires the id to
 * exist in the layout with a matching view type, so renaming or removing one in the layout breaks
 * construction.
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

public class GroupManagerSettingAdapterHolder_2_ViewBinding implements Unbinder {
  private GroupManagerSettingAdapterHolder_2 target;

  /**
   * Kept so unbind can detach the listener from the same view it was installed on.
   */
  private View tvDeleteView;

  @UiThread
  public GroupManagerSettingAdapterHolder_2_ViewBinding(
      final GroupManagerSettingAdapterHolder_2 target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // Debounced, so taps in quick succession are collapsed before they reach tv_delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
    target.img_into = Utils.findRequiredViewAsType(source, R.id.img_into, "field 'img_into'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerSettingAdapterHolder_2 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_name = null;
    target.tv_delete = null;
    target.img_into = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
