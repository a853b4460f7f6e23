// Stand-in for the RongCloud IM SDK (not served by any registry): one tab of the emoticon panel of
// a conversation screen: its tab icon and the page it shows.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int position);
}
