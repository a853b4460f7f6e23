// Stand-in for the RongCloud IM SDK (not served by any registry): the default emoji tab. Its page
// is a grid of emoji; a tap types the emoji into the conversation's input field.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import io.rong.imkit.RongExtension;

public class EmojiTab implements IEmoticonTab {
    static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4E",
            "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89"};

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.star_off);
    }

    @Override
    public View obtainTabPager(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        for (String e : EMOJI) {
            TextView tv = new TextView(context);
            tv.setText(e);
            tv.setTextSize(24);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(12, 12, 12, 12);
            tv.setOnClickListener(v -> type(v, e));
            grid.addView(tv);
        }
        return grid;
    }

    private static void type(View from, String emoji) {
        ViewParent p = from.getParent();
        while (p != null && !(p instanceof RongExtension)) {
            p = p.getParent();
        }
        if (p != null) {
            EditText input = ((RongExtension) p).getInputEditText();
            int at = Math.max(input.getSelectionStart(), 0);
            input.getText().insert(at, emoji);
        }
    }

    @Override
    public void onTableSelected(int position) {
    }
}
