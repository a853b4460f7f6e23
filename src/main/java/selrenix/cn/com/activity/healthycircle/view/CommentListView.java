/*
 * A LinearLayout for comment rows. setAdapter hands the view to a CommentAdapter, which does the
 * binding itself, so the view keeps no adapter reference. The view only stores the click and
 * long-click listeners and hands them back through the getters; it never calls them itself.
 */
package selrenix.cn.com.activity.healthycircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import selrenix.cn.com.activity.healthycircle.adapter.CommentAdapter;

public class CommentListView extends LinearLayout {

    /**
     * Null until setOnItemClick is called, so readers of the getter must allow for no listener.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 绑定数据
     *
     * @param adapter
     */
    public void setAdapter(CommentAdapter adapter) {
        // Binding is delegated to the adapter, and a null adapter throws here.
        adapter.bindListView(this);
    }

    /**
     * 设置条目点击监听事件
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 设置条目长按点击监听事件
     *
     * @param mOnItemLongClickListener
     */
    public void setOnItemLongClick(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Returns null if setOnItemLongClick was never called.
     */
    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the int position that the caller passes for the clicked row.
         */
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
