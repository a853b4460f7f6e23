/*
 * Connects FriendHeadView to its layout. The seven display views are looked up first and assigned
 * to the target, then nine rows get click listeners that call the handler of the same name. None
 * of the clickable rows is stored on the target; each is kept in a private field here only so
 * unbind can detach its listener. unbind clears the target fields and the listeners, and throws if
 * it is called a second time.
 */
package selrenix.cn.com.activity.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class FriendHeadView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it first so that a repeated call fails
   * fast.
   */
  private FriendHeadView target;

  /**
   * One reference per clickable row, in the same order as the listener setup below. unbind
   * dereferences each without a null check, so the constructor must have set all nine.
   */
  private View rlNutritionistView;
  private View rlChineseMedicineExpertView;
  private View rlWesternMedicineExpertView;
  private View rlSportsExpertView;
  private View rlFavExpertView;
  private View rlMyFriendView;
  private View rlAllContactView;
  private View rlPiingTaiContactView;
  private View rlTelPhoneContactView;

  @UiThread
  public FriendHeadView_ViewBinding(final FriendHeadView target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is absent from source or the view has the wrong type, and
    // the quoted text names the field or method in that error. Because the lookups run in order, a
    // failure leaves the earlier assignments on the target.
    target.tv_all_contact = Utils.findRequiredViewAsType(source, R.id.tv_all_contact, "field 'tv_all_contact'", TextView.class);
    target.view_all_contact = Utils.findRequiredView(source, R.id.view_all_contact, "field 'view_all_contact'");
    target.tv_piing_tai_contact = Utils.findRequiredViewAsType(source, R.id.tv_piing_tai_contact, "field 'tv_piing_tai_contact'", TextView.class);
    target.view_piing_tai_contact = Utils.findRequiredView(source, R.id.view_piing_tai_contact, "field 'view_piing_tai_contact'");
    target.tv_tel_phone_contact = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone_contact, "field 'tv_tel_phone_contact'", TextView.class);
    target.view_tel_phone_contact = Utils.findRequiredView(source, R.id.view_tel_phone_contact, "field 'view_tel_phone_contact'");
    target.tv_new_friend_number = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_number, "field 'tv_new_friend_number'", TextView.class);
    // Click-only rows are found with findRequiredView, kept locally, and given a debouncing
    // listener that filters rapid repeat clicks before calling the target.
    view = Utils.findRequiredView(source, R.id.rl_nutritionist, "method 'rl_nutritionist'");
    rlNutritionistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_nutritionist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chinese_medicine_expert, "method 'rl_chinese_medicine_expert'");
    rlChineseMedicineExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_chinese_medicine_expert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_western_medicine_expert, "method 'rl_western_medicine_expert'");
    rlWesternMedicineExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_western_medicine_expert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sports_expert, "method 'rl_sports_expert'");
    rlSportsExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_sports_expert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_expert, "method 'rl_fav_expert'");
    rlFavExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_fav_expert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_friend, "method 'rl_my_friend'");
    rlMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_friend(p0);
      }
    });
    // The tab rows only receive listeners; setContect restyles the text and indicator views bound
    // above.
    view = Utils.findRequiredView(source, R.id.rl_all_contact, "method 'rl_all_contact'");
    rlAllContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_all_contact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_piing_tai_contact, "method 'rl_piing_tai_contact'");
    rlPiingTaiContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_piing_tai_contact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel_phone_contact, "method 'rl_tel_phone_contact'");
    rlTelPhoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_tel_phone_contact(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the target fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the target's references to the layout. Calling setContect or
    // setTv_new_friend_number on the target after this would dereference null.
    target.tv_all_contact = null;
    target.view_all_contact = null;
    target.tv_piing_tai_contact = null;
    target.view_piing_tai_contact = null;
    target.tv_tel_phone_contact = null;
    target.view_tel_phone_contact = null;
    target.tv_new_friend_number = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the target.
    rlNutritionistView.setOnClickListener(null);
    rlNutritionistView = null;
    rlChineseMedicineExpertView.setOnClickListener(null);
    rlChineseMedicineExpertView = null;
    rlWesternMedicineExpertView.setOnClickListener(null);
    rlWesternMedicineExpertView = null;
    rlSportsExpertView.setOnClickListener(null);
    rlSportsExpertView = null;
    rlFavExpertView.setOnClickListener(null);
    rlFavExpertView = null;
    rlMyFriendView.setOnClickListener(null);
    rlMyFriendView = null;
    rlAllContactView.setOnClickListener(null);
    rlAllContactView = null;
    rlPiingTaiContactView.setOnClickListener(null);
    rlPiingTaiContactView = null;
    rlTelPhoneContactView.setOnClickListener(null);
    rlTelPhoneContactView = null;
  }
}
