/*
 * Binds the six views of a conversation-list row to the fields of ConversationListAdapterHolder
 * and clears them on unbind. Each lookup requires the view to exist with the given type. A layout
 * change that drops or retypes one of these ids therefore fails when the binding is created, and
 * the message names the field.
 */
package selrenix.cn.com.activity.chat.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class ConversationListAdapterHolder_ViewBinding implements Unbinder {
    private ConversationListAdapterHolder target;

    @UiThread
    public ConversationListAdapterHolder_ViewBinding(ConversationListAdapterHolder target, View source) {
        // The target is kept so that unbind can later null the same fields.
        this.target = target;

        target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
        target.tv_unread_message = Utils.findRequiredViewAsType(source, R.id.tv_unread_message, "field 'tv_unread_message'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_server_statue = Utils.findRequiredViewAsType(source, R.id.tv_server_statue, "field 'tv_server_statue'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationListAdapterHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_user_photo = null;
        target.tv_unread_message = null;
        target.tv_name = null;
        target.tv_server_statue = null;
        target.tv_time = null;
        target.tv_content = null;
    }
}
