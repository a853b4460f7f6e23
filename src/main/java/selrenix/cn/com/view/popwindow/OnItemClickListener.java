/*
 * Callback for a tap on a list item, receiving the tapped view and its position.
 */
package selrenix.cn.com.view.popwindow;

import android.view.View;

public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
