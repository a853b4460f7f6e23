package selrenix.cn.com.view.swiperecyclerview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One swipe-menu button: background drawable, text, text colour and size in pixels (width
 * WRAP_CONTENT and height MATCH_PARENT unless set). The setters return the item for chaining.
 */
public class SwipeMenuItem {
    private final Context context;
    private int backgroundResId;
    private String text;
    private int textColor = 0xFFFFFFFF;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        backgroundResId = resId;
        return this;
    }

    public int getBackgroundDrawable() {
        return backgroundResId;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
