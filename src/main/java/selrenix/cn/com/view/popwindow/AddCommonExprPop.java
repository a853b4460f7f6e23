/*
 * Full-screen popup for typing a common phrase, with a live character counter and two buttons.
 * Every constructor calls initView, where ButterKnife binds the views. The add button posts the
 * text to the server through addCommon. Add-and-send either passes the text to the getText
 * callback (type 2) or saves it and sends it as a RongIM text message to targetId. Callers must
 * set the conversation type, or getText when type is 2, before a button is pressed, and each press
 * dismisses the popup.
 */
package selrenix.cn.com.view.popwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class AddCommonExprPop extends PopupWindow {
    /**
     * Limit shown after the slash in the counter; it stays 140 unless the first constructor
     * supplies another.
     */
    int number = 140;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.add_common_detail)
    EditText add_common_detail;
    @BindView(R.id.add)
    TextView tv_addd;
    @BindView(R.id.add_and_send)
    TextView tv_add_and_send;

    private boolean islMaxCount;
    /**
     * Value 2 makes add-and-send hand the text to getText instead of saving and sending it; the
     * default 1 and any other value take the save-and-send path.
     */
    int type = 1;
    Context mContext;
    String targetId;
    String commonId;
    private Conversation.ConversationType mConversationType;
    String draft;
    public OnInGetText getText;

    public interface OnInGetText {
        void getText(String text);
    }

    /**
     * Only constructor that sets number and type, and it assigns them after initView; targetId,
     * commonId and draft stay null.
     */
    public AddCommonExprPop(Activity mContext, int number, int type) {
        this.mContext = mContext;
        initView();
        this.number = number;
        this.type = type;
    }

    public AddCommonExprPop(Activity mContext, String targetId, String commonId) {
        this.mContext = mContext;
        this.targetId = targetId;
        this.commonId = commonId;
        initView();
    }

    /**
     * draft is assigned before initView because initView copies it into the editor.
     */
    public AddCommonExprPop(Activity mContext, String targetId, String draft, String commonId) {
        this.mContext = mContext;
        this.targetId = targetId;
        this.draft = draft;
        this.commonId = commonId;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_add_common, null);
        setContentView(view);
        // A touch delivered to the root view dismisses the popup; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(21)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before the setText below, since it fills the editor field and attaches
        // the text watcher that updates the counter.
        ButterKnife.bind(this, view);
        add_common_detail.setText(draft);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x99999999));
    }

    public void setHit(String s) {
        add_common_detail.setHint(s);
    }

    public void setbtLeft(String s) {
        tv_addd.setText(s);
    }

    public void setbtRight(String s) {
        tv_add_and_send.setText(s);
    }

    public String getText() {
        return add_common_detail.getText().toString();
    }

    @OnTextChanged(value = R.id.add_common_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        int code = editable.length();
        // For example, 12 characters with the default limit shows 12/140.
        idEditorDetailFontCount.setText(code + "/" + number);
        if (code == number) {
            islMaxCount = true;
        }
        if ((code == number) && islMaxCount) {
            islMaxCount = false;
        }

    }

    @OnClick({R.id.add, R.id.add_and_send})
    public void onClick(View view) {
        String text = add_common_detail.getText().toString();
        switch (view.getId()) {
            case R.id.add:
                addCommon(text, commonId);
                break;
            case R.id.add_and_send:
                if (type == 2) {
                    getText.getText(text);
                } else {
                    addCommon(text, commonId);
                    TextMessage message = new TextMessage(text);
                    // Uses whatever conversation type was last passed to setmConversationType,
                    // which is null if that setter was never called.
                    Message message1 = Message.obtain(targetId, mConversationType, message);
                    RongIM.getInstance().sendMessage(message1, null, null, (IRongCallback.ISendMessageCallback) null);
                }
                break;
        }
        // Runs after either button, so the popup closes while the server request in addCommon may
        // still be in flight.
        dismiss();
    }

    /**
     * Posts the phrase with the current user's id and the given common id; success is only printed
     * and a failure is shown as a toast, so the popup gets no result back.
     */
    private void addCommon(String common, String commid) {
        RetrofitHttp.getInstance().addCommon(MyApp.getMyInfo().getUser_uniq(), commid, common)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    System.out.println(o);

                }, o -> ToastUtil.setToast(o.toString()));

    }

    public void setmConversationType(Conversation.ConversationType mConversationType) {
        this.mConversationType = mConversationType;
    }
}
