/*
 * Converts a string to pinyin with the pinyinhelper library, joining syllables with no separator;
 * returns an empty string if conversion throws.
 */
package selrenix.cn.com.view.customview.country;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {

    public static String getPingYin(String str) {
        try {
            return Pinyin.toPinyin(str,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }


}
