/*
 * ButterKnife view binding for TransactionDetailsActivity. It looks up the list view and the
 * SpringView by id, casting each to its declared type, and unbind nulls both fields.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    // Uses the decor view as root, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target, View source) {
    this.target = target;

    target.postListview = Utils.findRequiredViewAsType(source, R.id.post_listview, "field 'postListview'", ExpandableListView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postListview = null;
    target.springView = null;
  }
}
