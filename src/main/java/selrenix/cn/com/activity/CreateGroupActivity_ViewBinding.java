/*
 * Connects CreateGroupActivity to its layout. The constructor looks up fourteen views by id under
 * the source view, stores each in the matching activity field and gives it a
 * DebouncingOnClickListener that forwards to onViewClicked. Each view is also kept in a private
 * field of this class so that unbind can detach its listener after the activity fields are
 * cleared. unbind works only once: the first call clears everything and a second call throws
 * IllegalStateException.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is how a repeated unbind is
   * detected.
   */
  private CreateGroupActivity target;

  /**
   * These fields hold the same view instances as the activity fields, so listeners can still be
   * removed after unbind has nulled the activity's references.
   */
  private View ownerPortraitClickView;
  private View ownerNameClickView;
  private View addToGroupClickView;
  private View removeFromGroupClickView;
  private View divider0ClickView;
  private View groupIconClickView;
  private View groupNameClickView;
  private View groupNameTextClickView;
  private View groupBroadClickView;
  private View groupBroadTextClickView;
  private View divider2ClickView;
  private View groupManageClickView;
  private View divider3ClickView;
  private View createGroupClickView;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if no view with this id exists; the text
    // argument names the field and method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.owner_portrait, "field 'ownerPortrait' and method 'onViewClicked'");
    // castView throws if the view found under owner_portrait is not an ImageView, so a layout
    // change to another widget type fails here rather than later.
    target.ownerPortrait = Utils.castView(view, R.id.owner_portrait, "field 'ownerPortrait'", ImageView.class);
    ownerPortraitClickView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before its re-enable runs
    // on the main thread, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so the callback
        // does not depend on the binding's own field.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_name, "field 'ownerName' and method 'onViewClicked'");
    target.ownerName = Utils.castView(view, R.id.owner_name, "field 'ownerName'", TextView.class);
    ownerNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_group, "field 'addToGroup' and method 'onViewClicked'");
    target.addToGroup = Utils.castView(view, R.id.add_to_group, "field 'addToGroup'", ImageView.class);
    addToGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_from_group, "field 'removeFromGroup' and method 'onViewClicked'");
    target.removeFromGroup = Utils.castView(view, R.id.remove_from_group, "field 'removeFromGroup'", ImageView.class);
    removeFromGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider0, "field 'divider0' and method 'onViewClicked'");
    // divider0 is declared as a plain View, so the found view is assigned without a type check;
    // the same holds for divider2 and divider3 below.
    target.divider0 = view;
    divider0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_icon, "field 'groupIcon' and method 'onViewClicked'");
    target.groupIcon = Utils.castView(view, R.id.group_icon, "field 'groupIcon'", TextView.class);
    groupIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "field 'groupName' and method 'onViewClicked'");
    target.groupName = Utils.castView(view, R.id.group_name, "field 'groupName'", TextView.class);
    groupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name_text, "field 'groupNameText' and method 'onViewClicked'");
    target.groupNameText = Utils.castView(view, R.id.group_name_text, "field 'groupNameText'", TextView.class);
    groupNameTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_broad, "field 'groupBroad' and method 'onViewClicked'");
    target.groupBroad = Utils.castView(view, R.id.group_broad, "field 'groupBroad'", TextView.class);
    groupBroadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_broad_text, "field 'groupBroadText' and method 'onViewClicked'");
    target.groupBroadText = Utils.castView(view, R.id.group_broad_text, "field 'groupBroadText'", TextView.class);
    groupBroadTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider2, "field 'divider2' and method 'onViewClicked'");
    target.divider2 = view;
    divider2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manage, "field 'groupManage' and method 'onViewClicked'");
    target.groupManage = Utils.castView(view, R.id.group_manage, "field 'groupManage'", TextView.class);
    groupManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider3, "field 'divider3' and method 'onViewClicked'");
    target.divider3 = view;
    divider3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fourteen blocks, all following the same pattern: find, cast, remember the view,
    // then attach a listener.
    view = Utils.findRequiredView(source, R.id.create_group, "field 'createGroup' and method 'onViewClicked'");
    target.createGroup = Utils.castView(view, R.id.create_group, "field 'createGroup'", TextView.class);
    createGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method use the activity
    // while a second call sees null and throws.
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views; onViewClicked and any other
    // code reading them will find null afterwards.
    target.ownerPortrait = null;
    target.ownerName = null;
    target.addToGroup = null;
    target.removeFromGroup = null;
    target.divider0 = null;
    target.groupIcon = null;
    target.groupName = null;
    target.groupNameText = null;
    target.groupBroad = null;
    target.groupBroadText = null;
    target.divider2 = null;
    target.groupManage = null;
    target.divider3 = null;
    target.createGroup = null;

    // Each anonymous listener captures the activity, so it is removed from its view before that
    // view's reference is dropped; otherwise the view would keep the activity reachable.
    ownerPortraitClickView.setOnClickListener(null);
    ownerPortraitClickView = null;
    ownerNameClickView.setOnClickListener(null);
    ownerNameClickView = null;
    addToGroupClickView.setOnClickListener(null);
    addToGroupClickView = null;
    removeFromGroupClickView.setOnClickListener(null);
    removeFromGroupClickView = null;
    divider0ClickView.setOnClickListener(null);
    divider0ClickView = null;
    groupIconClickView.setOnClickListener(null);
    groupIconClickView = null;
    groupNameClickView.setOnClickListener(null);
    groupNameClickView = null;
    groupNameTextClickView.setOnClickListener(null);
    groupNameTextClickView = null;
    groupBroadClickView.setOnClickListener(null);
    groupBroadClickView = null;
    groupBroadTextClickView.setOnClickListener(null);
    groupBroadTextClickView = null;
    divider2ClickView.setOnClickListener(null);
    divider2ClickView = null;
    groupManageClickView.setOnClickListener(null);
    groupManageClickView = null;
    divider3ClickView.setOnClickListener(null);
    divider3ClickView = null;
    createGroupClickView.setOnClickListener(null);
    createGroupClickView = null;
  }
}
