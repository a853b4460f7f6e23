/*
 * Binds MyNewFriendsActivity's rv_NewFriendRecyclerView field to the friends_list view, checking
 * that it is a SwipeMenuRecyclerView, and clears the field on unbind. The activity also looks up
 * the same id with findViewById in getMyGroup. unbind works only once; a second call throws
 * IllegalStateException.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.swiperecyclerview.SwipeMenuRecyclerView;

public class MyNewFriendsActivity_ViewBinding implements Unbinder {
  private MyNewFriendsActivity target;

  @UiThread
  public MyNewFriendsActivity_ViewBinding(MyNewFriendsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewFriendsActivity_ViewBinding(MyNewFriendsActivity target, View source) {
    this.target = target;

    // Throws if friends_list is missing or is not a SwipeMenuRecyclerView.
    target.rv_NewFriendRecyclerView = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'rv_NewFriendRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewFriendsActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_NewFriendRecyclerView = null;
  }
}
