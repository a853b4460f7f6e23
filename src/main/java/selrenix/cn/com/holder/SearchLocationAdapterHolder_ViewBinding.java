/*
 * Finds the holder's views in the row, assigns them to its fields, and sends clicks on img_sure to
 * the holder's img_sure method; unbind reverses all of this. The binding keeps its own reference
 * to the img_sure view. That way unbind can still remove the listener after it has cleared the
 * holder's field.
 */
package selrenix.cn.com.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class SearchLocationAdapterHolder_ViewBinding implements Unbinder {
  private SearchLocationAdapterHolder target;

  private View imgSureView;

  @UiThread
  public SearchLocationAdapterHolder_ViewBinding(final SearchLocationAdapterHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_addredd_name = Utils.findRequiredViewAsType(source, R.id.tv_addredd_name, "field 'tv_addredd_name'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_mo_address = Utils.findRequiredViewAsType(source, R.id.tv_mo_address, "field 'tv_mo_address'", TextView.class);
    // img_sure is looked up untyped first because the same view serves as both the field and the
    // click target. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_sure, "field 'img_sure' and method 'img_sure'");
    target.img_sure = Utils.castView(view, R.id.img_sure, "field 'img_sure'", ImageView.class);
    imgSureView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the main thread
    // re-enables it, so a quick double tap reaches img_sure only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img_sure(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addredd_name = null;
    target.tv_address_detail = null;
    target.tv_mo_address = null;
    target.img_sure = null;

    // Removing the listener drops its captured reference to the holder, which would otherwise stay
    // reachable through the view.
    imgSureView.setOnClickListener(null);
    imgSureView = null;
  }
}
