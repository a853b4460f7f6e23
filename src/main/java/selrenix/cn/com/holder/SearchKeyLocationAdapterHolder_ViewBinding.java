/*
 * Finds the four views of SearchKeyLocationAdapterHolder in the row view, assigns them to the
 * holder's fields, and clears those fields again on unbind. findRequiredViewAsType fails when an
 * id is missing or points to another view type, so the row layout must contain all four ids with
 * matching types.
 */
package selrenix.cn.com.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class SearchKeyLocationAdapterHolder_ViewBinding implements Unbinder {
  private SearchKeyLocationAdapterHolder target;

  @UiThread
  public SearchKeyLocationAdapterHolder_ViewBinding(SearchKeyLocationAdapterHolder target,
      View source) {
    this.target = target;

    target.tv_addredd_name = Utils.findRequiredViewAsType(source, R.id.tv_addredd_name, "field 'tv_addredd_name'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_mo_address = Utils.findRequiredViewAsType(source, R.id.tv_mo_address, "field 'tv_mo_address'", TextView.class);
    target.img_sure = Utils.findRequiredViewAsType(source, R.id.img_sure, "field 'img_sure'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyLocationAdapterHolder target = this.target;
    // unbind can run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addredd_name = null;
    target.tv_address_detail = null;
    target.tv_mo_address = null;
    target.img_sure = null;
  }
}
