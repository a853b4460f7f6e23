/*
 * Binds the contact-support screen's four view fields and four click handlers onto a
 * ContactServerActivity, then releases them on unbind. Views are found by id under the given root,
 * or under the window decor view for the one-argument constructor. Each clickable view gets a
 * debounced listener that calls the activity method of the same name, and is kept in a field so
 * unbind can detach it.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ContactServerActivity_ViewBinding implements Unbinder {
  private ContactServerActivity target;

  /**
   * The clickable views are held only so their listeners can be removed in unbind.
   */
  private View view2131298445;

  private View view2131298449;

  private View view2131298431;

  private View view2131298450;

  @UiThread
  public ContactServerActivity_ViewBinding(ContactServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServerActivity_ViewBinding(final ContactServerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edt_telephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edt_telephone'", EditText.class);
    // The close, chat, call and submit views are bound for clicks only and get no activity field.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    // Debounced: after one click, further debounced clicks are ignored until the next main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commication, "method 'tv_commication'");
    view2131298449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commication(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'tv_call_phone'");
    view2131298431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commite, "method 'tv_commite'");
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commite(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactServerActivity target = this.target;
    // Unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.edt_content = null;
    target.recyclerView = null;
    target.edt_telephone = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    view2131298431.setOnClickListener(null);
    view2131298431 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
  }
}
