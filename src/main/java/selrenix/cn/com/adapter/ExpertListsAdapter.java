/*
 * Shows a list of experts from Friend beans in a ListView, with a consult button and a favorite
 * toggle on each row. getView fills each row through a tag-cached ViewHolder and puts fixed
 * fallback texts where a field is empty. The consult button opens ExpertDetailActivity with the
 * expert's user_uniq as "con_id". The favorite button calls setFav, which posts to setFavExp. On
 * success setFav flips the bean's collect flag and redraws the row if it is visible, and inside
 * MyFavExpertsActivity it asks that activity to reload its list.
 */
package selrenix.cn.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import selrenix.cn.com.activity.MyFavExpertsActivity;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

import java.util.ArrayList;

public class ExpertListsAdapter extends BaseAdapter {
    /**
     * Rows read these Friend objects directly, and setFav changes collect on the same bean the row
     * shows.
     */
    private ArrayList<Friend> list = new ArrayList<>();
    Activity mActivity;
    ListView listView;
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.icon_user_doctor)
            .error(R.drawable.icon_user_doctor)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    public ExpertListsAdapter(Activity mActivity, ListView listView) {
        this.mActivity = mActivity;
        this.listView = listView;
    }

    public void setList(ArrayList<Friend> list) {
        // A null list is ignored, so the rows on screen stay.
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
        // The id is 0 for every row.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // item is final so that the click listeners can still read it after getView returns.
        final Friend item = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_expert_list_detail, null);
            viewHolder.iv_ExpertPortrait = view.findViewById(R.id.expert_portrait);
            viewHolder.iv_ExpertFastReply = view.findViewById(R.id.expert_reply_time);
            viewHolder.tv_ExpertAccessNum = view.findViewById(R.id.expert_access_num);
            viewHolder.tv_ExpertAltitudeGrade = view.findViewById(R.id.expert_altitude_grade);
            viewHolder.tv_ExpertChatNow = view.findViewById(R.id.expert_chat_now);
            viewHolder.tv_ExpertCurativeGrade = view.findViewById(R.id.expert_curative_grade);
            viewHolder.tv_ExpertIntro = view.findViewById(R.id.expert_intro_text);
            viewHolder.tv_ExpertMemberPrice = view.findViewById(R.id.expert_price_member);
            viewHolder.tv_ExpertOncePrice = view.findViewById(R.id.expert_price_once);
            viewHolder.tv_ExpertToChat = view.findViewById(R.id.expert_to_chat);
            viewHolder.tv_ExpertName = view.findViewById(R.id.expert_name);
            viewHolder.tv_ExpertHos = view.findViewById(R.id.expert_hospital);
            viewHolder.tv_ExpertLevel = view.findViewById(R.id.expert_level);
            viewHolder.tv_ExpertFav = view.findViewById(R.id.expert_addto_fav);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Friend friend = item;

        Glide.with(mActivity)
                .load("https://img.demo-health.example" + friend.getAvatar())
                .apply(options)
                .into(viewHolder.iv_ExpertPortrait);
        // TextUtils.isEmpty treats null and "" alike, so a missing number shows a default of 1000
        // and missing grades show 100.
        if (TextUtils.isEmpty(friend.getNumber())) {
            viewHolder.tv_ExpertAccessNum.setText("1000人问诊");
        } else {
            viewHolder.tv_ExpertAccessNum.setText(friend.getNumber()+"人问诊");
        }
        if (TextUtils.isEmpty(friend.getEfnum())) {
            viewHolder.tv_ExpertCurativeGrade.setText("疗效评分：100");
        } else {
            viewHolder.tv_ExpertCurativeGrade.setText("疗效评分："+friend.getEfnum());
        }
        if (TextUtils.isEmpty(friend.getAnum())) {
            viewHolder.tv_ExpertAltitudeGrade.setText("态度评分：100");
        } else {
            viewHolder.tv_ExpertAltitudeGrade.setText("态度评分：" + friend.getAnum());
        }

        if (TextUtils.isEmpty(friend.getMajor_desc())) {
            viewHolder.tv_ExpertIntro.setText("精通所有");
        } else {
            viewHolder.tv_ExpertIntro.setText(friend.getMajor_desc());
        }
        if (TextUtils.isEmpty(friend.getPrice())) {
            viewHolder.tv_ExpertChatNow.setText("立即咨询");
        } else {
            viewHolder.tv_ExpertChatNow.setText(friend.getPrice()+"元起    立即咨询");
        }

        // Both price texts are fixed here and are not taken from the bean.
        viewHolder.tv_ExpertMemberPrice.setText("会员\n￥199");
        viewHolder.tv_ExpertOncePrice.setText("￥199/次");
        viewHolder.tv_ExpertName.setText(item.getNickname());
        viewHolder.tv_ExpertChatNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ExpertDetailActivity.class);
                intent.putExtra("con_id", item.getUser_uniq());
                mActivity.startActivity(intent);
            }
        });
        // Only collect "1" shows the favorited label, while "2" and any other value, null
        // included, show the plain label.
        if ("1".equals(item.getCollect())) {
            viewHolder.tv_ExpertFav.setText("已收藏");
        } else if ("2".equals(item.getCollect())) {
            viewHolder.tv_ExpertFav.setText("收藏");
        } else {
            viewHolder.tv_ExpertFav.setText("收藏");
        }
        viewHolder.tv_ExpertFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFav(item, position);
            }
        });

        return view;
    }

    /**
     * Redraws just the favorite label of one row from its list item, and a null view means there
     * is no row to redraw. On the path from setFav, collect is already "1" or "2", so the equals
     * call has a value.
     */
    public void notifySingleDataChanged(View view, int position) {
        if (view == null) return;
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_ExpertFav = view.findViewById(R.id.expert_addto_fav);
        if (list.get(position).getCollect().equals("1")) {
            holder.tv_ExpertFav.setText("已收藏");
        } else {
            holder.tv_ExpertFav.setText("收藏");
        }
    }

    class ViewHolder {
        ImageView iv_ExpertPortrait;
        TextView tv_ExpertName;
        TextView tv_ExpertHos;
        TextView tv_ExpertLevel;
        ImageView iv_ExpertFastReply;
        TextView tv_ExpertAccessNum;
        TextView tv_ExpertCurativeGrade;
        TextView tv_ExpertAltitudeGrade;
        TextView tv_ExpertIntro;
        TextView tv_ExpertChatNow;
        TextView tv_ExpertToChat;
        TextView tv_ExpertFav;
        TextView tv_ExpertOncePrice;
        TextView tv_ExpertMemberPrice;
    }

    private void setFav(Friend bean, int position) {
        // The current user comes from the bean saved under "friendbean", and that user's user_uniq
        // is sent with the expert's id and user_uniq.
        Friend info = (Friend) SpUtils.getObject("friendbean");
        RetrofitHttp.getInstance().setFavExp(info.getUser_uniq(), bean.getId(),bean.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    System.out.println(result.toString());
                    // "1" becomes "2" and anything else becomes "1", so a bean with no flag counts
                    // as not favorited and turns into "1".
                    if ("1".equals(bean.getCollect())) {
                        bean.setCollect("2");
                    } else {
                        bean.setCollect("1");
                    }
                    // only the row on screen needs redrawing
                    int visiblePos = listView.getFirstVisiblePosition();
                    int lastPso = listView.getLastVisiblePosition();
                    if (position >= visiblePos && position <= lastPso) {
                        // The child index is the list position minus the first visible position,
                        // as getChildAt counts only visible rows.
                        View subView = listView.getChildAt(position - visiblePos);
                        notifySingleDataChanged(subView, position);
                    }

                    // Only on MyFavExpertsActivity does a success also make the activity fetch its
                    // expert list again for the current user, with an empty second argument.
                    if (mActivity instanceof MyFavExpertsActivity) {
                        ((MyFavExpertsActivity) mActivity).getExpertList(MyApp.getMyInfo().getUser_uniq(), "");
                    }
                }, e -> System.out.println(e.toString()));

    }
}
