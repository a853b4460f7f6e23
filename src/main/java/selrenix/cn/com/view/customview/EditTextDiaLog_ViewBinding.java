/*
 * Connects an EditTextDiaLog to its views. It fills the dialog's edit_text_number field, passes
 * afterTextChanged on to the dialog's onTextChanged, and passes clicks on the two buttons to
 * onViewClicked. Each view and the watcher are kept in fields so that unbind can detach them and
 * drop every reference to the dialog.
 */
package selrenix.cn.com.view.customview;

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

public class EditTextDiaLog_ViewBinding implements Unbinder {
  private EditTextDiaLog target;

  private View view2131296653;
  private TextWatcher view2131296653TextWatcher;
  private View view2131298470;
  private View view2131298472;

  @UiThread
  public EditTextDiaLog_ViewBinding(EditTextDiaLog target) {
    // Searches the whole window decor view. EditTextDiaLog itself binds through the two-argument
    // constructor, passing its inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextDiaLog_ViewBinding(final EditTextDiaLog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves.
    view = Utils.findRequiredView(source, R.id.edit_text_number, "field 'edit_text_number' and method 'onTextChanged'");
    target.edit_text_number = Utils.castView(view, R.id.edit_text_number, "field 'edit_text_number'", EditText.class);
    view2131296653 = view;
    // Only afterTextChanged is passed on; the other two callbacks do nothing.
    view2131296653TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296653TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_dialog_common_cancel, "method 'onViewClicked'");
    view2131298470 = view;
    // Debounced listener, so a rapid second tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_common_ok, "method 'onViewClicked'");
    view2131298472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDiaLog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_number = null;

    ((TextView) view2131296653).removeTextChangedListener(view2131296653TextWatcher);
    view2131296653TextWatcher = null;
    view2131296653 = null;
    // Removing the listeners stops the views from calling into the dialog after unbinding.
    view2131298470.setOnClickListener(null);
    view2131298470 = null;
    view2131298472.setOnClickListener(null);
    view2131298472 = null;
  }
}
