/*
 * Edits a group name of up to 15 characters and returns it to the calling screen. The name and
 * group id arrive as the group_name and con_id extras. A text watcher keeps a count label in the
 * form n/15 up to date and trims any longer text. The save button returns RESULT_OK with group_id
 * and group_name, while cancel just closes.
 */
package selrenix.cn.com.activity.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupNamePresenterImp;
import selrenix.cn.com.activity.group.view.IGroupNameView;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;

public class GroupNameActivity extends AppCompatActivity implements IGroupNameView, View.OnClickListener {

    private ContainsEmojiEditText mEtGroupName;
    private TextView mTvRemainCount;
    private TextView mTvCancel;
    private TextView mTvSave;
    private String groupId;
    private String groupName;
    private GroupNamePresenterImp mGroupNamePresenterImp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name);
        mInit();
    }

    /**
     * Views must be found before data is read, and data must be read before events run, because
     * mInitEvent writes the incoming name into the views.
     */
    private void mInit() {
        mInitView();
        mInitData();
        mInitEvent();
    }

    /**
     * 初始化事件
     */
    private void mInitEvent() {
        // The starting name is filled in before the watcher is attached, so it does not go through
        // the length check or its toast.
        setGroupNameAndRemain(groupName);
        mEtGroupName.addTextChangedListener(new MyTextWatcher());
        mEtGroupName.requestFocus();
        if(CommonUtils.isShowSoftInput(this)){
            CommonUtils.showSoftInput(this,mEtGroupName);
        }
        mTvCancel.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void mInitData() {
        groupId = getIntent().getStringExtra("con_id");
        groupName = getIntent().getStringExtra("group_name");
        mGroupNamePresenterImp = new GroupNamePresenterImp(this);
    }

    /**
     * 初始化控件
     */
    private void mInitView() {
        mEtGroupName = (ContainsEmojiEditText)findViewById(R.id.et_group_name);
        mTvRemainCount = (TextView)findViewById(R.id.tv_name_count_remain);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvSave = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    public void setGroupNameAndRemain(String groupName) {
        // A null or empty name leaves both the box and the counter untouched; otherwise, a
        // 7-character name shows 7/15.
        if(!TextUtils.isEmpty(groupName)){
            mEtGroupName.setText(groupName);
            mTvRemainCount.setText(groupName.length() + "/15");
        }
    }

    public class MyTextWatcher implements TextWatcher {
        /**
         * temp is captured in beforeTextChanged and read by all three callbacks to refresh the
         * counter.
         */
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            temp = charSequence;
            mTvRemainCount.setText(temp.length() + "/15");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
           mTvRemainCount.setText(temp.length() + "/15");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEtGroupName.getSelectionStart();
            editEnd = mEtGroupName.getSelectionEnd();
            mTvRemainCount.setText(temp.length() + "/15");
            // Over 15 characters, this removes the characters beyond 15 that end at the selection
            // end and sets the text again. Setting the text runs this watcher once more.
            if (temp.length() > 15) {
                // Example: with 18 characters and the cursor at 10 after a 3-character paste, from
                // is 7, characters 7 to 9 are removed, and the cursor is left at 7. If the cursor
                // were at 2, from clamps to 0 and the first three characters go.
                int from = Math.max(0, editEnd - (s.length() - 15));
                s.delete(from, from + (s.length() - 15));
                mEtGroupName.setText(s);
                mEtGroupName.setSelection(from);
                ToastUtil.setToast("超过了");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                finishActivitySetResult(mEtGroupName.getText().toString());
                break;
        }
    }

    public void finishActivitySetResult(String groupName) {
        // Only a zero-length name is rejected; a name made of spaces passes as is. On success the
        // screen closes with the result; otherwise it stays open after the toast.
        if (!TextUtils.isEmpty(groupName)){
            Intent intent = new Intent();
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            ToastUtil.setToast("群名称为空!");
        }

    }
}
