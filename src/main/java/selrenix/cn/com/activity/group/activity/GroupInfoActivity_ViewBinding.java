/*
 * Binds the group info screen's views to fields of a GroupInfoActivity, routes taps on nine of
 * those views to its handler methods, and undoes all of it on unbind. The constructor finds each
 * id under a source view, casts it, and stores it in the activity's field. For the clickable views
 * it also keeps its own reference, so the listener can be removed later. unbind may run only once;
 * it clears the activity's view fields and detaches the nine listeners, so the binding no longer
 * holds anything from the screen.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.view.SwitchView;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GroupInfoActivity target;

  /**
   * Each of these nine view fields holds a view that was given a click listener, and is kept only
   * so unbind can detach that listener; bound views without listeners need no such field.
   */
  private View view2131298505;

  private View view2131297914;

  private View view2131297917;

  private View view2131297921;

  private View view2131297919;

  private View view2131297915;

  private View view2131297916;

  private View view2131297874;

  private View view2131296421;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout; this must run after the content view is set, or the required lookups find nothing and
   * throw.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, and each cast throws if the view
   * has another type; the quoted field and method text is used in that error. Fields are assigned
   * in order, so a throw part way through leaves the earlier fields already set.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a click listener.
    View view;
    target.mRvGroupInfo = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'mRvGroupInfo'", RecyclerView.class);
    // Looked up once without a type, so the same view object serves both the typed field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_group_scan_member, "field 'mTvScanMember' and method 'skipToScanGroupMember'");
    target.mTvScanMember = Utils.castView(view, R.id.tv_group_scan_member, "field 'mTvScanMember'", TextView.class);
    view2131298505 = view;
    // The debouncing listener drops a tap that arrives before the previous click has been
    // re-enabled, so a quick double tap calls skipToScanGroupMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToScanGroupMember();
      }
    });
    // Display-only views are bound by type alone and get no listener.
    target.mRlGroupNumber = Utils.findRequiredViewAsType(source, R.id.rl_group_number, "field 'mRlGroupNumber'", RelativeLayout.class);
    target.mTvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'mTvGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_icon, "field 'mRlGroupIcon' and method 'skipToExchangeGroupIcon'");
    target.mRlGroupIcon = Utils.castView(view, R.id.rl_group_icon, "field 'mRlGroupIcon'", RelativeLayout.class);
    view2131297914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToExchangeGroupIcon();
      }
    });
    target.mImgGroupIcon = Utils.findRequiredViewAsType(source, R.id.img_group_icon, "field 'mImgGroupIcon'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_name, "field 'mRlGroupName' and method 'skipToGroupName'");
    target.mRlGroupName = Utils.castView(view, R.id.rl_group_name, "field 'mRlGroupName'", RelativeLayout.class);
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToGroupName();
      }
    });
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mImgIntoGroupName = Utils.findRequiredViewAsType(source, R.id.img_into_group_name, "field 'mImgIntoGroupName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_qr_code, "field 'mRlGroupQrCode' and method 'skipToGroupQRCode'");
    target.mRlGroupQrCode = Utils.castView(view, R.id.rl_group_qr_code, "field 'mRlGroupQrCode'", RelativeLayout.class);
    view2131297921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToGroupQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "field 'mRlGroupNotice' and method 'skipToGroupNotice'");
    target.mRlGroupNotice = Utils.castView(view, R.id.rl_group_notice, "field 'mRlGroupNotice'", RelativeLayout.class);
    view2131297919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToGroupNotice();
      }
    });
    target.mTvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'mTvGroupNotice'", TextView.class);
    target.mTvGroupNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_group_notice_content, "field 'mTvGroupNoticeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_introduce, "field 'mRlGroupIntroduce' and method 'skipToGroupIntroduce'");
    target.mRlGroupIntroduce = Utils.castView(view, R.id.rl_group_introduce, "field 'mRlGroupIntroduce'", RelativeLayout.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToGroupIntroduce();
      }
    });
    target.mTvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'mTvGroupIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_manage, "field 'mRlGroupManage' and method 'skipToGroupManage'");
    target.mRlGroupManage = Utils.castView(view, R.id.rl_group_manage, "field 'mRlGroupManage'", RelativeLayout.class);
    view2131297916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToGroupManage();
      }
    });
    // The chat-record, top-chat and no-disturb rows, their loading images and their switches are
    // bound here without any handler from this binding.
    target.mRlGroupChatRecords = Utils.findRequiredViewAsType(source, R.id.rl_group_chat_records, "field 'mRlGroupChatRecords'", RelativeLayout.class);
    target.mRlGroupChatTop = Utils.findRequiredViewAsType(source, R.id.rl_group_top_chat, "field 'mRlGroupChatTop'", RelativeLayout.class);
    target.mImgSwitchTopChatTopLoad = Utils.findRequiredViewAsType(source, R.id.img_switch_top_chat_load, "field 'mImgSwitchTopChatTopLoad'", ImageView.class);
    target.mSwtichTopChat = Utils.findRequiredViewAsType(source, R.id.switch_group_top_chat, "field 'mSwtichTopChat'", SwitchView.class);
    target.mRlGroupNoDisTrub = Utils.findRequiredViewAsType(source, R.id.rl_group_no_distrub, "field 'mRlGroupNoDisTrub'", RelativeLayout.class);
    target.mImgSwitchNoDistrubTopLoad = Utils.findRequiredViewAsType(source, R.id.img_switch_no_distrub_load, "field 'mImgSwitchNoDistrubTopLoad'", ImageView.class);
    target.mSwtichNoDistrub = Utils.findRequiredViewAsType(source, R.id.switch_group_no_distrub, "field 'mSwtichNoDistrub'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_chat_records, "field 'mRlGroupDeleteRecords' and method 'showDeleteRecords'");
    target.mRlGroupDeleteRecords = Utils.castView(view, R.id.rl_delete_chat_records, "field 'mRlGroupDeleteRecords'", RelativeLayout.class);
    view2131297874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteRecords();
      }
    });
    // The exit control is typed as TextView, so the view at this id must be a TextView or a
    // subclass such as Button.
    view = Utils.findRequiredView(source, R.id.btn_group_exit, "field 'mBtnGroupExit' and method 'showExitDialog'");
    target.mBtnGroupExit = Utils.castView(view, R.id.btn_group_exit, "field 'mBtnGroupExit'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExitDialog();
      }
    });
  }

  /**
   * State is cleared in a fixed order: first the target reference, so that a repeated call throws,
   * then every activity field, then each stored view's listener. Afterwards the activity's view
   * fields are null, so touching them after unbind raises a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // A second call fails at once here, before it could reach the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGroupInfo = null;
    target.mTvScanMember = null;
    target.mRlGroupNumber = null;
    target.mTvGroupNumber = null;
    target.mRlGroupIcon = null;
    target.mImgGroupIcon = null;
    target.mRlGroupName = null;
    target.mTvGroupName = null;
    target.mImgIntoGroupName = null;
    target.mRlGroupQrCode = null;
    target.mRlGroupNotice = null;
    target.mTvGroupNotice = null;
    target.mTvGroupNoticeContent = null;
    target.mRlGroupIntroduce = null;
    target.mTvGroupIntroduce = null;
    target.mRlGroupManage = null;
    target.mRlGroupChatRecords = null;
    target.mRlGroupChatTop = null;
    target.mImgSwitchTopChatTopLoad = null;
    target.mSwtichTopChat = null;
    target.mRlGroupNoDisTrub = null;
    target.mImgSwitchNoDistrubTopLoad = null;
    target.mSwtichNoDistrub = null;
    target.mRlGroupDeleteRecords = null;
    target.mBtnGroupExit = null;

    // The listeners are removed because each one captures the activity; left in place, they would
    // keep the activity reachable from the views.
    view2131298505.setOnClickListener(null);
    view2131298505 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131297921.setOnClickListener(null);
    view2131297921 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131297916.setOnClickListener(null);
    view2131297916 = null;
    view2131297874.setOnClickListener(null);
    view2131297874 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
