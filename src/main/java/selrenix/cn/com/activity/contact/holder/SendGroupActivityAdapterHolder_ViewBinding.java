package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

/**
 * Binds the portrait, name and row layout of a SendGroupActivityAdapterHolder row. Its clicks are wired by the holder
 * itself, not here.
 */
public class SendGroupActivityAdapterHolder_ViewBinding implements Unbinder {
  private SendGroupActivityAdapterHolder target;

  @UiThread
  public SendGroupActivityAdapterHolder_ViewBinding(SendGroupActivityAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type.
    target.img_user_portrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'img_user_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cl_item_layout = Utils.findRequiredViewAsType(source, R.id.cl_item_layout, "field 'cl_item_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupActivityAdapterHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_portrait = null;
    target.tv_name = null;
    target.cl_item_layout = null;
  }
}
