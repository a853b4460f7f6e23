/*
 * Dialog using the default theme that only shows the pop_home_more layout, with no listeners or
 * window setup.
 */
package selrenix.cn.com.view.dialog;

import android.app.Dialog;
import android.content.Context;

import selrenix.cn.com.R;

public class InquiryFragmentMoreDialog extends Dialog {

    public InquiryFragmentMoreDialog(Context context) {
        super(context);

        setContentView(R.layout.pop_home_more);

    }
}
