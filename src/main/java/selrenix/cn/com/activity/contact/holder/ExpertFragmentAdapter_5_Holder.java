package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.MyFavExpertsActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.activity.group.activity.MyGroupActicity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.Map;

/**
 * Second header row of an expert's contact list (ExpertFragmentPresent puts it at index 1 with the
 * new-friend count in its map, and freshNewfriendred updates it): 我的群, 新的朋友 with a count
 * badge, and 专家收藏. The expert counterpart of ExpertFragmentAdapter_2_Holder.
 */
public class ExpertFragmentAdapter_5_Holder extends RecyclerView.ViewHolder {
    private Context activity;
    private TextView tv_new_friend_number;

    public ExpertFragmentAdapter_5_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        tv_new_friend_number = itemView.findViewById(R.id.tv_new_friend_number);
        open(R.id.rl_my_group, MyGroupActicity.class);
        open(R.id.rl_my_friend, MyNewFriendsActivity.class);
        open(R.id.rl_fav_expert, MyFavExpertsActivity.class);
    }

    private void open(int id, final Class<?> screen) {
        View v = itemView.findViewById(id);
        if (v == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsLog.e(screen.getSimpleName());
                activity.startActivity(new Intent(activity, screen));
            }
        });
    }

    /**
     * Shows the badge only for a positive numeric "count"; anything else hides it.
     */
    public void setData(Friend friend) {
        if (tv_new_friend_number == null) {
            return;
        }
        tv_new_friend_number.setVisibility(View.GONE);
        Map<String, String> map = friend.getMap();
        if (map != null && !StringUtils.isEmpty(map.get("count"))) {
            try {
                int count = Integer.parseInt(map.get("count"));
                if (count > 0) {
                    tv_new_friend_number.setVisibility(View.VISIBLE);
                    tv_new_friend_number.setText("" + count);
                }
            } catch (NumberFormatException e) {
                // not a number: the badge stays hidden
            }
        }
    }
}
