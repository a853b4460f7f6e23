/*
 * Connects ExpertSeeNotFriendUserActivity to its layout. Each annotated field is filled by looking
 * up a required view by id under a root view and casting it to the field's type. The close, send
 * and add views get click listeners that forward to onViewClicked. Those three views are also kept
 * here so unbind can detach their listeners; unbind then clears every field and may run only once
 * per instance.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertSeeNotFriendUserActivity_ViewBinding implements Unbinder {
    private ExpertSeeNotFriendUserActivity target;

    private View tvCloseActivityView;
    private View tvSendNewsView;
    private View tvAddFriendView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * window.
     */
    @UiThread
    public ExpertSeeNotFriendUserActivity_ViewBinding(ExpertSeeNotFriendUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertSeeNotFriendUserActivity_ViewBinding(final ExpertSeeNotFriendUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing or the view has another type, so binding stops at the first such field.
        target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
        target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
        target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close_activity, "field 'tvCloseActivity' and method 'onViewClicked'");
        target.tvCloseActivity = Utils.castView(view, R.id.tv_close_activity, "field 'tvCloseActivity'", ImageView.class);
        tvCloseActivityView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until the
        // main thread has posted a reset, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMylocation = Utils.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tvMylocation'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_news, "field 'tvSendNews' and method 'onViewClicked'");
        target.tvSendNews = Utils.castView(view, R.id.tv_send_news, "field 'tvSendNews'", TextView.class);
        tvSendNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
        target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
        tvAddFriendView = view;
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
        ExpertSeeNotFriendUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above and throw instead of
        // running twice.
        this.target = null;

        target.rl_title_pp = null;
        target.img_user_photo = null;
        target.img_doctor_type = null;
        target.tv_user_name = null;
        target.tvCloseActivity = null;
        target.tvMylocation = null;
        target.imgSex = null;
        target.tvNickName = null;
        target.userLayout = null;
        target.tvSendNews = null;
        target.tvAddFriend = null;

        // Listeners are removed from the kept views so they no longer hold the activity through
        // the captured target.
        tvCloseActivityView.setOnClickListener(null);
        tvCloseActivityView = null;
        tvSendNewsView.setOnClickListener(null);
        tvSendNewsView = null;
        tvAddFriendView.setOnClickListener(null);
        tvAddFriendView = null;
    }
}
