/*
 * An EditText that rejects any typed or pasted chunk containing characters from certain emoji
 * ranges, and that can cap length from a custom styled attribute. Every constructor passes its
 * attributes to initEditText, which installs the emoji filter followed by a length filter.
 */
package selrenix.cn.com.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import selrenix.cn.com.R;
import selrenix.cn.com.util.UtilsLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContainsEmojiEditText extends EditText {

    private Context mContext;

    public ContainsEmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText(mContext, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText(mContext, attrs);
    }


    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initEditText(mContext, attrs);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initEditText(mContext, attrs);
    }

    /**
     * Field initializers run after the super constructor returns but before the rest of each
     * constructor body, so this filter exists by the time initEditText installs it.
     */
    InputFilter inputFilter = new InputFilter() {

        // Matches a surrogate pair whose high half is D83C or D83D, or a single char from U+2600
        // to U+27FF.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Searches all of source rather than only start to end; one match rejects the whole
            // insertion by returning an empty string, while null keeps it as typed, so pasting
            // "ab" followed by an emoji inserts nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                UtilsLog.e( "不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private boolean resetText;
    private String inputAfterText;
    private int cursorPos;

    /**
     * 设置表情过滤和最大长度（取自 text_emoji 样式属性的第一项）
     */
    private void initEditText(Context context, AttributeSet attrs) {
        // With no attributes, or with the attribute absent, the limit stays Integer.MAX_VALUE,
        // which is in effect unlimited.
        int maxLength = Integer.MAX_VALUE;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.text_emoji);
            maxLength = a.getInt(0, maxLength);
        }
        // setFilters replaces the whole filter array; the emoji check runs first, so rejected
        // input never reaches the length filter.
        setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});
    }

}
