/*
 * An image span that centres its drawable on the midpoint of the text line instead of sitting it
 * on the baseline.
 */
package selrenix.cn.com.activity.healthycircle.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // E.g. baseline y 100, ascent -30 and descent 8 put the line middle at 89; a drawable with
        // bounds bottom 20 gets transY 79 and spans 79..99.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // vertically center the drawable on the middle of the text line
        int transY = ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2) - b.getBounds().bottom / 2;
        // Saving and restoring keeps the translation from shifting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
