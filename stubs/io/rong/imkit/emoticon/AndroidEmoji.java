// Stand-in for the RongCloud IM SDK (not served by any registry): the kit's emoji helper. The kit
// draws emoji as the platform's own glyphs, so ensure() only checks that the text holds whole
// surrogate pairs and replaces a broken half with U+FFFD.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    private AndroidEmoji() {
    }

    public static void ensure(Spannable spannable) {
        if (!(spannable instanceof SpannableStringBuilder)) {
            return;
        }
        SpannableStringBuilder b = (SpannableStringBuilder) spannable;
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < b.length() && Character.isLowSurrogate(b.charAt(i + 1))) {
                i++;
            } else if (Character.isSurrogate(c)) {
                b.replace(i, i + 1, "\uFFFD");
            }
        }
    }

    public static CharSequence ensure(String input) {
        SpannableStringBuilder b = new SpannableStringBuilder(input == null ? "" : input);
        ensure(b);
        return b;
    }
}
