/*
 * Fills MyNewFriends_Holder's annotated view fields by looking up each id in the row view, and
 * unbind sets them all back to null. ButterKnife.bind in the holder's constructor reaches this
 * class, so every field is set before setDate runs.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class MyNewFriends_Holder_ViewBinding implements Unbinder {
  private MyNewFriends_Holder target;

  @UiThread
  public MyNewFriends_Holder_ViewBinding(MyNewFriends_Holder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.conversationlistItemDetailIndex = Utils.findRequiredViewAsType(source, R.id.conversationlist_item_detail_index, "field 'conversationlistItemDetailIndex'", CircleImageView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    target.jobType = Utils.findRequiredViewAsType(source, R.id.job_type, "field 'jobType'", TextView.class);
    target.tongguo = Utils.findRequiredViewAsType(source, R.id.tongguo, "field 'tongguo'", TextView.class);
    target.jujue = Utils.findRequiredViewAsType(source, R.id.jujue, "field 'jujue'", TextView.class);
    target.tianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'tianjia'", TextView.class);
    target.rlFriendAuth = Utils.findRequiredViewAsType(source, R.id.rl_friend_auth, "field 'rlFriendAuth'", LinearLayout.class);
    target.llHolderContent = Utils.findRequiredViewAsType(source, R.id.ll_holder_content, "field 'llHolderContent'", LinearLayout.class);
    target.lvItemLayout = Utils.findRequiredViewAsType(source, R.id.lv_item_layout, "field 'lvItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewFriends_Holder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationlistItemDetailIndex = null;
    target.jobName = null;
    target.jobTitle = null;
    target.jobType = null;
    target.tongguo = null;
    target.jujue = null;
    target.tianjia = null;
    target.rlFriendAuth = null;
    target.llHolderContent = null;
    target.lvItemLayout = null;
  }
}
