/*
 * Confirmation dialog that shows a friend's avatar and nickname with cancel and OK buttons,
 * leaving both actions to subclasses through onOkClick and onCheckClick. The constructor applies
 * the dialog style and builds the view at once, so the friend must be non-null when it is created.
 * initView wires both buttons to onViewClicked, which dispatches on the view id.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.Friend;

import io.rong.imkit.widget.CircleImageViews;

public abstract class SelectUserDiaLog extends Dialog {

    TextView tv_Username;
    private TextView tv_dialog_common_cancel;
    private TextView tv_dialog_common_ok;

    CircleImageViews user_portrait;
    Friend mFriend;
    Context context;
    private boolean islMaxCount;
    int number = 10;

    public SelectUserDiaLog(Context context, Friend friend) {
        super(context, R.style.hslib_DialogStyle_4);

        this.context = context;
        this.mFriend = friend;
        initView();
    }


    private void initView() {
        // 获取Dialog布局
        // 调整dialog背景大小
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen width is read first so the dialog width can be derived from it below.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.select_user_dialog, null);
        setContentView(view);
        tv_dialog_common_cancel = view.findViewById(R.id.tv_dialog_common_cancel);
        tv_dialog_common_ok = view.findViewById(R.id.tv_dialog_common_ok);
        tv_Username = view.findViewById(R.id.username);
        user_portrait = view.findViewById(R.id.user_portrait);

        tv_dialog_common_cancel.setOnClickListener(this::onViewClicked);
        tv_dialog_common_ok.setOnClickListener(this::onViewClicked);

        // The avatar path is appended to the media host; the nickname fills the name label.
        Glide.with(context).load("https://media.example" + mFriend.getAvatar()).into(user_portrait);
        tv_Username.setText(mFriend.getNickname());
        // set width,height by density and gravity
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Seventy percent of screen width, e.g. a 1080-pixel screen gives 756; the int cast
        // truncates any fraction.
        params.width = (int) ((double) width * 0.7);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    }


    /**
     * Cancel maps to onCheckClick and OK to onOkClick; any other id does nothing.
     */
    @OnClick({R.id.tv_dialog_common_cancel, R.id.tv_dialog_common_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_common_cancel:
                onCheckClick();
                break;
            case R.id.tv_dialog_common_ok:
                onOkClick();
                break;
        }
    }


    /**
     * Subclass action run when OK is tapped.
     */
    public abstract void onOkClick();

    /**
     * Subclass action run when cancel is tapped.
     */
    public abstract void onCheckClick();
}
