package selrenix.cn.com.activity.healthycircle.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.SendCommentEvent;
import selrenix.cn.com.activity.healthycircle.bean.ShowEditBodyEvent;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

/**
 * The comment input of the circle lists. The list that opens it posts a sticky ShowEditBodyEvent
 * (row holder, post, the comment replied to, type 0 = new comment / else reply, and its own tag);
 * 发送 posts SendCommentEvent with the text and the same data, addressed to that tag, and closes.
 * A tap above the input bar, or the keyboard going away, closes it without sending.
 */
public class KeyBoradActivity extends BaseActivity {

    /** Told when the soft keyboard opens or closes (height in pixels, 0 when closed). */
    public interface OnSoftKeyboardStateChangedListener {
        void OnSoftKeyboardStateChanged(boolean isKeyBoardShow, int keyboardHeight);
    }

    private EditText etComment;
    private ShowEditBodyEvent editBody;
    private boolean keyboardShowing;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /** Closes the screen once the keyboard that was open goes away (e.g. by the back key). */
    private final OnSoftKeyboardStateChangedListener keyboardListener = new OnSoftKeyboardStateChangedListener() {
        @Override
        public void OnSoftKeyboardStateChanged(boolean isKeyBoardShow, int keyboardHeight) {
            if (!isKeyBoardShow && !isFinishing()) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_key_borad);
    }

    @Override
    protected void initView() {
        hideTitle();
        etComment = findViewById(R.id.et_key_borad_comment);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_key_borad_send).setOnClickListener(this);
        findViewById(R.id.v_key_borad_blank).setOnClickListener(this);
        final View decorView = getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getHeight();
                int keyboardHeight = height - r.bottom;
                // More than a third of the window covered means the keyboard is up.
                boolean showing = height > 0 && keyboardHeight > height / 3;
                if (showing != keyboardShowing) {
                    keyboardShowing = showing;
                    keyboardListener.OnSoftKeyboardStateChanged(showing, showing ? keyboardHeight : 0);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void initData() {
        // The sticky ShowEditBodyEvent is delivered on registering.
        EventBus.getDefault().register(this);
        etComment.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showSoftInput(KeyBoradActivity.this, etComment);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowEditBodyEvent(ShowEditBodyEvent event) {
        // Taken off the bus so the next opening does not get this one again.
        EventBus.getDefault().removeStickyEvent(event);
        editBody = event;
        if (event.getType() != 0 && event.getCommentListBean() != null) {
            etComment.setHint("回复" + event.getCommentListBean().getUser_uniq() + ":");
        } else {
            etComment.setHint("评论");
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_key_borad_send:
                send();
                break;
            case R.id.v_key_borad_blank:
                finish();
                break;
            default:
                break;
        }
    }

    private void send() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入评论内容");
            return;
        }
        if (editBody == null) {
            finish();
            return;
        }
        EventBus.getDefault().post(new SendCommentEvent(editBody.getType(), content, editBody.getHolder(),
                editBody.getHealthCircleListBean(), editBody.getCommentListBean(), editBody.getFrom()));
        etComment.setText("");
        finish();
    }

    @Override
    public void finish() {
        CommonUtils.hideSoftInput(this, etComment != null ? etComment : getWindow().getDecorView());
        // Off the bus at once: the next comment's sticky event belongs to the next input screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (layoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
