/*
 * Connects AddSleepPop's annotated fields to views found under a source view and routes clicks on
 * four of them to target.onClick. The two-argument constructor does the lookups and attaches
 * listeners, keeping the clickable views in fields; unbind reverses this by nulling every bound
 * field and removing those listeners, and may run only once per binding.
 */
package selrenix.cn.com.view.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AddSleepPop_ViewBinding implements Unbinder {
    private AddSleepPop target;

    /**
     * Kept only so unbind can remove the click listeners from these four views.
     */
    private View view2131296409;
    private View view2131296966;
    private View view2131297834;
    private View view2131298029;

    @UiThread
    public AddSleepPop_ViewBinding(AddSleepPop target) {
        // Uses the window's decor view as the search root; AddSleepPop itself binds against its
        // inflated content view instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSleepPop_ViewBinding(final AddSleepPop target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its description string if the id is absent under source,
        // so a layout missing any of these views stops binding here.
        target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onClick'");
        target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
        view2131296966 = view;
        // Every listener forwards to the single target.onClick, which switches on the view id;
        // ButterKnife's debouncing wrapper suppresses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etsleeptime = Utils.findRequiredViewAsType(source, R.id.et_everyday_frequencye, "field 'etsleeptime'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_task_center, "field 'rlTaskCenter' and method 'onClick'");
        target.rlTaskCenter = Utils.castView(view, R.id.rl_task_center, "field 'rlTaskCenter'", RelativeLayout.class);
        view2131298029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.teAdditionalRemarks = Utils.findRequiredViewAsType(source, R.id.te_additional_remarks, "field 'teAdditionalRemarks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reuse_date, "field 'reuseDate' and method 'onClick'");
        target.reuseDate = Utils.castView(view, R.id.reuse_date, "field 'reuseDate'", Button.class);
        view2131297834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMultiplexing = Utils.findRequiredViewAsType(source, R.id.rl_multiplexing, "field 'rlMultiplexing'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_sleep_complete, "field 'btSleepComplete' and method 'onClick'");
        target.btSleepComplete = Utils.castView(view, R.id.bt_sleep_complete, "field 'btSleepComplete'", Button.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.teTime = Utils.findRequiredViewAsType(source, R.id.te_time, "field 'teTime'", TextView.class);
        target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
        target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
        target.icImage = Utils.findRequiredViewAsType(source, R.id.ic_image, "field 'icImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddSleepPop target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog drop its view references, and clearing each listener
        // drops the anonymous listener's reference to target.
        target.typeTitle = null;
        target.imgCancel = null;
        target.etsleeptime = null;
        target.rlTaskCenter = null;
        target.teAdditionalRemarks = null;
        target.reuseDate = null;
        target.rlMultiplexing = null;
        target.btSleepComplete = null;
        target.textTime = null;
        target.teTime = null;
        target.teTitle = null;
        target.textCompany = null;
        target.icImage = null;

        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131298029.setOnClickListener(null);
        view2131298029 = null;
        view2131297834.setOnClickListener(null);
        view2131297834 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
