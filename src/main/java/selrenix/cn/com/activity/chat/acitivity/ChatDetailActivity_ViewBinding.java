/*
 * Connects ChatDetailActivity's annotated fields to views in its layout and sends clicks on
 * fifteen of them to onViewClicked. For each clickable id the constructor finds the view, casts it
 * into the matching field, keeps it in a private field and attaches a DebouncingOnClickListener
 * that forwards the view. Two more views are bound as fields only, with no listener. unbind
 * reverses this: it nulls the activity's fields, detaches every stored listener, and refuses to
 * run a second time.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks a binding that has already been released.
   */
  private ChatDetailActivity target;

  /**
   * Each of these fifteen fields holds one clickable view, so unbind can remove the listener from
   * exactly the views that got one.
   */
  private View view2131296747;

  private View view2131298740;

  private View view2131296745;

  private View view2131296322;

  private View view2131296616;

  private View view2131298093;

  private View view2131296617;

  private View view2131296463;

  private View view2131298193;

  private View view2131296462;

  private View view2131298186;

  private View view2131296618;

  private View view2131296547;

  private View view2131298120;

  private View view2131296533;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window.
   */
  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.expert_portrait, "field 'expertPortrait' and method 'onViewClicked'");
    // castView checks the found view against the field's type before it is assigned.
    target.expertPortrait = Utils.castView(view, R.id.expert_portrait, "field 'expertPortrait'", CircleImageView.class);
    view2131296747 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_name, "field 'expertName' and method 'onViewClicked'");
    target.expertName = Utils.castView(view, R.id.expert_name, "field 'expertName'", TextView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_group, "field 'addToGroup' and method 'onViewClicked'");
    target.addToGroup = Utils.castView(view, R.id.add_to_group, "field 'addToGroup'", ImageView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider0, "field 'divider0' and method 'onViewClicked'");
    // The dividers are plain View fields, so no cast is needed.
    target.divider0 = view;
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history, "field 'searchHistory' and method 'onViewClicked'");
    target.searchHistory = Utils.castView(view, R.id.search_history, "field 'searchHistory'", TextView.class);
    view2131298093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider1, "field 'divider1' and method 'onViewClicked'");
    target.divider1 = view;
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_to_top, "field 'chatToTop' and method 'onViewClicked'");
    target.chatToTop = Utils.castView(view, R.id.chat_to_top, "field 'chatToTop'", TextView.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches also route through onViewClicked, which flips and sets their checked state
    // itself.
    view = Utils.findRequiredView(source, R.id.switch_top, "field 'switchTop' and method 'onViewClicked'");
    target.switchTop = Utils.castView(view, R.id.switch_top, "field 'switchTop'", Switch.class);
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_dnd, "field 'chatDnd' and method 'onViewClicked'");
    target.chatDnd = Utils.castView(view, R.id.chat_dnd, "field 'chatDnd'", TextView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_dnd, "field 'switchDnd' and method 'onViewClicked'");
    target.switchDnd = Utils.castView(view, R.id.switch_dnd, "field 'switchDnd'", Switch.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divider2, "field 'divider2' and method 'onViewClicked'");
    target.divider2 = view;
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_note, "field 'set_note' and method 'onViewClicked'");
    target.set_note = Utils.castView(view, R.id.set_note, "field 'set_note'", TextView.class);
    view2131298120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain, "field 'complain' and method 'onViewClicked'");
    target.complain = Utils.castView(view, R.id.complain, "field 'complain'", TextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_his, "field 'clearHis' and method 'onViewClicked'");
    target.clearHis = Utils.castView(view, R.id.clear_his, "field 'clearHis'", TextView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last among the clickable views; its listener serves the profile tap handled first in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'user_layout' and method 'onViewClicked'");
    target.user_layout = Utils.castView(view, R.id.user_layout, "field 'user_layout'", ConstraintLayout.class);
    view2131298740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are not in the @OnClick list, so they get a field and no listener.
    target.expertNickName = Utils.findRequiredViewAsType(source, R.id.expert_nick_name, "field 'expertNickName'", TextView.class);
    target.setNoteImage = Utils.findRequiredViewAsType(source, R.id.set_note_image, "field 'setNoteImage'", ImageView.class);
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatDetailActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard holds even if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.expertPortrait = null;
    target.expertName = null;
    target.addToGroup = null;
    target.divider0 = null;
    target.searchHistory = null;
    target.divider1 = null;
    target.chatToTop = null;
    target.switchTop = null;
    target.chatDnd = null;
    target.switchDnd = null;
    target.divider2 = null;
    target.set_note = null;
    target.complain = null;
    target.clearHis = null;
    target.user_layout = null;
    target.expertNickName = null;
    target.setNoteImage = null;

    // Removing each listener drops the views' references back to this binding and, through it, to
    // the activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131298093.setOnClickListener(null);
    view2131298093 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131298120.setOnClickListener(null);
    view2131298120 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131298740.setOnClickListener(null);
    view2131298740 = null;
  }
}
