package selrenix.cn.com.view.swiperecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import selrenix.cn.com.view.customview.SwipeMenuLayout;

/**
 * Adapter for SwipeMenuRecyclerView. Subclasses make the row content (onCreateContentView) and the
 * holder (onCompatCreateViewHolder, given the view that becomes the holder's itemView). When the
 * list has a SwipeMenuCreator that gives the row a menu, the content is wrapped in a
 * SwipeMenuLayout with the menu buttons, and a click on a button goes to the list's
 * OnSwipeMenuItemClickListener. In any other list the content is used as it is.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView)) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        final SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        SwipeMenuCreator creator = list.getSwipeMenuCreator();
        SwipeMenu leftMenu = new SwipeMenu(viewType);
        SwipeMenu rightMenu = new SwipeMenu(viewType);
        if (creator != null) {
            creator.onCreateMenu(leftMenu, rightMenu, viewType);
        }
        if (leftMenu.getMenuItems().isEmpty() && rightMenu.getMenuItems().isEmpty()) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(contentView);
        VH holder = onCompatCreateViewHolder(row, viewType);
        if (!rightMenu.getMenuItems().isEmpty()) {
            row.addView(menuView(list, row, holder, rightMenu.getMenuItems(), SwipeMenuRecyclerView.RIGHT_DIRECTION));
        }
        if (!leftMenu.getMenuItems().isEmpty()) {
            row.addLeftMenuView(menuView(list, row, holder, leftMenu.getMenuItems(), SwipeMenuRecyclerView.LEFT_DIRECTION));
        }
        return holder;
    }

    private View menuView(final SwipeMenuRecyclerView list, final SwipeMenuLayout row, final VH holder,
                          List<SwipeMenuItem> items, final int direction) {
        LinearLayout menu = new LinearLayout(row.getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = (int) (16 * row.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(row.getContext());
            if (item.getBackgroundDrawable() != 0) {
                button.setBackgroundResource(item.getBackgroundDrawable());
            }
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, 0, padding, 0);
            final int menuPosition = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = list.getSwipeMenuItemClickListener();
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(new Closeable() {
                            @Override
                            public void smoothCloseMenu() {
                                row.smoothClose();
                            }
                        }, position, menuPosition, direction);
                    }
                }
            });
            menu.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menu;
    }

    /** A recycled row is shown again closed. */
    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
        }
    }
}
