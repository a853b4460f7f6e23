/*
 * Connects AddCommonExprPop's fields and handlers to views found in a given source view, and
 * undoes that in unbind. The constructor looks up each required view and casts it into the
 * target's field. It also attaches a text watcher and two click listeners that call back into the
 * target. The views are kept here so unbind can detach those listeners.
 */
package selrenix.cn.com.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AddCommonExprPop_ViewBinding implements Unbinder {
  private AddCommonExprPop target;

  /**
   * Held only so unbind can remove the watcher and click listeners attached below.
   */
  private View addCommonDetailView;
  private TextWatcher addCommonDetailTextWatcher;
  private View addView;
  private View addAndSendView;

  @UiThread
  public AddCommonExprPop_ViewBinding(final AddCommonExprPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without these views
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.add_common_detail, "field 'add_common_detail' and method 'onTextChanged'");
    target.add_common_detail = Utils.castView(view, R.id.add_common_detail, "field 'add_common_detail'", EditText.class);
    addCommonDetailView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // target.
    addCommonDetailTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(addCommonDetailTextWatcher);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_addd' and method 'onClick'");
    target.tv_addd = Utils.castView(view, R.id.add, "field 'tv_addd'", TextView.class);
    addView = view;
    // The debouncing listener drops clicks that follow too quickly after an accepted one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_and_send, "field 'tv_add_and_send' and method 'onClick'");
    target.tv_add_and_send = Utils.castView(view, R.id.add_and_send, "field 'tv_add_and_send'", TextView.class);
    addAndSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonExprPop target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_common_detail = null;
    target.idEditorDetailFontCount = null;
    target.tv_addd = null;
    target.tv_add_and_send = null;

    ((TextView) addCommonDetailView).removeTextChangedListener(addCommonDetailTextWatcher);
    addCommonDetailTextWatcher = null;
    addCommonDetailView = null;
    addView.setOnClickListener(null);
    addView = null;
    addAndSendView.setOnClickListener(null);
    addAndSendView = null;
  }
}
