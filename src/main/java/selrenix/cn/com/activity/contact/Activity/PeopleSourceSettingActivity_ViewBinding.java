/*
 * Connects four clickable views in a PeopleSourceSettingActivity layout to that activity's handler
 * methods: the constructor looks each one up by id, stores it in a field and attaches a debouncing
 * click listener that calls the matching method. unbind clears the target, then detaches and
 * forgets every stored view, and it can run only once.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class PeopleSourceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
     * call.
     */
    private PeopleSourceSettingActivity target;

    /**
     * Kept only so unbind can remove the listener again; each listener captures the activity, so
     * detaching it drops that reference.
     */
    private View clSetNickNameView;
    private View clShareFriendView;
    private View clTouShuView;
    private View tvDeleteFriendView;

    @UiThread
    public PeopleSourceSettingActivity_ViewBinding(PeopleSourceSettingActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleSourceSettingActivity_ViewBinding(final PeopleSourceSettingActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent; the quoted text names the handler in that
        // error message.
        view = Utils.findRequiredView(source, R.id.cl_set_nick_name, "method 'cl_set_nick_name'");
        clSetNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_set_nick_name(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_share_friend, "method 'cl_share_friend'");
        clShareFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_share_friend(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_tou_shu, "method 'cl_tou_shu'");
        clTouShuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_tou_shu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_friend, "method 'tv_delete_friend'");
        tvDeleteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_delete_friend(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clSetNickNameView.setOnClickListener(null);
        clSetNickNameView = null;
        clShareFriendView.setOnClickListener(null);
        clShareFriendView = null;
        clTouShuView.setOnClickListener(null);
        clTouShuView = null;
        tvDeleteFriendView.setOnClickListener(null);
        tvDeleteFriendView = null;
    }
}
