/*
 * Binds six views from a SendPeopleActivity layout into the activity's fields, looking each up by
 * id and checking it against its expected class, and unbind sets those fields back to null. The
 * binding holds the activity until unbind runs, and unbind may run only once.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class SendPeopleActivity_ViewBinding implements Unbinder {
    private SendPeopleActivity target;

    @UiThread
    public SendPeopleActivity_ViewBinding(SendPeopleActivity target) {
        // The decor view is the search root, so every id must exist in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPeopleActivity_ViewBinding(SendPeopleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.et_search_group = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'et_search_group'", ClearEditText.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.rv_search_group = Utils.findRequiredViewAsType(source, R.id.rv_search_group, "field 'rv_search_group'", RecyclerView.class);
        target.sping_iew= Utils.findRequiredViewAsType(source, R.id.sping_view, "field 'sping_iew'", SpringView.class);
        target.ll_defaults= Utils.findRequiredViewAsType(source, R.id.ll_defaults, "field 'll_defaults'", LinearLayout.class);
        target.rl_title_pp=Utils.findRequiredViewAsType(source,R.id.rl_title_pp,"field 'rl_title_pp'",RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so the fields can still be cleared after this.target is nulled to
        // mark the binding as released.
        SendPeopleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search_group = null;
        target.tv_back = null;
        target.rv_search_group = null;
        target.sping_iew=null;
        target.ll_defaults=null;
        target.rl_title_pp=null;


    }
}
