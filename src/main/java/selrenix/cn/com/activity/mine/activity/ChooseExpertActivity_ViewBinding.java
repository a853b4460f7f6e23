/*
 * Binds the expert-selection screen's views and click handlers onto a ChooseExpertActivity, and
 * later releases them. The two-argument constructor looks up each view by id under the given root
 * and writes the view fields on the target. It also attaches debounced click listeners that
 * forward to the target's methods of the same name. The one-argument form uses the activity's
 * window decor view as that root. Each clickable view is kept in a private field so unbind can
 * detach its listener, and unbind may run only once: a second call throws.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ChooseExpertActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChooseExpertActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for each View field below.
   */
  private View view2131298475;

  private View view2131298639;

  private View view2131298519;

  private View view2131298520;

  private View view2131297881;

  private View view2131297884;

  private View view2131298642;

  @UiThread
  public ChooseExpertActivity_ViewBinding(ChooseExpertActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExpertActivity_ViewBinding(final ChooseExpertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change fails at bind time instead of at first use.
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    // One lookup serves both the field and the click handler; the description string goes into the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_dietitian, "field 'tv_dietitian' and method 'tv_dietitian'");
    target.tv_dietitian = Utils.castView(view, R.id.tv_dietitian, "field 'tv_dietitian'", TextView.class);
    view2131298475 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a task it posts
    // re-enables them on the next main-thread pass, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dietitian(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sport, "field 'tv_sport' and method 'tv_sport'");
    target.tv_sport = Utils.castView(view, R.id.tv_sport, "field 'tv_sport'", TextView.class);
    view2131298639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sport(p0);
      }
    });
    target.edt_doctor_name = Utils.findRequiredViewAsType(source, R.id.edt_doctor_name, "field 'edt_doctor_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_label_men, "field 'tv_label_men' and method 'tv_label_men'");
    target.tv_label_men = Utils.castView(view, R.id.tv_label_men, "field 'tv_label_men'", TextView.class);
    view2131298519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_men(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_wmen, "field 'tv_label_wmen' and method 'tv_label_wmen'");
    target.tv_label_wmen = Utils.castView(view, R.id.tv_label_wmen, "field 'tv_label_wmen'", TextView.class);
    view2131298520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_wmen(p0);
      }
    });
    target.tv_text_main_area = Utils.findRequiredViewAsType(source, R.id.tv_text_main_area, "field 'tv_text_main_area'", TextView.class);
    target.tv_text_main_position = Utils.findRequiredViewAsType(source, R.id.tv_text_main_position, "field 'tv_text_main_position'", TextView.class);
    // This view and the next two are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_doctor_main_area, "method 'rl_doctor_main_area'");
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_doctor_main_area(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor_main_position, "method 'rl_doctor_main_position'");
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_doctor_main_position(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view2131298642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExpertActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity stop referencing its views after destruction.
    target.sv_content = null;
    target.tv_dietitian = null;
    target.tv_sport = null;
    target.edt_doctor_name = null;
    target.tv_label_men = null;
    target.tv_label_wmen = null;
    target.tv_text_main_area = null;
    target.tv_text_main_position = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which holds
    // the target.
    view2131298475.setOnClickListener(null);
    view2131298475 = null;
    view2131298639.setOnClickListener(null);
    view2131298639 = null;
    view2131298519.setOnClickListener(null);
    view2131298519 = null;
    view2131298520.setOnClickListener(null);
    view2131298520 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
    view2131298642.setOnClickListener(null);
    view2131298642 = null;
  }
}
