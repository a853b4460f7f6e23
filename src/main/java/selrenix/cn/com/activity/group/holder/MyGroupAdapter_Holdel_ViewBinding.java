/*
 * Looks up MyGroupAdapter_Holdel's group icon, group name text and do-not-disturb image in the row
 * layout when it is constructed, and clears those three fields in unbind. The holder reaches this
 * class through its ButterKnife.bind call.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class MyGroupAdapter_Holdel_ViewBinding implements Unbinder {
  private MyGroupAdapter_Holdel target;

  @UiThread
  public MyGroupAdapter_Holdel_ViewBinding(MyGroupAdapter_Holdel target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or if the view has a different type.
    target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'groupImage'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.isNotDisturb = Utils.findRequiredViewAsType(source, R.id.is_not_disturb, "field 'isNotDisturb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupAdapter_Holdel target = this.target;
    // Guards against a second unbind. target is nulled first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupImage = null;
    target.tvGroupName = null;
    target.isNotDisturb = null;
  }
}
