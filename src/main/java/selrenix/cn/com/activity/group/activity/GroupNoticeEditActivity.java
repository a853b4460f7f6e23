/*
 * Edits a group announcement of up to 500 characters and submits it. The group id and current text
 * come from the "con_id" and "notice_content" Intent extras, and the text is prefilled with its
 * length shown in the counter. A TextWatcher refreshes the "n/500" counter on every change and
 * trims input that pushes the length past 500. The send button passes the group id and text to
 * GroupNoticeEditPresenterImp. The presenter reports back through finishForResult, which closes
 * the screen and returns the new text under "change_notice".
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupNoticeEditPresenterImp;
import selrenix.cn.com.activity.group.view.IGroupNoticeEditView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;

public class GroupNoticeEditActivity extends BaseActivity implements IGroupNoticeEditView {

    private GroupNoticeEditPresenterImp mGroupNoticeEditPresenterImp;
    /**
     * Never null after mInitData, because a missing extra becomes "".
     */
    private String notice_content;
    private String groupId;


    private ContainsEmojiEditText mEditGroupNotice;
    private TextView mTvGroupNoticeRemain;
    private Button mBtnSendGroupNotice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit_notice);
        mInit();
    }

    private void mInitView() {
        mEditGroupNotice = findViewById(R.id.et_edit_group_notice);
        mTvGroupNoticeRemain = findViewById(R.id.tv_notice_remain);
        mBtnSendGroupNotice = findViewById(R.id.btn_send_group_notice);
    }

    private void mInit() {
        mInitView();
        // Data is loaded before events, so the prefill in mInitData runs before the watcher is
        // attached and the initial text never goes through the watcher's trimming.
        mInitData();
        mInitEvent();
    }

    private void mInitEvent() {
        setPageTitleText("编辑群公告");

        MyTextWatcher mTextWatcher = new MyTextWatcher();
        mEditGroupNotice.addTextChangedListener(mTextWatcher);

        mBtnSendGroupNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);

       switch (v.getId()){
           // 发表按钮
           case R.id.btn_send_group_notice:
               mGroupNoticeEditPresenterImp.sendGroupNotice(groupId,
                       mEditGroupNotice.getText().toString());
               break;
           default:
               break;
       }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void mInitData() {

        mGroupNoticeEditPresenterImp = new GroupNoticeEditPresenterImp(this);

        groupId = getIntent().getStringExtra("con_id");
        notice_content = getIntent().getStringExtra("notice_content");
        if (notice_content == null) notice_content = "";
        setGroupNoticeText(notice_content);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void setGroupNoticeText(String content) {
        // Empty content leaves both the field and the counter untouched, so the counter keeps the
        // text it has from the layout.
        if(!TextUtils.isEmpty(content)){
            mEditGroupNotice.setText(content);

            setGroupNoticeRemain(content.length());
        }
    }

    @Override
    public void setGroupNoticeRemain(int i) {
        // Shows the count against the fixed limit; for example, 42 gives "42/500".
        mTvGroupNoticeRemain.setText(i+"/500");
    }

    @Override
    public void finishForResult(String content) {
        Intent data = new Intent();
        data.putExtra("change_notice",content);
        setResult(RESULT_OK,data);
        finish();
    }

    public class MyTextWatcher implements TextWatcher {
        private CharSequence temp;//当前文本
        private int editStart;//起始位置
        private int editEnd; //结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //编辑框内容改变之前
            temp=s;
            // temp keeps the CharSequence from beforeTextChanged. onTextChanged and
            // afterTextChanged read their counts from temp rather than from their own arguments.
            mTvGroupNoticeRemain.setText(temp.length()+"/500");
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            mTvGroupNoticeRemain.setText(temp.length()+"/500");
        }
        @Override
        public void afterTextChanged(Editable s) {
        //编辑框内容改变之后
            editStart = mEditGroupNotice.getSelectionStart();
            editEnd = mEditGroupNotice.getSelectionEnd();

            mTvGroupNoticeRemain.setText(temp.length()+"/500");

            // Over the limit, this deletes the characters beyond 500 that end at the selection
            // end, e.g. at length 501 with the cursor at 10, index 9 is removed and 500 remain.
            if (temp.length() > 500) {
                int from = Math.max(0, editEnd - (s.length() - 500));
                s.delete(from, from + (s.length() - 500));
                // Writes the trimmed text back, moves the cursor to the point where characters
                // were removed, and shows a toast saying the limit was exceeded.
                mEditGroupNotice.setText(s);
                mEditGroupNotice.setSelection(from);
                ToastUtil.setToast("超过了");
            }

        }


    }
}
