/*
 * Callback that an item uses to ask its owner to start dragging that item's ViewHolder.
 */
package selrenix.cn.com.util.api;

import android.support.v7.widget.RecyclerView;

public interface startDragListener {

    /**
     * 当某个Item被手指按住,开始拖拽时调用
     * @param viewHolder 被按住的那个item的viewHolder
     */
    void startDragItem(RecyclerView.ViewHolder viewHolder);

}
