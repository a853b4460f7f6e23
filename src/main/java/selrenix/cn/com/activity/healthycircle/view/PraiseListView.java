package selrenix.cn.com.activity.healthycircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import selrenix.cn.com.activity.healthycircle.adapter.PraiseAdapter;
import selrenix.cn.com.activity.healthycircle.listener.ISpanClick;

/**
 * The likes of a post as one line of text; PraiseAdapter writes the clickable names into it.
 * Like CommentListView, it only stores the span click listener; code reading it through the
 * getter must handle null.
 */
public class PraiseListView extends TextView {

    private ISpanClick spanClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Binds the adapter to this view; its notifyDataSetChanged() then fills the text. */
    public void setAdapter(PraiseAdapter adapter) {
        adapter.bindListView(this);
    }

    public void setSpanClickListener(ISpanClick spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    public ISpanClick getSpanClickListener() {
        return spanClickListener;
    }
}
