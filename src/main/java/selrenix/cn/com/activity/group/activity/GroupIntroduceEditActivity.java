/*
 * Lets the user edit a group's introduction text, capped at 500 characters, and send it through
 * GroupIntroduceEditPresenterImp. onCreate inflates the layout and runs mInit, which finds the
 * views, reads the group id and the current introduction from the launching intent, then attaches
 * the text watcher and the click handler. The watcher keeps a length/500 counter up to date and
 * trims input past 500, and the send button hands the editor's text to the presenter.
 * finishForResult returns edited text to the caller as a RESULT_OK result.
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
import selrenix.cn.com.activity.group.present.GroupIntroduceEditPresenterImp;
import selrenix.cn.com.activity.group.view.IGroupIntroduceEditView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;

public class GroupIntroduceEditActivity extends BaseActivity implements IGroupIntroduceEditView{

    private ContainsEmojiEditText mEditGroupIntroduce;
    private TextView mTvGroupIntroduceRemain;
    private Button mBtnSendGroupIntroduce;
    private GroupIntroduceEditPresenterImp mGroupIntroduceEditPresenterImp;
    private String groupId;
    private String introduce_content;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit_introduce);
        mInit ();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void mInitView(){
        mEditGroupIntroduce = (ContainsEmojiEditText) findViewById(R.id.et_edit_group_introduce);
        mTvGroupIntroduceRemain = (TextView) findViewById(R.id.tv_introduce_remain);
        mBtnSendGroupIntroduce = (Button) findViewById(R.id.btn_send_group_introduce);
    }

    /**
     * Views must be found before mInitData runs, since it writes the starting text into the
     * editor. The watcher is attached only afterwards, so that starting text does not pass through
     * it, and setGroupIntroduceText sets the counter directly instead.
     */
    private void mInit(){
        mInitView();
        mInitData();
        mInitEvent();
    }

    private void mInitEvent(){
        setPageTitleText("编辑群简介");
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        mEditGroupIntroduce.addTextChangedListener (myTextWatcher);
        mBtnSendGroupIntroduce.setOnClickListener(this);
    }

    private void mInitData(){
        mGroupIntroduceEditPresenterImp = new GroupIntroduceEditPresenterImp(this);
        Intent intent = getIntent();
        // The group id comes from the "con_id" extra; either extra may be absent, which gives
        // null.
        groupId = intent.getStringExtra("con_id");
        introduce_content = intent.getStringExtra("introduce_content");
        setGroupIntroduceText (introduce_content);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_send_group_introduce:
                String content = mEditGroupIntroduce.getText ().toString ();
                // Sends whatever text the editor holds, which the watcher keeps at 500 characters
                // or fewer.
                mGroupIntroduceEditPresenterImp.sendGroupIntroduce (groupId,content);
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void setGroupIntroduceText(String content) {
        // A null or empty introduction leaves the editor blank and the counter at its layout
        // value.
        if(!TextUtils.isEmpty (content)){
            mEditGroupIntroduce.setText (content);
            setGroupIntroduceRemain (content.length ());
        }
    }

    @Override
    public void setGroupIntroduceRemain(int length) {
        // Shows the count as, for example, "120/500" for 120 characters.
        mTvGroupIntroduceRemain.setText (length + "/500");
    }

    @Override
    public void finishForResult(String content) {
        Intent intent = new Intent();
        // The caller reads the new introduction from the "change_introduce" extra.
        intent.putExtra("change_introduce", content);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Each callback rewrites the counter from temp, the sequence last seen in beforeTextChanged;
     * afterTextChanged also enforces the 500-character limit.
     */
    public class MyTextWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
            mTvGroupIntroduceRemain.setText(temp.length() + "/500");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            mTvGroupIntroduceRemain.setText(temp.length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection end marks where the newest input ends, and the trim below works back
            // from it.
            editStart = mEditGroupIntroduce.getSelectionStart();
            editEnd = mEditGroupIntroduce.getSelectionEnd();
            mTvGroupIntroduceRemain.setText(temp.length() + "/500");
            // Trimming removes the characters beyond 500 that end at the selection end. For
            // example, typing a 501st character at the end deletes index 500 and leaves 500.
            // setText(s) then feeds the trimmed text back through this watcher.
            if (temp.length() > 500) {
                // Start of the excess run, clamped at zero. For example, pasting three characters
                // at the start of a 500-character text puts the cursor at 3, so from = max(0, 3 -
                // 3) = 0 and indexes 0 to 2 are removed.
                int from = Math.max(0, editEnd - (s.length() - 500));
                s.delete(from, from + (s.length() - 500));
                mEditGroupIntroduce.setText(s);
                // Places the cursor where the removed text began.
                mEditGroupIntroduce.setSelection(from);
                ToastUtil.setToast("超过了");
            }
        }
    }

}
