package selrenix.cn.com.view.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

/**
 * Bank card number input: digits only, shown in groups of four ("6222 0202 0000 1234") while
 * typing or after setText; getTextWithoutSpace gives the bare number.
 */
public class BankCardNumEditText extends AppCompatEditText {
    private static final int MAX_DIGITS = 19;
    private boolean formatting;

    public BankCardNumEditText(Context context) {
        super(context);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A number pad, but the key listener (also an input filter) must let the group spaces in.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + (MAX_DIGITS - 1) / 4)});
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
                int digitsBeforeCursor = digits(text.substring(0, Math.min(cursor, text.length()))).length();
                String formatted = group(digits(text));
                if (formatted.equals(text)) {
                    return;
                }
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                // The cursor stays after the same number of digits as before.
                int pos = 0;
                int seen = 0;
                while (pos < formatted.length() && seen < digitsBeforeCursor) {
                    if (formatted.charAt(pos) != ' ') {
                        seen++;
                    }
                    pos++;
                }
                setSelection(Math.min(pos, length()));
            }
        });
    }

    /** The card number without the group spaces. */
    public String getTextWithoutSpace() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    private static String digits(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length() && sb.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String group(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
