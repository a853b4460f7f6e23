/*
 * Looks up the service list, its title and three description rows with their texts, and assigns
 * each to the matching field of ExpertDetailActivityHolder_2. unbind nulls them again. Each
 * RelativeLayout is a row container whose visibility the holder toggles, and the TextView inside
 * it carries that row's text.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ExpertDetailActivityHolder_2_ViewBinding implements Unbinder {
  private ExpertDetailActivityHolder_2 target;

  @UiThread
  public ExpertDetailActivityHolder_2_ViewBinding(ExpertDetailActivityHolder_2 target,
      View source) {
    this.target = target;

    // Throws if any of these eight ids is missing or has a different view class. A layout edit
    // that renames a row breaks binding here, not later in setDate.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_services_type = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tv_services_type'", TextView.class);
    target.rl_services_content_1 = Utils.findRequiredViewAsType(source, R.id.rl_services_content_1, "field 'rl_services_content_1'", RelativeLayout.class);
    target.tv_services_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_services_content_1, "field 'tv_services_content_1'", TextView.class);
    target.rl_services_content_2 = Utils.findRequiredViewAsType(source, R.id.rl_services_content_2, "field 'rl_services_content_2'", RelativeLayout.class);
    target.tv_services_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_services_content_2, "field 'tv_services_content_2'", TextView.class);
    target.rl_services_content_3 = Utils.findRequiredViewAsType(source, R.id.rl_services_content_3, "field 'rl_services_content_3'", RelativeLayout.class);
    target.tv_services_content_3 = Utils.findRequiredViewAsType(source, R.id.tv_services_content_3, "field 'tv_services_content_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw IllegalStateException
    // rather than act twice.
    ExpertDetailActivityHolder_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setDate or itemClick on the same holder throws NullPointerException because the
    // views are gone.
    target.recyclerView = null;
    target.tv_services_type = null;
    target.rl_services_content_1 = null;
    target.tv_services_content_1 = null;
    target.rl_services_content_2 = null;
    target.tv_services_content_2 = null;
    target.rl_services_content_3 = null;
    target.tv_services_content_3 = null;
  }
}
