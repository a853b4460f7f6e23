/*
 * RecyclerView view holder whose item view must itself be a TextView; the constructor casts it
 * once and keeps it in textView.
 */
package selrenix.cn.com.view.customview.country;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LetterHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

}
