/*
 * Connects MyNewFriendsActivity to its layout by filling friends_list and spingView from the
 * window's views. It sets no listeners, and unbind only clears those two fields, throwing if the
 * bindings were already cleared. empty_text is not handled here; the activity looks it up itself.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;

public class MyNewFriendsActivity_ViewBinding implements Unbinder {
    private MyNewFriendsActivity target;

    @UiThread
    public MyNewFriendsActivity_ViewBinding(MyNewFriendsActivity target) {
        // Uses the window's decor view as the search root for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNewFriendsActivity_ViewBinding(MyNewFriendsActivity target, View source) {
        this.target = target;

        target.friends_list = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friends_list'", RecyclerView.class);
        target.spingView = Utils.findRequiredViewAsType(source, R.id.sping_view, "field 'spingView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewFriendsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.friends_list = null;
        target.spingView = null;
    }
}
