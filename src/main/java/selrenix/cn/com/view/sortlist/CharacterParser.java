package selrenix.cn.com.view.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Chinese characters to pinyin (lower case, no tones, ü as v) for the A-Z lists; other characters
 * are kept as they are.
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /** The pinyin of the first character, e.g. "张三" gives "zhang", "ab" gives "a". */
    public String convert(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return pinyin(text.charAt(0));
    }

    /** The pinyin of the whole text, e.g. "张三" gives "zhangsan", "Tom李" gives "Tomli". */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(pinyin(text.charAt(i)));
        }
        return sb.toString();
    }

    private String pinyin(char c) {
        if (c >= 0x4E00 && c <= 0x9FA5) {
            try {
                String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (all != null && all.length > 0) {
                    return all[0];
                }
            } catch (Exception e) {
                // not convertible: keep the character
            }
        }
        return String.valueOf(c);
    }
}
