/*
 * Stand-in for Androids (com.github.1993hzw:Androids, JitPack only, not served here): a
 * vertical scroll picker drawn in code.
 */
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/** A ScrollPickerView of strings: the selected one large and dark, the others small and grey. */
public class StringScrollPicker extends ScrollPickerView<String> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float x, float y, float fraction) {
        paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
        paint.setColor(fraction < 0.5f ? 0xFF333333 : 0xFFBBBBBB);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(item == null ? "" : item, x, y - (fm.ascent + fm.descent) / 2f, paint);
    }
}
