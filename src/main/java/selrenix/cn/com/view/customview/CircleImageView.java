package selrenix.cn.com.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Round avatar: the image is cropped to the centre and clipped to a circle. An optional corner
 * mark (e.g. the expert-type badge) is drawn over the bottom-right edge; setRightCornerImage(null)
 * removes it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private Drawable rightCorner;

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows the given badge at the bottom right, a third of the avatar's size; null hides it. */
    public void setRightCornerImage(Drawable drawable) {
        rightCorner = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (rightCorner != null) {
            int size = (int) (radius * 2 / 3);
            // The badge's centre sits on the circle at the lower-right 45° point.
            int bx = (int) (cx + radius * 0.7071f - size / 2f);
            int by = (int) (cy + radius * 0.7071f - size / 2f);
            bx = Math.min(bx, getWidth() - size);
            by = Math.min(by, getHeight() - size);
            rightCorner.setBounds(bx, by, bx + size, by + size);
            rightCorner.draw(canvas);
        }
    }
}
