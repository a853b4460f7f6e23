/*
 * Stand-in for SpringView (com.liaoinstan.springview:library, not served by any registry).
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** The text both containers show: "pull", "release" or "working". */
public abstract class SpringStatusView extends TextView {

    private final String pullText;
    private final String releaseText;
    private final String workingText;
    private final int triggerHeight;

    SpringStatusView(Context context, String pull, String release, String working) {
        super(context);
        pullText = pull;
        releaseText = release;
        workingText = working;
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
        setText(pullText);
    }

    /** How far it must be pulled, in pixels, to refresh or load. */
    public int getTriggerHeight() {
        return triggerHeight;
    }

    /** Shows the text for a pull of the given distance, or for work in progress. */
    public void showState(int distance, boolean working) {
        setText(working ? workingText : distance >= triggerHeight ? releaseText : pullText);
    }
}
