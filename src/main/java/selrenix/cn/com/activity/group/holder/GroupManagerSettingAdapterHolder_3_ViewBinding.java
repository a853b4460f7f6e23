package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the title of a Holder_3 row and clears it again in unbind.
 */
public class GroupManagerSettingAdapterHolder_3_ViewBinding implements Unbinder {
  private GroupManagerSettingAdapterHolder_3 target;

  @UiThread
  public GroupManagerSettingAdapterHolder_3_ViewBinding(GroupManagerSettingAdapterHolder_3 target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks the id or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerSettingAdapterHolder_3 target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
