/*
 * Looks up every view field of CommentMessageList_Hodel in the row view by id and type, and nulls
 * them all again on unbind.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.view.customview.SwipeMenuLayout;

public class CommentMessageList_Hodel_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear the holder's fields. It is null after the first unbind.
   */
  private CommentMessageList_Hodel target;

  @UiThread
  public CommentMessageList_Hodel_ViewBinding(CommentMessageList_Hodel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong class. The quoted field name appears in that error message.
    target.img_new_notice_portrait = Utils.findRequiredViewAsType(source, R.id.img_new_notice_portrait, "field 'img_new_notice_portrait'", RoundImageView.class);
    target.tv_new_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_new_notice_name, "field 'tv_new_notice_name'", TextView.class);
    target.tv_new_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_new_notice_content, "field 'tv_new_notice_content'", TextView.class);
    target.img_new_notice_content = Utils.findRequiredViewAsType(source, R.id.img_new_notice_content, "field 'img_new_notice_content'", ImageView.class);
    // The field named fl_new_notice_nontent is bound to the view with id fl_new_notice_content.
    target.fl_new_notice_nontent = Utils.findRequiredViewAsType(source, R.id.fl_new_notice_content, "field 'fl_new_notice_nontent'", FrameLayout.class);
    target.tv_new_noticeDate = Utils.findRequiredViewAsType(source, R.id.tv_new_notice_date, "field 'tv_new_noticeDate'", TextView.class);
    target.rl_new_noticeInfo = Utils.findRequiredViewAsType(source, R.id.rl_new_notice_info, "field 'rl_new_noticeInfo'", RelativeLayout.class);
    target.rl_comment_detail = Utils.findRequiredViewAsType(source, R.id.rl_comment_detail, "field 'rl_comment_detail'", RelativeLayout.class);
    target.item_container_smlayout = Utils.findRequiredViewAsType(source, R.id.item_container_smlayout, "field 'item_container_smlayout'", SwipeMenuLayout.class);
    target.item_del_btn = Utils.findRequiredViewAsType(source, R.id.item_del_btn, "field 'item_del_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessageList_Hodel target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so no path can reach the holder
    // through this binder afterwards.
    this.target = null;

    target.img_new_notice_portrait = null;
    target.tv_new_notice_name = null;
    target.tv_new_notice_content = null;
    target.img_new_notice_content = null;
    target.fl_new_notice_nontent = null;
    target.tv_new_noticeDate = null;
    target.rl_new_noticeInfo = null;
    target.rl_comment_detail = null;
    target.item_container_smlayout = null;
    target.item_del_btn = null;
  }
}
