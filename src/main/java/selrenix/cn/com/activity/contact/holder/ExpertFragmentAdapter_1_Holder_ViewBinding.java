/*
 * Binds ExpertFragmentAdapter_1_Holder to its row layout. The constructor finds each required view
 * by id, checks its type and stores it on the holder. Clicks on ll_coontact_contain go through a
 * debouncing listener to the holder's method of the same name. unbind clears every field, detaches
 * that listener, and refuses a second call.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertFragmentAdapter_1_Holder_ViewBinding implements Unbinder {
  private ExpertFragmentAdapter_1_Holder target;

  /**
   * Keeps the container apart from the holder so its listener can still be removed in unbind after
   * the holder field is nulled.
   */
  private View view2131297178;

  @UiThread
  public ExpertFragmentAdapter_1_Holder_ViewBinding(final ExpertFragmentAdapter_1_Holder target,
      View source) {
    this.target = target;

    View view;
    target.img_contact_photo = Utils.findRequiredViewAsType(source, R.id.img_contact_photo, "field 'img_contact_photo'", CircleImageView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.tv_job_name = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
    target.tv_job_title = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tv_job_title'", TextView.class);
    target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    target.img_platform_user = Utils.findRequiredViewAsType(source, R.id.img_platform_user, "field 'img_platform_user'", ImageView.class);
    // One lookup serves both the field and the click binding, and a missing id fails here with a
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.ll_coontact_contain, "field 'll_coontact_contain' and method 'll_coontact_contain'");
    target.ll_coontact_contain = Utils.castView(view, R.id.ll_coontact_contain, "field 'll_coontact_contain'", LinearLayout.class);
    view2131297178 = view;
    // The holder reads the Friend from the clicked view's tag, and p0 is that container, so the
    // tag setData stored is the one found.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_coontact_contain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertFragmentAdapter_1_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are released, so any later unbind throws at the check above.
    this.target = null;

    target.img_contact_photo = null;
    target.tv_catalog = null;
    target.tv_job_name = null;
    target.tv_job_title = null;
    target.tv_job_type = null;
    target.img_platform_user = null;
    target.ll_coontact_contain = null;

    // Detaching the listener drops the anonymous class's captured reference to the holder, which
    // the container would otherwise keep reachable.
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
