/*
 * Full-screen popup where a user writes a request to join a group. The constructor inflates the
 * layout and wires the views. A text watcher keeps a character counter current and trims input
 * beyond 500 characters. Confirming sends the join request with the current user's id, the group
 * id and the typed text. On success it pushes a type-20 message; success or failure both dismiss
 * the popup.
 */
package selrenix.cn.com.activity.group.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;

public class ApplyJoinGroupPop extends PopupWindow implements View.OnClickListener {
    private EditText mEtPop;
    private TextView mTvRemain;
    private TextView mTvCancel;
    private TextView mTvSure;
    private Context mContext;
    private boolean islMaxCount;

    int number = 140;
    int type = 1;
    public OnInGetText getText;

    private String groupId;

    public interface OnInGetText {
        void getText(String s);
    }

    public ApplyJoinGroupPop(Activity context, String groupId) {
        mContext = context;
        this.groupId = groupId;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_apply_join_group, null);
        setContentView(view);

        mEtPop = (EditText) view.findViewById(R.id.et_personal_introduce);
        mTvRemain = (TextView) view.findViewById(R.id.tv_count);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        // Touches that no child view consumes reach this root listener and close the popup;
        // returning false lets the event go on.
        view.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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


        // Resizes the popup layout when the soft keyboard opens, so the input area is not hidden
        // behind it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus is needed so the EditText can get key input and the keyboard.
        setFocusable(true);


        // Translucent gray fill behind the dialog content, covering the whole full-screen popup.
        ColorDrawable dw = new ColorDrawable(0x99999999);
        setBackgroundDrawable(dw);

        mEtPop.addTextChangedListener(new MyTextWatcher());
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    public class MyTextWatcher implements TextWatcher {
        private CharSequence temp; // 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
            mTvRemain.setText(temp.length() + "/300");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            mTvRemain.setText(temp.length() + "/300");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Selection end is read before trimming, so the cut can be placed where the new text
            // was typed or pasted.
            editStart = mEtPop.getSelectionStart();
            editEnd = mEtPop.getSelectionEnd();
            mTvRemain.setText(temp.length() + "/300");
            // With 505 characters and the cursor at 210, the excess is 5, from is 205 and 205 to
            // 210 is deleted. With 503 characters and the cursor at the end, 500 to 503 is
            // deleted.
            if (temp.length() > 500) {
                // Removes the characters beyond 500 that end at the selection end, which are the
                // last typed or pasted characters when the cursor is collapsed.
                int from = Math.max(0, editEnd - (s.length() - 500));
                s.delete(from, from + (s.length() - 500));
                // setText runs this watcher again, but the text is now 500 characters long, so the
                // trim branch is skipped.
                mEtPop.setText(s);
                // Puts the cursor where the removed characters began.
                mEtPop.setSelection(from);
                ToastUtil.setToast("超过了");
            }

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                ApplyJoinGroupPop applyJoinGroupPop = this;
                // The chained composes run before subscribe; the success callback gets the handled
                // response and the error callback gets any failure.
                RetrofitHttp.getInstance().applyGroupJoin(MyApp.getMyInfo().getUser_uniq(), groupId, null, "2", mEtPop.getText().toString()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(o -> {
                    MessageModel messageModel = new MessageModel();
                    messageModel.setType(20);
                    messageModel.setObject(null);
                    // The pushed message has type 20 and a null payload.
                    PushUtils.PushMessage(messageModel);

                    applyJoinGroupPop.dismiss();
                }, throwable -> {
                    ToastUtil.setToast("请求加入群失败!");
                    // The popup is dismissed on failure too, after the toast, so a failed request
                    // does not leave it open.
                    applyJoinGroupPop.dismiss();
                });

                break;
        }
    }

    /**
     * Sets the placeholder text shown while the input field is empty.
     */
    public void setHit(String hit) {
        mEtPop.setHint(hit);
    }

    /**
     * Sets the label of the cancel button.
     */
    public void setbtLeft(String text) {

        mTvCancel.setText(text);
    }

    /**
     * Sets the label of the confirm button, which sends the join request.
     */
    public void setbtRight(String text) {
        mTvSure.setText(text);
    }

    /**
     * Returns the field's current text, the same text the confirm button sends.
     */
    public String getText() {
        return mEtPop.getText().toString();
    }



}
