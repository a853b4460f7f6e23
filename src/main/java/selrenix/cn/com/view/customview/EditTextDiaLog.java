/*
 * Shows a centred text-entry dialog with input capped at a given number of characters, a live
 * count, and two buttons whose actions a subclass supplies. The constructor calls initView, which
 * inflates the layout, binds it through ButterKnife, and sets the counter and length filter. The
 * binding then forwards each text change to onTextChanged, and clicks on either button to
 * onViewClicked, which calls onCheckClick or onOkClick.
 */
package selrenix.cn.com.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import selrenix.cn.com.R;

public abstract class EditTextDiaLog extends Dialog {

    Context context;
    @BindView(R.id.edit_text_number)
    EditText edit_text_number;

    private TextView tv_dialog_common_cancel;
    private TextView tv_dialog_common_ok;
    TextView id_editor_detail_font_count;
    private boolean islMaxCount;
    /**
     * Character limit. The default 10 is always replaced by the constructor argument.
     */
    int number = 10;

    public EditTextDiaLog(Activity context, int number) {
        super(context, R.style.hslib_DialogStyle_4);
        this.context = context;
        this.number = number;
        initView();
    }


    private void initView() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_dialog, null);
        setContentView(view);
        // Binding has to come before edit_text_number is used below, because this call is what
        // assigns that field.
        ButterKnife.bind(this, view);
        tv_dialog_common_cancel = (TextView) view.findViewById(R.id.tv_dialog_common_cancel);
        tv_dialog_common_ok = (TextView) view.findViewById(R.id.tv_dialog_common_ok);
        id_editor_detail_font_count = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        id_editor_detail_font_count.setText("0/" + number);
        // The filter caps input at number characters, so the counter never goes past
        // number/number. Pasted text beyond the cap is cut off.
        edit_text_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Seventy percent of the screen width. On a 1080-pixel-wide screen this gives 756.
        params.width = (int) (screenWidth * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


    }

    public abstract void onCheckClick();

    public abstract void onOkClick();

    @OnTextChanged(value = R.id.edit_text_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {

        int length = s.length();
        // Runs after every edit. For example, 3 characters with a limit of 10 show 3/10.
        id_editor_detail_font_count.setText(length + "/" + number);
        if (length == number) {
            islMaxCount = true;
        }

        if (length == number && islMaxCount) {
            islMaxCount = false;
        }

    }

    public void setHit(String s) {
        edit_text_number.setHint(s);
    }
    public void setbtLeft(String s) {
        tv_dialog_common_cancel.setText(s);
    }

    public void setbtRight(String s) {
        tv_dialog_common_ok.setText(s);
    }

    public String getText() {
        return edit_text_number.getText().toString();
    }

    /**
     * Clears the input, which through onTextChanged also resets the counter to 0/number.
     */
    public void setText() {
        edit_text_number.setText("");
    }

    @OnClick({R.id.tv_dialog_common_cancel, R.id.tv_dialog_common_ok})
    public void onViewClicked(View view) {
        // The cancel button goes to onCheckClick and the ok button to onOkClick.
        switch (view.getId()) {
            case R.id.tv_dialog_common_cancel:
                onCheckClick();
                break;
            case R.id.tv_dialog_common_ok:
                onOkClick();
                break;
        }
    }
}
