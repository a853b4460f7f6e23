/*
 * Assigns AddDietPop's annotated fields to views found by id under a source view, and sends clicks
 * on the cancel icon, time row, add-food row and completion button to onViewClicked.
 * Utils.findRequiredView and findRequiredViewAsType throw if an id is absent or the view has the
 * wrong type, naming the field in the message. unbind clears both the fields and the click
 * listeners, and it may run only once.
 */
package selrenix.cn.com.view.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AddDietPop_ViewBinding implements Unbinder {
  private AddDietPop target;

  private View imgCancelView;
  private View rlTaskCenterView;
  private View addFoodView;
  private View btDitCompleteView;

  /**
   * Uses the dialog window's decor view as the source to search for views.
   */
  @UiThread
  public AddDietPop_ViewBinding(AddDietPop target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDietPop_ViewBinding(final AddDietPop target, View source) {
    this.target = target;

    View view;
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    // The view is also kept in this class so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task_center, "field 'rlTaskCenter' and method 'onViewClicked'");
    target.rlTaskCenter = Utils.castView(view, R.id.rl_task_center, "field 'rlTaskCenter'", RelativeLayout.class);
    rlTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_food, "field 'addFood' and method 'onViewClicked'");
    target.addFood = Utils.castView(view, R.id.add_food, "field 'addFood'", LinearLayout.class);
    addFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dit_complete, "field 'btDitComplete' and method 'onViewClicked'");
    target.btDitComplete = Utils.castView(view, R.id.bt_dit_complete, "field 'btDitComplete'", Button.class);
    btDitCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teTime = Utils.findRequiredViewAsType(source, R.id.te_time, "field 'teTime'", TextView.class);
    target.llMedicinalMaterials = Utils.findRequiredViewAsType(source, R.id.ll_medicinal_materials, "field 'llMedicinalMaterials'", LinearLayout.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDietPop target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated unbind fails at the check above
    // instead of resetting fields twice.
    this.target = null;

    target.typeTitle = null;
    target.imgCancel = null;
    target.rlTaskCenter = null;
    target.etName = null;
    target.etAmount = null;
    target.llFood = null;
    target.addFood = null;
    target.btDitComplete = null;
    target.teTime = null;
    target.llMedicinalMaterials = null;
    target.teTitle = null;

    // Detaching each listener stops the views from keeping a reference to the dialog after
    // unbinding.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    rlTaskCenterView.setOnClickListener(null);
    rlTaskCenterView = null;
    addFoodView.setOnClickListener(null);
    addFoodView = null;
    btDitCompleteView.setOnClickListener(null);
    btDitCompleteView = null;
  }
}
