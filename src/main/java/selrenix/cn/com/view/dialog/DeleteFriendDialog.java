/*
 * Confirmation dialog for deleting a contact, shown at the bottom of the screen. The constructor
 * applies a dialog style, stores the listener and calls initView. initView inflates the layout,
 * binds the three TextViews with ButterKnife, then sizes the window to full width and content
 * height. The confirm button calls listener.sure() and then dismisses; the cancel button only
 * dismisses.
 */
package selrenix.cn.com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.listener.DeleteFriendDialogListener;

public class DeleteFriendDialog extends Dialog {
    private Context context;

    @BindView(R.id.tv_delete_friend_title)
    TextView tv_delete_friend_title;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.tv_canel)
    TextView tv_canel;

    DeleteFriendDialogListener listener;

    public DeleteFriendDialog(Context context, DeleteFriendDialogListener listener, String name) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
       this.listener=listener;
        initView(name);
    }

    private void initView(String name) {
        View inflate = View.inflate(context, R.layout.delete_friend_dialog, null);
        // Binding must run before the TextViews are used further down, or they would still be
        // null.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        // full-width dialog anchored to the bottom of the screen
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);
       tv_delete_friend_title.setText(name);
        tv_sure.setText("删除联系人");
        tv_sure.setOnClickListener(v -> {
            UtilsLog.e("确定");
          // The listener passed to the constructor must be non-null, since sure() is called on it
          // before the dialog closes.
          listener.sure();
          dismiss();
        });
        tv_canel.setText("取消");
        tv_canel.setOnClickListener(v -> {
            UtilsLog.e("删除");
           dismiss();
        });
    }
}
