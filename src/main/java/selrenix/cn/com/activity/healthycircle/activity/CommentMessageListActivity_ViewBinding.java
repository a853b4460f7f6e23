/*
 * Binds CommentMessageListActivity's two @BindView fields to views from its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType looks up each id and casts the view to the field's type.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;

public class CommentMessageListActivity_ViewBinding implements Unbinder {

    private CommentMessageListActivity target;

    @UiThread
    public CommentMessageListActivity_ViewBinding(CommentMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentMessageListActivity_ViewBinding(CommentMessageListActivity target, View source) {
        this.target = target;

        target.recyclerView_list = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerView_list'", RecyclerView.class);
        target.sping_view = Utils.findRequiredViewAsType(source, R.id.sping_view, "field 'sping_view'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentMessageListActivity target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_list = null;
        target.sping_view = null;
    }
}
