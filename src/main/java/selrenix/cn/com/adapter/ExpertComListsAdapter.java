/*
 * Shows expert comments in a ListView and lets the user mark a comment as useful. getView binds
 * each Common item through a tag-cached ViewHolder. It hides the useful-count line at zero and
 * styles the button from status "1" versus anything else. A button tap posts to setUseFul with the
 * user's user_uniq and the comment id. On success the item's status and number change in place,
 * and if the row is on screen, notifySingleDataChanged restyles just that row from the item. The
 * adapter keeps the ListView so it can map a list position to a visible child.
 */
package selrenix.cn.com.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;

public class ExpertComListsAdapter extends BaseAdapter {
    /**
     * Holds the list passed to setList, and the useful button writes its changes into these same
     * item objects.
     */
    private ArrayList<ExpertDetailBean.Common> list = new ArrayList<>();
    Activity mActivity;
    ListView listView;
    /**
     * Avatars are not cached on disk, and the default avatar shows while loading and on error.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.avatar_default_128)
            .error(R.drawable.avatar_default_128)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    public ExpertComListsAdapter(Activity mActivity, ListView listView) {
        this.mActivity = mActivity;
        this.listView = listView;
    }

    public void setList(ArrayList<ExpertDetailBean.Common> list) {
        // A null list is ignored, so the rows already shown stay.
        if (list == null) return;
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final ExpertDetailBean.Common item = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_common_detail_list, null);
            viewHolder.tv_Name = view.findViewById(R.id.name);
            viewHolder.tv_Time = view.findViewById(R.id.time);
            viewHolder.tv_Effect_level = view.findViewById(R.id.effect_level);
            viewHolder.tv_Alt_level = view.findViewById(R.id.alt_level);
            viewHolder.tv_Comm_text = view.findViewById(R.id.comm_text);
            viewHolder.iv_Img = (CircleImageView) view.findViewById(R.id.user_portrait);
            viewHolder.tv_Useful_count = view.findViewById(R.id.useful_count);
            viewHolder.tv_Set_Use = view.findViewById(R.id.set_use);
            // The ViewHolder is stored as the row's tag so that recycled rows skip the
            // findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // number must be a decimal integer string, since parseInt throws otherwise; for "3" the
        // line shows 3 people, and for "0" it is hidden.
        int number = Integer.parseInt(item.getNumber());
        if (number == 0) {
            viewHolder.tv_Useful_count.setVisibility(View.GONE);
        } else {
            viewHolder.tv_Useful_count.setVisibility(View.VISIBLE);
            viewHolder.tv_Useful_count.setText("已有 " + number + " 人觉得有用");
        }

        // Only status "1" gets the liked background, white text and liked icon, and any other
        // value gets the plain style. Both branches set all three, so a recycled row never keeps
        // the previous item's look.
        if (item.getStatus().equals("1")) {
            viewHolder.tv_Set_Use.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_chat_text_bg));
            viewHolder.tv_Set_Use.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff));
            viewHolder.tv_Set_Use.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.list_like_liked), null, null, null);

        }else {
            viewHolder.tv_Set_Use.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_chat_text_use_bg));
            viewHolder.tv_Set_Use.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
            viewHolder.tv_Set_Use.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.list_like_dislike), null, null, null);

        }

        viewHolder.tv_Set_Use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The server replies with a word, not the count, so the count on the item moves by
                // one here. Status flips only on success, "1" to "2" and anything else to "1". An
                // error leaves item and row unchanged.
                RetrofitHttp.getInstance().setUseFul(MyApp.getMyInfo().getUser_uniq(), item.getId())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(result -> {
                            // Example: status "1" with number "5" becomes "2" and "4", while
                            // status "2" with "5" becomes "1" and "6". Math.max keeps a count of
                            // "0" from going below zero.
                            int count = Integer.parseInt(item.getNumber());
                            if ("1".equals(item.getStatus())) {
                                item.setStatus("2");
                                count = Math.max(0, count - 1);
                            } else {
                                item.setStatus("1");
                                count += 1;
                            }
                            String number = String.valueOf(count);
                            item.setNumber(number);

                            // only the row on screen needs redrawing
                            int visiblePos = listView.getFirstVisiblePosition();
                            int lastPso = listView.getLastVisiblePosition();
                            if (position >= visiblePos && position <= lastPso) {
                                // getChildAt takes an index among the visible children, so the
                                // list position is shifted by the first visible one; position 12
                                // with first visible 10 is child 2.
                                View subView = listView.getChildAt(position - visiblePos);
                                notifySingleDataChanged(subView, position, number);
                            }
                        }, e -> {

                        });

            }
        });
        viewHolder.tv_Name.setText(item.getNickname());
        viewHolder.tv_Time.setText(item.getCreate_time());
        viewHolder.tv_Effect_level.setText("疗效评分 ： " + item.getGrade());
        viewHolder.tv_Alt_level.setText("态度评分 ： " + item.getType());
        viewHolder.tv_Comm_text.setText(item.getContent());
        // The avatar value is a path that is appended to a fixed image host.
        Glide.with(mActivity)
                .load("https://img.demo-health.example" + item.getAvatar())
                .apply(options)
                .into(viewHolder.iv_Img);
        return view;
    }

    /**
     * Redraws one row in place from a count string and the item's current status, without a full
     * notifyDataSetChanged. A null view means there is no row to redraw.
     */
    public void notifySingleDataChanged(View view, int position, String number) {
        if (view == null) return;
        ViewHolder holder = (ViewHolder) view.getTag();
        // The two views are looked up again from the row rather than taken from the cached holder.
        holder.tv_Set_Use = view.findViewById(R.id.set_use);
        holder.tv_Useful_count = view.findViewById(R.id.useful_count);
        // Zero is matched as the text "0" rather than parsed.
        if (number.equals("0")) {
            holder.tv_Useful_count.setVisibility(View.GONE);
        } else {
            holder.tv_Useful_count.setVisibility(View.VISIBLE);
            holder.tv_Useful_count.setText("已有 " + number + " 人觉得有用");
        }
        // The status is read from the list item, so the caller must update the item before this
        // call, as the click handler does.
        ExpertDetailBean.Common bean = list.get(position);
        if (bean.getStatus().equals("1")) {
            holder.tv_Set_Use.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_chat_text_bg));
            holder.tv_Set_Use.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff));
            holder.tv_Set_Use.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.list_like_liked), null, null, null);

        }else {
            holder.tv_Set_Use.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_chat_text_use_bg));
            holder.tv_Set_Use.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
            holder.tv_Set_Use.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.list_like_dislike), null, null, null);

        }
    }

    class ViewHolder {
        TextView tv_Name;
        TextView tv_Time;
        TextView tv_Effect_level;
        TextView tv_Alt_level;
        TextView tv_Comm_text;
        ImageView iv_Img;
        TextView tv_Useful_count;
        TextView tv_Set_Use;
    }

}
