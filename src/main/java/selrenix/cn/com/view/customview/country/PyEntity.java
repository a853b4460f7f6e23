/*
 * Contract for items that expose a non-null pinyin string.
 */
package selrenix.cn.com.view.customview.country;

import android.support.annotation.NonNull;

public interface PyEntity {

    @NonNull
    String getPinyin();
}
