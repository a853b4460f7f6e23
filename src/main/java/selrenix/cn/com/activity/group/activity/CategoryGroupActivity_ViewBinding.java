/*
 * Binds CategoryGroupActivity's list and SpringView fields and clears them on unbind.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;

public class CategoryGroupActivity_ViewBinding implements Unbinder {
  private CategoryGroupActivity target;

  @UiThread
  public CategoryGroupActivity_ViewBinding(CategoryGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if the layout lacks the id or the view has another type.
   */
  @UiThread
  public CategoryGroupActivity_ViewBinding(CategoryGroupActivity target, View source) {
    this.target = target;

    target.rvCategoryGroupList = Utils.findRequiredViewAsType(source, R.id.rv_category_group_list, "field 'rvCategoryGroupList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  /**
   * Nulling this.target first makes a repeated unbind throw IllegalStateException instead of
   * clearing twice; the two bound fields are then set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoryGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryGroupList = null;
    target.springView = null;
  }
}
