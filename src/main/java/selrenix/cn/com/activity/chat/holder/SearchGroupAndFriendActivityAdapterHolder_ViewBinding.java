package selrenix.cn.com.activity.chat.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

/**
 * Binds the avatar, doctor type icon and name of a search result row. The row click is set by the
 * holder itself, not here.
 */
public class SearchGroupAndFriendActivityAdapterHolder_ViewBinding implements Unbinder {
  private SearchGroupAndFriendActivityAdapterHolder target;

  @UiThread
  public SearchGroupAndFriendActivityAdapterHolder_ViewBinding(
      SearchGroupAndFriendActivityAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type.
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupAndFriendActivityAdapterHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_name = null;
  }
}
