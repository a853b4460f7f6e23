package selrenix.cn.com.activity.healthycircle.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable name inside a circle text (likes, comments): drawn in the name colour, without the
 * underline a plain ClickableSpan gets. Subclasses give onClick(View).
 */
public abstract class SpannableClickable extends ClickableSpan {

    /** The blue-grey of user names in the circle lists. */
    public static final int DEFAULT_COLOR = 0xFF576B95;

    private final int textColor;

    public SpannableClickable() {
        this(DEFAULT_COLOR);
    }

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
