/*
 * Binds the four view fields of CateGoryGroupList_Holder from its item view and clears them on
 * unbind. Each lookup throws if the id is absent or the view is not of the requested class. unbind
 * throws IllegalStateException if it is called a second time.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class CateGoryGroupList_Holder_ViewBinding implements Unbinder {
  private CateGoryGroupList_Holder target;

  @UiThread
  public CateGoryGroupList_Holder_ViewBinding(CateGoryGroupList_Holder target, View source) {
    this.target = target;

    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", CircleImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_content = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'group_content'", TextView.class);
    target.group_number = Utils.findRequiredViewAsType(source, R.id.group_number, "field 'group_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateGoryGroupList_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above detect a repeated unbind.
    this.target = null;

    target.group_image = null;
    target.group_name = null;
    target.group_content = null;
    target.group_number = null;
  }
}
