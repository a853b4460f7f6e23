/*
 * Draws a fixed 100×100 tile: a background square in one of three palette colors picked from an
 * index string, then white text centered horizontally. The constructor prepares both paints once,
 * and draw() reuses them with the intrinsic size as its bounds.
 */
package selrenix.cn.com.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class TextDrawable extends Drawable {

    /**
     * Palette indexed by the constructor's index string modulo 3.
     */
    static final String[] colorArr = new String[]{"#eed6B3", "#b9d8ec", "#cdd7c5"};

    String drawText;
    Paint textPaint;
    Paint.FontMetrics fontMetrics;
    Paint bgPaint;

    /**
     * Null or empty text becomes "" so measuring and drawing always get a string.
     */
    public TextDrawable(String drawText, String index) {
        if (TextUtils.isEmpty(drawText)) {
            this.drawText = "";
        } else {
            this.drawText = drawText;
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(35);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // SRC mode makes text pixels replace the background beneath instead of blending.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        fontMetrics = textPaint.getFontMetrics();

        bgPaint = new Paint();
        // Index must be decimal digits or parseInt throws; e.g. "14" gives 14 % 3 = 2, the third
        // color, while any one-character index gets the first.
        if (index.length() > 1) {
            bgPaint.setColor(Color.parseColor(colorArr[Integer.parseInt(index) % 3]));
        } else {
            bgPaint.setColor(Color.parseColor(colorArr[0]));
        }
        bgPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        //绘制背景
        canvas.drawRect(0, 0, getIntrinsicWidth(), getIntrinsicHeight(), bgPaint);

        //绘制文字
        //用measureText计算文字宽度，使文字水平居中
        float textX = (getIntrinsicWidth() - textPaint.measureText(drawText))/2;

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int bottom = fontMetrics.bottom;
        int top = fontMetrics.top;
        // Baseline is fixed at y=62; text 70 px wide starts at x=(100-70)/2=15.
        canvas.drawText(drawText, textX,62,textPaint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Only the background takes the filter; text keeps its white color.
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return 100;
    }

    @Override
    public int getIntrinsicHeight() {
        return 100;
    }
}
