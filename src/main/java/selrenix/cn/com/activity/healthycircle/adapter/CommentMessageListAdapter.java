/*
 * Shows NewNoticeContentBean rows in a RecyclerView through CommentMessageList_Hodel, giving each
 * holder its bean together with the whole list and its index. setData replaces the list as a whole
 * and redraws every row.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.holder.CommentMessageList_Hodel;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BaseHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentMessageListAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<NewNoticeContentBean> comment_lists = new ArrayList<>();
    BaseActivity activity;

    public CommentMessageListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * on the next bind.
     */
    public void setData(List<NewNoticeContentBean> comment_lists) {
        this.comment_lists = comment_lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.comment_message_list_item, viewGroup, false);
        return new CommentMessageList_Hodel(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        NewNoticeContentBean bean = comment_lists.get(position);
        // The same map becomes the item view's tag and the holder's input, so code that has only
        // the view can get back the bean, the list and the position.
        Map map = new HashMap<>();
        map.put("bean", bean);
        map.put("list", comment_lists);
        map.put("position", position);
        holder.itemView.setTag(map);
        holder.setDate(map);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData gives zero rows instead of a crash.
        return comment_lists != null ? comment_lists.size() : 0;
    }


}
