/*
 * Connects ForgetPassActivity's fields to views found under a given root and routes clicks on the
 * code and submit buttons to its onViewClicked; unbind reverses all of it. Each required view is
 * looked up by id and fails with the quoted field and method names if it is absent or of the wrong
 * type. The two clickable views are kept in fields so their listeners can be removed later.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    private ForgetPassActivity target;

    private View viewBtNewCode;
    private View viewBtSubmits;

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
        this.target = target;

        View view;
        target.tePhone = Utils.findRequiredViewAsType(source, R.id.te_phone, "field 'tePhone'", TextView.class);
        target.registeUserPhone = Utils.findRequiredViewAsType(source, R.id.registe_user_phone, "field 'registeUserPhone'", ClearEditText.class);
        target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
        view = Utils.findRequiredView(source, R.id.bt_new_code, "field 'btNewCode' and method 'onViewClicked'");
        target.btNewCode = Utils.castView(view, R.id.bt_new_code, "field 'btNewCode'", Button.class);
        viewBtNewCode = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession, so one tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
        target.llPhoneCord = Utils.findRequiredViewAsType(source, R.id.ll_phone_cord, "field 'llPhoneCord'", LinearLayout.class);
        target.phoneNewPass = Utils.findRequiredViewAsType(source, R.id.phone_new_pass, "field 'phoneNewPass'", EditText.class);
        target.confirmNewPass = Utils.findRequiredViewAsType(source, R.id.confirm_new_pass, "field 'confirmNewPass'", EditText.class);
        target.llPhonePass = Utils.findRequiredViewAsType(source, R.id.ll_phone_pass, "field 'llPhonePass'", LinearLayout.class);
        target.teShuoming = Utils.findRequiredViewAsType(source, R.id.te_shuoming, "field 'teShuoming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submits, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submits, "field 'btSubmit'", Button.class);
        viewBtSubmits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so any later unbind fails fast, before any field is touched.
        this.target = null;

        target.tePhone = null;
        target.registeUserPhone = null;
        target.viewFenge = null;
        target.btNewCode = null;
        target.phoneCode = null;
        target.llPhoneCord = null;
        target.phoneNewPass = null;
        target.confirmNewPass = null;
        target.llPhonePass = null;
        target.teShuoming = null;
        target.btSubmit = null;

        // Listeners are detached so the buttons no longer hold callbacks into the activity.
        viewBtNewCode.setOnClickListener(null);
        viewBtNewCode = null;
        viewBtSubmits.setOnClickListener(null);
        viewBtSubmits = null;
    }
}
