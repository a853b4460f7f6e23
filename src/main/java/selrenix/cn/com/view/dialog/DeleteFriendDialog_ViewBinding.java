/*
 * ButterKnife binding for DeleteFriendDialog. The two-argument constructor looks up the three
 * TextViews by id in a source view and assigns them to the dialog's package-private fields, and
 * unbind() sets those fields back to null. The one-argument constructor uses the dialog window's
 * decor view as the source. findRequiredViewAsType fails if a view is missing or has the wrong
 * type.
 */
package selrenix.cn.com.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class DeleteFriendDialog_ViewBinding implements Unbinder {
  private DeleteFriendDialog target;

  @UiThread
  public DeleteFriendDialog_ViewBinding(DeleteFriendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteFriendDialog_ViewBinding(DeleteFriendDialog target, View source) {
    this.target = target;

    target.tv_delete_friend_title = Utils.findRequiredViewAsType(source, R.id.tv_delete_friend_title, "field 'tv_delete_friend_title'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_canel = Utils.findRequiredViewAsType(source, R.id.tv_canel, "field 'tv_canel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteFriendDialog target = this.target;
    // A second unbind() call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_friend_title = null;
    target.tv_sure = null;
    target.tv_canel = null;
  }
}
